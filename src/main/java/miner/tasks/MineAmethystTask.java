package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Mining amethyst")
public class MineAmethystTask extends Task {

	private static final WorldPoint primaryPoint;
	private static final WorldPoint fallbackPoint;
	private static final List<Integer> targetIds;
	private static String[] strings;
	private final SquireMinerConfig config;

	@Inject
	public MineAmethystTask(SquireMinerConfig config) {
		this.config = config;
	}

	public boolean run() {
		if (this.config.activity() != MiningActivity.AMETHYST) {
			return false;
		} else if (Inventory.isFull()) {
			return false;
		} else if (Players.getLocal().isAnimating()) {
			this.sleep(Rand.nextInt(8, 15));
			return false;
		} else {
			// The varbit decides which spot the nearest crystal is searched from
			WorldPoint point = Vars.getBit(4465) > 0 ? primaryPoint : fallbackPoint;
			// Skip crystals that another animating player is standing right next to
			TileObject nearest = TileObjects.getNearest(point, (object) -> {
				return targetIds.contains(object.getId()) && Players.getAll((player) -> {
					return player.isAnimating() && player.getWorldLocation().distanceToHypotenuse(object.getWorldLocation()) == 1.0F;
				}).isEmpty() && Reachable.isInteractable(object);
			});
			if (nearest == null) {
				return false;
			} else {
				nearest.interact(strings[0]);
				return true;
			}
		}
	}

	static {
		strings = new String[1];
		strings[0] = decrypt("", "");
		primaryPoint = new WorldPoint(3007, 9712, 0);
		fallbackPoint = new WorldPoint(3027, 9704, 0);
		targetIds = List.of(11388, 11389);
	}

	// Blowfish-decrypts a Base64 string with a key derived from the digest of the given key text
	static String decrypt(final String encoded, final String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
