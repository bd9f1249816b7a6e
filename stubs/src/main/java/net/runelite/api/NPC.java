// Stand-in for the client: an NPC of the in-memory game world; interacting is logged.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;

	public NPC(int id, WorldPoint worldLocation)
	{
		super("npc " + id, worldLocation);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " [" + action + "]");
	}
}
