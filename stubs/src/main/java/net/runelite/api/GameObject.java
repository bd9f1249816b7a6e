// Stand-in for the client: a game object of the in-memory game world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	public GameObject(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
