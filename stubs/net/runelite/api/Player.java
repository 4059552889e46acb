// Stand-in for the host's Player (not the real client).
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.x(), location.y(), 1, 1, location.plane());
	}
}
