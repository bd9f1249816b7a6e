// Stand-in for the client: the 28 slots of the inventory of the in-memory game world, one item a slot.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	private static final int SLOTS = 28;

	private Inventory()
	{
	}

	static Predicate<Item> byId(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}

	public static List<Item> getAll()
	{
		return new ArrayList<>(Static.getClient().inventory);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(byId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return (int) Static.getClient().inventory.stream().filter(byId(ids)).count();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}

	public static void dropAll(Predicate<Item> filter)
	{
		// Only logs the matching items; they stay in the inventory list, whereas the real client
		// drops them.
		Static.getClient().act("dropAll " + Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList()));
	}
}
