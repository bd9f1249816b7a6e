package miner.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Using Special Attack")
public class SpecialAttackTask extends Task {

    private static final Logger log = LoggerFactory.getLogger(SpecialAttackTask.class);

    private static int[] constants;

    static {

        initConstants();

    }

    private static void initConstants() {

        constants = new int[4];
        constants[0] = 0;
        constants[1] = 100;
        constants[2] = 1;
        // Equipped item id checked by hasSpecWeapon
        constants[3] = 11920;
    }

    public boolean run() {

        if (isZero(hasSpecWeapon() ? 1 : 0)) {

            return (constants[0] != 0);

        }

        if (isNonZero(Inventory.isFull() ? 1 : 0)) {

            return (constants[0] != 0);

        }

        if (notEquals(Combat.getSpecEnergy(), constants[1])) {

            return (constants[0] != 0);

        }

        Combat.toggleSpec(); // Toggle the spec attack

        return (constants[2] != 0); // Return true after toggling the spec attack

    }

    public boolean hasSpecWeapon() {

        return Equipment.contains(constants[3]);

    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isZero(int arg) {
        return arg == 0;
    }
}
