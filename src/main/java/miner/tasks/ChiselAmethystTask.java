package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.Item;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;

@TaskDescriptor(name = "Chiseling amethyst", priority = 10, blocking = true)
public class ChiselAmethystTask extends Task {

	private static final int AMETHYST = 21347;
	private static final int CHISEL = 1755;

	private final SquireMinerConfig config;
	// True from the moment the inventory is full until no amethyst is left
	private boolean chiselling = false;

	@Inject
	public ChiselAmethystTask(SquireMinerConfig config) {
		this.config = config;
	}

	public boolean run() {
		if (config.activity() != MiningActivity.AMETHYST) {
			return false;
		} else if (config.craft() == CraftMode.DISABLE) {
			return false;
		} else {
			if (Inventory.isFull()) {
				this.chiselling = true;
			} else {
				if (!Inventory.contains(AMETHYST)) {
					this.chiselling = false;
				}
			}

			if (!this.chiselling) {
				return false;
			} else {
				Item chisel = Inventory.getFirst(CHISEL);
				if (chisel == null) {
					return false;
				} else if (Players.getLocal().isAnimating()) {
					this.sleep(Rand.nextInt(5, 8));
					return true;
				} else {
					if (Production.isOpen()) {
						// Production options follow the order of the craft setting, starting at 1
						Production.chooseOption(this.config.craft().ordinal() + 1);
						this.sleep(2);
					} else {
						chisel.useOn(Inventory.getFirst(AMETHYST));
					}

					return true;
				}
			}
		}
	}
}
