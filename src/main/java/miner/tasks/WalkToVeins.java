/*
 * A blocking task that brings the player back toward the veins when the nearest hopper is missing,
 * more than 15 tiles away or not interactable. It does nothing while the player is animating or
 * while the shared context says a deposit is due. On the upper floor it may climb the ladder
 * first. Otherwise it walks toward the first point of the configured area. The ladder action
 * string is filled at class load.
 */
package miner.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Walking to veins", priority = 10, blocking = true)
public class WalkToVeins extends MotherlodeTask {

    private static final int LADDER_ID = 19044;

    private static String[] taskStrings;

    static {
        initTaskStrings();
    }

    @Inject
    public WalkToVeins(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        super(config, miner, context);
    }

    @Override
    public boolean execute() {
        Player player = Players.getLocal();
        // Moving mid-animation or before a deposit would break the other tasks' flow, so the task
        // yields.
        if (player == null || player.isAnimating() || context.shouldDeposit()) {
            return false;
        }

        TileObject hopper = findNearestHopper();
        // Any one of these conditions means the player is away from the hopper and must move.
        if (hopper == null || hopper.getWorldLocation().distanceTo(player) > 15 || !Reachable.isInteractable(hopper)) {
            // If no new walk step is due, a previous walk is still in progress, so the task
            // yields.
            if (!Movement.shouldWalk()) {
                return false;
            }

            // On the upper floor: use the ladder when inside the area or while varbit 2086 is unset
            if (config.mlmArea() == FloorLevel.UPPER_FLOOR && (veinArea.contains(player) || Vars.getBit(2086) == 0)) {
                TileObjects.getNearest(LADDER_ID).interact(taskStrings[0]);
                // After climbing it waits longer than after a plain walk step (4 against 2), which
                // gives the floor change time to finish.
                sleep(4);
                return true;
            }

            // Each call issues one walk toward the area's first point, and the next call checks
            // the distance again.
            Movement.walkTo(config.mlmArea().getPoints()[0]);
            sleep(2);
            return true;
        }

        // The hopper is close and interactable, so there is nothing to do and other tasks can run.
        return false;

    }

    private static String decodeString(String source, String password) {
        source = new String(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int keyIndex = 0;

        for (char c : source.toCharArray()) {
            // With a 2-character key, source index 5 uses key index 5 % 2 = 1.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static void initTaskStrings() {
        taskStrings = new String[1];
        taskStrings[0] = decodeString("", "");
    }

    /**
     * Being inside this rectangle on the upper floor is one of the two triggers for taking the
     * ladder.
     */
    private static final RectangularArea veinArea = new RectangularArea(3740, 5672, 3759, 5660);

}
