package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Mining guild iron"
)
public class GuildIronMiningTask extends Task {

    // Interaction action, decoded once when the class loads
    private static String[] actions;

    static {
        actions = new String[1];
        actions[0] = decryptBlowfish("", "");
    }

    private static final WorldPoint guildSpot = new WorldPoint(3021, 9721, 0);
    private static final int[] rockIds = {11364, 11365};

    private final SquireMinerConfig config;

    @Inject
    public GuildIronMiningTask(SquireMinerConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.activity() != MiningActivity.GUILD_IRON) {
            return false;
        }

        if (Inventory.isFull()) {
            return false;
        }

        if (!guildSpot.equals(Players.getLocal().getWorldLocation())) {
            if (Movement.shouldWalk()) {
                Movement.walkTo(guildSpot);
            }
            return true;
        }

        if (Players.getLocal().isAnimating()) {
            return false;
        }

        TileObject rocks = TileObjects.getFirstSurrounding(guildSpot, 2, rockIds);
        if (rocks == null) {
            return false;
        }

        rocks.interact(actions[0]);
        sleep(2);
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
