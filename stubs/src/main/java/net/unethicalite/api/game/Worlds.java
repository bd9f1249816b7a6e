// Stand-in for the client: the worlds; a hop is logged.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds
{
	private Worlds()
	{
	}

	public static int getCurrentId()
	{
		return Static.getClient().currentWorld;
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		Static.getClient().act("hopTo " + world);
	}
}
