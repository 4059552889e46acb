// Stand-in for the scripting API's bank (not the real client): the clicks are recorded in the Client, and the
// game's answer (the bank opening, items moving) is left to whoever sets the world.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	/**
	 * @return true when the player is at a bank and clicked it
	 */
	public static boolean open()
	{
		if (BankLocation.getNearest().getArea().distanceTo2D(Players.getLocal().getWorldLocation()) > 0)
		{
			return false;
		}
		Static.getClient().record("Bank: open");
		return true;
	}

	public static void close()
	{
		if (isOpen())
		{
			Static.getClient().record("Bank: close");
		}
	}

	public static void depositAll(Predicate<Item> filter)
	{
		Item item = Inventory.getFirst(filter);
		if (item != null)
		{
			Static.getClient().record("Bank: deposit-all " + item.getName());
		}
	}

	public static void withdraw(Predicate<Item> filter, int amount)
	{
		Static.getClient().bank.stream().filter(filter).findFirst()
			.ifPresent(item -> Static.getClient().record("Bank: withdraw " + amount + " " + item.getName()));
	}

	public static void withdrawAll(Predicate<Item> filter)
	{
		Static.getClient().bank.stream().filter(filter).findFirst()
			.ifPresent(item -> Static.getClient().record("Bank: withdraw-all " + item.getName()));
	}

	/**
	 * The inventory, as seen with the bank open.
	 */
	public static class Inventory
	{
		public static Item getFirst(Predicate<Item> filter)
		{
			return net.unethicalite.api.items.Inventory.getFirst(filter);
		}
	}
}
