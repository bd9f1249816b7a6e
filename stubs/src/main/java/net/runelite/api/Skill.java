// Stand-in for the client: the skills.
package net.runelite.api;

public enum Skill
{
	MINING
}
