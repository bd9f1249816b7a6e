package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Depositing into grinder")
public class DepositGrinderTask extends Task
{
	private int lastDepositTick;
	private static String[] strings;
	private final SquireMinerConfig config;
	private static int[] numbers;

	@Override
	public boolean run()
	{
		if (isNotSame(config.activity(), MiningActivity.SANDSTONE))
		{
			return numbers[0] != 0;
		}
		if (!toBoolean(config.deposit() ? 1 : 0) || isZero(Inventory.isFull() ? 1 : 0))
		{
			return numbers[0] != 0;
		}

		int tick = Static.getClient().getTickCount();
		if (isLessOrEqual(tick - lastDepositTick, numbers[1]))
		{
			return numbers[2] != 0;
		}
		if (toBoolean(Movement.isRunEnabled() ? 1 : 0))
		{
			Movement.toggleRun();
			return numbers[2] != 0;
		}

		TileObject grinder = TileObjects.getNearest(strings[numbers[0]]);
		if (isNonNull(grinder) && isZero(Players.getLocal().isMoving() ? 1 : 0))
		{
			grinder.interact(strings[numbers[2]]);
			lastDepositTick = tick;
		}

		return numbers[2] != 0;
	}

	@Inject
	public DepositGrinderTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	private static void initNumbers()
	{
		numbers = new int[4];
		numbers[0] = (0x6d ^ 0x41) & ~(0x7e ^ 0x52);
		numbers[1] = 83 + 111 - 96 + 79 ^ 115 + 96 - 77 + 47;
		numbers[2] = " ".length();
		numbers[3] = "  ".length();
	}

	private static boolean isZero(int x)
	{
		return x == 0;
	}

	private static boolean isNonNull(Object x)
	{
		return x != null;
	}

	static
	{
		initNumbers();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[numbers[3]];
		strings[numbers[0]] = xorDecode("", "");
		strings[numbers[2]] = decrypt("", "");
	}

	private static boolean isLessOrEqual(int x, int y)
	{
		return x <= y;
	}

	private static boolean toBoolean(int x)
	{
		return x != 0;
	}

	private static String xorDecode(String c, String k)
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

	private static String decrypt(String c, String k)
	{
		try
		{
			SecretKeySpec s = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
			Cipher x = Cipher.getInstance("");
			x.init(numbers[3], s);
			return new String(x.doFinal(Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isNotSame(Object x, Object y)
	{
		return x != y;
	}
}
