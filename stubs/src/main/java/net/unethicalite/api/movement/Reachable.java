// Stand-in for the client: the world has no walls, so whatever is on the local player's plane can be
// reached.
package net.unethicalite.api.movement;

import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isInteractable(Locatable target)
	{
		return target.getWorldLocation().getPlane() == Static.getClient().getLocalPlayer().getWorldLocation().getPlane();
	}
}
