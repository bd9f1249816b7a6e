// Stand-in for the client: an object on a tile of the in-memory game world; interacting is logged.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " [" + action + "]");
	}

	@Override
	public String toString()
	{
		return "object " + id + " at " + worldLocation;
	}
}
