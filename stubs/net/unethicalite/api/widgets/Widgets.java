// Stand-in for the scripting API's widget queries (not the real client).
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.stream()
			.filter(widget -> widget.getGroup() == group && widget.getChild() == child)
			.findFirst()
			.orElse(null);
	}

	public static Widget get(WidgetInfo info)
	{
		return get(info.getGroup(), info.getChild());
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && widget.visible;
	}
}
