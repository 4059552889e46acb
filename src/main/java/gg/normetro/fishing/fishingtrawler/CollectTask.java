/*
 * Clicks the nearest net object to loot it when the plugin's loot flag is set, then waits a fixed
 * number of calls before it can act again. run first spends any remaining sleepTicks, then stops
 * if a certain widget is visible, if the trawler config is off or if plugin.isLootNet() is false.
 * This class reads the loot flag but never clears it; DepositLoot in this package sets it to
 * false. The log message and the net action are decrypted at class load from values in constants,
 * so initConstants must run first.
 */
package gg.normetro.fishing.fishingtrawler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Looting")
public class CollectTask extends Task {

    private static final Logger log = LoggerFactory.getLogger(CollectTask.class);

    private final SquireFisherConfig config;

    private final SquireFisherPlugin plugin;

    // Strings decoded at class load
    private static String[] strings;
    // Int values used throughout this class
    private static int[] constants;

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    static {
        initConstants();
        initStrings();
    }

    /**
     * Set to constants[5] (50) after a click. run then returns false for the next 51 calls while
     * it counts 50 down to -1. The default of 0 likewise costs one call before the first click.
     */
    private int sleepTicks;

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // constants[1] evaluates to 0, so decoding starts at the first character and the first key
        // char.
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int i = constants[1]; isLess(i, length); ++i) {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    // Decrypts Base64 input with a key derived from the digest of the given key
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[6] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and returns null, leaving that strings slot null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (isNonNegative(this.sleepTicks)) {
            // constants[0] is 1, so each call removes one tick, and the log receives the value
            // after the decrement.
            this.sleepTicks -= constants[0];
            log.info(strings[constants[1]], this.sleepTicks);
            return constants[1] != 0;
        } else if (Widgets.isVisible(Widgets.get(constants[2], constants[3]))) {
            return constants[1] != 0;
        } else if (!this.config.fishingTrawler()) {
            return constants[1] != 0;
        } else if (!this.plugin.isLootNet()) {
            return constants[1] != 0;
        } else {
            int[] ids = new int[constants[0]];
            // constants[1] is 0, so the single id sits at index 0.
            ids[constants[1]] = constants[4];
            TileObject net = TileObjects.getNearest(ids);
            if (isNull(net)) {
                return constants[1] != 0;
            } else {
                net.interact(strings[constants[0]]);
                this.sleepTicks = constants[5];
                // The only true return, made after the click; constants[1] is 0, so every other
                // return is false.
                return constants[0] != 0;
            }
        }
    }

    private static void initStrings() {
        // Size 2 covers slot 0 for the log message and slot 1 for the net action.
        strings = new String[constants[6]];
        strings[constants[1]] = decryptXor("", "");
        strings[constants[0]] = decryptCipher("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 1;
        // The left half evaluates to 30 and the right half to its bitwise complement, so their AND
        // is 0.
        constants[1] = (91 ^ 31 ^ 125 ^ 39) & (106 ^ 108 ^ 66 ^ 90 ^ -1);
        constants[2] = ~0x4690 & 18431;
        constants[3] = 102 + 84 - 24 + 29 ^ 158 + 158 - 282 + 135;
        constants[4] = -(~0x4530 & 30589) & (~0x4400 & 32767);
        // + binds tighter than ^, so this is 147 ^ 161, which is 50.
        constants[5] = 55 + 16 - -2 + 74 ^ 122 + 93 - 183 + 129;
        constants[6] = 2;
    }

    @Inject
    public CollectTask(SquireFisherPlugin plugin, SquireFisherConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }
}
