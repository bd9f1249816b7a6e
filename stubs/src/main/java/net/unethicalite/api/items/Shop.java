// Stand-in for the client: the open shop and its stock; trades are logged.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Shop
{
	private Shop()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().shopOpen;
	}

	public static int getStock(int itemId)
	{
		return Static.getClient().shopStock.getOrDefault(itemId, 0);
	}

	public static void buyFifty(int itemId)
	{
		// Only logged; stock and inventory stay as they are, unlike a real purchase.
		Static.getClient().act("shop buyFifty " + itemId);
	}

	public static void sellFifty(int itemId)
	{
		Static.getClient().act("shop sellFifty " + itemId);
	}

	public static void sellFive(int itemId)
	{
		Static.getClient().act("shop sellFive " + itemId);
	}
}
