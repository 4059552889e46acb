// Stand-in for the scripting API's inventory (not the real client): queries over the Client's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SLOTS = 28;

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return getAll(ids).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(byId(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static List<Item> getAll(int... ids)
	{
		return getAll(byId(ids));
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).toList();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	static Predicate<Item> byId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}
}
