// Stand-in for the client: the title line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public String getText()
	{
		// The colour is kept but never drawn; the client paints the title in it.
		return Objects.toString(text, "");
	}

	public static class Builder
	{
		private String text;
		private Color color;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
