/*
 * Checks the Fishing Trawler tasks with that setting on: reaching and using the gangplank,
 * collecting the net after a game, and depositing the loot once the reward widgets are shown.
 */
package gg.normetro.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FishingTrawlerTest extends PluginFixture
{
	@BeforeEach
	void trawler() throws Exception
	{
		set("fishingTrawler", true);
		// Every test here starts the plug-in with the trawler on, before it sets its own world.
		start();
	}

	@Test
	void walksToTheBoatsGateThenUsesIt()
	{
		client.objects.add(new TileObject(4139, "Trawler", new WorldPoint(2672, 3165, 0), false));
		TileObject gate = new TileObject(4977, "Gangplank", new WorldPoint(2675, 3170, 0), false);
		client.objects.add(gate);
		assertEquals(List.of(), tick());
		// Nothing happens on the first tick; the second walks to the tile just east of the
		// gangplank.
		assertEquals(List.of("Walk to " + new WorldPoint(2676, 3170, 0)), tick());
		gate.reachable = true;
		// Once the gangplank is marked reachable, it is used.
		assertEquals(List.of("Gangplank: null"), tick());
	}

	@Test
	void collectsTheNetAfterAGame()
	{
		plugin.setLootNet(true);
		client.objects.add(new TileObject(2483, "Trawler net", HERE, true));
		assertEquals(List.of(), tick());
		// With lootNet set, the net is used on the second tick, not the first.
		assertEquals(List.of("Trawler net: null"), tick());
	}

	@Test
	void depositsTheLootWhenTheRewardIsShown()
	{
		plugin.setLootNet(true);
		client.widgets.add(new Widget(367, 22, true));
		client.widgets.add(new Widget(367, 19, true));
		assertEquals(List.of("Widget 367.19: null"), tick());
		// Using the reward widget also clears lootNet.
		assertFalse(plugin.isLootNet());
	}
}
