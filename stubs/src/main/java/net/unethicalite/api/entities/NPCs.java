// Stand-in for the client: the NPCs of the in-memory game world.
package net.unethicalite.api.entities;

import java.util.stream.IntStream;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(int... ids)
	{
		return TileObjects.nearest(Static.getClient().npcs, Players.getLocal().getWorldLocation(),
			npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
	}
}
