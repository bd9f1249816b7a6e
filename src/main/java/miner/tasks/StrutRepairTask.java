/*
 * Acts when the tracker's previous count is non-zero and at least two objects match the first
 * lookup name. If the inventory lacks item 2347, it interacts with the nearest object of one name;
 * otherwise it interacts with the nearest object of another name. All names and options come from
 * STRINGS, which is filled once when the class loads. Each entry is Base64-decoded and then undone
 * with a repeating XOR or with a cipher keyed from a digest of the key string.
 */
package miner.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Repairing struts",
        priority = 25,
        blocking = true
)
public class StrutRepairTask extends MotherlodeTask {
    /**
     * Entries 0, 1 and 3 are object names for TileObjects lookups, and entries 2 and 4 are
     * interaction options. The cipher helpers yield null on failure, and that null is then passed
     * on to those calls.
     */
    private static final String[] STRINGS = {
            xorDecode("", ""),
            xorDecode("", ""),
            digestKeyDecode("", ""),
            desDecode("", ""),
            digestKeyDecode("", "")
    };

    @Inject
    public StrutRepairTask(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        super(config, miner, context);
    }

    @Override
    public boolean execute() {
        if (context.getPreviousCount() == 0) {
            return false;
        }

        List<TileObject> broken = TileObjects.getAll(STRINGS[0]);
        // A single match, or none, is not enough to act on.
        if (broken.size() < 2) {
            return false;
        }

        // Whether item 2347 is held decides which of the two targets is used.
        boolean hasHammer = Inventory.contains(2347);
        if (!hasHammer) {
            TileObject target = TileObjects.getNearest(STRINGS[1]);
            if (Objects.isNull(target)) {
                return false;
            }
            // The interaction is issued only when Movement.shouldWalk allows it, but true is still
            // returned so the task keeps its turn.
            if (Movement.shouldWalk()) {
                target.interact(STRINGS[2]);
            }
            return true;
        }

        TileObject nearest = TileObjects.getNearest(STRINGS[3]);
        if (Objects.isNull(nearest)) {
            return false;
        }
        if (Movement.shouldWalk()) {
            nearest.interact(STRINGS[4]);
        }

        return true;
    }

    /**
     * Same Base64-then-repeating-XOR scheme as in OreVeinTask.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    /**
     * Hashes the key with MessageDigest, uses the whole digest as the secret key, decrypts the
     * Base64-decoded input and reads it as UTF-8. Any exception is printed and null is returned
     * instead, so class loading is not aborted.
     */
    private static String digestKeyDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like digestKeyDecode, but keeps only the first 8 bytes of the digest, the key length
     * DES expects.
     */
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
