// Stand-in for the client: posted when experience is gained in a skill.
package net.unethicalite.api.events;

import net.runelite.api.Skill;

public class ExperienceGained
{
	private final Skill skill;

	public ExperienceGained(Skill skill)
	{
		this.skill = skill;
	}

	public Skill getSkill()
	{
		return skill;
	}
}
