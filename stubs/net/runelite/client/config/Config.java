// Stand-in for the host's config marker interface (not the real client).
package net.runelite.client.config;

public interface Config
{
}
