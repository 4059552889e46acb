// Stand-in for the host's overlay priorities (not the real client).
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	LOW
}
