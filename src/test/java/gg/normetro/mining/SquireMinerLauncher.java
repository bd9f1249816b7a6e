package gg.normetro.mining;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

// Does the client's part for the plug-in, on the stand-in's in-memory world: loads it as the client
// loads a plug-in, starts it, posts game ticks, renders its overlay and stops it.
public class SquireMinerLauncher {
	public final Client client;
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireMiner plugin = new SquireMiner();
	// The plug-in's own injector, as the client makes it
	public final Injector injector;

	public SquireMinerLauncher(Client client) {
		this.client = client;
		Static.setClient(client);
		Injector clientInjector = Guice.createInjector(binder -> {
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		this.injector = clientInjector.createChildInjector(binder -> {
			binder.bind(SquireMiner.class).toInstance(plugin);
			binder.install(plugin);
		});
		this.injector.injectMembers(plugin);
	}

	public void set(String key, Object value) {
		configManager.setConfiguration(SquireMinerConfig.class.getAnnotation(ConfigGroup.class).value(), key, value);
	}

	public void start() {
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stop() {
		eventBus.unregister(plugin);
		plugin.shutDown();
	}

	// One game tick; gives the actions that the plug-in took in it
	public List<String> tick() {
		int before = client.actions.size();
		client.tickCount++;
		eventBus.post(new GameTick());
		return new ArrayList<>(client.actions.subList(before, client.actions.size()));
	}

	// Renders the overlays once onto an image; gives the lines they drew
	public List<String> renderOverlay() {
		Graphics2D graphics = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB).createGraphics();
		List<String> lines = new ArrayList<>();
		for (Overlay overlay : overlayManager.getOverlays()) {
			overlay.render(graphics);
			lines.addAll(((OverlayPanel) overlay).getPanelComponent().getLines());
		}
		graphics.dispose();
		return lines;
	}

	// Arguments: key=value settings, and ticks=N. The world: the player at the desert quarry's south rocks.
	public static void main(String[] args) {
		Client client = new Client();
		client.localPlayer = new Player("miner", new WorldPoint(3166, 2908, 0));
		client.runEnabled = true;
		for (int[] rock : new int[][] {{3165, 2908}, {3165, 2909}, {3165, 2910}, {3167, 2911}}) {
			client.objects.add(new GameObject(11387, "Rocks", new WorldPoint(rock[0], rock[1], 0)));
		}
		SquireMinerLauncher launcher = new SquireMinerLauncher(client);
		int ticks = 10;
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			if (pair[0].equals("ticks")) {
				ticks = Integer.parseInt(pair[1]);
			} else {
				launcher.set(pair[0], pair[1]);
			}
		}
		launcher.start();
		for (int i = 1; i <= ticks; i++) {
			List<String> actions = launcher.tick();
			System.out.println("tick " + i + ": task " + launcher.plugin.getManager().getCurrentTask());
			actions.forEach(action -> System.out.println("  " + action));
		}
		System.out.println("overlay:");
		launcher.renderOverlay().forEach(line -> System.out.println("  " + line));
		launcher.stop();
	}
}
