/*
 * A blocking task that walks the player toward a fixed point while the tracker says a deposit is
 * due and the player is in the safe region. It stops once the player is within 3 tiles of the
 * object found by findNearestHopper. It returns true while walking is still wanted, and false when
 * it yields because the player is absent, close enough, or no deposit is needed.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.util.Objects;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Walking to center",
        priority = 10,
        blocking = true
)
public class CenterWalkTask extends MotherlodeTask {
    /**
     * Target of the walk, in world coordinates on plane 0.
     */
    private static final WorldPoint CENTER = new WorldPoint(3749, 5672, 0);

    @Inject
    public CenterWalkTask(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        super(config, miner, context);
    }

    @Override
    public boolean execute() {
        if (!context.shouldDeposit()) {
            return false;
        }

        if (!context.isInSafeRegion()) {
            return false;
        }

        Player local = Players.getLocal();
        if (Objects.isNull(local)) {
            return false;
        }

        TileObject object = findNearestHopper();
        // If no such object is found, the distance cannot be checked, so walking goes on. At a
        // distance of 2 the task yields, and at 3 or more it walks.
        if (Objects.nonNull(object) && object.distanceTo(local.getWorldLocation()) < 3) {
            return false;
        }

        // walkTo is issued only when Movement.shouldWalk allows it, but true is returned either
        // way so the task keeps its turn while a walk is under way.
        if (Movement.shouldWalk()) {
            Movement.walkTo(CENTER);
        }
        return true;
    }
}
