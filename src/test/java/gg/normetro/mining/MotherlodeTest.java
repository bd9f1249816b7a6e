package gg.normetro.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import miner.tasks.ObjectTracker;
import miner.tasks.SpecTracker;

import net.runelite.api.InventoryID;
import net.runelite.api.Player;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;

import org.junit.jupiter.api.Test;

class MotherlodeTest extends PluginTest {
	private static final int PAY_DIRT = 12011;
	private static final int SACK_COUNT = 5558;

	// In the mine's map region, with the hopper at the centre
	private SpecTracker mine(WorldPoint where, String... settings) {
		client.mapRegions = new int[] {14936};
		object(26674, 3748, 5672);
		String[] all = new String[settings.length + 1];
		all[0] = "activity=MOTHERLODE_MINE";
		System.arraycopy(settings, 0, all, 1, settings.length);
		launch(where, all);
		return launcher.injector.getInstance(SpecTracker.class);
	}

	private void deposited(Player player) {
		player.setAnimation(832);
		launcher.eventBus.post(new AnimationChanged(player));
		player.setAnimation(-1);
	}

	@Test
	void fullPayDirtWalksToTheCentreAndFillsTheHopperOnceTheLastLoadIsOut() {
		hold(PAY_DIRT, 28);
		mine(at(3730, 5660));
		assertEquals(List.of("walkTo 3749,5672,0"), tick());
		client.localPlayer.setWorldLocation(at(3749, 5671));
		assertActed(tick(), "interact object 26674");
		tick(4);
		deposited(client.localPlayer);
		assertTrue(tick().isEmpty());
	}

	@Test
	void fullSackIsEmptiedThroughTheDepositBox() {
		client.varbits.put(SACK_COUNT, 81);
		object(26688, 3748, 5660);
		object(25937, 3759, 5664);
		SpecTracker spec = mine(at(3750, 5662));
		assertTrue(spec.getReady());
		assertActed(tick(), "interact object 26688");
		hold(453, 28);
		assertActed(tick(), "interact object 25937");
		client.depositBoxOpen = true;
		assertActed(tick(), "depositBox depositInventory");
		client.inventory.clear();
		client.varbits.put(SACK_COUNT, 0);
		tick();
		assertFalse(spec.getReady());
	}

	@Test
	void farFromTheHopperWalksToTheFloorOrTakesTheLadderUpstairs() {
		object(19044, 3755, 5672);
		mine(at(3720, 5640));
		assertActed(tick(), "walkTo 3731,5660,0");
		launcher.set("mlmArea", "UPPER_FLOOR");
		assertActed(tick(3), "interact object 19044");
	}

	@Test
	void sackCapacityAndReadinessFollowTheUpgradeAndTheDepositAnimation() {
		client.varbits.put(SACK_COUNT, 80);
		SpecTracker spec = mine(at(3750, 5662));
		assertEquals(81, spec.getBaseValue());
		assertFalse(spec.getReady());
		client.varbits.put(5556, 1);
		assertEquals(162, spec.getBaseValue());
		client.varbits.put(5556, 0);

		hold(PAY_DIRT, 1);
		launcher.eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
		deposited(new Player("other", at(3750, 5663)));
		assertEquals(0, spec.getPreviousCount());
		deposited(client.localPlayer);
		assertEquals(1, spec.getPreviousCount());
		assertEquals(0, spec.getInventoryCount());
		assertTrue(spec.getReady());
	}

	@Test
	void hopperIsDueWithAFullInventoryOrWhenTheSackWouldOverflow() {
		SpecTracker spec = mine(at(3750, 5662));
		assertFalse(spec.shouldDeposit());
		hold(PAY_DIRT, 28);
		assertTrue(spec.shouldDeposit());
		client.inventory.subList(1, 28).clear();
		client.varbits.put(SACK_COUNT, 81);
		assertFalse(spec.shouldDeposit());
		client.varbits.put(SACK_COUNT, 82);
		assertTrue(spec.shouldDeposit());
	}

	@Test
	void nothingIsDoneOutsideTheMine() {
		hold(PAY_DIRT, 28);
		SpecTracker spec = mine(at(3730, 5660));
		client.mapRegions = new int[] {14936, 12850};
		assertFalse(spec.isInSafeRegion());
		assertTrue(tick().isEmpty());
	}

	@Test
	void trackedVeinIsForgottenAfterItDespawnsOrTheStateChangesButKeptWhenItRespawnsInTheTick() {
		launch(at(3000, 3000), "activity=AMETHYST");
		ObjectTracker objects = launcher.injector.getInstance(ObjectTracker.class);
		WallObject vein = new WallObject(26661, "vein", at(3730, 5660));
		objects.setTrackedObject(vein);
		launcher.eventBus.post(new WallObjectDespawned(vein));
		assertSame(vein, objects.getTrackedObject());
		tick();
		assertNull(objects.getTrackedObject());

		objects.setTrackedObject(vein);
		WallObject again = new WallObject(26661, "vein", at(3730, 5660));
		launcher.eventBus.post(new WallObjectDespawned(vein));
		launcher.eventBus.post(new WallObjectSpawned(again));
		tick();
		assertSame(again, objects.getTrackedObject());

		launcher.eventBus.post(new GameStateChanged());
		tick();
		assertNull(objects.getTrackedObject());
	}
}
