// Stand-in for the scripting API's bank locations (not the real client): a few banks near fishing spots.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	DRAYNOR_BANK(new WorldArea(3092, 3240, 6, 7, 0)),
	CATHERBY_BANK(new WorldArea(2806, 3438, 7, 4, 0)),
	ZANARIS(new WorldArea(2379, 4453, 8, 8, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.area.distanceTo2D(Players.getLocal().getWorldLocation())))
			.orElseThrow();
	}
}
