// Stand-in for the client: anything with a place in the game world.
package net.unethicalite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default int distanceTo(Locatable other)
	{
		return getWorldLocation().distanceTo(other.getWorldLocation());
	}
}
