package miner.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WallObjectDespawned;
import net.runelite.api.events.WallObjectSpawned;
import net.runelite.client.eventbus.Subscribe;

/**
 * Tracks game objects for mining operations.
 */
@Singleton
public class ObjectTracker {

    private boolean pendingReset;
    private int despawnTick;
    private TileObject trackedObject;
    private int trackedObjectId;
    private WorldPoint trackedLocation;
    private static int[] constants;
    private final Client client;

    static {
        initConstants();
    }
    /**
     * Gets the tracked object.
     *
     * @return tracked TileObject
     */
    public TileObject getTrackedObject() {
        return trackedObject;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = -1;
    }

    private boolean matchesTracked(TileObject object) {
        int matches;
        if (intEquals(object.getId(), trackedObjectId)
                && isNonZero(object.getWorldLocation().equals(trackedLocation) ? 1 : 0)) {
            matches = constants[1];
        } else {
            matches = constants[0];
        }

        return (matches & 1) != 0;
    }
    /**
     * Gets the tick count at which the tracked object was last cleared.
     *
     * @return tick count
     */
    public int getDespawnTick() {
        return despawnTick;
    }
    @Subscribe
    public void onGameObjectDespawned(GameObjectDespawned event) {
        if (referenceEquals(event.getGameObject(), trackedObject)) {
            trackedObject = null;
            despawnTick = client.getTickCount();
        }
    }

    @Subscribe
    public void onWallObjectSpawned(WallObjectSpawned event) {
        WallObject wallObject = event.getWallObject();
        if (isNonZero(matchesTracked(wallObject) ? 1 : 0)) {
            trackedObject = wallObject;
            pendingReset = (constants[0] != 0);
        }
    }

    @Inject
    public ObjectTracker(Client client) {
        this.client = client;
    }

    private static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Subscribe
    public void onWallObjectDespawned(WallObjectDespawned event) {
        if (referenceEquals(event.getWallObject(), trackedObject)) {
            pendingReset = (constants[1] != 0);
        }
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged event) {
        pendingReset = (constants[1] != 0);
    }
    /**
     * Sets the tracked object.
     *
     * @param trackedObject TileObject
     */
    public void setTrackedObject(TileObject trackedObject) {
        this.trackedObject = trackedObject;

        if (isNull(trackedObject)) {
            trackedLocation = null;
            trackedObjectId = constants[2];
            return;
        }
        trackedLocation = trackedObject.getWorldLocation();
        trackedObjectId = trackedObject.getId();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (isNonZero(pendingReset ? 1 : 0)) {
            trackedObject = null;
            trackedLocation = null;
            trackedObjectId = constants[2];
            pendingReset = (constants[0] != 0);
            despawnTick = client.getTickCount();
        }
    }
}
