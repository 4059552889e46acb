package gg.normetro.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventorySetupTest
{
	private final Client client = new Client();
	private final InventorySetup setup = new InventorySetup();
	private final Item net = new Item(303, "Small fishing net", 1);
	private final Item bait = new Item(313, "Fishing bait", 200);
	private final Item shrimps = new Item(317, "Raw shrimps", 1);

	@BeforeEach
	void world()
	{
		Static.setClient(client);
		client.bank.addAll(List.of(net, bait));
	}

	@Test
	void matchesOnlyWhatWasAddedInItsAmounts()
	{
		// With no entries and an empty inventory, nothing is extra and nothing is missing.
		assertTrue(setup.matchesInventory());
		client.inventory.add(shrimps);
		assertFalse(setup.matchesInventory());

		client.inventory.clear();
		setup.add(303, 1);
		setup.add(item -> item.getName().endsWith("bait"), 1);
		// One bait stack fills both the predicate entry and this any-amount entry, since an item
		// is extra only if no entry matches it.
		setup.add(313);
		client.inventory.add(net);
		assertFalse(setup.matchesInventory());
		client.inventory.add(bait);
		assertTrue(setup.matchesInventory());
		client.inventory.add(net);
		// A second net makes that entry's missing count -1, not 0, so the match fails.
		assertFalse(setup.matchesInventory());
	}

	@Test
	void withdrawDepositsWhatDoesNotBelongThenWithdrawsWhatIsMissing()
	{
		setup.add(303, 1);
		setup.add(313);
		client.inventory.addAll(List.of(net, net, shrimps));
		// Each withdraw takes one step, so the test changes the inventory itself between calls to
		// reach each next case.
		setup.withdraw();
		client.inventory.remove(shrimps);
		// Two nets against an amount of 1 give a missing count of -1, so the nets are deposited.
		setup.withdraw();
		client.inventory.clear();
		setup.withdraw();
		client.inventory.add(net);
		// With the net in place, the bait is the first entry still missing, and its any amount
		// asks for withdraw-all.
		setup.withdraw();
		assertEquals(List.of("Bank: deposit-all Raw shrimps", "Bank: deposit-all Small fishing net",
			"Bank: withdraw 1 Small fishing net", "Bank: withdraw-all Fishing bait"), client.interactions);
	}
}
