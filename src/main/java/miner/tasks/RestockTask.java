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

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(
        name = "Restocking"
)
public class RestockTask extends Task {

    // Interaction actions, decoded once when the class loads
    private static String[] actions;

    static {
        actions = new String[3];
        actions[0] = decryptDes("", "");
        actions[1] = decryptXor("", "");
        actions[2] = decryptCipher("", "");
    }

    private final SquireMinerConfig config;

    @Inject
    public RestockTask(SquireMinerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.activity() != MiningActivity.GRANITE) {
            return false;
        }
        if (Inventory.contains(1823, 1825, 1827, 1829)) {
            return false;
        }

        if (Inventory.getCount(1823) > 20) {
            Inventory.getFirst(1823).interact(actions[0]);
            return false;
        }

        NPC trader = NPCs.getNearest(1833);

        if (Shop.isOpen()) {
            if (Shop.getStock(1823) < 20) {
                Shop.sellFive(1824);
                return false;
            }
            if (Shop.getStock(1823) >= 20) {
                Shop.buyFifty(1823);
                return false;
            }
        }
        if (trader != null && Reachable.isInteractable(trader) && !Shop.isOpen()) {
            trader.interact(actions[1]);
            return true;
        }
        if (Inventory.contains(1831)) {
            Inventory.getFirst(1831).interact(actions[2]);
            return true;
        }
        Movement.walkTo(new WorldPoint(3176, 2987, 0));
        return true;
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data, then XORs it with the repeating key
    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] dataChars = data.toCharArray();
        for (int i = 0; i < dataChars.length; i++) {
            result.append((char) (dataChars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
