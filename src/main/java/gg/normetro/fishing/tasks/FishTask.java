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

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(
        name = "Fishing"
)
public class FishTask extends Task
{
    private static final String BARREL_MESSAGE = decrypt("", "");
    private static final int MINNOW_FISH_GRAPHIC = 1387;

    private final SquireFisherConfig config;
    private final SquireFisherPlugin plugin;

    @Inject
    public FishTask(final SquireFisherConfig config, final SquireFisherPlugin plugin)
    {
        this.config = config;
        this.plugin = plugin;
    }

    @Override
    public boolean run()
    {

        if (isNull(this.plugin.getStartingLocation()))
        {
            this.plugin.setStartingLocation(Players.getLocal().getWorldArea());
            return false;
        }

        if (this.config.fishingTrawler())
        {
            return false;
        }

        int FISH_BARREL_VARBIT = 11938;

        if (equal(Static.getClient().getVarbitValue(FISH_BARREL_VARBIT), 4))
        {
            System.out.println(BARREL_MESSAGE);
            this.plugin.setEmptyFishBarrel(false);
            return false;
        }

        Actor interacting = Players.getLocal().getInteracting();

        if (notNull(interacting) && equal(interacting.getGraphic(), MINNOW_FISH_GRAPHIC))
        {
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return true;
        }

        if (Movement.shouldWalk() && isNull(interacting))
        {
            if (Inventory.isFull())
            {
                return false;
            }

            if (Bank.isOpen())
            {
                return false;
            }

            if (!Inventory.contains(this.config.fish().getToolId()))
            {
                return false;
            }

            NPC fishingSpot;

            if (notEqual(this.config.fish().getFishNpcId(), -1))
            {
                fishingSpot = NPCs.getNearest(x ->
                        x.hasAction(this.config.fish().getAction()) && equal(x.getId(), this.config.fish().getFishNpcId()));
            }
            else
            {
                fishingSpot = NPCs.getNearest(x ->
                        x.hasAction(this.config.fish().getAction()) && notEqual(x.getGraphic(), MINNOW_FISH_GRAPHIC));
            }

            if (notNull(fishingSpot))
            {
                fishingSpot.interact(this.config.fish().getAction());
                return true;
            }

            Movement.walkTo(this.plugin.getStartingLocation());
            return true;
        }

        return false;
    }

    private static final Logger log = LoggerFactory.getLogger(FishTask.class);

    private static boolean notEqual(int obj1, int obj2)
    {
        return obj1 != obj2;
    }

    private static boolean equal(int obj1, int obj2)
    {
        return obj1 == obj2;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean notNull(Object x)
    {
        return x != null;
    }

    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
