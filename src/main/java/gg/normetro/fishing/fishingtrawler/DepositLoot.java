/*
 * Clicks a control in a widget when the plugin's loot flag is set, then clears that flag so
 * looting can start over. run needs the widget at group constants[0], child constants[1] to be
 * visible and isLootNet() to be true; otherwise it returns false. The click goes to a different
 * child, constants[3], of the same group, with action text decrypted into strings at class load.
 */
package gg.normetro.fishing.fishingtrawler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Depositing Loot")
public class DepositLoot extends Task {

    private final SquireFisherPlugin plugin;

    private int sleepTicks;

    // Strings decoded at class load
    private static String[] strings;
    private static final Logger log;
    // Int values used throughout this class
    private static int[] constants;
    private final SquireFisherConfig config;

    @Inject
    public DepositLoot(SquireFisherConfig config, SquireFisherPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    static {
        initConstants();
        initStrings();
        // The logger is a blank final set last in the static block; the initializers above only
        // print stack traces and never log.
        log = LoggerFactory.getLogger(DepositLoot.class);
    }

    private static void initStrings() {
        // constants[4] is 1, giving one slot at index 0 (constants[2]).
        strings = new String[constants[4]];
        strings[constants[2]] = decryptDes("", "");
    }

    // Decrypts Base64 input with DES, keyed by the truncated digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            // constants[5] evaluates to 8, cutting the digest to the 8 bytes of a DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[6] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (!Widgets.isVisible(Widgets.get(constants[0], constants[1]))) {
            return constants[2] != 0;
        } else if (!this.plugin.isLootNet()) {
            return constants[2] != 0;
        } else {
            // Repeats the visibility test from the first branch before clicking.
            if (Widgets.isVisible(Widgets.get(constants[0], constants[1]))) {
                Widgets.get(constants[0], constants[3]).interact(strings[constants[2]]);
                // constants[2] evaluates to 0, so this sets the loot flag to false.
                this.plugin.setLootNet(constants[2] != 0);
            }

            // constants[4] is 1, so this branch returns true even if the repeated visibility test
            // fails.
            return constants[4] != 0;
        }
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = ~0x6c90 & 28159;
        constants[1] = 176 ^ 130 ^ 83 ^ 119;
        // Both sides evaluate to 64, so this is 64 & ~64, which is 0.
        constants[2] = (101 ^ 37) & ~(206 ^ 142);
        constants[3] = 161 ^ 178;
        constants[4] = " ".length();
        constants[5] = 228 ^ 154 ^ 116 ^ 2;
        constants[6] = "  ".length();
    }
}
