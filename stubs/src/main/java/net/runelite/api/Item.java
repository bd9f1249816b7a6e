// Stand-in for the client: an inventory or equipment item; each action on it is logged.
package net.runelite.api;

import net.unethicalite.client.Static;

/**
 * Has no quantity, unlike RuneLite's Item, so each stack is one object here.
 */
public class Item
{
	private final int id;
	private final String name;

	public Item(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " [" + action + "]");
	}

	public void useOn(Item target)
	{
		Static.getClient().act("use " + this + " on " + target);
	}

	public void drop()
	{
		Static.getClient().act("drop " + this);
	}

	@Override
	public String toString()
	{
		return "item " + id;
	}
}
