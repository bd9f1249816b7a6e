// Stand-in for the client: a tile of the game world.
package net.runelite.api.coords;

import net.unethicalite.api.Locatable;

public record WorldPoint(int x, int y, int plane) implements Locatable
{
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	// Tiles apart along the longer axis; unreachable far on another plane
	public int distanceTo(WorldPoint other)
	{
		return plane != other.plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public float distanceToHypotenuse(WorldPoint other)
	{
		return (float) Math.hypot(x - other.x, y - other.y);
	}

	@Override
	public String toString()
	{
		// Prints x,y,plane, the form the action log uses; RuneLite's WorldPoint prints field names
		// too.
		return x + "," + y + "," + plane;
	}
}
