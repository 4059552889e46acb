/*
 * Handles the fishing-spot click in a task-based fishing script. It checks, in order, that the
 * configured fish's name equals texts[0], that feathers (item 314) are in the inventory, and that
 * the local player's animation is neither 9350 nor 9349. Only then does it interact with the
 * nearest NPC named texts[3], using action texts[2]. The texts array is filled once by the static
 * initializer through three decoding helpers. run returns true whenever it reaches the click
 * branch, even if no spot was found, and false from every failed guard.
 */
package gg.normetro.fishing.barbfishing;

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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Clicking Fishing Spot")
public class ClickFishingSpot extends Task {
    private final SquireFisherConfig config;

    @Inject
    public ClickFishingSpot(SquireFisherConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // On a name mismatch it prints texts[1] to standard output and skips this run; a null fish
        // from the config would throw here.
        if (!config.fish().getName().equals(texts[0])) {
            System.out.println(texts[1]);
            return false;
        }
        // feathers
        if (!Inventory.contains(314)) {
            return false;
        }
        // Either animation 9350 or 9349 counts as busy, so nothing is clicked and false is
        // returned; a click is sent only when neither plays.
        if (notEqual(Players.getLocal().getAnimation(), 9350) && notEqual(Players.getLocal().getAnimation(), 9349)) {
            // The nearest NPC whose name equals texts[3]; when none exists the method still falls
            // through and returns true.
            NPC spot = NPCs.getNearest(npc -> npc.getName().equals(texts[3]));
            if (isNotNull(spot)) {
                spot.interact(texts[2]);
            }
        } else {
            return false;
        }
        return true;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean notEqual(int value, int other) {
        return value != other;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Index 0 is compared with the fish name, 1 is printed on a mismatch, 2 is the interact action
     * and 3 is the spot NPC name.
     */
    private static String[] texts;

    static {
        initStrings();
    }

    private static void initStrings() {
        texts = new String[4];
        ClickFishingSpot.texts[0] = desDecrypt("", "");
        ClickFishingSpot.texts[1] = cipherDecrypt("", "");
        ClickFishingSpot.texts[2] = xorDecrypt("", "");
        ClickFishingSpot.texts[3] = cipherDecrypt("", "");
    }

    /**
     * Base64-decodes the input and decrypts it with a key built from a digest of key; mode 2 is
     * Cipher.DECRYPT_MODE. Any exception prints its trace and yields null, which would then be
     * stored in texts.
     */
    private static String cipherDecrypt(String string, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs each char with the key char at the same index modulo the
     * key length, so the key repeats: with a 3-char key, input chars 0, 3 and 6 all use key char
     * 0.
     */
    private static String xorDecrypt(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] cArray = key.toCharArray();
        int n = 0;
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = 0;
        while (isLessThan(n3, n2)) {
            char c = cArray2[n3];
            sb.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(sb);
    }

    /**
     * Same steps as cipherDecrypt, but the digest is cut to its first 8 bytes, the key length DES
     * takes.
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
