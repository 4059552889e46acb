// Stand-in for the scripting API's combat state (not the real client).
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat
{
	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}
}
