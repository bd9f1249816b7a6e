// Stand-in for the client: one in-memory game world that tests and the launcher set up and change
// between ticks, and the log of the actions that the plug-in takes in it. Actions never change it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client
{
	public Player localPlayer;
	// Players other than the local one
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> shopStock = new HashMap<>();
	// Names of the spells that can be cast now
	public final Set<String> castable = new HashSet<>();
	public final List<World> worlds = new ArrayList<>();
	public int currentWorld;
	public int tickCount;
	public int[] mapRegions = {};
	public boolean runEnabled;
	public int runEnergy = 100;
	public int specEnergy = 100;
	public boolean shopOpen;
	public boolean bankOpen;
	public boolean depositBoxOpen;
	public boolean productionOpen;
	public boolean dialogOpen;
	public final List<String> actions = new ArrayList<>();

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	/**
	 * Only logs the text and changes no state, so tests must update the world themselves after
	 * each action.
	 */
	public void act(String line)
	{
		actions.add(line);
	}
}
