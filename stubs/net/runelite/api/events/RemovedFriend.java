/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class RemovedFriend {
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return nameable;
	}
}
