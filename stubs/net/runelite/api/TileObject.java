// Stand-in for the host's TileObject (not the real client): whether the player can reach it is part of the
// world's state, as no path is searched here.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	public boolean reachable;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint location, boolean reachable, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.reachable = reachable;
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

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().record(name + ": " + action);
	}
}
