/*
 * Runs a granite mining loop in which run() checks its preconditions in a fixed order, then clicks
 * one of four fixed rocks depending on the exact tile the player stands on. Three event handlers
 * share mutable state with run(): ticksSinceXp counts game ticks and resets on mining experience,
 * while chat messages set or clear the interacting and active flags that choose which rock branch
 * runs. Every literal text it matches, prints or sends as an action comes from the static texts
 * array, which is filled once when the class loads.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Mining", register = true)
public class GraniteMiningTask extends Task {

    private final SquireMiner miner;
    @Subscribe
    public void onGameTick(GameTick gameTick) {
        ticksSinceXp++;
    }
    /**
     * Incremented on every game tick and reset to 0 by mining experience, so it holds the number
     * of ticks since the last mining XP drop.
     */
    private int ticksSinceXp = 0;
    private boolean active = true;
    private final SquireMinerConfig config;
    private boolean interacting;
    @Subscribe
    public void onExperienceGained(ExperienceGained event) {
            if (event.getSkill() == Skill.MINING) {
                ticksSinceXp = 0;
            }
    }
    @Inject
    public GraniteMiningTask(SquireMiner miner, SquireMinerConfig config) {
        this.miner = miner;
        this.config = config;
    }
    /**
     * The three checks are independent, so one message can match several; a message containing
     * both texts[9] and texts[10] ends with active true because the later check wins.
     */
    @Subscribe
    public void onChatMessage(ChatMessage message) {
        String string = message.getMessage();
        if (string.contains(texts[7])) {
            interacting = true;
            // The pause is shorter when running is enabled, one unit instead of two.
            if (Movement.isRunEnabled()) {
                sleep(1);
            } else {
                sleep(2);
            }
            System.out.println(texts[8]);
        }

        if (string.contains(texts[9])) {
            this.active = false;
        }

        if (string.contains(texts[10])) {
            this.active = true;
        }
    }
    private boolean isMining(Player player) {
        return (player.getAnimation() != 5249 || player.getAnimation() != 1248);
    }

    private WorldPoint localLocation() {
        return Players.getLocal().getWorldLocation();
    }
    private final int[] waterskinIds = new int[] {
            1823,
            1825,
            1827,
            1829
    };

    public boolean run() {
        if (config.activity() != MiningActivity.GRANITE) {
            return false;
        }

        // A waterskins setting of 0 skips this check; otherwise the task stops when the inventory
        // holds none of the four waterskin ids and item 26969 is not equipped.
        if (config.waterskins() != 0 && !Inventory.contains(waterskinIds) && !Equipment.contains(26969)) {
            System.out.println(texts[0]);
            return false;
        }

        // Acts on one item per call and returns true, so a surplus of three above the configured
        // count takes three calls.
        if (Inventory.getCount(1823) > config.waterskins()) {
            Inventory.getFirst(1823).interact(texts[1]);
            return true;
        }
        // Drops only when two or fewer slots are free and some item name contains texts[12]; the
        // items dropped are those whose names contain texts[11].
        if (Inventory.getFreeSlots() <= 2 && Inventory.contains(item -> item.getName().contains(texts[12]))) {
            Inventory.dropAll(item -> item.getName().contains(texts[11]));
        }
        // Turns running on once energy is above 10 and ends this pass so the toggle is processed
        // before anything else.
        if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 10) {
            Movement.toggleRun();
            return true;
        }
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return false;
        }

        var local = Players.getLocal();
        if (null == local) {
            return false;
        }

        // After 12 or more ticks without mining XP within 15 tiles of the SOUTH_FOUR location,
        // active is set so the first rock branch below runs again.
        if (ticksSinceXp >= 12 && local.distanceTo(MiningArea.SOUTH_FOUR.getLocation()) <= 15) {
            Log.info(texts[2]);
            this.active = true;
        }

        if (Inventory.isFull() || (local.isAnimating() && !isMining(local))) {
            return false;
        }
        // Each lookup reads a single tile for object 11387; the results are used only by the
        // tile-specific branches further down.
        var southFourNodes = TileObjects.getAt(new WorldPoint(3165, 2908, 0), 11387);
        var southFourNodes2 = TileObjects.getAt(new WorldPoint(3165, 2909, 0), 11387);
        var southFourNodes3 = TileObjects.getAt(new WorldPoint(3165, 2910, 0), 11387);
        var southThreeNodes = TileObjects.getAt(new WorldPoint(3167, 2911, 0), 11387);
        TileObject nearestToPlayer = TileObjects.getNearest(obj ->
                obj.getId() == 11387 && MiningArea.SOUTH_FOUR.contains(obj.getWorldLocation())
        );
        // Returns the player to (3168, 2912) when no rock of id 11387 lies inside SOUTH_FOUR or
        // the nearest one cannot be interacted with.
        if (nearestToPlayer == null) {
            Movement.walkTo(new WorldPoint(3168, 2912,0));
            return true;
        }
        if (!Reachable.isInteractable(nearestToPlayer)) {
            Movement.walkTo(new WorldPoint(3168, 2912,0));
            return true;
        }

        // While active, an ongoing animation means the current action is still running, so this
        // pass waits.
        if (active && Players.getLocal().isAnimating()) {
            return false;
        }

        WorldPoint miningSpot = new WorldPoint(3166, 2908, 0);
        // This branch is checked first and does not clear active, so while active stays set it
        // always clicks the rock at (3165, 2909). It also runs whenever the player is more than 12
        // tiles from (3166, 2908).
        if ((localLocation().equals(miningSpot) && interacting) || active || (miningSpot.distanceTo2D(localLocation()) > 12)) {
            sleep(5);
            interacting = false;
            miner.manageInventory();
            southFourNodes2.stream().findFirst().ifPresent(rock -> rock.interact(texts[3]));
            return false;
        }
        // The remaining branches form a chain driven by the player's tile: (3166, 2909) leads to
        // the rock at (3165, 2910), (3166, 2910) to (3167, 2911), and (3167, 2910) to (3165,
        // 2908). Each needs interacting set and clears both flags.
        if (localLocation().equals(new WorldPoint(3166, 2909, 0)) && interacting) {
            interacting = false;
            active = false;
            miner.manageInventory();
            southFourNodes3.stream().findFirst().ifPresent(rock -> rock.interact(texts[4]));
            return false;
        }
        if (localLocation().equals(new WorldPoint(3166,2910, 0)) && interacting) {
            interacting = false;
            active = false;
            miner.manageInventory();
            southThreeNodes.stream().findFirst().ifPresent(rock -> rock.interact(texts[5]));
            return false;
        }
        if (localLocation().equals(new WorldPoint(3167,2910, 0)) && interacting) {
            interacting = false;
            active = false;
            miner.manageInventory();
            southFourNodes.stream().findFirst().ifPresent(rock -> rock.interact(texts[6]));
            return false;
        }
        // Reached when no tile branch matched, for example when interacting is not set.
        return true;
    }

    /**
     * Indexed directly by run() and onChatMessage(); the static initializer fills it before any
     * instance exists.
     */
    private static String[] texts;

    static {
        initTexts();
    }

    private static void initTexts() {
        // Sized for indices 0 to 12, every one of which is read elsewhere in the class.
        texts = new String[13];
        texts[0] = decryptDes("", "");
        texts[1] = xorDecode("", "");
        texts[2] = decryptDes("", "");
        texts[3] = xorDecode("", "");
        texts[4] = decryptCipher("", "");
        texts[5] = decryptDes("", "");
        texts[6] = decryptCipher("", "");
        texts[7] = decryptCipher("", "");
        texts[8] = decryptDes("", "");
        texts[9] = xorDecode("", "");
        texts[10] = decryptDes("", "");
        texts[11] = decryptDes("", "");
        texts[12] = decryptCipher("", "");
    }

    /**
     * Base64-decodes the first argument into a UTF-8 string, then XORs each character with the key
     * character at the same index modulo the key length; with a three-character key, the fifth
     * character (index 4) is XORed with key[1].
     */
    private static String xorDecode(String paramA, String paramB) {
        String data = new String(Base64.getDecoder().decode(paramA.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = paramB.toCharArray();
        int iterator = 0;
        for (char c : data.toCharArray()) {
            sb.append((char) (c ^ key[iterator % key.length]));
            iterator++;
        }
        return String.valueOf(sb);
    }

    /**
     * Uses a digest of the key string as the secret key and Base64-decodes the input before
     * decrypting. Any exception prints a stack trace and yields null, which is stored in texts
     * unchanged.
     */
    private static String decryptCipher(String paramA, String paramB) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(paramB.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(paramA.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String paramA, String paramB) {
        try {
            // DES needs an 8-byte key, so the digest of the key string is cut down to its first 8
            // bytes.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(paramB.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(paramA.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
