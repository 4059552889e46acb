// Stand-in for the scripting API's equipment (not the real client).
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Static.getClient().equipment.values().stream().anyMatch(Inventory.byId(ids));
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}
}
