// Stand-in for the client: the items worn in the in-memory game world.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(int... ids)
	{
		return Static.getClient().equipment.stream().anyMatch(Inventory.byId(ids));
	}
}
