package miner.tasks;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@Singleton
public class SpecTracker {

    private final Client client;
    private int inventoryCount;
    private int previousCount;
    public static final Set<Integer> itemIds;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
        disabledValue = constants[6];
        enabledValue = constants[5];
        specAnimationId = constants[7];

        // Item ids 451, 449, 447, 444, 453 and 12012
        itemIds = ImmutableSet.of(
                constants[8],
                constants[9],
                constants[10],
                constants[11],
                constants[12],
                constants[13]
        );

        // Map region ids accepted by isInSafeRegion
        mapRegionIds = ImmutableSet.of(
                constants[14],
                constants[15],
                constants[16],
                constants[17],
                constants[18],
                constants[19],
                new Integer[]{
                        constants[21],
                        constants[22],
                        constants[24]
                }
        );
    }
    private boolean ready;
    private static final int enabledValue;
    private static String[] decodedStrings;
    private static final int disabledValue;
    private static final int specAnimationId;
    private static final Set<Integer> mapRegionIds;
    /**
     * Initializes the tracker with the current inventory state.
     */
    public void initialize() {
        previousCount = constants[0];
        inventoryCount = Inventory.getCount(constants[2]);
        ready = meetsThreshold();
    }
    @Subscribe
    public void onItemContainerChanged(ItemContainerChanged event) {
        if (notEquals(event.getContainerId(), InventoryID.INVENTORY.getId())) {
            return;
        }
        inventoryCount = Inventory.getCount(constants[2]);
    }
    private static boolean notEquals(int a, int b) {
        return a != b;
    }
    @Inject
    public SpecTracker(Client client) {
        this.client = client;
    }
    /**
     * Gets the threshold value, which depends on the varbit checked by isSpecEnabled.
     *
     * @return value for the enabled/disabled state
     */

    public int getBaseValue() {
        int baseValue;
        if (isNonZero(isSpecEnabled() ? 1 : 0)) {
            baseValue = enabledValue;
        } else {
            baseValue = disabledValue;
        }
        return baseValue;
    }


    private static String decryptString(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[23], secretKey);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean greaterOrEqual(int a, int b) {
        return a >= b;
    }
    private static boolean greaterThan(int a, int b) {
        return a > b;
    }
    private static boolean lessThan(int a, int b) {
        return a < b;
    }
    /**
     * Checks if the total reached the threshold at the last check.
     *
     * @return true if ready
     */
    public boolean getReady() {
        return ready;
    }
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = constants[0];

        for (char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }

        return String.valueOf(builder);
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (referenceNotEquals(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }
        int matched;
        if (isNonZero(event.getMessage().contains(decodedStrings[constants[0]]) ? 1 : 0)) {
            matched = constants[1];
        } else {
            matched = constants[0];
        }

        if ((matched & 1) != 0) {
            previousCount = constants[0];
        }
    }

    private static boolean referenceNotEquals(Object a, Object b) {
        return a != b;
    }
    private static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * Checks if varbit 5556 is set to 1.
     *
     * @return true if enabled
     */
    public boolean isSpecEnabled() {
        int enabled;
        if (intEquals(Vars.getBit(constants[3]), constants[1])) {
            enabled = constants[1];
        } else {
            enabled = constants[0];
        }

        return (enabled & 1) != 0;
    }

    /**
     * Checks if previous count is zero.
     *
     * @return true if zero
     */
    public boolean isPreviousZero() {
        int previousZero;
        if (isZero(getPreviousCount())) {
            previousZero = constants[1];
        } else {
            previousZero = constants[0];
        }

        return (previousZero & 1) != 0;
    }

    /**
     * Decrypts strings for use in the tracker.
     */
    private static void initStrings() {
        decodedStrings = new String[constants[23]];
        decodedStrings[constants[0]] = decryptString("", "");
        decodedStrings[constants[1]] = xorDecode("", "");
    }
    private static void initConstants() {
        constants = new int[25];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 12011;
        constants[3] = 5556;
        constants[4] = 5558;
        constants[5] = 162;
        constants[6] = 81;
        constants[7] = 832;
        constants[8] = 451;
        constants[9] = 449;
        constants[10] = 447;
        constants[11] = 444;
        constants[12] = 453;
        constants[13] = 12012;
        constants[14] = 14679;
        constants[15] = 14680;
        constants[16] = 14681;
        constants[17] = 14935;
        constants[18] = 14936;
        constants[19] = 14937;
        constants[20] = 3;
        constants[21] = 15191;
        constants[22] = 15192;
        constants[23] = 2;
        constants[24] = 15193;
    }
    /**
     * Finds the nearest object inside the given level's area whose name matches.
     *
     * @return matching TileObject
     */
    public TileObject findVein(FloorLevel floorLevel) {
        return TileObjects.getNearest(object -> {
            int matches;
            if (isNonZero(floorLevel.getArea().contains(object.getWorldLocation()) ? 1 : 0)
                    && isNonZero(object
                            .getName()
                            .equals(decodedStrings[constants[1]])
                            ? 1
                            : 0)) {
                matches = constants[1];
            } else {
                matches = constants[0];
            }

            return (matches & 1) != 0;
        });
    }
    private static boolean isZero(int value) {
        return value == 0;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        Actor actor = event.getActor();
        if (isNonZero(actor instanceof NPC ? 1 : 0)) {
            return;
        }
        Player player = (Player) actor;
        if (referenceEquals(player, client.getLocalPlayer())
                && intEquals(player.getAnimation(), constants[7])) {
            previousCount = inventoryCount;
            inventoryCount = constants[0];
            ready = meetsThreshold();
        }
    }

    /**
     * Checks whether the inventory holds item 12011 and is full, or the
     * varbit value plus the previous count exceeds the threshold.
     *
     * @return true if the condition holds
     */
    public boolean shouldDeposit() {
        if (isZero(Inventory.contains(constants[2]) ? 1 : 0)) {
            return (constants[0] != 0);
        }

        int result;
        if (isZero(Inventory.isFull() ? 1 : 0)
                && !greaterThan(getSpecBit() + getPreviousCount(), getBaseValue())) {
            result = constants[0];
        } else {
            result = constants[1];
        }
        return (result & 1) != 0;
    }

    /**
     * Checks if the inventory holds item 12011.
     *
     * @return true if there is some to deposit
     */
    public boolean hasItemsToDeposit() {
        return Inventory.contains(constants[2]);
    }

    public int getPreviousCount() {
        return previousCount;
    }

    /**
     * Gets the inventory count of item 12011.
     *
     * @return inventory count
     */
    public int getInventoryCount() {
        return inventoryCount;
    }
    /**
     * Checks if every loaded map region is in the region set.
     *
     * @return true if all regions match
     */
    public boolean isInSafeRegion() {
        int[] mapRegionsValue = client.getMapRegions();
        int length = mapRegionsValue.length;
        int i = constants[0];

        while (lessThan(i, length)) {
            int mapRegionId = mapRegionsValue[i];

            if (isZero(mapRegionIds.contains(mapRegionId) ? 1 : 0)) {
                return constants[0] != 0;
            }

            i++;
        }
        return constants[1] != 0;
    }

    public int getSpecBit() {
        return Vars.getBit(constants[4]);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean meetsThreshold() {
        int meetsThreshold;
        if (greaterOrEqual(getTotalSpec(), getBaseValue())) {
            meetsThreshold = constants[1];
        } else {
            meetsThreshold = constants[0];
        }

        return (meetsThreshold & 1) != 0;
    }

    public int getTotalSpec() {
        return getSpecBit() + getInventoryCount() + getPreviousCount();
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }


}
