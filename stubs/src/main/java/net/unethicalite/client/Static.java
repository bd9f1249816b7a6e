// Stand-in for the client: hands the API the client, that is, the in-memory game world.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
	private static Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
