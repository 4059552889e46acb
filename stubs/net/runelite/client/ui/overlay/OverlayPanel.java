// Stand-in for the host's panel overlay (not the real client, and no renderer): a frame lays out the lines added
// to the panel, keeps their text as what the frame shows, and clears them for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;
	private OverlayPriority priority;
	private List<String> lastFrame = List.of();

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		lastFrame = panelComponent.getChildren().stream().map(LayoutableRenderableEntity::getText).toList();
		panelComponent.getChildren().clear();
		return size;
	}

	/**
	 * @return the text of each line of the last frame
	 */
	public List<String> getLastFrame()
	{
		return lastFrame;
	}
}
