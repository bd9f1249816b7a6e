package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;

@TaskDescriptor(name = "Buying waterskins", priority = 20, blocking = true)
public class BuyWaterskinsTask extends MinerTask
{
	private static String[] strings;
	private static int[] numbers;

	@Inject
	protected BuyWaterskinsTask(SquireMinerConfig config)
	{
		super(config);
	}

	private static boolean toBoolean(int x)
	{
		return x != 0;
	}

	private static void initNumbers()
	{
		numbers = new int[7];
		numbers[0] = (181 + 13 - 166 + 178 ^ 33 + 10 - -68 + 64) & (0x35 ^ 0x11 ^ (0x4d ^ 8) ^ -" ".length());
		numbers[1] = " ".length();
		numbers[2] = -(~0x4d1c & 0x4f5d) & (~0x5411 & 0x7fdb);
		numbers[3] = -(~0xa36 & 0x7af7) & (~0x801 & 0x7fff);
		numbers[4] = ~0x7080 & 0x77a7;
		numbers[5] = ~0x7840 & 0x7f5f;
		numbers[6] = "  ".length();
	}

	@Override
	public boolean performStep()
	{
		if (!isZero2(isInZone() ? 1 : 0) || isPositive2(countItems()))
		{
			return numbers[0] != 0;
		}

		int[] npcIds = new int[numbers[1]];
		npcIds[numbers[0]] = numbers[2];
		NPC brasa = NPCs.getNearest(npcIds);

		if (isNull(brasa))
		{
			return numbers[0] != 0;
		}

		int[] requiredItems = new int[numbers[1]];
		requiredItems[numbers[0]] = numbers[3];
		if (isZero2(Inventory.contains(requiredItems) ? 1 : 0))
		{
			brasa.interact(strings[numbers[0]]);
			return numbers[1] != 0;
		}

		if (toBoolean(Shop.isOpen() ? 1 : 0))
		{
			int[] sellItems = new int[numbers[1]];
			sellItems[numbers[0]] = numbers[4];
			if (toBoolean(Inventory.contains(sellItems) ? 1 : 0))
			{
				Shop.sellFifty(numbers[4]);
				return numbers[1] != 0;
			}

			Shop.buyFifty(numbers[5]);
			return numbers[1] != 0;
		}

		brasa.interact(strings[numbers[1]]);
		return numbers[1] != 0;
	}

	private static boolean isZero2(int x)
	{
		return x == 0;
	}

	static
	{
		initNumbers();
		initStrings();
	}

	private static boolean isPositive2(int x)
	{
		return x > 0;
	}

	private static String decode2(String c, String k)
	{
		c = new String(Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder a = new StringBuilder();
		char[] kb = k.toCharArray();
		int ki = numbers[0];

		for (char b : c.toCharArray())
		{
			a.append((char) (b ^ kb[ki % kb.length]));
			ki++;
		}

		return String.valueOf(a);
	}

	private static void initStrings()
	{
		strings = new String[numbers[6]];
		strings[numbers[0]] = decode2("", "");
		strings[numbers[1]] = decode2("", "");
	}

	private static boolean isNull(Object x)
	{
		return x == null;
	}
}
