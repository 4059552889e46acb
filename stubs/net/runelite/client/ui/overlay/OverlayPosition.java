// Stand-in for the host's overlay positions (not the real client).
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
