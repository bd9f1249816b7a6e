/*
 * A blocking task that empties the inventory into the nearest deposit box once the shared
 * SpecTracker marks a load as ready. execute returns true when it has acted or is still walking,
 * and false to let other tasks run. It also clears the shared ready flag once no tracked items
 * remain and the tracked total is zero. Its single interaction string is filled once at class
 * load.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.DepositBox;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Depositing ores", priority = 19, blocking = true)
public class DepositOres extends MotherlodeTask {

    private static final int DEPOSIT_BOX = 25937;

    private static String[] taskStrings;

    static {
        // Runs once when the class loads, so taskStrings is filled before any execute call indexes
        // it.
        initTaskStrings();
    }

    @Inject
    public DepositOres(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        super(config, miner, context);
    }

    @Override
    public boolean execute() {
        if (!context.getReady()) {
            return false;
        }

        if (!Inventory.contains(c -> SpecTracker.itemIds.contains(c.getId()))) {
            // The inventory holds no tracked items, and a zero total means nothing is left to
            // process, so ready is cleared and the ready-gated tasks stay idle until it is set
            // again.
            if (context.getTotalSpec() == 0) {
                context.setReady(false);
            }
            return false;
        }

        if (DepositBox.isOpen()) {
            // This empties the whole inventory, not only the tracked items.
            DepositBox.depositInventory();
            return true;
        }

        TileObject deposit = TileObjects.getNearest(DEPOSIT_BOX);
        if (deposit == null) {
            return false;
        }

        if (Movement.shouldWalk()) {
            // A click is only issued when a new walk step is due, yet true is still returned so
            // this blocking task keeps control while the player moves.
            deposit.interact(taskStrings[0]);
        }
        return true;
    }

    private static String decodeString(String source, String password) {
        source = new String(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = 0;

        for (char c : source.toCharArray()) {
            // Key characters cycle: with a 3-character key, source index 4 is XORed with key index
            // 4 % 3 = 1.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static void initTaskStrings() {
        taskStrings = new String[1];
        taskStrings[0] = decodeString("", "");
    }
}
