/*
 * When the inventory holds any counted item and isInZone is false, interacts with the nearest tile
 * object whose id is in intConstants2[2], using an action string decrypted once at class load. The
 * static block fills intConstants2 before initStrings because decrypt reads the key length and
 * cipher mode from that array. With no object nearby, or when the conditions fail, it returns the
 * intConstants2[0] flag instead of reporting the step as handled.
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Going back through pass", priority = 100, blocking = true)
public class PassReturnTask extends MinerTask {
   private static String[] decodedStrings;
   private static int[] intConstants2;

   @Inject
   protected PassReturnTask(SquireMinerConfig config) {
      super(config);
   }

   @Override
   public boolean performStep() {
      if (isNonZero2(this.countItems()) && !isNonZero2(this.isInZone() ? 1 : 0)) {
         TileObject nearest = TileObjects.getNearest(new int[]{intConstants2[2]});
         if (isNull(nearest)) {
            return intConstants2[0] != 0;
         } else {
            // If decrypt failed at class load, this array entry is null and null is passed as the
            // action.
            nearest.interact(decodedStrings[intConstants2[0]]);
            return intConstants2[1] != 0;
         }
      } else {
         return intConstants2[0] != 0;
      }
   }

   private static boolean isNonZero2(int value) {
      return value != 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Decodes a Base64 DES ciphertext using a key derived from the MD5 of the given key string
   private static String decrypt(String encrypted, String key) {
      try {
         // The MD5 digest is cut to the length in intConstants2[3] before it is used as the DES
         // key bytes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants2[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants2[4] is two, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants2[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure is printed and turned into null, so class loading does not throw from here.
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      // The array length is intConstants2[1], which is one, so only the slot at index
      // intConstants2[0] exists.
      decodedStrings = new String[intConstants2[1]];
      decodedStrings[intConstants2[0]] = decrypt("Imery0eOGqoqLhn6aAlQoA==", "WkabY");
   }

   private static void initIntConstants2() {
      intConstants2 = new int[5];
      intConstants2[0] = (0x26 ^ 0x33) & ~(0x6f ^ 0x7a);
      intConstants2[1] = " ".length();
      intConstants2[2] = -(~0x224e & 0x765f) & (~0 & 0xf57e);
      intConstants2[3] = 0x5c ^ 0x16 ^ (0x2b ^ 0x69);
      intConstants2[4] = "  ".length();
   }

   static {
      initIntConstants2();
      initStrings();
   }
}
