package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Banking at guild"
)
public class GuildBankTask extends Task {

    // Items whose name contains this text are kept in the inventory
    private static String[] keptItemNames;

    static {
        keptItemNames = new String[1];
        keptItemNames[0] = decryptBlowfish("", "");
    }

    private final SquireMinerConfig config;

    @Inject
    public GuildBankTask(SquireMinerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.activity() != MiningActivity.AMETHYST && config.activity() != MiningActivity.GUILD_IRON) {
            return false;
        }
        if (config.craft() != CraftMode.DISABLE && config.activity() == MiningActivity.AMETHYST) {
            return false;
        }

        if (!Inventory.isFull()) {
            return false;
        }
        if (!Bank.isOpen()) {
            Bank.open();
            return true;
        }

        Set<Item> interactedWith = new HashSet<>();
        Iterator<Item> iterator = Inventory.getAll().iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            if (interactedWith.contains(item)) {
                continue;
            }
            if (item.getName().contains(keptItemNames[0])) {
                continue;
            }

            interactedWith.add(item);
            Bank.depositAll(item.getId());
        }
        return true;
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
