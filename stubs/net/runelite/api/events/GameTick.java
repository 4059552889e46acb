// Stand-in for the host's game tick event (not the real client).
package net.runelite.api.events;

public class GameTick
{
}
