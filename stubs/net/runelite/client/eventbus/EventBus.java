// Stand-in for the host's event bus (not the real client): delivers each posted event to the @Subscribe methods
// of the registered objects that take it; an exception in one subscriber is logged and the rest still run.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object subscriber)
	{
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				// Other parameter counts are skipped; RuneLite rejects them at registration.
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(subscriber, methods);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		// Runs in registration order, with no priority, unlike RuneLite.
		subscribers.forEach((subscriber, methods) ->
		{
			for (Method method : methods)
			{
				if (method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException e)
					{
						log.warn("Uncaught exception in event subscriber", e.getCause());
					}
					catch (IllegalAccessException e)
					{
						log.warn("Event subscriber not accessible", e);
					}
				}
			}
		});
	}
}
