// Stand-in for the client: a player or NPC of the in-memory game world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

public class Actor implements Locatable
{
	private final String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private boolean moving;

	public Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/**
	 * Tests move actors by setting this field; in the client, the location follows movement in the
	 * scene.
	 */
	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	@Override
	public String toString()
	{
		return name + " at " + worldLocation;
	}
}
