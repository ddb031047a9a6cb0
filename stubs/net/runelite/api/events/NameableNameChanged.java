/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class NameableNameChanged {
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return nameable;
	}
}
