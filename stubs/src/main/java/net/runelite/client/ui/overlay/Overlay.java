// Stand-in for the client: something drawn over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
	private OverlayPosition position;
	private OverlayPriority priority;

	public abstract Dimension render(Graphics2D graphics);

	/**
	 * Position and priority are only stored and never read here; the client lays overlays out by
	 * them.
	 */
	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}
}
