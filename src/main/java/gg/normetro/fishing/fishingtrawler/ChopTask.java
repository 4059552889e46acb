/*
 * Decides on each call whether to click the nearest tentacle NPC, and returns true only when it
 * makes that click. run goes through a chain of guards in order: the config toggle, a tick
 * countdown, the contribution widget, no blocking NPC nearby, the tentacle being present, its
 * animation, its available action and the local player's animation. NPC names, actions and the log
 * message are read from strings. The static block fills strings at class load from values in
 * constants, so constants must be filled first.
 */
package gg.normetro.fishing.fishingtrawler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Chopping Tentacle")
public class ChopTask extends Task {

    private static final Logger log = LoggerFactory.getLogger(ChopTask.class);

    private final SquireFisherConfig config;

    // Strings decoded at class load
    private static String[] strings;
    // Int values used throughout this class
    private static int[] constants;

    /**
     * run uses this to keep counting down while sleepTicks is zero or above.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    static {
        // Runs before initStrings because both the decrypt helpers and the string slot indices
        // read constants; swapping the two calls would index a null array.
        initConstants();
        initStrings();
    }

    /**
     * Starts at 0, so the first run call only decrements it to -1, logs and returns false. While
     * it stays negative, run moves on to the other checks.
     */
    private int sleepTicks;

    @Inject
    public ChopTask(SquireFisherConfig config) {
        this.config = config;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts at constants[0] (0) and rises with each character, so with a
        // two-character key, characters 0, 1 and 2 are XORed with key chars 0, 1 and 0.
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int i = constants[0]; isLess(i, length); ++i) {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    // Decrypts Base64 input with a key derived from the digest of the given key
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure in the digest, the cipher setup or the decoding is printed and returns
            // null, leaving that slot of strings null.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        // run compares this with the tentacle's current animation.
        constants[3] = ~0x1802 & 15055;
        constants[4] = 3;
        // run compares this with the local player's current animation.
        constants[5] = -(~0x260 & 8050) & (~0x4000 & 0x7fdf);
        // Evaluates to 4, the strings slot holding the action passed to interact.
        constants[6] = 155 ^ 159;
        // Evaluates to 5, which sizes strings for slots 0 to 4; initStrings fills all five.
        constants[7] = 178 ^ 130 ^ 76 ^ 121;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    @Override
    public boolean run() {
        if (!this.config.fishingTrawler()) {
            // constants[0] is 0, so every return in this form yields false.
            return constants[0] != 0;
        } else if (isNonNegative(this.sleepTicks)) {
            this.sleepTicks -= constants[1];
            log.info(strings[constants[0]], this.sleepTicks);
            return constants[0] != 0;
        } else if (!Widgets.isVisible(Widgets.get(WidgetInfo.FISHING_TRAWLER_CONTRIBUTION))) {
            return constants[0] != 0;
        } else {
            // NPCs.getNearest takes a name array, so a new one-element array is built for each
            // lookup.
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[1]];
            NPC blockingNpc = NPCs.getNearest(names);
            names = new String[constants[1]];
            names[constants[0]] = strings[constants[2]];
            NPC tentacle = NPCs.getNearest(names);
            // Any nearby NPC named strings[1] blocks the click for this call.
            if (isNotNull(blockingNpc)) {
                return constants[0] != 0;
            } else if (isNull(tentacle)) {
                return constants[0] != 0;
            } else if (isEqual(tentacle.getAnimation(), constants[3])) {
                return constants[0] != 0;
            } else {
                names = new String[constants[1]];
                names[constants[0]] = strings[constants[4]];
                // The tentacle must offer the action in strings[3] before a click is made.
                if (!tentacle.hasAction(names)) {
                    return constants[0] != 0;
                } else if (isEqual(Players.getLocal().getAnimation(), constants[5])) {
                    return constants[0] != 0;
                } else {
                    // Clicks with strings[4], which is a separate slot from the action checked
                    // above.
                    tentacle.interact(strings[constants[6]]);
                    return constants[1] != 0;
                }
            }
        }
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        // Slots follow the reads in run: 0 is the log message, 1 the blocking NPC name, 2 the
        // tentacle name, 3 (constants[4]) the required action and 4 (constants[6]) the clicked
        // action.
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[6]] = decryptCipher("", "");
    }
}
