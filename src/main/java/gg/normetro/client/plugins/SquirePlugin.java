package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * Base of a task-driven plug-in: on start it creates its tasks through Guice and runs them each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	/**
	 * This one manager lives as long as the plug-in. Each startUp replaces its tasks.
	 */
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	/**
	 * @return the task classes of this plug-in
	 */
	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	protected void startUp()
	{
		List<Task> created = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			// Going through the injector fills each task's @Inject fields. A class that is not a
			// Task fails this cast at start.
			created.add((Task) injector.getInstance(type));
		}
		manager.setTasks(created);
		// Runs after the tasks are set, so onStart can rely on them.
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.run();
	}

	public TaskManager getManager()
	{
		return manager;
	}
}
