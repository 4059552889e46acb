// Stand-in for the host's Widget (not the real client): a part of the game's interface; clicks are recorded in the
// Client.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int group;
	private final int child;
	public boolean visible;

	public Widget(int group, int child, boolean visible)
	{
		this.group = group;
		this.child = child;
		this.visible = visible;
	}

	public int getGroup()
	{
		return group;
	}

	public int getChild()
	{
		return child;
	}

	public void interact(int action)
	{
		interact(String.valueOf(action));
	}

	public void interact(String action)
	{
		Static.getClient().record("Widget " + group + "." + child + ": " + action);
	}
}
