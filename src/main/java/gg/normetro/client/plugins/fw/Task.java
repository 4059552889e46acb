package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in's loop, run by the {@link TaskManager} each game tick.
 */
public abstract class Task
{
	private int sleepTicks;

	/**
	 * @return true when the task acted this tick
	 */
	public abstract boolean run();

	/**
	 * Skips this task for the given number of following ticks.
	 */
	protected void sleep(int ticks)
	{
		// This replaces any sleep left. Because the count is taken off before run, sleep(2) inside
		// run skips the next 2 ticks.
		sleepTicks = ticks;
	}

	/**
	 * Counts one tick of sleep off.
	 *
	 * @return true when the task sleeps through this tick
	 */
	boolean sleepTick()
	{
		// Zero or a negative count means awake.
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return true;
		}
		return false;
	}
}
