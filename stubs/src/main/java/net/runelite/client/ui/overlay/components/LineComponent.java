// Stand-in for the client: a line of a panel, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

import java.util.Objects;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public String getText()
	{
		// Joins left and right with one space, treating null as empty; the client draws the two
		// sides apart.
		return Objects.toString(left, "") + " " + Objects.toString(right, "");
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
