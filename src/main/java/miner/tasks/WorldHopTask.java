package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.ChatMessageType;
import net.runelite.api.World;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.game.Worlds;

@TaskDescriptor(name = "Hopping Worlds", priority = 100, blocking = true, register = true)
public class WorldHopTask extends Task {

	private static String[] strings;
	private final SquireMinerConfig config;
	private int elapsed;
	private int threshold;

	@Inject
	public WorldHopTask(SquireMinerConfig config) {
		this.elapsed = 0;
		this.threshold = 5;
		this.config = config;
	}

	public boolean run() {
		if (!this.config.hop()) {
			return false;
		} else if (this.elapsed < this.threshold) {
			return false;
		} else {
			int currentId = Worlds.getCurrentId();
			World world = Worlds.getRandom((candidate) -> {
				return candidate.isNormal() && candidate.isMembers() && currentId != candidate.getId();
			});
			if (world == null) {
				return false;
			} else {
				Worlds.hopTo(world);
				this.elapsed = 0;
				this.threshold = Rand.nextInt(4, 7);
				return true;
			}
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

	@Subscribe
	public void onChatMessage(ChatMessage message) {
		if (message.getType() != ChatMessageType.GAMEMESSAGE) {
			return;
		}

		if (!message.getMessage().contains(strings[0])) {
			return;
		}

		this.elapsed += 1;
	}
}
