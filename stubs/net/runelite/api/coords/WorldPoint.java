// Stand-in for the host's WorldPoint (not the real client): a tile of the game world.
package net.runelite.api.coords;

public record WorldPoint(int x, int y, int plane)
{
	/**
	 * @return the distance in tiles, counting diagonal steps as one; Integer.MAX_VALUE on another plane
	 */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}
}
