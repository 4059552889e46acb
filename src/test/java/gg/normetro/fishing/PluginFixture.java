package gg.normetro.fishing;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.BeforeEach;

/**
 * The plug-in as the host joins it: loaded through Guice with itself as module, registered on the event bus and
 * started by the stand-in's plug-in manager, in a world of the stand-in's client.
 */
abstract class PluginFixture
{
	/**
	 * The start tile of every test, the same as in the example.
	 */
	static final WorldPoint HERE = new WorldPoint(3087, 3228, 0);

	final Client client = new Client();
	Injector injector;
	EventBus eventBus;
	PluginManager pluginManager;
	SquireFisherPlugin plugin;

	@BeforeEach
	void loadPlugin() throws Exception
	{
		// Set first, since items and tasks record through Static.
		Static.setClient(client);
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
		eventBus = injector.getInstance(EventBus.class);
		pluginManager = injector.getInstance(PluginManager.class);
		plugin = pluginManager.loadPlugin(SquireFisherPlugin.class);
		// The player is placed after loading but before start, because start records the start
		// area from the player.
		client.localPlayer = new Player("Angler", HERE);
	}

	void start() throws Exception
	{
		pluginManager.startPlugin(plugin);
	}

	void set(String key, Object value)
	{
		// Options set after start take effect on the next tick, as
		// droppingWithoutBankingEndsTheTick shows.
		injector.getInstance(ConfigManager.class).setConfiguration(SquireFisherConfig.GROUP, key, value);
	}

	OverlayManager overlays()
	{
		return injector.getInstance(OverlayManager.class);
	}

	/**
	 * @return the interactions the plug-in made in this tick
	 */
	List<String> tick()
	{
		int done = client.interactions.size();
		eventBus.post(new GameTick());
		// A copy, so that later ticks do not change the list a test holds.
		return new ArrayList<>(client.interactions.subList(done, client.interactions.size()));
	}

	void addItems(int count, int id, String name)
	{
		for (int i = 0; i < count; i++)
		{
			// Each item gets its own slot with quantity 1 and no actions.
			client.inventory.add(new Item(id, name, 1));
		}
	}
}
