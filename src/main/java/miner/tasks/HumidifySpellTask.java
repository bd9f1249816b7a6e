/*
 * Casts the Lunar Humidify spell when the config enables it, the spell can be cast and the local
 * player is not animating. performStep is only reached through MinerTask.run, so the activity,
 * waterskin and inventory checks there gate it first. The boolean result is taken from the flags
 * in intConstants3, which the static block fills before any instance exists.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMinerConfig;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(
   name = "Casting humidify",
   priority = 105,
   blocking = true
)
public class HumidifySpellTask extends MinerTask {
   private static int[] intConstants3;

   @Inject
   protected HumidifySpellTask(SquireMinerConfig config) {
      super(config);
   }

   @Override
   public boolean performStep() {
      if (isZero3(config.humidify() ? 1 : 0)) {
         return intConstants3[0] != 0;
      } else {
         SpellBook.Lunar spell = SpellBook.Lunar.HUMIDIFY;
         if (isZero3(spell.canCast() ? 1 : 0)) {
            return intConstants3[0] != 0;
         } else if (isNonZero3(Players.getLocal().isAnimating() ? 1 : 0)) {
            return intConstants3[1] != 0;
         } else {
            // Both the int argument and the boolean flag come from intConstants3[1], which is one,
            // the length of a one-space string.
            Magic.cast(spell, intConstants3[1], intConstants3[1] != 0);
            return intConstants3[1] != 0;
         }
      }
   }

   private static boolean isNonZero3(int value) {
      return value != 0;
   }

   private static boolean isZero3(int value) {
      return value == 0;
   }

   private static void initIntConstants3() {
      intConstants3 = new int[2];
      intConstants3[0] = (0x64 ^ 0x59 ^ (0x97 ^ 0x81)) & (0x53 ^ 0x47 ^ (0x5b ^ 0x64) ^ -" ".length());
      intConstants3[1] = " ".length();
   }

   static {
      initIntConstants3();
   }
}
