package gg.normetro.mining;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

// A stand-in world for each test, and the plug-in loaded on it through the launcher
abstract class PluginTest {
	final Client client = new Client();
	SquireMinerLauncher launcher;

	static WorldPoint at(int x, int y) {
		return new WorldPoint(x, y, 0);
	}

	TileObject object(int id, int x, int y) {
		TileObject object = new GameObject(id, "object", at(x, y));
		client.objects.add(object);
		return object;
	}

	void hold(int id, int count) {
		for (int i = 0; i < count; i++) {
			client.inventory.add(new Item(id, "item"));
		}
	}

	void chat(ChatMessageType type) {
		launcher.eventBus.post(new ChatMessage(type, "message"));
	}

	// The player at a place; settings as key=value
	void launch(WorldPoint where, String... settings) {
		client.localPlayer = new Player("miner", where);
		launcher = new SquireMinerLauncher(client);
		for (String setting : settings) {
			String[] pair = setting.split("=");
			launcher.set(pair[0], pair[1]);
		}
		launcher.start();
	}

	List<String> tick() {
		return launcher.tick();
	}

	// The actions of that many ticks
	List<String> tick(int ticks) {
		List<String> actions = new ArrayList<>();
		for (int i = 0; i < ticks; i++) {
			actions.addAll(launcher.tick());
		}
		return actions;
	}

	static void assertActed(List<String> actions, String action) {
		assertTrue(actions.stream().anyMatch(line -> line.startsWith(action)), () -> action + " not in " + actions);
	}
}
