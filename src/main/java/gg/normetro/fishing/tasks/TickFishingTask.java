package gg.normetro.fishing.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

// this task tick manipulates

@TaskDescriptor(name = "Tick Manipulating", priority = 50)
public class TickFishingTask extends Task
{
	private final SquireFisherConfig config;
	private final SquireFisherPlugin plugin;
	private static int[] constants;
	private final int[] GRIMY_HERB;
	private final int[] CLEAN_HERB;
	private final int[] LOG_TICK_ITEMS;
	private static String[] decodedStrings;

	static {
		initConstants();
		initDecodedStrings();
	}

	private static void initDecodedStrings()
	{
		decodedStrings = new String[constants[25]];
		decodedStrings[constants[1]] = decryptDes("", "");
		decodedStrings[constants[3]] = decryptDes("", "");
		decodedStrings[constants[5]] = decryptDes("", "");
		decodedStrings[constants[7]] = decryptDes("", "");
		decodedStrings[constants[0]] = decryptBlowfish("", "");
		decodedStrings[constants[23]] = decryptDes("", "");
		decodedStrings[constants[24]] = decryptDes("", "");
	}

	private boolean hasHerbTickItems()
	{
		return (isNonZero(Inventory.contains(CLEAN_HERB) ? constants[3] : constants[1]) && isAtLeast(Inventory.getCount(constants[3] != 0, constants[18]), constants[21]) && Inventory.contains(constants[22])) ?
			constants[3] != 0 : constants[1] != 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			// Use first 8 bytes of key for DES
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					constants[26]
				),
				"DES"
			);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], keySpec);

			byte[] decrypted = cipher.doFinal(
				Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))
			);

			return new String(decrypted, StandardCharsets.UTF_8);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNotEqual(int num1, int num2)
	{
		return (num1 != num2);
	}

	private static boolean isNotNull(Object value)
	{
		return !isNull(value);
	}

	@Override
	public boolean run()
	{
		if (isZero(config.tickFishing() ? constants[3] : constants[1])) return constants[1] != 0;

		if (isNonZero(Inventory.isFull() ? constants[3] : constants[1])) return constants[1] != 0;
		if (isNonZero(Bank.isOpen() ? constants[3] : constants[1])) return constants[1] != 0;

		if (isZero(hasLogTickItems() ? constants[3] : constants[1]) && isZero(hasHerbTickItems() ? constants[3] : constants[1])) {
			if (isZero(hasLogTickItems() ? constants[3] : constants[1])) System.out.println(decodedStrings[constants[1]]);
			if (isZero(hasHerbTickItems() ? constants[3] : constants[1])) System.out.println(decodedStrings[constants[3]]);
			return constants[1] != 0;
		}

		// no clean herb yet, but a grimy one to clean?
		if (isZero(Inventory.contains(CLEAN_HERB) ? constants[3] : constants[1]) && isNonZero(Inventory.contains(GRIMY_HERB) ? constants[3] : constants[1])) {
			Inventory.getFirst(GRIMY_HERB).interact(decodedStrings[constants[5]]);
			return constants[3] != 0;
		}

		final int animation = Players.getLocal().getAnimation();

		final NPC nearest = NPCs.getNearest(n -> n.hasAction(config.fish().getAction()));
		if (isNull(nearest)) return constants[1] != 0;
		if (isAtLeast(nearest.distanceTo(Players.getLocal()), constants[0])) return constants[1] != 0;
		if (isEqual(animation, constants[15]) || isEqual(animation, constants[16])) {
			if (isNonZero(config.cutEat() ? constants[3] : constants[1])) {
				final Item item = Inventory.getFirst(c -> c.getName().contains(decodedStrings[constants[24]]));
				final Item tool = Inventory.getFirst(c -> (c.getName().equals(decodedStrings[constants[0]]) || c.getName().equals(decodedStrings[constants[23]])));
				if (isNotNull(item) && isNotNull(tool) && Inventory.contains(constants[17])) {
					Inventory.getFirst(constants[17]).useOn(item);
					tool.interact(decodedStrings[constants[7]]);
					return constants[3] != 0;
				}
				if (isNull(tool) && isNotNull(item) && Inventory.contains(constants[17])) {
					Inventory.getFirst(constants[17]).useOn(item);
				}
			}

			// if we have herb ticks
			if (isNonZero(hasHerbTickItems() ? constants[3] : constants[1])) {
				Inventory.getFirst(CLEAN_HERB).useOn(Inventory.getFirst(constants[18]));
				return constants[3] != 0;
				// do we have log ticks?
			} else if (isNonZero(hasLogTickItems() ? constants[3] : constants[1])) {
				Inventory.getFirst(LOG_TICK_ITEMS).useOn(Inventory.getFirst(constants[17]));
				return constants[3] != 0;
			}
		}

		if (isNotEqual(animation, constants[19]) && isNotEqual(animation, constants[20])) {
			return constants[1] != 0;
		}

		nearest.interact(a -> a.equals(config.fish().getAction()));
		sleep(constants[5]);
		return constants[3] != 0;
	}

	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
				"Blowfish"
			);

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[5], keySpec);

			byte[] decrypted = cipher.doFinal(
				Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))
			);

			return new String(decrypted, StandardCharsets.UTF_8);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(int num)
	{
		return num == 0;
	}

	private static boolean isNonZero(int num)
	{
		return num != 0;
	}

	private static boolean isAtLeast(int num1, int num2)
	{
		return num1 >= num2;
	}

	@Inject
	public TickFishingTask(SquireFisherPlugin plugin, SquireFisherConfig config)
	{
		GRIMY_HERB = new int[] {
			constants[2],
			constants[4],
			constants[6],
			constants[8]
		};

		CLEAN_HERB = new int[] {
			constants[9],
			constants[10],
			constants[11],
			constants[12]
		};

		LOG_TICK_ITEMS = new int[] {
			constants[13],
			constants[14]
		};

		this.plugin = plugin;
		this.config = config;
	}

	private boolean hasLogTickItems()
	{
		return (isNonZero(Inventory.contains(LOG_TICK_ITEMS) ? constants[3] : constants[1]) && isNonZero(Inventory.contains(constants[17]) ? constants[3] : constants[1])) ?
			constants[3] != 0 : constants[1] != 0;
	}

	private static boolean isEqual(int num1, int num2)
	{
		return num1 == num2;
	}

	private static void initConstants()
	{
		constants = new int[27];

		constants[0] = 4;
		constants[1] = 0;
		constants[2] = 199;
		constants[3] = 1;
		constants[4] = 201;
		constants[5] = 2;
		constants[6] = 203;
		constants[7] = 3;
		constants[8] = 205;
		constants[9] = 249;
		constants[10] = 251;
		constants[11] = 253;
		constants[12] = 255;
		constants[13] = 6333;
		constants[14] = 6332;
		constants[15] = 9350;
		constants[16] = 623;
		constants[17] = 946;
		constants[18] = 1939;
		constants[19] = 5249;
		constants[20] = 1248;
		constants[21] = 15;
		constants[22] = 233;
		constants[23] = 5;
		constants[24] = 6;
		constants[25] = 7;
		constants[26] = 8;
	}
}
