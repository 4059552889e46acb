/*
 * Clicks the nearest ladder with a fixed object id when the trawler contribution widget is visible
 * and an NPC named strings[0] is nearby, and returns true only after that click. run checks the
 * config toggle, then looks up the NPC, then checks the widget, the NPC and the ladder. Any failed
 * check returns false without acting. The NPC name and the ladder action come from strings, which
 * is decrypted at class load using values in constants, so initConstants runs first.
 */
package gg.normetro.fishing.fishingtrawler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Climbing Up Ladder")
public class ClimbUpTask extends Task {

    private final SquireFisherConfig config;

    private static final Logger log = LoggerFactory.getLogger(ClimbUpTask.class);

    // Strings decoded at class load
    private static String[] strings;
    // Int values used throughout this class
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // constants[3] is 2, which covers the two slots filled below: 0 for the NPC name and 1 for
        // the ladder action.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        // The object id that run looks up as the ladder.
        constants[2] = ~0x1003 & 8159;
        constants[3] = 2;
        // Evaluates to 8, the byte length the digest is cut to, since a DES key takes 8 bytes.
        constants[4] = 26 ^ 18;
    }

    @Inject
    public ClimbUpTask(SquireFisherConfig config) {
        this.config = config;
    }

    // Decrypts Base64 input with DES, keyed by the truncated digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and returns null, so the matching strings slot stays null.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    @Override
    public boolean run() {
        if (!this.config.fishingTrawler()) {
            return constants[0] != 0;
        } else {
            String[] names = new String[constants[1]];
            names[constants[0]] = strings[constants[0]];
            // The lookup happens before the widget check, so it also runs on calls that then
            // return false.
            NPC npc = NPCs.getNearest(names);
            if (!Widgets.isVisible(Widgets.get(WidgetInfo.FISHING_TRAWLER_CONTRIBUTION))) {
                return constants[0] != 0;
            } else if (isNull(npc)) {
                return constants[0] != 0;
            } else {
                int[] ids = new int[constants[1]];
                ids[constants[0]] = constants[2];
                TileObject ladder = TileObjects.getNearest(ids);
                // With no ladder in range, this call returns false and does nothing.
                if (isNull(ladder)) {
                    return constants[0] != 0;
                }
                // Clicks with strings[1]; constants[1] is 1, so the return below is true.
                ladder.interact(strings[constants[1]]);
                return constants[1] != 0;
            }
        }
    }
}
