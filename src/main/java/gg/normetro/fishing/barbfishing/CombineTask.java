/*
 * Uses a clean guam leaf (249) on swamp tar (1939) while the player shows animation 9350. The
 * guards run in a fixed order. With neither clean nor grimy guam it gives up. With only grimy guam
 * it sends actions[0] on the grimy leaf and returns false, so a later call can do the combining.
 * It also needs at least 15 tar before it pauses and uses the leaf on the tar.
 */
package gg.normetro.fishing.barbfishing;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Using Guam on Tar")
public class CombineTask extends Task {
    // 249 guam leaf, 199 grimy guam leaf, 1939 swamp tar
    public boolean run() {
        if (!Inventory.contains(249) && !Inventory.contains(199)) {
            return false;
        }
        // Grimy guam only: act on it and end this run; the clean leaf it yields is used on a later
        // call.
        if (!Inventory.contains(249) && Inventory.contains(199)) {
            Inventory.getFirst(199).interact(actions[0]);
            return false;
        }
        if (!Inventory.contains(1939)) {
            return false;
        }
        // Too little tar stops here: a count of 14 returns false, while 15 or more continues.
        if (isLessThan(Inventory.getCount(true, 1939), 15)) {
            return false;
        }
        // Unlike the fishing-spot click, this step proceeds only while animation 9350 is playing.
        if (notEqual(Players.getLocal().getAnimation(), 9350)) {
            return false;
        }
        // Pauses through the inherited sleep before using the first clean leaf on the first tar.
        sleep(2);
        Inventory.getFirst(249).useOn(Inventory.getFirst(1939));
        return true;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String[] actions;

    static {
        initStrings();
    }

    private static void initStrings() {
        actions = new String[1];
        actions[0] = desDecrypt("", "");
    }

    /**
     * Base64-decodes the input and decrypts it with DES, keyed by the first 8 bytes of a digest of
     * key. Any exception prints its trace and returns null.
     */
    private static String desDecrypt(String string, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
