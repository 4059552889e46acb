package gg.normetro.fishing.tasks;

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

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

/**
 * Handles dropping fish when banking is disabled
 */
@TaskDescriptor(
        name = "Dropping Fish",
        priority = 50,
        blocking = true
)
public class DropTask extends Task {
    private static String[] strings;
    private final SquireFisherPlugin plugin;
    private final SquireFisherConfig config;

    @Getter
    @Setter
    boolean dropping;

    static {
        loadStrings();
    }

    @Inject
    public DropTask(final SquireFisherPlugin plugin, final SquireFisherConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static void loadStrings() {
        strings = new String[1];
        strings[0] = decryptBlowfish("", "");
    }

    // Decrypts a Base64 Blowfish payload using the hashed key
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (config.banking()) {
            return false;
        }

        if (!Inventory.contains(config.fish().getFishId())) {
            return false;
        }

        if (badDropTiming(Players.getLocal())) {
            return false;
        }

        if (Inventory.getCount(config.fish().getFishId()) < Rand.nextInt(4, 12)) {
            return false;
        }

        if (config.cutEat() && Inventory.getFreeSlots() >= 4) {
            return false;
        }

        int toDrop = 8;
        for (Item i : Inventory.getAll(config.fish().getFishId())) {
            i.interact(strings[0]);
            if (--toDrop == 0) {
                break;
            }
        }

        return true;
    }

    private boolean badDropTiming(final Player player) {
        return player.getAnimation() == 9349
                || player.getAnimation() == 5249
                || player.getAnimation() == 1248;
    }
}
