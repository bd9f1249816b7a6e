// Stand-in for the client: the production menu; a choice is logged.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Production
{
	private Production()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().productionOpen;
	}

	public static void chooseOption(int option)
	{
		Static.getClient().act("chooseOption " + option);
	}
}
