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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Mining")
public class MiningTask extends Task
{
	private static String[] strings;
	private static int[] numbers;
	private final SquireMinerConfig config;

	@Override
	public boolean run()
	{
		if (isFalse(config.activity().getCategory().equals(strings[numbers[0]]) ? 1 : 0))
		{
			return numbers[0] != 0;
		}

		Player local = Players.getLocal();
		if (notEquals(local.getAnimation(), numbers[1]))
		{
			return numbers[0] != 0;
		}

		TileObject ore = TileObjects.getNearest(config.ore().getRocks());
		if (isNonNull(ore) && toBoolean(Reachable.isInteractable(ore) ? 1 : 0))
		{
			ore.interact(strings[numbers[2]]);
		}

		return numbers[2] != 0;
	}

	private static boolean isNonNull(Object x)
	{
		return x != null;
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

	private static boolean notEquals(int x, int y)
	{
		return x != y;
	}

	static
	{
		initNumbers();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[numbers[3]];
		strings[numbers[0]] = decrypt("", "");
		strings[numbers[2]] = decrypt("", "");
	}

	private static void initNumbers()
	{
		numbers = new int[4];
		numbers[0] = (0xa1 ^ 0x8b) & ~(0x23 ^ 9);
		numbers[1] = -" ".length();
		numbers[2] = " ".length();
		numbers[3] = "  ".length();
	}

	@Inject
	public MiningTask(SquireMinerConfig config)
	{
		this.config = config;
	}

	private static boolean toBoolean(int x)
	{
		return x != 0;
	}

	private static boolean isFalse(int x)
	{
		return x == 0;
	}
}
