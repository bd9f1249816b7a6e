/*
 * Drives the mining plug-in through an in-memory client. Each test first sets up world state:
 * items held or equipped, worlds, objects and spec energy. It then launches with key=value setting
 * strings, posts events and advances ticks, checking what tick() returns, the trackers and the
 * overlay lines. A tick returns the actions taken during it, so an empty list means the plug-in
 * did nothing that tick. The first test also shows that after stop, the trackers and tasks no
 * longer react to events or ticks.
 */
package gg.normetro.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import miner.tasks.ObjectTracker;
import miner.tasks.SpecTracker;

import net.runelite.api.ChatMessageType;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.World;
import net.runelite.api.WallObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;

import org.junit.jupiter.api.Test;

class SquireMinerTest extends PluginTest {
	@Test
	void startRegistersTrackersAndTasksAndStopUndoesIt() {
		hold(12011, 3);
		client.currentWorld = 301;
		client.worlds.add(new World(302, true, true));
		// With hop on, world 302 is the hop target because it is the only world other than the
		// current 301.
		launch(at(3000, 3000), "activity=AMETHYST", "hop=true");
		SpecTracker spec = launcher.injector.getInstance(SpecTracker.class);
		ObjectTracker objects = launcher.injector.getInstance(ObjectTracker.class);
		WallObject vein = new WallObject(26661, "vein", at(3730, 5660));
		assertEquals(1, launcher.overlayManager.getOverlays().size());
		assertEquals(3, spec.getInventoryCount());

		// After this animation change, the previous count equals the inventory count of 3.
		client.localPlayer.setAnimation(832);
		launcher.eventBus.post(new AnimationChanged(client.localPlayer));
		assertEquals(3, spec.getPreviousCount());
		client.localPlayer.setAnimation(-1);
		objects.setTrackedObject(vein);
		// The vein tracked before the game-state change is gone after the next tick.
		launcher.eventBus.post(new GameStateChanged());
		tick();
		assertNull(objects.getTrackedObject());
		// Five game messages make the next tick hop.
		for (int i = 0; i < 5; i++) {
			chat(ChatMessageType.GAMEMESSAGE);
		}
		assertActed(tick(), "hopTo world 302");

		launcher.stop();
		assertTrue(launcher.overlayManager.getOverlays().isEmpty());
		// After stop, a count of 0 rather than 4 shows that the count was reset and that inventory
		// events no longer reach the tracker.
		client.inventory.add(new Item(12011, "item"));
		launcher.eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
		assertEquals(0, spec.getInventoryCount());
		// The vein stays tracked and the tick is empty, so neither the trackers nor the tasks
		// react after stop.
		objects.setTrackedObject(vein);
		launcher.eventBus.post(new GameStateChanged());
		assertTrue(tick().isEmpty());
		assertSame(vein, objects.getTrackedObject());
	}

	@Test
	void overlayShowsRuntimeTaskAndQuarriedCountForGranite() {
		launch(at(3166, 2908), "activity=GRANITE");
		tick();
		List<String> lines = launcher.renderOverlay();
		assertEquals(6, lines.size());
		assertTrue(lines.get(1).matches(".* \\d\\d:\\d\\d:\\d\\d"), lines.get(1));
		assertTrue(lines.get(3).endsWith(" Restocking"), lines.get(3));
		assertTrue(lines.get(4).endsWith(" 0"), lines.get(4));
		assertTrue(lines.get(5).endsWith(" 0"), lines.get(5));
	}

	@Test
	void managerRunsTiesInOrderPastTasksThatDoNotBlockAndSleeps() {
		client.equipment.add(new Item(11920, "pickaxe"));
		object(11365, 3022, 9722);
		launch(at(3030, 9730), "activity=GUILD_IRON");
		// One tick gives both the walk and the spec toggle, in that order, so walking lets the
		// next task run on the same tick.
		assertEquals(List.of("walkTo 3021,9721,0", "toggleSpec"), tick());
		assertEquals("Using Special Attack", launcher.plugin.getManager().getCurrentTask());

		// With spec at 0 and the player on the walk target, the tick mines, two empty ticks pass,
		// and then it mines again.
		client.specEnergy = 0;
		client.localPlayer.setWorldLocation(at(3021, 9721));
		assertActed(tick(), "interact object 11365");
		assertTrue(tick(2).isEmpty());
		assertActed(tick(), "interact object 11365");
		assertEquals("Mining guild iron", launcher.plugin.getManager().getCurrentTask());
	}

	@Test
	void hopsToAnotherMembersWorldAfterEnoughGameMessages() {
		client.currentWorld = 301;
		// Only 302 is members, normal and not the current world.
		client.worlds.addAll(List.of(new World(301, true, true), new World(302, true, true),
				new World(303, false, true), new World(304, true, false)));
		launch(at(3000, 3000), "activity=AMETHYST", "hop=true");
		for (int i = 0; i < 4; i++) {
			chat(ChatMessageType.GAMEMESSAGE);
		}
		// Public chat does not count, so four game messages stay below the threshold of five.
		chat(ChatMessageType.PUBLICCHAT);
		assertTrue(tick().isEmpty());
		chat(ChatMessageType.GAMEMESSAGE);
		assertEquals(List.of("hopTo world 302"), tick());
	}

	@Test
	void specialAttackWithTheDragonPickaxeAtFullEnergy() {
		// Spec toggles only at 100 energy with item 11920 equipped, and no longer once 28 of item
		// 1 are held.
		client.equipment.add(new Item(11920, "pickaxe"));
		client.specEnergy = 99;
		launch(at(3000, 3000), "activity=AMETHYST");
		assertTrue(tick().isEmpty());
		client.specEnergy = 100;
		assertEquals(List.of("toggleSpec"), tick());
		hold(1, 28);
		assertFalse(tick().contains("toggleSpec"));
	}
}
