// Stand-in for the client: posted when a wall object left the scene.
package net.runelite.api.events;

import net.runelite.api.WallObject;

public class WallObjectDespawned
{
	private final WallObject wallObject;

	public WallObjectDespawned(WallObject wallObject)
	{
		this.wallObject = wallObject;
	}

	public WallObject getWallObject()
	{
		return wallObject;
	}
}
