package gg.normetro.fishing.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;
import gg.normetro.fishing.model.Fish;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles banking only when required based on user config
 */
@TaskDescriptor(
        name = "Banking"
)
public class BankTask extends Task {
    private static final Logger log;
    private static String[] strings;
    private final SquireFisherPlugin plugin;
    private final SquireFisherConfig config;

    static {
        loadStrings();
        log = LoggerFactory.getLogger(BankTask.class);
    }

    @Inject
    public BankTask(final SquireFisherPlugin plugin, final SquireFisherConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static void loadStrings() {
        strings = new String[4];
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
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
        if (config.fishingTrawler() || !config.banking()) {
            return false;
        }

        if (config.butlerBanking() && config.fish() == Fish.KARAMBWAN) {
            return false;
        }

        if (!Inventory.isFull() && !Bank.isOpen()) {
            return false;
        }

        if (plugin.getInventorySetup().matchesInventory()) {
            Bank.close();
            return true;
        }

        if (Bank.isOpen()) {

            if (config.fishBarrel() && !plugin.isEmptyFishBarrel()) {
                final Item fishBarrel = Bank.Inventory.getFirst(item -> item.hasAction(strings[3]));
                if (fishBarrel != null) {
                    fishBarrel.interact(strings[0]);
                    return true;
                }
                if (Static.getClient().getVarbitValue(11938) != 4)
                    plugin.setEmptyFishBarrel(true);
            }

            plugin.getInventorySetup().withdraw();

            sleep(2);

            return true;
        }

        final BankLocation location = config.fish() == Fish.KARAMBWAN ? BankLocation.ZANARIS : BankLocation.getNearest();
        WorldArea area = location.getArea();

        if (location == BankLocation.ZANARIS && area.distanceTo2D(Players.getLocal().getWorldLocation()) > 5) {
            final TileObject tileObject = TileObjects.getNearest(strings[1]);
            if (tileObject != null && !tileObject.hasAction(strings[2])) {
                Movement.setDestination(area.getCenter());
                return true;
            }
        }

        if (!Bank.open()) {
            Movement.walkTo(location);

            return true;
        }

        return false;
    }
}
