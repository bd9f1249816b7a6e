// Stand-in for the client: casting a spell, which is logged.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(SpellBook.Lunar spell, int option, boolean waitForCast)
	{
		Static.getClient().act("cast " + spell);
	}
}
