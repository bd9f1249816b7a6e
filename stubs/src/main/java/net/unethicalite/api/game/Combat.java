// Stand-in for the client: special-attack energy, 0 to 100, and its toggle, which is logged.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static void toggleSpec()
	{
		// Only logged; specEnergy stays unchanged, unlike the real toggle.
		Static.getClient().act("toggleSpec");
	}
}
