/*
 * Base class for the mining tasks. Its run method lets a subclass act only when the configured
 * activity is MOTHERLODE_MINE and the player is in the safe region, and then delegates to execute.
 * It holds the injected config, miner and SpecTracker for subclasses, and offers lookups for the
 * nearest object with a fixed id and for a vein in the configured area.
 */
package miner.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

public abstract class MotherlodeTask extends Task {
    protected final SpecTracker context;
    protected final SquireMiner miner;
    protected final SquireMinerConfig config;

    @Inject
    public MotherlodeTask(SquireMinerConfig config, SquireMiner miner, SpecTracker context) {
        this.config = config;
        this.miner = miner;
        this.context = context;
    }

    /**
     * Returns false without calling execute when either check fails, so execute can assume both
     * hold.
     */
    public boolean run() {
        if (config.activity() != MiningActivity.MOTHERLODE_MINE) {
            return false;
        }

        if (!context.isInSafeRegion()) {
            return false;
        }

        return execute();
    }

    public abstract boolean execute();

    /**
     * Callers null-check the result, since no matching object may be in view.
     */
    protected TileObject findNearestHopper() {
        return TileObjects.getNearest(26674);
    }

    /**
     * The vein search is delegated to the tracker, limited to the area chosen in config.
     */
    protected TileObject findVeinInArea() {
        return context.findVein(config.mlmArea());
    }
}
