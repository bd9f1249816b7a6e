// Stand-in for the client: posted when a game object left the scene.
package net.runelite.api.events;

import net.runelite.api.GameObject;

public class GameObjectDespawned
{
	private final GameObject gameObject;

	public GameObjectDespawned(GameObject gameObject)
	{
		this.gameObject = gameObject;
	}

	public GameObject getGameObject()
	{
		return gameObject;
	}
}
