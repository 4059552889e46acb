// Stand-in for the host's WorldArea (not the real client): a rectangle of tiles.
package net.runelite.api.coords;

public record WorldArea(int x, int y, int width, int height, int plane)
{
	public int distanceTo2D(WorldPoint point)
	{
		int dx = Math.max(Math.max(x - point.x(), point.x() - (x + width - 1)), 0);
		int dy = Math.max(Math.max(y - point.y(), point.y() - (y + height - 1)), 0);
		return Math.max(dx, dy);
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}
}
