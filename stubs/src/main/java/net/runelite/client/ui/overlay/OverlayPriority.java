// Stand-in for the client: which overlay wins a shared place.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	LOW
}
