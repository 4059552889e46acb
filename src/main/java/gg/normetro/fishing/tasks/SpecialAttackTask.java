package gg.normetro.fishing.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Using Special Attack"
)
public class SpecialAttackTask extends Task
{
    private static final String SPEC_MESSAGE = decrypt("", "");

    @Override
    public boolean run()
    {
        int FULL_SPEC_ENERGY = 100;
        int DRAGON_HARPOON_ID = 21028;
        int SPEC_ORB_GROUP = 160;
        int SPEC_ORB_CHILD = 35;

        if (isLessThan(Combat.getSpecEnergy(), FULL_SPEC_ENERGY))
        {
            return false;
        }
        if (!Combat.isSpecEnabled())
        {
            final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
            if (isNull(weapon))
            {
                return false;
            }
            if (!equal(weapon.getId(), DRAGON_HARPOON_ID))
            {
                return false;
            }
            final Widget specOrb = Widgets.get(SPEC_ORB_GROUP, SPEC_ORB_CHILD);
            if (notNull(specOrb))
            {
                System.out.println(SPEC_MESSAGE);
                specOrb.interact(0);
            }
        }
        return true;
    }

    private static boolean notNull(Object o)
    {
        return o != null;
    }

    private static boolean isNull(Object o)
    {
        return o == null;
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
    }

    private static boolean equal(int n, int n2)
    {
        return n == n2;
    }

    private static String decrypt(String encoded, String key)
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
