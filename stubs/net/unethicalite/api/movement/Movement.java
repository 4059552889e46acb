// Stand-in for the scripting API's movement (not the real client, no pathfinding): a walk is recorded in the Client
// and sets the player's destination; the player walks when whoever sets the world moves it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static void walkTo(BankLocation location)
	{
		walkTo(location.getArea());
	}

	public static void walkTo(WorldPoint point)
	{
		Static.getClient().destination = point;
		Static.getClient().record("Walk to " + point);
	}

	public static void setDestination(WorldPoint point)
	{
		Static.getClient().destination = point;
		Static.getClient().record("Destination " + point);
	}

	/**
	 * @return true when the player has no destination left to walk to
	 */
	public static boolean shouldWalk()
	{
		WorldPoint destination = Static.getClient().destination;
		return destination == null || destination.equals(Players.getLocal().getWorldLocation());
	}
}
