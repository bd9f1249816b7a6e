// Stand-in for the client: the dialog box; continuing it is logged.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogOpen;
	}

	public static void continueSpace()
	{
		Static.getClient().act("continueSpace");
	}
}
