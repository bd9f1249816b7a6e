// Stand-in for the client: walking and running; each order is logged.
package net.unethicalite.api.movement;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("walkTo " + destination);
	}

	public static void walkTo(WorldPoint destination, boolean forceLocal)
	{
		walkTo(destination);
	}

	// A new walk order is due once the local player stands still
	public static boolean shouldWalk()
	{
		Player local = Static.getClient().getLocalPlayer();
		return local != null && !local.isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		// Only logged: runEnabled stays as it was, whereas the real client turns run on or off.
		Static.getClient().act("toggleRun");
	}
}
