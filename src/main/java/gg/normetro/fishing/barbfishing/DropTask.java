/*
 * Drops fish one at a time. While the inventory holds any of the three IDs in fish, each call
 * picks the first item whose name contains texts[1] and sends it action texts[0]. Both strings are
 * decoded once by the static initializer.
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

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Droping Fish")
public class DropTask extends Task {
    /**
     * These IDs only gate the run; the item acted on is chosen by name, not by ID.
     */
    int[] fish;

    public DropTask() {
        // leaping trout, sturgeon and salmon
        fish = new int[] {11328, 11332, 11330};
    }

    public boolean run() {
        if (!Inventory.contains(fish)) {
            return false;
        }
        Inventory.getFirst(item -> item.getName().contains(texts[1])).interact(texts[0]);
        return true;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        texts = new String[2];
        DropTask.texts[0] = desDecrypt("", "");
        DropTask.texts[1] = desDecrypt("", "");
    }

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

    /**
     * This field has no initializer, so it keeps the array that the earlier static block assigned.
     * An initializer here would run after that block and overwrite it.
     */
    private static String[] texts;
}
