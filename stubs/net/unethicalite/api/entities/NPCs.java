// Stand-in for the scripting API's NPC queries (not the real client): the nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream()
			.filter(filter)
			.min(Comparator.comparingInt(npc -> npc.distanceTo(Players.getLocal())))
			.orElse(null);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}
}
