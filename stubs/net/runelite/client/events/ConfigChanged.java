// Stand-in for the host's config change event (not the real client).
package net.runelite.client.events;

public class ConfigChanged
{
}
