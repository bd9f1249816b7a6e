/*
 * A task that drops the configured ore one item per call, and only while the configured activity's
 * name matches the first task string. run returns true after each drop so it keeps being called
 * until none of that ore remains, then returns false. It fills its two strings at class load, one
 * by DES decryption and one by Base64 decoding followed by a repeating XOR.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Dropping Ore")
public class DropOre extends Task {

    static {
        initTaskStrings();
    }

    @Inject
    public DropOre(SquireMinerConfig config) {
        this.config = config;
    }

    public boolean run() {
        // If decryption failed, taskStrings[0] is null and equals returns false, so the task never
        // activates.
        if (!config.activity().getName().equals(taskStrings[0])) {
            return false;
        }

        // Presence is checked first so getFirst is only called for an item just seen in the
        // inventory.
        if (Inventory.contains(config.ore().getItemId())) {
            Inventory.getFirst(config.ore().getItemId()).interact(taskStrings[1]);
            return true;
        }

        return false;
    }

    private final SquireMinerConfig config;

    // region Task Strings

    private static String decodeString(String source, String password) {
        // The source is Base64 text; its decoded bytes are read as UTF-8 before being XORed.
        source = new String(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = 0;

        for (char c : source.toCharArray()) {
            // With a 4-character key, source index 6 uses key index 6 % 4 = 2.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String data, String secret) {
        try {
            // The hashed secret is cut or zero-padded by Arrays.copyOf to exactly 8 bytes, the
            // 64-bit key size DES requires.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), 8);// 64/8
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            final byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedValue = cipher.doFinal(decoded);
            return new String(decryptedValue, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed and becomes
            // null, which is then stored as the task string.
            e.printStackTrace();
            return null;
        }
    }

    private static String[] taskStrings;

    private static void initTaskStrings() {
        taskStrings = new String[2];
        taskStrings[0] = decryptDes("", "");
        taskStrings[1] = decodeString("", "");

    }
    // endregion
}
