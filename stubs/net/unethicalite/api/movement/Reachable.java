// Stand-in for the scripting API's reachability (not the real client, no pathfinding): the world says which
// objects the player can reach.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;

public class Reachable
{
	public static boolean isInteractable(TileObject object)
	{
		return object != null && object.reachable;
	}
}
