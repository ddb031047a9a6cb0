/* Stand-in for the host API's AnimationChanged event. */
package net.runelite.api.events;

import net.runelite.api.Actor;

public class AnimationChanged {
	private Actor actor;

	public void setActor(Actor actor) {
		this.actor = actor;
	}

	public Actor getActor() {
		return actor;
	}
}
