// Stand-in for the host's panel title (not the real client).
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public String getText()
	{
		return Objects.toString(text, "");
	}
}
