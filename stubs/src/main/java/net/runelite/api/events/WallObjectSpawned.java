// Stand-in for the client: posted when a wall object came into the scene.
package net.runelite.api.events;

import net.runelite.api.WallObject;

public class WallObjectSpawned
{
	private final WallObject wallObject;

	public WallObjectSpawned(WallObject wallObject)
	{
		this.wallObject = wallObject;
	}

	public WallObject getWallObject()
	{
		return wallObject;
	}
}
