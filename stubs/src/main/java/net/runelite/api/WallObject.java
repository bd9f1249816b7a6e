// Stand-in for the client: a wall object, such as a vein of the Motherlode mine.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class WallObject extends TileObject
{
	public WallObject(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
