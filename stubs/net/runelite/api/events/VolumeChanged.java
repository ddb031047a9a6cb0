/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.events;

public class VolumeChanged {
	public enum Type {
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
