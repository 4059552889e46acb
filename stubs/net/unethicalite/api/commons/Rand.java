// Stand-in for the scripting API's random numbers (not the real client).
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public class Rand
{
	/**
	 * @return a number from min, inclusive, to max, exclusive
	 */
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
