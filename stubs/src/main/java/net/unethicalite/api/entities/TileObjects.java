// Stand-in for the client: the objects of the in-memory game world, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public final class TileObjects
{
	private TileObjects()
	{
	}

	static <T extends Locatable> T nearest(List<T> all, WorldPoint from, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(it -> it.distanceTo(from))).orElse(null);
	}

	private static Predicate<TileObject> byId(int... ids)
	{
		return object -> IntStream.of(ids).anyMatch(id -> id == object.getId());
	}

	private static Predicate<TileObject> byName(String... names)
	{
		return object -> Arrays.asList(names).contains(object.getName());
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(byId(ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(byName(names));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return nearest(Static.getClient().objects, from, filter);
	}

	public static List<TileObject> getAll(String... names)
	{
		return Static.getClient().objects.stream().filter(byName(names)).collect(Collectors.toList());
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids)
	{
		return Static.getClient().objects.stream().filter(byId(ids).and(object -> object.getWorldLocation().equals(point)))
			.collect(Collectors.toList());
	}

	public static TileObject getFirstSurrounding(WorldPoint point, int radius, int... ids)
	{
		return Static.getClient().objects.stream().filter(byId(ids).and(object -> object.distanceTo(point) <= radius))
			.findFirst().orElse(null);
	}
}
