// Stand-in for the host's named widgets (not the real client): the Fishing Trawler's two.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	FISHING_TRAWLER_CONTRIBUTION(366, 14),
	FISHING_TRAWLER_TIMER(366, 37);

	private final int group;
	private final int child;

	WidgetInfo(int group, int child)
	{
		this.group = group;
		this.child = child;
	}

	public int getGroup()
	{
		return group;
	}

	public int getChild()
	{
		return child;
	}
}
