package miner.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

// The floors of the Motherlode mine: where veins are looked for, and the points to walk to
public enum FloorLevel {
    UPPER_FLOOR(new RectangularArea(3747, 5676, 3763, 5690), new WorldPoint(3755, 5680, 0)),
    LOWER_FLOOR(new RectangularArea(3712, 5632, 3775, 5675), new WorldPoint(3731, 5660, 0));

    private final RectangularArea area;
    private final WorldPoint[] points;

    FloorLevel(RectangularArea area, WorldPoint... points) {
        this.area = area;
        this.points = points;
    }

    public RectangularArea getArea() {
        return area;
    }

    public WorldPoint[] getPoints() {
        return points;
    }
}
