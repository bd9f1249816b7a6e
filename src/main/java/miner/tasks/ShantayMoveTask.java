/*
 * Runs when isInZone is true and the inventory holds none of the counted items. It interacts with
 * the nearest tile object of id intConstants4[2] using a decrypted action string. If no such
 * object is near, it walks toward a fixed WorldPoint when Movement.shouldWalk allows, and
 * otherwise drops the first inventory item with id intConstants4[5] if there is one. Its priority
 * of 10 is the lowest of the three descriptors shown. The static block must build intConstants4
 * before initStrings, because decrypt reads the key length and cipher mode from it.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
   name = "Moving towards Shantay",
   priority = 10,
   blocking = true
)
public class ShantayMoveTask extends MinerTask {
   private static int[] intConstants4;
   private static String[] decodedStrings;

   @Inject
   protected ShantayMoveTask(SquireMinerConfig config) {
      super(config);
   }

   @Override
   public boolean performStep() {
      // PassReturnTask needs counted items and isInZone false, so that task and this one never
      // both act on the same state.
      if (isNonZero4(this.isInZone() ? 1 : 0) && !isPositive3(this.countItems())) {
         TileObject nearest = TileObjects.getNearest(new int[]{intConstants4[2]});
         if (isNull(nearest)) {
            if (isNonZero4(Movement.shouldWalk() ? 1 : 0)) {
               // The plane coordinate reuses intConstants4[0], the same value that serves as the
               // false flag and the string index.
               Movement.walkTo(new WorldPoint(intConstants4[3], intConstants4[4], intConstants4[0]));
               return intConstants4[1] != 0;
            } else {
               Item item = Inventory.getFirst(new int[]{intConstants4[5]});
               if (isNotNull(item)) {
                  item.drop();
                  return intConstants4[1] != 0;
               } else {
                  // With no walk due and nothing to drop, the false flag reports that nothing was
                  // done.
                  return intConstants4[0] != 0;
               }
            }
         } else {
            nearest.interact(decodedStrings[intConstants4[0]]);
            return intConstants4[1] != 0;
         }
      } else {
         return intConstants4[0] != 0;
      }
   }

   private static void initStrings() {
      decodedStrings = new String[intConstants4[1]];
      decodedStrings[intConstants4[0]] = decrypt("RebF1nNWHd2lAsbojeDvaQ==", "NhVTS");
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero4(int value) {
      return value != 0;
   }

   private static boolean isPositive3(int value) {
      return value > 0;
   }

   private static void initIntConstants4() {
      intConstants4 = new int[8];
      intConstants4[0] = (64 + 0 - 16 + 101 ^ 125 + 33 - 14 + 11) & (0xef ^ 0xbb ^ (0xe0 ^ 0xba) ^ -" ".length());
      intConstants4[1] = " ".length();
      intConstants4[2] = -(~0x1024 & 0x54b6) & (~0x1800 & 0xfdff);
      intConstants4[3] = -(~0x214c & 0x31cd) & (~0x6301 & 0x7fff);
      intConstants4[4] = ~0x70a0 & 0x7bbb;
      intConstants4[5] = -(~0xf94 & 0x4fdd) & (~0x890 & 0x4fff);
      intConstants4[6] = 0x41 ^ 0x49;
      intConstants4[7] = "  ".length();
   }

   // Decodes a Base64 DES ciphertext using a key derived from the MD5 of the given key string
   private static String decrypt(String encrypted, String key) {
      try {
         // The key is derived the same way as in PassReturnTask: the MD5 digest is cut to
         // intConstants4[6] bytes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants4[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants4[7] is two, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants4[7], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         // On failure the action string becomes null rather than failing class initialization.
         return null;
      }
   }

   static {
      initIntConstants4();
      initStrings();
   }
}
