// Stand-in for the client: a part of a panel; here, the text that it draws.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
	String getText();
}
