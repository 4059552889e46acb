/*
 * Checks TaskManager's ordering by priority, which task counts as current, blocking, and sleep
 * counting. Each task records its class name when it runs, so the list of names shows which tasks
 * ran and in what order.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private final List<String> ran = new ArrayList<>();
	private final TaskManager manager = new TaskManager();

	private abstract class Recording extends Task
	{
		boolean acts = true;
		int sleepAfterRun;

		@Override
		public boolean run()
		{
			ran.add(getClass().getSimpleName());
			// sleep(0) on a later run clears any earlier sleep.
			sleep(sleepAfterRun);
			return acts;
		}
	}

	@TaskDescriptor(name = "Plain")
	private class Plain extends Recording
	{
	}

	@TaskDescriptor(name = "Urgent", priority = 20)
	private class Urgent extends Recording
	{
	}

	@TaskDescriptor(name = "Blocker", priority = 10, blocking = true)
	private class Blocker extends Recording
	{
	}

	@Test
	void higherPriorityRunsFirstAndTheLastActingTaskIsCurrent()
	{
		Urgent urgent = new Urgent();
		// Urgent has priority 20 and Plain has 0, so Urgent runs first even though it comes second
		// in the list.
		manager.setTasks(List.of(new Plain(), urgent));
		manager.run();
		assertEquals(List.of("Urgent", "Plain"), ran);
		assertEquals("Plain", manager.getCurrentTask());

		ran.clear();
		manager.setTasks(List.of(urgent));
		urgent.acts = false;
		manager.run();
		assertEquals(List.of("Urgent"), ran);
		// When no task acts, the current task keeps its old name, even after setTasks.
		assertEquals("Plain", manager.getCurrentTask());
	}

	@Test
	void blockingTaskEndsTheTickOnlyWhenItActs()
	{
		Blocker blocker = new Blocker();
		manager.setTasks(List.of(new Plain(), blocker));
		manager.run();
		// Blocker (priority 10) acts and is blocking, so Plain gets no turn this tick.
		assertEquals(List.of("Blocker"), ran);
		assertEquals("Blocker", manager.getCurrentTask());

		blocker.acts = false;
		manager.run();
		assertEquals(List.of("Blocker", "Blocker", "Plain"), ran);
	}

	@Test
	void sleepingTaskSkipsThatManyTicksEvenWhenTheTickEndsEarly()
	{
		Plain plain = new Plain();
		plain.sleepAfterRun = 2;
		Blocker blocker = new Blocker();
		blocker.acts = false;
		manager.setTasks(List.of(plain, blocker));
		manager.run();
		blocker.acts = true;
		manager.run();
		blocker.acts = false;
		manager.run();
		manager.run();
		// Trace: tick 1 has Blocker not acting, then Plain runs and sleeps 2. In tick 2 Blocker
		// acts, yet Plain's sleep still counts down to 1. In tick 3 it counts down to 0. In tick 4
		// Plain runs again.
		assertEquals(List.of("Blocker", "Plain", "Blocker", "Blocker", "Blocker", "Plain"), ran);
	}
}
