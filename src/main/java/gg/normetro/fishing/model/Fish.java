package gg.normetro.fishing.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * What the plug-in fishes: the tool and bait it takes, the fish it catches and the spot's menu action.
 */
@Getter
@RequiredArgsConstructor
public enum Fish
{
	/**
	 * Arguments follow the field order: name, toolId, baitId, fishId, fishNpcId, action. A value
	 * of -1 means no bait, or any spot.
	 */
	SHRIMPS("Shrimps", 303, -1, 317, -1, "Net"),
	SARDINE("Sardine", 307, 313, 327, -1, "Bait"),
	LEAPING_TROUT("Leaping trout", 11323, 314, 11328, -1, "Use-rod"),
	KARAMBWAN("Karambwan", 3157, 3150, 3142, 4712, "Fish");

	private final String name;
	private final int toolId;
	/**
	 * -1: no bait
	 */
	private final int baitId;
	private final int fishId;
	/**
	 * -1: any spot with the action
	 */
	private final int fishNpcId;
	/**
	 * A spot is chosen only if it offers exactly this action.
	 */
	private final String action;
}
