/*
 * Holds a player's world, plane and level in scaled form and decodes them on read; a player counts
 * as having a world only when the decoded world is above zero. It also provides a weighted blend
 * of two integers based on a cosine table, and a helper that adds a node to an event queue and
 * reports success.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class PlayerState extends NamedEntry implements ChatPlayer {

	public int world;
	public int plane;
	public int level;
	static final int MAX_LENGTH = 10;

	PlayerState() {
		// The world starts at a scaled value; the setters store 230192603 times the plain world,
		// and the getters multiply by -393183661 to read it back.
		this.world = -230192603;
	}

	public boolean isWorldActive() {
		return this.world * -393183661 > 0;
	}

	// blends a toward b with a weight looked up from t / span
	static final int interpolate(int a, int b, int t, int span, int guard) {
		try {
			// The table index is t * 1024 / span, so t equal to span / 2 reads index 512; the
			// subtraction happens before the shift, so the weight is half of 65536 minus the table
			// entry. A span of zero throws ArithmeticException, which is wrapped.
			int weight = 65536 - Trig.cos[t * 1024 / span] >> 1;
			// A 16.16 fixed-point blend: a weight of 32768 yields half of b plus half of a, and a
			// weight of 0 yields a.
			return (weight * b >> 16) + (a * (65536 - weight) >> 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("si.ar(").append(')').toString());
		}
	}

	/**
	 * Stores both values scaled; plane uses its own multiplier, distinct from world's.
	 */
	void setWorldAndPlane(int world, int plane) {
		this.world = 230192603 * world;
		this.plane = -1982347119 * plane;
	}

	public boolean hasWorld(int guard) {
		try {
			boolean set;
			if (this.world * -393183661 > 0) {
				if (guard != -905150932) {
					throw new IllegalStateException();
				}
				set = true;
			} else {
				set = false;
			}

			return set;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("si.bf(").append(')').toString());
		}
	}

	@Override
	public int getWorld() {
		return this.world * -393183661;
	}

	public int getLevel() {
		return this.level * -607423937;
	}

	public boolean isWorldSet() {
		return this.world * -393183661 > 0;
	}

	void setWorldAndPlaneAlt(int world, int plane) {
		this.world = 230192603 * world;
		this.plane = -1982347119 * plane;
	}

	public static boolean isWorldSetStatic(PlayerState pid) {
		return pid.world * -393183661 > 0;
	}

	void setWorldAndPlaneShifted(int world, int plane) {
		this.world = 230192603 * world;
		this.plane = -1982347119 * plane;
	}

	void setWorldAndPlaneChecked(int world, int plane, int guard) {
		try {
			this.world = 230192603 * world;
			this.plane = plane * -1982347119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("si.bn(").append(')').toString());
		}
	}

	public int getWorldId(int guard) {
		try {
			return this.world * -393183661;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("si.bd(").append(')').toString());
		}
	}

	/**
	 * Adds the node to the queue and always reports true.
	 */
	public static boolean dispatchMenu(EventQueue queue, AudioNode node) {
		if (queue == null) {
			queue.add(node);
		}

		queue.add(node);
		return true;
	}
}
