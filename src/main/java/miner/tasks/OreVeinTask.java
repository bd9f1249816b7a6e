/*
 * Claims a vein, clicks it and keeps the turn while the player works it, yielding whenever a
 * deposit is due. execute and onAnimationChanged share animating and animationTick. The event
 * handler records the tick when the local player goes idle, and execute drops the tracked vein
 * once six ticks have passed since then, so the next call picks a fresh one. The claimed vein is
 * held in the injected ObjectTracker rather than in this task.
 */
package miner.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(
        name = "Mining Ore Vein",
        priority = 5,
        blocking = true,
        register = true
)
public class OreVeinTask extends MotherlodeTask {
    /**
     * Decoded once when the class loads, and used as the interact option on the vein.
     */
    private static final String[] STRINGS = { xorDecode("", "") };

    private final ObjectTracker state;
    private final Client client;
    /**
     * animating is set when idle begins and cleared when any new animation starts, and
     * animationTick holds the tick count at that moment.
     */
    private boolean animating;
    private int animationTick;

    @Inject
    public OreVeinTask(SquireMinerConfig config, SquireMiner miner, SpecTracker specTracker, ObjectTracker state, Client client) {
        super(config, miner, specTracker);
        this.state = state;
        this.client = client;
    }

    @Override
    public boolean execute() {
        if (Objects.isNull(Players.getLocal()) || context.shouldDeposit()) {
            return false;
        }

        // Forget the tracked object once the player has been idle for 6 ticks
        if (animating && client.getTickCount() - animationTick >= 6) {
            state.setTrackedObject(null);
            animating = false;
        }

        TileObject object = state.getTrackedObject();
        if (Objects.isNull(object)) {
            // With no vein tracked, one is looked up in the configured area, and it is claimed
            // only if it can be interacted with.
            object = findVeinInArea();

            if (Objects.nonNull(object) && Reachable.isInteractable(object)) {
                state.setTrackedObject(object);
                object.interact(STRINGS[0]);
                sleep(2);
                return true;
            }

            return false;
        } else if (!Reachable.isInteractable(object)) {
            state.setTrackedObject(null);
            return false;
        }

        // The vein is still tracked and reachable, so the task holds its turn without clicking
        // again.
        return true;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed) {
        Actor actor = changed.getActor();
        // Only the local player's animations matter, and events for other actors are ignored.
        if (Objects.isNull(actor) || actor != Players.getLocal()) {
            return;
        }

        // -1 means the local player stopped animating
        if (actor.getAnimation() == -1) {
            // Idle time starts counting here, and the else branch cancels it as soon as another
            // animation begins.
            animationTick = client.getTickCount();
            animating = true;
        } else {
            animating = false;
        }
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key char at the same
     * index modulo the key length, so the key repeats over longer input.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
