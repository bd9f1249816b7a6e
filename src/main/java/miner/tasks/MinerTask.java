/*
 * Base class for the mining tasks: run decides whether a subclass's performStep executes, and only
 * for the SANDSTONE or GRANITE activity with a non-zero waterskins value. Even then, it skips the
 * step if the equipment holds the item id in intConstants[11], or if the inventory holds any of
 * four item ids while isInZone is true. Subclasses share the injected config, countItems and
 * isInZone. The static constants are set once in the class initializer before any task runs.
 */
package miner.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMinerConfig;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

public abstract class MinerTask extends Task {
   private static int[] intConstants;
   protected final SquireMinerConfig config;
   protected static final int maxX;
   protected static final int maxY;
   protected static final int extraLimit;

   protected MinerTask(SquireMinerConfig config) {
      this.config = config;
   }

   private static boolean greaterThan(int first, int second) {
      return first > second;
   }

   private static boolean notEqual(Object first, Object second) {
      return first != second;
   }

   public boolean run() {
      // notEqual compares references, which suits enum constants; after both negations this branch
      // is taken only when the activity is SANDSTONE or GRANITE.
      if (!notEqual(this.config.activity(), MiningActivity.SANDSTONE) || !notEqual(this.config.activity(), MiningActivity.GRANITE)) {
         // A waterskins value of zero skips the step entirely.
         if (isZero(this.config.waterskins())) {
            return intConstants[1] != 0;
         } else if (isNonZero(Equipment.contains(new int[]{intConstants[11]}) ? 1 : 0)) {
            return intConstants[1] != 0;
         } else {
            // Holding counted items while in the zone returns the flag at once; any other mix of
            // the two falls through to performStep.
            return isPositive(this.countItems()) && isNonZero(this.isInZone() ? 1 : 0) ? intConstants[1] != 0 : this.performStep();
         }
      } else {
         return intConstants[1] != 0;
      }
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   public abstract boolean performStep();

   protected int countItems() {
      // Sums the inventory count over the four ids at indexes 2, 4, 6 and 8 of the constant table.
      return Inventory.getCount(new int[]{intConstants[2], intConstants[4], intConstants[6], intConstants[8]});
   }

   // False while the player is at or below both coordinate limits, true otherwise
   protected boolean isInZone() {
      WorldPoint location = Players.getLocal().getWorldLocation();
      return lessOrEqual(location.getX(), intConstants[9]) && !greaterThan(location.getY(), intConstants[10]) ? (intConstants[1] & 1) != 0 : (intConstants[3] & 1) != 0;
   }

   private static boolean lessOrEqual(int first, int second) {
      return first <= second;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initIntConstants() {
      intConstants = new int[13];
      intConstants[0] = 0x8e ^ 0x8a;
      intConstants[1] = (46 + 50 - -61 + 31 ^ 46 + 96 - 62 + 73) & (0xd6 ^ 0xac ^ (0x69 ^ 0x36) ^ -" ".length());
      intConstants[2] = -(~0x277e & 0x7fff) & (~0x2000 & 0x7f9f);
      intConstants[3] = " ".length();
      intConstants[4] = -(~0x6402 & 0x749b) & (~0x4800 & 0x5fb9);
      intConstants[5] = "  ".length();
      intConstants[6] = -(~0x808 & 0x685d) & (~0x1080 & 0x77f7);
      intConstants[7] = "   ".length();
      intConstants[8] = -(~0x2000 & 0x38cb) & (~0x2010 & 0x3fff);
      intConstants[9] = ~0x4304 & 0x4f7d;
      intConstants[10] = ~0x1050 & 0x1b72;
      intConstants[11] = -(~0x1958 & 0x1f7f) & (~0 & 0x6f7f);
      intConstants[12] = ~0x1080 & 0xb1ee;
   }

   static {
      // initIntConstants must run first, because the final fields below are copied out of the
      // array it builds.
      initIntConstants();
      // maxX, maxY and extraLimit copy indexes 9, 10 and 12; isInZone reads indexes 9 and 10
      // directly, and index 12 is not read elsewhere in this class.
      maxX = intConstants[9];
      maxY = intConstants[10];
      extraLimit = intConstants[12];
   }
}
