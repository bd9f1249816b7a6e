/*
 * A blocking task that, while the shared context marks a load as ready, interacts with the nearest
 * storage object to take items out. It stops when the inventory is full or the tracked total is
 * zero, which leaves the inventory to be emptied by the deposit task. Its action string is
 * decrypted with Blowfish at class load.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Withdrawing ores", priority = 20, blocking = true)
public class WithdrawOres extends MotherlodeTask {

    private static String[] taskStrings;

    static {
        initTaskStrings();
    }

    @Inject
    public WithdrawOres(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        super(config, miner, context);
    }

    @Override
    public boolean execute() {
        if (!context.getReady()) {
            return false;
        }

        // A zero total is the same condition under which DepositOres clears ready, so the two
        // tasks agree on when the cycle ends.
        if (Inventory.isFull() || context.getTotalSpec() == 0) {
            return false;
        }

        TileObject chest = TileObjects.getNearest(storageId);
        if (chest == null) {
            return false;
        }

        // There is one interaction per call, and true keeps control with this blocking task while
        // the action runs.
        chest.interact(taskStrings[0]);
        return true;
    }

    private static String decryptBlowfish(String data, String secret) {
        try {
            // Unlike the DES variant, the whole digest is used as the key, because Blowfish
            // accepts keys of variable length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedValue = cipher.doFinal(decoded);
            return new String(decryptedValue, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure is printed and returns null, leaving taskStrings[0] null.
            e.printStackTrace();
            return null;
        }
    }

    private static void initTaskStrings() {
        taskStrings = new String[1];
        taskStrings[0] = decryptBlowfish("", "");
    }

    /**
     * This is a compile-time constant used as the object id for getNearest.
     */
    private final static int storageId = ~0x1c & 0x685c;
}
