/*
 * Builds a bottom-left, low-priority overlay panel for the mining plugin that shows elapsed time,
 * the current task and activity-specific counters. The labels come from a static table of strings
 * that is decoded once when the class loads. Each render call checks the plugin's paint switch and
 * appends a title and three common rows. It then appends the rows for the configured activity,
 * fixes the panel width and hands drawing to the base panel. The miner supplies the start time,
 * the count and the task manager, and the tracker supplies the Motherlode values.
 */
package gg.normetro.mining.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.mining.SquireMiner;
import gg.normetro.mining.SquireMinerConfig;

import miner.tasks.SpecTracker;
import miner.tasks.MiningActivity;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MiningInfoBox extends OverlayPanel {
    /**
     * Taken from the miner once in the constructor, so a later change of manager on the miner is
     * not seen here.
     */
    private final TaskManager taskManager;
    private final SquireMiner miner;

    // Decrypted display strings, filled once when the class loads
    private static String[] STRINGS;

    private static final String title;

    private final SpecTracker miningState;

    private final SquireMinerConfig config;

    static {
        // Must run before the next line, because the title is read from the table this call fills;
        // a failed decode leaves a null entry.
        initStrings();
        title = STRINGS[12];
    }

    /**
     * Guice can call this private constructor, so instances are meant to come from the injector
     * rather than from direct construction.
     */
    @Inject
    private MiningInfoBox(SquireMiner miner, SquireMinerConfig config, SpecTracker miningState) {
        this.miner = miner;
        this.taskManager = miner.getManager();
        this.config = config;
        this.miningState = miningState;

        this.setPosition(OverlayPosition.BOTTOM_LEFT);
        this.setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning before any row is added means a disabled paint draws nothing and builds
        // nothing for this frame.
        if (miner.isPaintDisabled()) return null;

        // Elapsed time runs from the miner's start instant to now, so it keeps growing across
        // frames until the start value changes.
        Duration duration = Duration.between(miner.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(STRINGS[0])
                .build());

        // Rows are appended on every call and then drawn by the base render at the end of this
        // method.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[1]).right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[2]).right(STRINGS[3])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[4]).right(taskManager.getCurrentTask())
                .build());

        // The activity holds a single value, so at most one of the three activity helpers adds
        // rows in a given frame.
        if (config.activity() == MiningActivity.GRANITE)
            this.addGraniteInfo(graphics);
        if (config.activity() == MiningActivity.SANDSTONE)
            this.addSandstoneInfo(graphics);
        else if (config.activity() == MiningActivity.MOTHERLODE_MINE)
            this.addMotherlodeInfo(graphics);

        // Only the width, 258 + 20 = 278 pixels, is fixed here; the zero height is passed as
        // given.
        this.panelComponent.setPreferredSize(new Dimension(258 + 20, 0));

        return super.render(graphics);
    }

    private void addMotherlodeInfo(Graphics2D graphics) {
        // The format string at index 6 has to accept three arguments in this order: spec bit,
        // inventory count and previous count.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[5]).right(String.format(STRINGS[6], miningState.getSpecBit(), miningState.getInventoryCount(), miningState.getPreviousCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[7]).right(String.valueOf(miningState.getBaseValue()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[8]).right(String.valueOf(miningState.getReady()))
                .build());
    }

    private void addGraniteInfo(Graphics2D graphics) {
        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[10]).right("" + miner.getCount())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[11]).right("" + getRatePerHour(miner.getCount()))
                .build());
    }

    private void addSandstoneInfo(Graphics2D graphics) {
        panelComponent.getChildren().add(LineComponent.builder()
                .left(STRINGS[9]).right("" + miner.getCount())
                .build());
    }

    /**
     * Scales the amount to one hour of the same runtime that the panel shows. For example, 30
     * items after 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60.
     */
    public long getRatePerHour(int amount) {
        Duration runtime = Duration.between(miner.getStarted(), Instant.now());

        // A zero runtime returns 0 instead of dividing by a zero millisecond count.
        if (runtime.isZero()) return 0;

        // The double arithmetic keeps the fraction until the final cast, so the result is
        // truncated toward zero.
        return (int) ((double) amount * Duration.ofHours(1).toMillis() / runtime.toMillis());
    }

    private static void initStrings() {
        // The array holds thirteen entries, indexed 0 to 12, to match every index that the render
        // helpers and the title read.
        STRINGS = new String[13];
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptDes("", "");
        STRINGS[2] = decryptDes("", "");
        STRINGS[3] = decryptDigestKey("", "");
        STRINGS[4] = decodeXor("", "");
        STRINGS[5] = decodeXor("", "");
        STRINGS[6] = decryptDes("", "");
        STRINGS[7] = decryptDigestKey("", "");
        STRINGS[8] = decryptDigestKey("", "");
        STRINGS[9] = decodeXor("", "");
        STRINGS[10] = decodeXor("", "");
        STRINGS[11] = decodeXor("", "");
        STRINGS[12] = decryptDes("", "");
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        // The key position moves with each character, so with the key "ab" the third character is
        // combined with 'a' again.
        while (i < length) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    // DES-decrypts Base64 text with a key cut from a digest of the given key
    private static String decryptDes(String text, String key) {
        try {
            // A DES key is eight bytes, so the digest is cut to its first eight bytes; a shorter
            // digest would be padded with zero bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from the digest, the cipher or the Base64 step, is printed and turned
            // into a null result instead of being thrown.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with the full digest of the given key as cipher key
    private static String decryptDigestKey(String text, String key) {
        try {
            // The whole digest is used as the key, so the cipher named below has to accept a key
            // of that digest's length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
