// Stand-in for the host's plug-in manager (not the real client): loads a plug-in the way the host does, in a child
// injector of the host's with the plug-in bound and installed as its module, and starts and stops it.
package net.runelite.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	private final Injector injector;
	private final EventBus eventBus;

	@Inject
	PluginManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		return plugin;
	}

	public void startPlugin(Plugin plugin) throws Exception
	{
		// Registered before startUp; RuneLite starts the plug-in, then registers it.
		eventBus.register(plugin);
		plugin.startUp();
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
