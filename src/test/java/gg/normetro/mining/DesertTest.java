package gg.normetro.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;

import org.junit.jupiter.api.Test;

class DesertTest extends PluginTest {
	@Test
	void graniteTurnsRunOnThenClicksTheRockItsPositionCallsForUnlessItIsMinedOut() {
		for (int[] rock : new int[][] {{3165, 2908}, {3165, 2910}, {3167, 2911}}) {
			object(11387, rock[0], rock[1]);
		}
		TileObject called = object(11387, 3165, 2909);
		launch(at(3166, 2908), "activity=GRANITE");
		assertActed(tick(), "toggleRun");
		client.runEnabled = true;
		assertActed(tick(), "interact object 11387 at 3165,2909,0");
		client.objects.remove(called);
		tick(5);
		// No rock is clicked and the pass goes on to the next task
		assertEquals(List.of("walkTo 3176,2987,0"), tick());
	}

	@Test
	void graniteRestocksWaterskinsWhenNoneAreHeld() {
		// Inside the pass, where no waterskin seller stands
		launch(at(3180, 2840), "activity=GRANITE", "waterskins=2");
		assertActed(tick(), "walkTo 3176,2987,0");
		client.npcs.add(new NPC(1833, at(3181, 2841)));
		assertActed(tick(), "interact npc 1833");
		client.shopOpen = true;
		assertActed(tick(), "shop sellFive 1824");
		client.shopStock.put(1823, 20);
		assertActed(tick(), "shop buyFifty 1823");
	}

	@Test
	void sandstoneClicksRockInsideTheAreaOrWalksThere() {
		client.runEnabled = true;
		object(11386, 3169, 2908);
		TileObject inside = object(11386, 3166, 2908);
		launch(at(3168, 2908), "activity=SANDSTONE");
		assertActed(tick(), "interact object 11386 at 3166,2908,0");
		client.objects.remove(inside);
		assertActed(tick(), "walkTo 3168,2912,0");
	}

	@Test
	void sandstoneGrinderTurnsRunOffFirst() {
		client.runEnabled = true;
		hold(6977, 28);
		launch(at(3168, 2908), "activity=SANDSTONE", "deposit=true");
		client.tickCount = 10;
		assertEquals(List.of("toggleRun"), tick());
	}

	@Test
	void outOfWaterskinsInTheDesertGoesThroughTheGateOrWalksToIt() {
		launch(at(3200, 2900), "activity=SANDSTONE", "waterskins=2");
		assertEquals(List.of("walkTo 3198,2843,0"), tick());
		object(41326, 3198, 2845);
		assertActed(tick(), "interact object 41326");
	}

	@Test
	void insideThePassBuysWaterskinsThenGoesBack() {
		client.npcs.add(new NPC(10634, at(3190, 2841)));
		object(41326, 3198, 2845);
		launch(at(3190, 2840), "activity=SANDSTONE", "waterskins=2");
		assertActed(tick(), "interact npc 10634");
		hold(1854, 1);
		hold(1831, 1);
		client.shopOpen = true;
		assertActed(tick(), "shop sellFifty 1831");
		client.inventory.remove(1);
		assertActed(tick(), "shop buyFifty 1823");
		hold(1823, 1);
		assertActed(tick(), "interact object 41326");
	}

	// Also the manager's order: the highest priority acts first and, blocking, ends the pass before the gate
	@Test
	void humidifyIsCastInsteadOfGoingForWaterskins() {
		client.castable.add("HUMIDIFY");
		object(41326, 3198, 2845);
		launch(at(3200, 2900), "activity=SANDSTONE", "waterskins=2", "humidify=true");
		assertEquals(List.of("cast HUMIDIFY"), tick());
	}

	@Test
	void minerTasksTakeNoStepWithoutSkinsAskedForWithTheItemWornOrWithSkinsInTheZone() {
		client.castable.add("HUMIDIFY");
		launch(at(3200, 2900), "activity=SANDSTONE", "humidify=true");
		assertFalse(tick().contains("cast HUMIDIFY"));
		launcher.set("waterskins", 2);
		client.equipment.add(new Item(26969, "item"));
		assertFalse(tick().contains("cast HUMIDIFY"));
		client.equipment.clear();
		hold(1823, 1);
		assertFalse(tick().contains("cast HUMIDIFY"));
		client.localPlayer.setWorldLocation(at(3190, 2840));
		assertEquals(List.of("cast HUMIDIFY"), tick());
		launcher.set("activity", "AMETHYST");
		assertFalse(tick().contains("cast HUMIDIFY"));
	}
}
