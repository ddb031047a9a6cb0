/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.events;

public class VarClientIntChanged {
	private final int index;

	public VarClientIntChanged(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
