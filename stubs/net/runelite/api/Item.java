// Stand-in for the host's Item (not the real client): its interactions are recorded in the Client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	/**
	 * In this stub, interacting only appends the name and action to the Client's interactions; the
	 * real host acts in the game.
	 */
	public void interact(String action)
	{
		Static.getClient().record(name + ": " + action);
	}

	public void useOn(Item item)
	{
		Static.getClient().record(name + " -> " + item.getName());
	}

	public void useOn(NPC npc)
	{
		Static.getClient().record(name + " -> " + npc.getName());
	}
}
