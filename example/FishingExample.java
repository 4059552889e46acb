// The example: does the host client's part for the Squire Fishing plug-in in the host stand-in (stubs/), sets a
// small world, and prints what the plug-in does on each tick and the overlay's lines.

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;
import gg.normetro.fishing.model.Fish;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Runs the plug-in through three ticks, then a chat line, then the overlay and a stop, printing
 * only what each tick made the plug-in do.
 */
public class FishingExample
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		Static.setClient(client);
		// Binding Client to this one instance makes the plug-in read the same world that the lines
		// below set up.
		Injector injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
		EventBus eventBus = injector.getInstance(EventBus.class);
		PluginManager pluginManager = injector.getInstance(PluginManager.class);
		// The plug-in is loaded through the manager and then started, so its startUp runs and
		// creates its tasks before the first tick.
		SquireFisherPlugin plugin = pluginManager.loadPlugin(SquireFisherPlugin.class);
		pluginManager.startPlugin(plugin);

		Fish fish = injector.getInstance(ConfigManager.class).getConfig(SquireFisherConfig.class).fish();
		client.localPlayer = new Player("Angler", new WorldPoint(3087, 3228, 0));
		client.inventory.add(new Item(fish.getToolId(), "Fishing tool", 1));
		// The spot is one tile from the player and carries the configured fish's own action, so
		// the fishing task can find it on the first tick.
		client.npcs.add(new NPC(1525, "Fishing spot", new WorldPoint(3086, 3227, 0), fish.getAction()));

		for (int tick = 1; tick <= 3; tick++)
		{
			// The fish are added before tick 3 is posted, so the tasks see the fuller inventory on
			// that same tick.
			if (tick == 3)
			{
				System.out.println("(the player catches 14 fish)");
				for (int i = 0; i < 14; i++)
				{
					client.inventory.add(new Item(fish.getFishId(), "Raw " + fish.getName(), 1, "Drop"));
				}
			}
			// The list size is taken before posting, so the subList holds only the interactions
			// made during this tick.
			int done = client.interactions.size();
			eventBus.post(new GameTick());
			List<String> acted = client.interactions.subList(done, client.interactions.size());
			// The task name is only updated when a task acts, so a tick where nothing acts still
			// shows an earlier tick's task.
			System.out.println("Tick " + tick + ": " + acted + ", current task: " + plugin.getManager().getCurrentTask());
		}

		// The chat line is posted after the ticks, so whatever the plug-in takes from it is in
		// place before the overlay is drawn.
		eventBus.post(new ChatMessage("You catch some " + fish.getName() + "."));

		for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			// Each overlay draws onto the graphics of a fresh 300 by 200 image, and getLastFrame
			// then returns the lines of that one render.
			overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
			System.out.println("Overlay: " + overlay.getLastFrame());
		}

		pluginManager.stopPlugin(plugin);
		// The count printed here shows whether stopping the plug-in took its overlay away.
		System.out.println("Stopped; overlays left: " + injector.getInstance(OverlayManager.class).getOverlays().size());
	}
}
