package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;

@TaskDescriptor(name = "Depositing in hopper", priority = 8)
public class DepositHopperTask extends MotherlodeTask {

	private static String[] strings;

	@Inject
	public DepositHopperTask(SquireMinerConfig config, SquireMiner plugin, SpecTracker tracker) {
		super(config, plugin, tracker);
	}

	@Override
	public boolean execute() {
		if (this.context.shouldDeposit() && this.context.hasItemsToDeposit()) {
			if (!this.context.isPreviousZero()) {
				return false;
			} else {
				TileObject object = this.findNearestHopper();
				if (object == null) {
					return false;
				} else {
					object.interact(strings[0]);
					this.sleep(4);
					return true;
				}
			}
		} else {
			return false;
		}
	}

	static {
		strings = new String[1];
		strings[0] = decode("", "");
	}

	// Base64-decodes the text and XORs it with the repeating key
	static String decode(final String encoded, final String key) {
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : decoded.toCharArray()) {
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(builder);
	}
}
