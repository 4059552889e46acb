package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The inventory a plug-in works with: what it holds, and the bank steps that bring the inventory to it.
 */
public class InventorySetup
{
	/**
	 * Marks an entry that wants at least one matching slot and withdraws all of them.
	 */
	private static final int ANY_AMOUNT = -1;

	private final List<Entry> entries = new ArrayList<>();

	private record Entry(Predicate<Item> item, int amount)
	{
		int missing()
		{
			// Counts slots, not quantity, so a stack of 200 bait counts as 1.
			int held = Inventory.getAll(item).size();
			if (amount == ANY_AMOUNT)
			{
				// Missing is at most 1 and never negative here, so an any-amount entry is never
				// deposited for holding too much.
				return held == 0 ? 1 : 0;
			}
			// A negative value means too many: two nets for an amount of 1 give -1.
			return amount - held;
		}
	}

	/**
	 * Any amount of the item, such as all the bait. Amounts count inventory slots, so a stack takes one.
	 */
	public void add(int id)
	{
		add(id, ANY_AMOUNT);
	}

	public void add(int id, int amount)
	{
		add(item -> item.getId() == id, amount);
	}

	public void add(Predicate<Item> item, int amount)
	{
		entries.add(new Entry(item, amount));
	}

	/**
	 * @return true when the inventory holds what was added and nothing else
	 */
	public boolean matchesInventory()
	{
		// An empty setup matches only an empty inventory, since every item is then extra.
		return Inventory.getAll(this::isExtra).isEmpty()
			&& entries.stream().allMatch(entry -> entry.missing() == 0);
	}

	/**
	 * With the bank open, takes one step toward this inventory: deposits what does not belong, else withdraws what
	 * is missing.
	 */
	public void withdraw()
	{
		Item extra = Inventory.getFirst(this::isExtra);
		if (extra != null)
		{
			Bank.depositAll(item -> item.getId() == extra.getId());
			return;
		}
		// Entries are checked in the order they were added. Each call acts on the first entry that
		// is off, so reaching the setup takes several calls.
		for (Entry entry : entries)
		{
			int missing = entry.missing();
			if (missing < 0)
			{
				Bank.depositAll(entry.item());
				return;
			}
			if (missing > 0)
			{
				if (entry.amount() == ANY_AMOUNT)
				{
					Bank.withdrawAll(entry.item());
				}
				else
				{
					Bank.withdraw(entry.item(), missing);
				}
				return;
			}
		}
	}

	private boolean isExtra(Item item)
	{
		// An item belongs when it matches any entry. One slot can satisfy several overlapping
		// entries.
		return entries.stream().noneMatch(entry -> entry.item().test(item));
	}
}
