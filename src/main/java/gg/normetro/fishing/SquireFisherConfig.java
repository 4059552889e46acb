/*
 * Settings of the fishing plug-in, all under one group: the fish to catch, plus switches for
 * banking, butler banking, the fish barrel, the Fishing Trawler, tick fishing and cut-eat. Each
 * switch is off by default, and the default fish is shrimps.
 */
package gg.normetro.fishing;

import gg.normetro.fishing.model.Fish;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup(SquireFisherConfig.GROUP)
public interface SquireFisherConfig extends Config
{
	/**
	 * The tests' set() writes under this group, so each key string passed there must match a
	 * keyName below.
	 */
	String GROUP = "squirefishing";

	@ConfigItem(keyName = "fish", name = "Fish", description = "What to fish")
	default Fish fish()
	{
		return Fish.SHRIMPS;
	}

	@ConfigItem(keyName = "banking", name = "Banking", description = "Bank the catch instead of dropping it")
	default boolean banking()
	{
		return false;
	}

	/**
	 * The tests turn this on together with the karambwan as the fish.
	 */
	@ConfigItem(keyName = "butlerBanking", name = "Butler banking", description = "Bank karambwans through the house butler")
	default boolean butlerBanking()
	{
		return false;
	}

	@ConfigItem(keyName = "fishBarrel", name = "Fish barrel", description = "Fill the fish barrel when the inventory is full")
	default boolean fishBarrel()
	{
		return false;
	}

	@ConfigItem(keyName = "fishingTrawler", name = "Fishing Trawler", description = "Play the Fishing Trawler")
	default boolean fishingTrawler()
	{
		return false;
	}

	@ConfigItem(keyName = "tickFishing", name = "Tick fishing", description = "Fish on the tick with herb and tar, or knife and logs")
	default boolean tickFishing()
	{
		return false;
	}

	@ConfigItem(keyName = "cutEat", name = "Cut-eat", description = "Cut and eat the catch while tick fishing")
	default boolean cutEat()
	{
		return false;
	}
}
