/*
 * Checks the banking paths through the whole plug-in, one tick at a time. Ordinary banking goes
 * from a full inventory to walking, opening the bank, depositing and closing. Butler banking
 * enters the house and then answers each dialog state as the test sets it.
 */
package gg.normetro.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.fishing.model.Fish;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BankingTasksTest extends PluginFixture
{
	@Test
	void bankingWalksToTheNearestBankOpensItSwapsItemsAndClosesIt() throws Exception
	{
		set("banking", true);
		client.inventory.add(new Item(303, "Small fishing net", 1));
		addItems(27, 317, "Raw shrimps");
		start();
		// The inventory is full with one net and 27 shrimps, so with banking on the first tick
		// walks toward the bank.
		assertEquals(List.of("Walk to " + new WorldPoint(3095, 3243, 0)), tick());

		client.localPlayer.location = new WorldPoint(3093, 3241, 0);
		assertEquals(List.of("Bank: open"), tick());

		client.bankOpen = true;
		assertEquals(List.of("Bank: deposit-all Raw shrimps"), tick());

		// the start inventory's first item is taken for the item that a hidden name stands for, with teak logs
		client.inventory.removeIf(item -> item.getId() == 317);
		client.inventory.add(new Item(6333, "Teak logs", 1));
		tick();
		// The two ticks between are not checked; only the third tick's interaction, closing the
		// bank, is checked.
		tick();
		assertEquals(List.of("Bank: close"), tick());
	}

	@Test
	void butlerBankingEntersTheHouseThenAnswersTheDialog() throws Exception
	{
		set("butlerBanking", true);
		set("fish", Fish.KARAMBWAN);
		addItems(28, 3142, "Raw karambwan");
		start();
		assertEquals(List.of("Enter house"), tick());

		client.inInstancedRegion = true;
		client.enterInputOpen = true;
		// Each dialog flag is set alone, and each one gets exactly one answer in its tick.
		assertEquals(List.of("Dialog: enter 26"), tick());
		client.enterInputOpen = false;
		client.canContinue = true;
		assertEquals(List.of("Dialog: continue"), tick());
		client.canContinue = false;
		client.viewingOptions = true;
		assertEquals(List.of("Dialog: option 1"), tick());
	}
}
