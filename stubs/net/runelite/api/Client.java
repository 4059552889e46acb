// Stand-in for the host game client (not the real client): the one plain place that holds the game state the
// plug-in reads, and the list of the interactions it made. Nothing here plays the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Client
{
	public Player localPlayer;
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Widget> widgets = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public boolean inInstancedRegion;
	public int specEnergy;
	public boolean specEnabled;
	public boolean enterInputOpen;
	public boolean canContinue;
	public boolean viewingOptions;
	public WorldPoint destination;
	public final List<String> interactions = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	public void record(String interaction)
	{
		interactions.add(interaction);
	}
}
