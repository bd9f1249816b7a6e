// Stand-in for the client: posted when an item container changed.
package net.runelite.api.events;

/**
 * Holds only the container id; RuneLite's event also carries the container itself.
 */
public class ItemContainerChanged
{
	private final int containerId;

	public ItemContainerChanged(int containerId)
	{
		this.containerId = containerId;
	}

	public int getContainerId()
	{
		return containerId;
	}
}
