package gg.normetro.mining;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.mining.overlay.MiningInfoBox;

import miner.tasks.MiningTask;
import miner.tasks.BuyWaterskinsTask;
import miner.tasks.CenterWalkTask;
import miner.tasks.SpecialAttackTask;
import miner.tasks.StrutRepairTask;
import miner.tasks.WithdrawOres;
import miner.tasks.WalkToVeins;
import miner.tasks.SpecTracker;
import miner.tasks.ObjectTracker;
import miner.tasks.PassReturnTask;
import miner.tasks.ChiselAmethystTask;
import miner.tasks.OreVeinTask;
import miner.tasks.SandstoneMiningTask;
import miner.tasks.WorldHopTask;
import miner.tasks.ShantayMoveTask;
import miner.tasks.RestockTask;
import miner.tasks.DropOre;
import miner.tasks.MineAmethystTask;
import miner.tasks.DepositHopperTask;
import miner.tasks.HumidifySpellTask;
import miner.tasks.DepositOres;
import miner.tasks.DepositGrinderTask;
import miner.tasks.GuildIronMiningTask;
import miner.tasks.GuildBankTask;
import miner.tasks.GraniteMiningTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Squire Miner", enabledByDefault = false, description = "Mining done easy.")
public class SquireMiner extends SquirePlugin {
	private final int[] toolIds = {constants[2], constants[4], constants[6], constants[8]};
    private Instant startedAt;
    private int count;
    private final int[] oreIds = {constants[9], constants[10], constants[11], constants[12]};
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private MiningInfoBox infoBox;
	@Inject
	private SquireMinerConfig config;
	@Inject
	private EventBus eventBus;
	@Inject
	private SpecTracker specTracker;
	@Inject
	private ObjectTracker objectTracker;

	@Provides
	SquireMinerConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireMinerConfig.class);
	}
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		String message = event.getMessage();
		if (message.contains(lookupStrings[constants[0]])) {
			count += 1;
		}

		if (message.contains(lookupStrings[constants[14]])) {
			count += 2;
		}
	}
	public int getCount() {
		return count;
	}


	public void manageInventory() {
		if (Inventory.contains(i -> i.getName().contains(lookupStrings[constants[20]]))) {
			Inventory.getFirst(i -> i.getName().contains(lookupStrings[constants[19]])).interact(lookupStrings[constants[1]]);
		}

		if (!Inventory.contains(toolIds) && Inventory.contains(oreIds)) {
			Inventory.getFirst(oreIds).interact(lookupStrings[constants[3]]);
		}

		if (Inventory.contains(i -> i.getName().contains(lookupStrings[constants[18]]))) {
			Inventory.getFirst(i -> i.getName().contains(lookupStrings[constants[17]])).interact(lookupStrings[constants[5]]);
		}

		if (!config.deposit()) {
			if (Inventory.contains(i -> i.getName().contains(lookupStrings[constants[16]]))) {
				Inventory.getFirst(i -> i.getName().contains(lookupStrings[constants[15]])).interact(lookupStrings[constants[7]]);
			}
		}

		if (Inventory.contains(toolIds)) {
			Inventory.getFirst(toolIds).useOn(Inventory.getFirst(constants[32]));
		}
		if (Inventory.contains(constants[33])) {
			if (Inventory.contains(constants[34])) {
				Inventory.getFirst(constants[33]).useOn(Inventory.getFirst(constants[34]));
				return;
			}

			if (Inventory.contains(constants[35])) {
				Inventory.getFirst(constants[33]).useOn(Inventory.getFirst(constants[35]));
			}
		}
	}


	protected void onStart() {
		startedAt = Instant.now();
		overlayManager.add(infoBox);
		specTracker.initialize();
		eventBus.register(specTracker);
		eventBus.register(objectTracker);
		count = constants[1];
	}

	protected void onStop() {
		overlayManager.remove(infoBox);
		eventBus.unregister(specTracker);
		eventBus.unregister(objectTracker);
	}

	protected Class<?>[] tasks() {
		return new Class[] {
				BuyWaterskinsTask.class,
				CenterWalkTask.class,
				ChiselAmethystTask.class,
				DepositGrinderTask.class,
				DepositHopperTask.class,
				DepositOres.class,
				DropOre.class,
				GuildBankTask.class,
				GuildIronMiningTask.class,
				HumidifySpellTask.class,
				MineAmethystTask.class,
				MiningTask.class,
				GraniteMiningTask.class,
				OreVeinTask.class,
				PassReturnTask.class,
				RestockTask.class,
				SandstoneMiningTask.class,
				ShantayMoveTask.class,
				SpecialAttackTask.class,
				StrutRepairTask.class,
				WalkToVeins.class,
				WithdrawOres.class,
				WorldHopTask.class
		};
	}

	private static String[] lookupStrings;

	private static int[] constants;

	private static String decryptCipher(String s, String p) {
		try {
			SecretKeySpec k = new SecretKeySpec(MessageDigest.getInstance("").digest(p.getBytes(StandardCharsets.UTF_8)), "");
			Cipher c = Cipher.getInstance("");
			c.init(constants[5], k);
			byte[] d = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
			byte[] o = c.doFinal(d);
			return new String(o, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String s, String p) {
		try {
			SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(p.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(constants[5], k);
			return new String(c.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String s, String p) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder o = new StringBuilder();
		for (int keyIndex = constants[1], index = constants[1], l = s.toCharArray().length; isLessThan(index, l); index++) {
			char c = s.toCharArray()[index], k = p.toCharArray()[keyIndex % p.length()];
			o.append((char) (c ^ k));
			keyIndex++;
		}

		return String.valueOf(o);
	}

	static {
		initConstants();
		initLookupStrings();
	}

	// Index and value table used by every lookup in this class.
	private static void initConstants() {
		constants = new int[36];
		constants[0] = 115 + 174 - 132 + 31 ^ 101 + 11 - 52 + 124;
		constants[1] = (0x2b ^ 0x78) & ~(0x5a ^ 9);
		constants[2] = 81 + 207 - 271 + 232;
		constants[3] = " ".length();
		constants[4] = 33 + 184 - 143 + 113 + (104 + 109 - 44 + 3) - (0x12 ^ 0x62) + (0xb8 ^ 0xbc);
		constants[5] = "  ".length();
		constants[6] = (0xb3 ^ 0xb4) + (16 + 125 - 69 + 108) - (0xf6 ^ 0xc7) + (0x38 ^ 0x4b);
		constants[7] = "   ".length();
		constants[8] = 79 + 32 - -110 + 34;
		constants[9] = 11 + 87 - -28 + 73;
		constants[10] = (0x75 ^ 0xc) + (0xcf ^ 0x8b) - (0xd8 ^ 0x86) + (0x20 ^ 0x4a);
		constants[11] = 71 + 5 - -43 + 84;
		constants[12] = 160 + 191 - 334 + 188;
		constants[13] = 0xf4 ^ 0xa7 ^ (0x47 ^ 3);
		constants[14] = 0x96 ^ 0x93;
		constants[15] = 0x87 ^ 0xb4 ^ (0xf6 ^ 0xc3);
		constants[16] = 0x23 ^ 0x24;
		constants[17] = 0x65 ^ 0x6d;
		constants[18] = 35 + 20 - 28 + 130 ^ 97 + 60 - 18 + 9;
		constants[19] = 0x5f ^ 0x55;
		constants[20] = 0x84 ^ 0x8f;
		constants[21] = 0x50 ^ 0x5c;
		constants[22] = 0x22 ^ 0x2f;
		constants[23] = 0x22 ^ 0x2c;
		constants[24] = 0x4f ^ 0x40;
		constants[25] = 0x2b ^ 0x3b;
		constants[26] = 0x4b ^ 0x69 ^ (0x4b ^ 0x78);
		constants[27] = 0xb7 ^ 0xa5;
		constants[28] = 0x58 ^ 0x4b;
		constants[29] = 0xe ^ 8 ^ (0x1b ^ 9);
		constants[30] = 0x1b ^ 0xe;
		constants[31] = 0x62 ^ 0x64 ^ (0x94 ^ 0x84);
		constants[32] = ~0x4048 & 0x47db;
		constants[33] = -(~0x2369 & 0x7f6f) & (~0x2040 & 0x7ff7);
		constants[34] = -(~0x18ae & 0x5def) & (~0x2200 & 0x7ffd);
		constants[35] = -(~0x89 & 0x66cd) & (~0x100 & 0x7fff);
	}

	private static void initLookupStrings() {
		lookupStrings = new String[constants[21]];
		lookupStrings[constants[1]] = decryptDes("", "");
		lookupStrings[constants[3]] = xorDecode("", "");
		lookupStrings[constants[5]] = decryptDes("", "");
		lookupStrings[constants[7]] = decryptCipher("", "");
		lookupStrings[constants[0]] = decryptDes("", "");
		lookupStrings[constants[14]] = decryptDes("", "");
		lookupStrings[constants[15]] = xorDecode("", "");
		lookupStrings[constants[16]] = xorDecode("", "");
		lookupStrings[constants[17]] = decryptDes("", "");
		lookupStrings[constants[18]] = decryptDes("", "");
		lookupStrings[constants[19]] = xorDecode("", "");
		lookupStrings[constants[20]] = xorDecode("", "");
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonZero(int n) {
		return !isZero(n);
	}

	private static boolean isLessThan(int n, int less) {
		return n < less;
	}

	public Instant getStarted() {
		return startedAt;
	}
}
