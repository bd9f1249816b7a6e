package miner.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

// Rocks of the desert quarry, and the tile to walk to when none is there
public enum MiningArea {
    SOUTH_FOUR(new WorldPoint(3168, 2912, 0), new RectangularArea(3165, 2908, 3167, 2911));

    private final WorldPoint location;
    private final RectangularArea area;

    MiningArea(WorldPoint location, RectangularArea area) {
        this.location = location;
        this.area = area;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public boolean contains(WorldPoint point) {
        return area.contains(point);
    }
}
