// Stand-in for the host's NPC (not the real client): its interactions are recorded in the Client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;
	private final List<String> actions;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		super(name, location);
		this.id = id;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public void interact(String action)
	{
		Static.getClient().record(name + ": " + action);
	}

	public void interact(Predicate<String> action)
	{
		// In this stub, only the first matching action is recorded.
		actions.stream().filter(action).findFirst().ifPresent(this::interact);
	}
}
