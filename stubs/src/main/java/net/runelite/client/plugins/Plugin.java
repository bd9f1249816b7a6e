// Stand-in for the client: the base of a plug-in. The client installs the plug-in as a Guice module
// of its own child injector, injects its members, then starts it.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Inject
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}
}
