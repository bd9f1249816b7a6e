// Stand-in for the client: a player of the in-memory game world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super("player " + name, worldLocation);
	}
}
