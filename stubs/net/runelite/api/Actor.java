// Stand-in for the host's Actor (not the real client): a player or NPC, placed in the stand-in's world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor
{
	public final String name;
	public WorldPoint location;
	public int animation = -1;
	public int graphic = -1;
	public Actor interacting;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int getAnimation()
	{
		return animation;
	}

	public int getGraphic()
	{
		return graphic;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public int distanceTo(Actor other)
	{
		return location.distanceTo(other.location);
	}
}
