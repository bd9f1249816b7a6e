// Stand-in for the client: the spells that the plug-in casts.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Lunar
	{
		HUMIDIFY;

		public boolean canCast()
		{
			return Static.getClient().castable.contains(name());
		}
	}
}
