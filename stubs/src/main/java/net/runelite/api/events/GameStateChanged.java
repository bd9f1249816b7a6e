// Stand-in for the client: posted when the game state changes, such as on login or a world hop.
package net.runelite.api.events;

/**
 * Carries no game state, unlike RuneLite's event, which names the new state.
 */
public class GameStateChanged
{
}
