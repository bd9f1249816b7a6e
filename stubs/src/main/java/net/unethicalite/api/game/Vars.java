// Stand-in for the client: the varbits of the in-memory game world; unset ones read 0.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
	private Vars()
	{
	}

	public static int getBit(int id)
	{
		return Static.getClient().varbits.getOrDefault(id, 0);
	}
}
