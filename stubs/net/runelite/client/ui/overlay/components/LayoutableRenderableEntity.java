// Stand-in for the host's panel component type (not the real client): a line of text in a panel.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
	String getText();
}
