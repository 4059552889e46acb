package gg.normetro.client.plugins.fw;

import java.util.Comparator;
import java.util.List;

/**
 * Runs a plug-in's tasks each tick, by priority, highest first. A blocking task that acts ends the tick.
 */
public class TaskManager
{
	private List<Task> tasks = List.of();
	private String currentTask;

	public void setTasks(List<Task> tasks)
	{
		// Sorting is stable, so tasks of equal priority keep the order they were given in.
		this.tasks = tasks.stream()
			.sorted(Comparator.comparingInt((Task task) -> descriptor(task).priority()).reversed())
			.toList();
	}

	public void run()
	{
		boolean tickEnded = false;
		for (Task task : tasks)
		{
			// Sleep is counted off for every task each tick, even when the tick has already ended,
			// so sleep counts ticks rather than runs.
			boolean asleep = task.sleepTick();
			if (tickEnded || asleep)
			{
				continue;
			}
			if (task.run())
			{
				// The name outlives ticks in which nothing acts. It is null until some task acts.
				currentTask = descriptor(task).name();
				// A non-blocking task that acts lets the tasks after it still run.
				tickEnded = descriptor(task).blocking();
			}
		}
	}

	/**
	 * @return the name of the task that acted last
	 */
	public String getCurrentTask()
	{
		return currentTask;
	}

	private static TaskDescriptor descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDescriptor.class);
	}
}
