package gg.normetro.mining;

import miner.tasks.CraftMode;
import miner.tasks.FloorLevel;
import miner.tasks.MiningActivity;
import miner.tasks.MiningArea;
import miner.tasks.OreType;

import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireminer")
public interface SquireMinerConfig {
	@ConfigItem(keyName = "activity", name = "Activity", description = "What to mine")
	default MiningActivity activity() {
		return MiningActivity.MOTHERLODE_MINE;
	}

	@ConfigItem(keyName = "ore", name = "Ore", description = "Ore to mine and drop")
	default OreType ore() {
		return OreType.IRON;
	}

	@ConfigItem(keyName = "area", name = "Area", description = "Where sandstone is mined")
	default MiningArea area() {
		return MiningArea.SOUTH_FOUR;
	}

	@ConfigItem(keyName = "mlmArea", name = "Motherlode floor", description = "Floor of the Motherlode mine to mine on")
	default FloorLevel mlmArea() {
		return FloorLevel.LOWER_FLOOR;
	}

	@ConfigItem(keyName = "waterskins", name = "Waterskins", description = "Waterskins to keep in the desert; 0 for none")
	default int waterskins() {
		return 0;
	}

	@ConfigItem(keyName = "deposit", name = "Deposit sandstone", description = "Put sandstone into the grinder")
	default boolean deposit() {
		return false;
	}

	@ConfigItem(keyName = "humidify", name = "Humidify", description = "Fill waterskins with the Humidify spell")
	default boolean humidify() {
		return false;
	}

	@ConfigItem(keyName = "craft", name = "Chisel amethyst", description = "What to chisel amethyst into")
	default CraftMode craft() {
		return CraftMode.DISABLE;
	}

	@ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds after game messages")
	default boolean hop() {
		return false;
	}
}
