// Stand-in for the client: a panel that draws its parts' texts one under another and keeps the
// lines of its last frame.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int LINE_HEIGHT = 16;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public List<String> getLines()
	{
		return lines;
	}

	/**
	 * Lines sit at a fixed 16-pixel pitch and are kept for tests, where the client measures fonts;
	 * six lines give a height of 96.
	 */
	public Dimension render(Graphics2D graphics)
	{
		lines.clear();
		for (LayoutableRenderableEntity child : children)
		{
			lines.add(child.getText());
			graphics.drawString(child.getText(), 4, lines.size() * LINE_HEIGHT);
		}
		return new Dimension(preferredSize.width, lines.size() * LINE_HEIGHT);
	}
}
