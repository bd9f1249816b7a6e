package miner.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Mining sandstone")
public class SandstoneMiningTask extends Task
{
	private static String[] strings;
	private final SquireMinerConfig config;
	private final SquireMiner miner;
	private static int[] numbers;

	@Override
	public boolean run()
	{
		if (isNotSame(config.activity(), MiningActivity.SANDSTONE))
		{
			return numbers[0] != 0;
		}

		int[] waterskinIds = new int[numbers[1]];
		waterskinIds[numbers[0]] = numbers[2];
		if (isGreater(Inventory.getCount(waterskinIds), config.waterskins()))
		{
			Inventory.getFirst(numbers[2]).interact(strings[numbers[0]]);
		}

		Player local = Players.getLocal();
		if (!isZero(Inventory.isFull() ? 1 : 0) || !isNonNull(local)
				|| !isZero(local.isAnimating() ? 1 : 0) || toBoolean(local.isMoving() ? 1 : 0))
		{
			return numbers[0] != 0;
		}

		if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreaterOrEqual(Movement.getRunEnergy(), numbers[3]))
		{
			Movement.toggleRun();
		}

		TileObject sandstone = TileObjects.getNearest(object -> {
			boolean matches = isEqual(object.getId(), SANDSTONE_ID) && toBoolean(config.area().contains(object.getWorldLocation()) ? 1 : 0);
			return matches;
		});

		if (isNull(sandstone))
		{
			Movement.walkTo(new WorldPoint(numbers[4], numbers[5], numbers[0]),
					numbers[0] != 0);
			return numbers[1] != 0;
		}

		if (toBoolean(Movement.isRunEnabled() ? 1 : 0) && isLessOrEqual(Players.getLocal()
				.distanceTo(sandstone), numbers[6]))
		{
			miner.manageInventory();
		}

		sandstone.interact(strings[numbers[1]]);
		return numbers[1] != 0;
	}

	private static boolean isGreaterOrEqual(int x, int y)
	{
		return x >= y;
	}

	static
	{
		initNumbers();
		initStrings();
		SANDSTONE_ID = numbers[7];
	}

	private static void initStrings()
	{
		strings = new String[numbers[8]];
		strings[numbers[0]] = decrypt("", "");
		strings[numbers[1]] = decrypt("", "");
	}

	private static String decrypt(String c, String k)
	{
		try
		{
			SecretKeySpec s = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
			Cipher x = Cipher.getInstance("");
			x.init(numbers[8], s);
			return new String(x.doFinal(Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static final int SANDSTONE_ID;

	private static boolean isZero(int x)
	{
		return x == 0;
	}

	private static boolean isLessOrEqual(int x, int y)
	{
		return x <= y;
	}

	@Inject
	public SandstoneMiningTask(SquireMiner miner, SquireMinerConfig config)
	{
		this.miner = miner;
		this.config = config;
	}

	private static boolean isNotSame(Object x, Object y)
	{
		return x != y;
	}

	private static void initNumbers()
	{
		numbers = new int[9];
		numbers[0] = (0x7b ^ 0x2e) & ~(0x47 ^ 0x12);
		numbers[1] = " ".length();
		numbers[2] = ~0x7040 & 0x775f;
		numbers[3] = 0x63 ^ 0x7a;
		numbers[4] = ~0x108d & 0x1ced;
		numbers[5] = -(~0x2a20 & 0x7eb7) & (~0x2008 & 0x7ffe);
		numbers[6] = 99 + 134 - 186 + 107 ^ 143 + 72 - 72 + 15;
		numbers[7] = ~0x5101 & 0x7d7b;
		numbers[8] = "  ".length();
	}

	private static boolean isNull(Object x)
	{
		return x == null;
	}

	private static boolean toBoolean(int x)
	{
		return x != 0;
	}

	private static boolean isGreater(int x, int y)
	{
		return x > y;
	}

	private static boolean isNonNull(Object x)
	{
		return x != null;
	}

	private static boolean isEqual(int x, int y)
	{
		return x == y;
	}
}
