package gg.normetro.fishing.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.model.Fish;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Banking through butler",
        priority = 100,
        blocking = true
)
public class HouseBankTask extends Task
{
    private static final String BUTLER_NAME = decryptDes("", "");
    private static final String CALL_BUTLER_ACTION = decryptDes("", "");
    private static final String HOUSE_OPTIONS_ACTION = decryptXor("", "");

    private final SquireFisherConfig config;
    private final Client client;

    @Inject
    public HouseBankTask(final SquireFisherConfig config, final Client client)
    {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (!this.config.butlerBanking() || notIdentical(this.config.fish(), Fish.KARAMBWAN))
        {
            return false;
        }

        if (!Inventory.isFull())
        {
            return false;
        }


        if (!this.client.isInInstancedRegion())
        {
            TeleportLoader.enterHouse();
            return true;
        }

        if (Dialog.isOpen())
        {
            if (Dialog.isEnterInputOpen())
            {
                Dialog.enterAmount(26);
            }
            else if (Dialog.canContinue())
            {
                Dialog.continueSpace();
            }
            else if (Dialog.isViewingOptions())
            {
                Dialog.chooseOption(1);
            }
            return true;
        }

        int HOUSE_OPTIONS_GROUP = 370;
        int CALL_BUTLER_CHILD = 22;

        int SETTINGS_GROUP = 116;
        int HOUSE_OPTIONS_CHILD = 74;

        int RAW_KARAMBWAN_ID = 3142;

        NPC butler = NPCs.getNearest(BUTLER_NAME);

        if (notNull(Widgets.get(HOUSE_OPTIONS_GROUP, 0)))
        {
            if (isNull(butler) || isGreaterThan(butler.distanceTo(Players.getLocal()), 3))
            {
                Widgets.get(HOUSE_OPTIONS_GROUP, CALL_BUTLER_CHILD).interact(CALL_BUTLER_ACTION);
            }
        }
        else
        {
            Widgets.get(SETTINGS_GROUP, HOUSE_OPTIONS_CHILD).interact(HOUSE_OPTIONS_ACTION);
        }

        if (isNull(butler) || isGreaterThan(butler.distanceTo(Players.getLocal()), 3))
        {
            return true;
        }

        Item karambwan = Inventory.getFirst(RAW_KARAMBWAN_ID);

        if (isNull(karambwan))
        {
            return false;
        }

        karambwan.useOn(butler);

        return true;
    }

    private static boolean notIdentical(Object obj1, Object obj2)
    {
        return obj1 != obj2;
    }

    private static boolean notNull(Object x)
    {
        return x != null;
    }


    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isGreaterThan(int obj1, int obj2)
    {
        return obj1 > obj2;
    }

    private static boolean isLessThan(int obj1, int obj2)
    {
        return obj1 < obj2;
    }

    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        final char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLessThan(i, length))
        {
            final char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }
}
