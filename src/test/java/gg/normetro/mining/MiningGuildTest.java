package gg.normetro.mining;

import net.runelite.api.Player;

import org.junit.jupiter.api.Test;

class MiningGuildTest extends PluginTest {
	@Test
	void amethystClicksTheCrystalNearTheVarbitsSpotPassingOverOneBesideABusyPlayer() {
		object(11388, 3026, 9704);
		object(11389, 3007, 9713);
		object(11388, 3009, 9712);
		Player other = new Player("other", at(3007, 9714));
		other.setAnimation(624);
		client.players.add(other);
		launch(at(3015, 9708), "activity=AMETHYST");
		assertActed(tick(), "interact object 11388 at 3026,9704,0");
		client.varbits.put(4465, 1);
		assertActed(tick(), "interact object 11388 at 3009,9712,0");
	}

	@Test
	void fullInventoryIsChiselledWithACraftModeElseBanked() {
		hold(1755, 1);
		hold(21347, 27);
		launch(at(3015, 9708), "activity=AMETHYST", "craft=JAVELIN_HEADS");
		assertActed(tick(), "use item 1755 on item 21347");
		client.productionOpen = true;
		assertActed(tick(), "chooseOption 3");
		launcher.set("craft", "DISABLE");
		assertActed(tick(3), "bank open");
	}

	@Test
	void guildIronWalksToTheSpotThenClicksRocksWithinTwoTiles() {
		object(11364, 3024, 9721);
		object(11365, 3022, 9722);
		launch(at(3030, 9730), "activity=GUILD_IRON");
		assertActed(tick(), "walkTo 3021,9721,0");
		client.localPlayer.setWorldLocation(at(3021, 9721));
		assertActed(tick(), "interact object 11365 at 3022,9722,0");
	}
}
