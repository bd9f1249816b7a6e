// Stand-in for the client: the deposit box; deposits are logged.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class DepositBox
{
	private DepositBox()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().depositBoxOpen;
	}

	public static void depositInventory()
	{
		Static.getClient().act("depositBox depositInventory");
	}
}
