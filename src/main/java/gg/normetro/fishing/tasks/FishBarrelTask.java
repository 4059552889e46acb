package gg.normetro.fishing.tasks;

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

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Filling Barrel")
public class FishBarrelTask extends Task {
    private static String[] strings;
    private final SquireFisherConfig config;

    static {
        loadStrings();
    }

    @Inject
    public FishBarrelTask(final SquireFisherConfig config) {
        this.config = config;
    }

    private static void loadStrings() {
        strings = new String[2];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
    }

    // Decrypts a Base64 DES payload using the first 8 bytes of the hashed key
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
        if (config.fishingTrawler() || config.fish().getName().equals(strings[0])) {
            return false;
        }
        if (!config.fishBarrel()) {
            return false;
        }

        if (Bank.isOpen()) {
            return false;
        }

        if (Inventory.isFull() && Static.getClient().getVarbitValue(11938) != 4) {
            final Item item = Inventory.getFirst(25582);
            if (item != null) {
                item.interact(strings[1]);
                return true;
            }
        }

        return false;
    }
}
