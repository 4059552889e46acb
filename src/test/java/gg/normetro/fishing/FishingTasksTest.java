package gg.normetro.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.fishing.model.Fish;

import java.util.Collections;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

/**
 * The tasks that fish, tick-fish, fill the barrel, drop, use the special attack and fish barbarian-style.
 */
class FishingTasksTest extends PluginFixture
{
	/**
	 * Places the spot dx tiles east of HERE on the same row and adds it to the world.
	 */
	private NPC spot(int id, String name, int dx, String... actions)
	{
		NPC npc = new NPC(id, name, new WorldPoint(HERE.x() + dx, HERE.y(), 0), actions);
		client.npcs.add(npc);
		return npc;
	}

	@Test
	void fishingTakesTheNearestSpotWithTheActionButNoMinnowSpot() throws Exception
	{
		client.inventory.add(new Item(303, "Small fishing net", 1));
		spot(1525, "Far spot", 5, "Net");
		spot(1526, "Bait spot", 1, "Bait");
		// The nearer Net spot with graphic 1387 is passed over, and the Bait spot lacks Net, so
		// the spot five tiles away is chosen.
		spot(7731, "Minnow spot", 1, "Net").graphic = 1387;
		start();
		assertEquals(List.of("Far spot: Net"), tick());
	}

	@Test
	void fishingTakesTheFishsOwnSpot() throws Exception
	{
		set("fish", Fish.KARAMBWAN);
		client.inventory.add(new Item(3157, "Karambwan vessel", 1));
		spot(1525, "Spot", 1, "Fish");
		// Karambwan has its own spot id in Fish, so the nearer spot with the same action is
		// skipped.
		spot(4712, "Karambwan spot", 3, "Fish");
		start();
		assertEquals(List.of("Karambwan spot: Fish"), tick());
	}

	@Test
	void fishingWalksBackToTheStartAreaWhenNoSpotIsNearAndStopsOnAMovingMinnowSpot() throws Exception
	{
		client.inventory.add(new Item(303, "Small fishing net", 1));
		start();
		WorldPoint away = new WorldPoint(3100, 3228, 0);
		// The player stands 13 tiles east of the start and no spot is near, so the task walks back
		// to HERE.
		client.localPlayer.location = away;
		assertEquals(List.of("Walk to " + HERE), tick());

		client.localPlayer.location = HERE;
		client.localPlayer.interacting = spot(7731, "Minnow spot", 1, "Net");
		client.localPlayer.interacting.graphic = 1387;
		// The expected line is the start tile set as the destination, rather than a walk.
		assertEquals(List.of("Destination " + HERE), tick());
	}

	@Test
	void tickFishingUsesHerbOnTarOrLogsOnKnifeAtTheRightAnimation() throws Exception
	{
		set("tickFishing", true);
		client.inventory.add(new Item(249, "Guam leaf", 1));
		client.inventory.add(new Item(1939, "Swamp tar", 15));
		client.inventory.add(new Item(233, "Pestle and mortar", 1));
		client.localPlayer.interacting = spot(1525, "Spot", 1, "Net");
		start();
		client.localPlayer.animation = 623;
		// At animation 623 the guam leaf is used on the tar; at animation 1, nothing is done.
		assertEquals(List.of("Guam leaf -> Swamp tar"), tick());
		client.localPlayer.animation = 1;
		assertEquals(List.of(), tick());

		client.inventory.clear();
		client.inventory.add(new Item(946, "Knife", 1));
		client.inventory.add(new Item(6333, "Teak logs", 1));
		client.localPlayer.animation = 9350;
		assertEquals(List.of("Teak logs -> Knife"), tick());
		client.localPlayer.animation = 5249;
		// At 9350 the logs are used on the knife; at 5249 the spot is clicked again.
		assertEquals(List.of("Spot: Net"), tick());
	}

	@Test
	void fishBarrelIsFilledWhenTheInventoryIsFullAndTheBarrelIsNot() throws Exception
	{
		set("fishBarrel", true);
		client.inventory.add(new Item(25582, "Fish barrel", 1));
		addItems(27, 327, "Raw sardine");
		start();
		// One barrel plus 27 sardines fill all 28 slots, so the barrel is used; its action prints
		// as null.
		assertEquals(List.of("Fish barrel: null"), tick());
		client.varbits.put(11938, 4);
		// Once varbit 11938 reads 4, the task no longer acts.
		assertEquals(List.of(), tick());
	}

	@Test
	void droppingWithoutBankingEndsTheTick() throws Exception
	{
		client.inventory.add(new Item(303, "Small fishing net", 1));
		addItems(12, 317, "Raw shrimps");
		spot(1525, "Spot", 1, "Net");
		start();
		// Dropping takes eight of the twelve shrimps in this tick. It is the last task that acted,
		// so it is named as current.
		assertEquals(Collections.nCopies(8, "Raw shrimps: null"), tick());
		assertEquals("Dropping Fish", plugin.getManager().getCurrentTask());

		set("banking", true);
		// The setting changed after start is seen on the next tick: with banking on, nothing is
		// dropped and the spot is fished.
		assertEquals(List.of("Spot: Net"), tick());
	}

	@Test
	void specialAttackWithADragonHarpoonAtFullEnergy() throws Exception
	{
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(21028, "Dragon harpoon", 1));
		client.widgets.add(new Widget(160, 35, true));
		client.specEnergy = 99;
		start();
		assertEquals(List.of(), tick());
		client.specEnergy = 100;
		// Energy 99 gives no action; at 100 the widget is clicked.
		assertEquals(List.of("Widget 160.35: 0"), tick());
	}

	@Test
	void barbarianFishingUsesGuamOnTar() throws Exception
	{
		client.inventory.add(new Item(249, "Guam leaf", 1));
		client.inventory.add(new Item(1939, "Swamp tar", 15));
		client.localPlayer.animation = 9350;
		start();
		// Tick fishing is left off here, yet with animation 9350 the guam leaf is still used on
		// the tar.
		assertEquals(List.of("Guam leaf -> Swamp tar"), tick());
	}
}
