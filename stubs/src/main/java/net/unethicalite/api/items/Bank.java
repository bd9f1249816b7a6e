// Stand-in for the client: the bank; opening it and deposits are logged.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank
{
	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static void open()
	{
		Static.getClient().act("bank open");
	}

	public static void depositAll(int itemId)
	{
		// Only logged: the in-memory inventory keeps the item, whereas the real client moves it
		// into the bank.
		Static.getClient().act("bank depositAll " + itemId);
	}
}
