/*
 * Holds a pending login's user Name and world, stored as a short, for RuneLite's PendingLogin. It
 * also keeps a timestamp taken from the clock in whole seconds and stored multiplied by a fixed
 * constant.
 */
package unnamed;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends BaseScreen implements PendingLogin {

	public Name user;

	public short world;

	public int timestamp = (int) (Clock.currentTimeMillis(-1370296159) / 1000L) * 1381221271;

	static final int TYPE = 1;

	public void updateTimestamp(Name name, int unused) {
		this.timestamp = (1381221271 * (-1337791449 * this.timestamp + 5));
	}

	PendingLoginEntry(Name user, int world) {
		this.user = user;
		this.world = (short) world;
	}

	@Override
	public short getWorld() {
		return this.world;
	}

	@Override
	public String getName() {
		return getUser().getTextValue();
	}

	public Name getUser() {
		return this.user;
	}
}
