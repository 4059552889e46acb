// Stand-in for the scripting API's teleports (not the real client): the teleport is recorded in the Client.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader
{
	public static void enterHouse()
	{
		Static.getClient().record("Enter house");
	}
}
