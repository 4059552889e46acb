// Stand-in for the host's equipment slots (not the real client): the one slot the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
