/*
 * Checks the plug-in's own lifecycle. Start records the inventory setup, start area and overlay;
 * stop removes the overlay and resets the static counters; a config change rebuilds the setup. It
 * also checks which lines the overlay shows for fishing and for the trawler.
 */
package gg.normetro.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.fishing.model.Fish;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class SquireFisherPluginTest extends PluginFixture
{
	@Test
	void startRecordsTheSetupAndTheStartAreaAndStopResetsThem() throws Exception
	{
		set("fish", Fish.SARDINE);
		client.inventory.add(new Item(307, "Fishing rod", 1));
		client.bank.add(new Item(313, "Fishing bait", 500));
		start();

		// Starting adds exactly one overlay.
		assertEquals(1, overlays().getOverlays().size());
		// The start area is the player's 1 by 1 area at the moment of start.
		assertEquals(client.localPlayer.getWorldArea(), plugin.getStartingLocation());
		client.bankOpen = true;
		plugin.getInventorySetup().withdraw();
		// With sardine as the fish, the rod is already held and the bait is missing with any
		// amount, so withdraw-all is asked.
		assertEquals(List.of("Bank: withdraw-all Fishing bait"), client.interactions);

		SquireFisherPlugin.caught = 3;
		pluginManager.stopPlugin(plugin);
		assertTrue(overlays().getOverlays().isEmpty());
		// The static counters are reset by stop.
		assertEquals(0, SquireFisherPlugin.caught);
		assertNull(plugin.getStartingLocation());
		assertNull(plugin.getInventorySetup());
	}

	@Test
	void configChangeRebuildsTheSetup() throws Exception
	{
		client.inventory.add(new Item(307, "Fishing rod", 1));
		client.bank.add(new Item(303, "Small fishing net", 1));
		client.bank.add(new Item(313, "Fishing bait", 500));
		client.bankOpen = true;
		start();
		plugin.getInventorySetup().withdraw();

		set("fish", Fish.SARDINE);
		eventBus.post(new ConfigChanged());
		// After the change to sardine and ConfigChanged, the rebuilt setup asks for the bait;
		// before it, the default fish's setup asked for the net.
		plugin.getInventorySetup().withdraw();

		assertEquals(List.of("Bank: withdraw 1 Small fishing net", "Bank: withdraw-all Fishing bait"),
			client.interactions);
	}

	@Test
	void overlayShowsFishingOrTrawlerLines() throws Exception
	{
		set("tickFishing", true);
		client.inventory.add(new Item(303, "Small fishing net", 1));
		client.npcs.add(new NPC(1525, "Spot", HERE, "Net"));
		start();
		tick();
		OverlayPanel overlay = overlays().getOverlays().get(0);
		SquireFisherPlugin.caught = 7;
		overlay.render(null);
		List<String> lines = overlay.getLastFrame();
		assertEquals("Fishing", lines.get(3));
		// the labels are hidden strings: "Yes" is null, "No" is ""
		assertEquals(List.of("null", "7"), lines.subList(4, 6));
		assertTrue(Long.parseLong(lines.get(6)) >= 7);

		set("tickFishing", false);
		overlay.render(null);
		assertEquals("", overlay.getLastFrame().get(4));

		set("fishingTrawler", true);
		SquireFisherPlugin.games = 2;
		SquireFisherPlugin.pieces = 5;
		overlay.render(null);
		lines = overlay.getLastFrame();
		// In trawler mode there are seven lines: games at 4, pieces at 6, and a value at 5 that is
		// at least the number of games.
		assertEquals(7, lines.size());
		assertEquals("2", lines.get(4));
		assertTrue(Long.parseLong(lines.get(5)) >= 2);
		assertEquals("5", lines.get(6));
	}
}
