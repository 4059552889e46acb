package gg.normetro.fishing;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fishing.barbfishing.ClickFishingSpot;
import gg.normetro.fishing.barbfishing.CombineTask;
import gg.normetro.fishing.fishingtrawler.ChopTask;
import gg.normetro.fishing.fishingtrawler.ClimbUpTask;
import gg.normetro.fishing.fishingtrawler.CollectTask;
import gg.normetro.fishing.fishingtrawler.DepositLoot;
import gg.normetro.fishing.fishingtrawler.EnterBoatTask;
import gg.normetro.fishing.overlay.FishingInfoBox;
import gg.normetro.fishing.tasks.BankTask;
import gg.normetro.fishing.tasks.DropTask;
import gg.normetro.fishing.tasks.FishBarrelTask;
import gg.normetro.fishing.tasks.FishTask;
import gg.normetro.fishing.tasks.HouseBankTask;
import gg.normetro.fishing.tasks.SpecialAttackTask;
import gg.normetro.fishing.tasks.TickFishingTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(name = "Squire Fishing")
@Extension
public class SquireFisherPlugin extends SquirePlugin
{
	private static final Logger log = LoggerFactory.getLogger(SquireFisherPlugin.class);
	private static long nonRunTime;
	public static int games;
	public static int pieces;
	public static int caught;
	private boolean lootNet;
	private boolean emptyFishBarrel;


	@Inject
	private SquireFisherConfig config;
	@Inject
	private OverlayManager overlayManager;

	private static int fishInBarrel;
	@Inject
	private FishingInfoBox paint;
	private InventorySetup inventorySetup;
	private Instant started;
	private WorldArea startingLocation;

	@Subscribe
	public void onChatMessage(ChatMessage e) {
		String message = e.getMessage();

		if (message.contains(stringTable[intTable[5]])) {
			games += intTable[6];
			lootNet = intTable[6] != 0;
		}
		if (message.contains(stringTable[intTable[6]])) {
			pieces += intTable[6];
		}

		if (message.contains(stringTable[intTable[7]])) {
			if (config.fish().getName().equals(stringTable[intTable[8]]) && message.contains(stringTable[intTable[9]])) {
				int[] equipmentIds = new int[intTable[10]];
				equipmentIds[intTable[5]] = intTable[22];
				equipmentIds[intTable[6]] = intTable[23];
				equipmentIds[intTable[7]] = intTable[24];
				equipmentIds[intTable[8]] = intTable[25];
				equipmentIds[intTable[9]] = intTable[26];

				if (Equipment.contains(equipmentIds)) {
					caught += intTable[27];
					return;
				}
			}
			else if (message.contains(stringTable[intTable[10]])) {
				caught += intTable[6];
			}
		}
	}


	@Provides
	SquireFisherConfig getConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireFisherConfig.class);
	}

	protected Class<?>[] tasks() {
		Class<?>[] taskClasses = new Class[intTable[4] + 3];
		taskClasses[intTable[5]] = TickFishingTask.class;
		taskClasses[intTable[6]] = FishTask.class;
		taskClasses[intTable[7]] = BankTask.class;
		taskClasses[intTable[8]] = FishBarrelTask.class;
		taskClasses[intTable[9]] = DropTask.class;
		taskClasses[intTable[10]] = SpecialAttackTask.class;
		taskClasses[intTable[11]] = EnterBoatTask.class;
		taskClasses[intTable[12]] = ChopTask.class;
		taskClasses[intTable[13]] = ClimbUpTask.class;
		taskClasses[intTable[14]] = CollectTask.class;
		taskClasses[intTable[15]] = DepositLoot.class;
		taskClasses[intTable[16]] = HouseBankTask.class;
		taskClasses[intTable[4]] = ClickFishingSpot.class;
		taskClasses[intTable[4] + 1] = CombineTask.class;
		taskClasses[intTable[4] + 2] = gg.normetro.fishing.barbfishing.DropTask.class;
		return taskClasses;
	}

	public static void setFishInBarrel(int amount) {
		fishInBarrel = amount;
	}

	public boolean isEmptyFishBarrel() {
		return emptyFishBarrel;
	}

	protected void onStart()
	{
		lootNet = intTable[5] != 0;

		overlayManager.add(paint);
		started = Instant.now();
		fishInBarrel = intTable[5];
		emptyFishBarrel = intTable[5] != 0;

		setInventorySetup(new InventorySetup());
		if (isNotNull(Players.getLocal())) {
			setStartingLocation(Players.getLocal().getWorldArea());
			setupInventory();
		}
	}

	public void setStartingLocation(WorldArea startingLocation)
	{
		this.startingLocation = startingLocation;
	}

	private static String xorDecode(String encodedString, String key) {
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decodedString = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intTable[5];

		for (char c : encodedString.toCharArray()) {
			char decodedChar = (char) (c ^ keyChars[keyIndex % keyChars.length]);
			decodedString.append(decodedChar);
			keyIndex++;
		}

		return String.valueOf(decodedString);
	}

	public WorldArea getStartingLocation()
	{
		return startingLocation;
	}

	public void setLootNet(boolean value) {
		lootNet = value;
	}

	protected void onStop()
	{
		overlayManager.remove(paint);
		fishInBarrel = intTable[5];
		caught = intTable[5];
		emptyFishBarrel = intTable[5] != 0;
		setStartingLocation(null);
		setInventorySetup(null);
	}

	public boolean isLootNet() {
		return lootNet;
	}

	private static String aesDecrypt(String encryptedData, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[7], key);
            byte[] original = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	public InventorySetup getInventorySetup()
	{
		return inventorySetup;
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged e) {
		setInventorySetup(new InventorySetup());
		setupInventory();
	}

	public void setInventorySetup(InventorySetup inventorySetup)
	{
		this.inventorySetup = inventorySetup;
	}

	public static long getNonRunTime()
	{
		return nonRunTime;
	}

	public Instant getStarted()
	{
		return started;
	}

	public static int getFishInBarrel()
	{
		return fishInBarrel;
	}

	private void setupInventory()
	{
		if (getInventorySetup().matchesInventory()) {
			return;
		}

		Item feather = Inventory.getFirst(item -> item.getName().contains(stringTable[intTable[12]]));
		Item cleanHerb = Inventory.getFirst(item -> CLEAN_HERB.contains(item.getId()));
		Item spiritFlakes = Inventory.getFirst(intTable[17]);

		getInventorySetup().add(config.fish().getToolId(), intTable[6]);
		if (notEqual(config.fish().getBaitId(), intTable[18])) {
			getInventorySetup().add(config.fish().getBaitId());
		}

		if (isNotNull(spiritFlakes)) {
			getInventorySetup().add(intTable[17]);
		}

		if (isNotNull(feather)) {
			getInventorySetup().add(feather.getId(), intTable[6]);
			getInventorySetup().add(intTable[19], intTable[6]);
		}

		if (isNotNull(cleanHerb)) {
			getInventorySetup().add(cleanHerb.getId(), intTable[6]);
			getInventorySetup().add(intTable[20], intTable[6]);
			getInventorySetup().add(intTable[21]);
		}

		if (config.fishBarrel()) {
			getInventorySetup().add(item -> item.getName().contains(stringTable[intTable[11]]), intTable[6]);
		}
	}


	public void setEmptyFishBarrel(boolean emptyFishBarrel) {
		this.emptyFishBarrel = emptyFishBarrel;
	}

	private static String desDecrypt(String encryptedData, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[7], key);
            byte[] original = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


	private static int[] intTable;
	private static String[] stringTable;

	static {
        initIntTable();
        initStringTable();

	}

	private static void initIntTable() {
		intTable = new int[28];
		intTable[0] = 56 + 80 - 121 + 234;
		intTable[1] = 45 + 189 - 106 + 70 + (26 + 191 - 163 + 144) - (165 + 35 - 183 + 161) + (0x36 ^ 0x17);
		intTable[2] = 190 + 82 - 220 + 201;
		intTable[3] = 210 + 246 - 227 + 26;
		intTable[4] = 0xa ^ 6;
		intTable[5] = 1 & ~1;
		intTable[6] = 1;
		intTable[7] = 0 ^ 5 ^ 1 + 1 - (-1) ^ 5 ^ 3 ^ 2;
		intTable[8] = 3;
		intTable[9] = 0x65 ^ 0x61;
		intTable[10] = 179 + 1 - 119 + 127 ^ 48 + 5 - -1 + 131;
		intTable[11] = 111 ^ 105;
		intTable[12] = 2 ^ 5;
		intTable[13] = 0x21 ^ 0x7d ^ (0xcb ^ 0x9f);
		intTable[14] = 0x75 ^ 0x3a ^ 0x49 ^ 0x0f;
		intTable[15] = 0x4f ^ 0x5c ^ 0xbc ^ 0xa5;
		intTable[16] = 30 + 129 - 144 + 115 ^ 61 + 124 - 106 + 58;
		intTable[17] = -(~0x28f4 & 0x38fd) & (~2 & 0x73fe);
		intTable[18] = -1;
		intTable[19] = -(~0x11d8 & 0x53db) & (~0x500 & 0x5fbf);
		intTable[20] = 176 + 112 - 81 + 26;
		intTable[21] = ~0x844 & 0xfd7;
		intTable[22] = -(37 + 107 - 129 + 154) & (~0x2040 & 0x79fb);
		intTable[23] = -3 & (~0x640 & 0x5fdf);
		intTable[24] = -(~0x8a & 0x24ab) & (~0x40 & 0x7dff);
		intTable[25] = -(~0x42c2 & 0x66df) & (~0x200 & 0x7fbd);
		intTable[26] = ~0x4c & 0x59ef;
		intTable[27] = 0x51 ^ 0x5f;
	}

	private static void initStringTable() {
		stringTable = new String[intTable[13]];
		stringTable[intTable[5]] = aesDecrypt("", "");
		stringTable[intTable[6]] = xorDecode("", "");
		stringTable[intTable[7]] = xorDecode("", "");
		stringTable[intTable[8]] = aesDecrypt("", "");
		stringTable[intTable[9]] = aesDecrypt("", "");
		stringTable[intTable[10]] = desDecrypt("", "");
		stringTable[intTable[11]] = aesDecrypt("", "");
		stringTable[intTable[12]] = xorDecode("", "");
	}
	private final List<Integer> CLEAN_HERB = List.of(intTable[0], intTable[1], intTable[2], intTable[3]);




	private static boolean notEqual(final int a, final int b) {
        return a != b;
    }

	private static boolean isNotNull(final Object a) {
        return a != null;
    }


}
