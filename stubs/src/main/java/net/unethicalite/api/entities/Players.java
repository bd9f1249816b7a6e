// Stand-in for the client: the players of the in-memory game world.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	// The local player and the others
	public static List<Player> getAll(Predicate<Player> filter)
	{
		Client client = Static.getClient();
		List<Player> all = new ArrayList<>(client.players);
		if (client.localPlayer != null)
		{
			all.add(0, client.localPlayer);
		}
		return all.stream().filter(filter).collect(Collectors.toList());
	}
}
