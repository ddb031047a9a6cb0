/*
 * Defines three fixed Direction constants, each holding an index and a raw value in scaled form,
 * and returns the raw value through the Indexed getters. It also holds a helper that stores mask
 * and move buffers into an actor's per-slot arrays.
 */
package unnamed;

public class Direction implements Indexed {
	static Bitmap registry;
	/**
	 * Kept in scaled form; getIndex, getRawValue and getValue each multiply it by the same
	 * constant, so all three return the same number.
	 */
	final int rawValue;
	public final int index;
	static final Direction NORTH;
	static final Direction EAST;
	static final Direction SOUTH;
	static {
		EAST = new Direction(1, 0);
		NORTH = new Direction(0, 1);
		SOUTH = new Direction(2, 2);
	}

	@Override
	public int getIndex() {
		return rawValue * 802501761;
	}

	/**
	 * Builds a new array on each call, so a caller can change it without affecting other callers.
	 */
	static Direction[] getAll() {
		return new Direction[]{NORTH, EAST, SOUTH};
	}

	Direction(int index, int rawValue) {
		this.index = -657546809 * index;
		this.rawValue = 1221528449 * rawValue;
	}

	@Override
	public int getRawValue() {
		return rawValue * 802501761;
	}

	static Direction[] getAllCopy() {
		return new Direction[]{NORTH, EAST, SOUTH};
	}

	@Override
	public int getValue(int arg) {
		try {
			return rawValue * 802501761;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.aw(" + ')');
		}
	}

	// Stores a mask buffer in the given slot, allocating the slot arrays on first use
	static final void setBuffers(Actor actor, int index, byte[] maskDataBuffer, byte[] move, int check) {
		try {
			if (null == actor.maskData) {
				if (null == maskDataBuffer) {
					return;
				}

				if (check == -2002409479) {
					throw new IllegalStateException();
				}

				// There are eleven slots, so index must lie in 0..10.
				actor.maskData = new byte[11][];
				actor.moveData = new byte[11][];
				actor.maskOffsets = new int[11];
				actor.moveOffsets = new int[11];
			}

			actor.maskData[index] = maskDataBuffer;
			// Clearing a slot rescans every slot. With slots 3 and 5 set, clearing 3 leaves
			// hasMaskData true because slot 5 is still found.
			if (maskDataBuffer == null) {
				actor.hasMaskData = false;

				for (int slot = 0; slot < actor.maskData.length; ++slot) {
					if (check == -2002409479) {
						throw new IllegalStateException();
					}

					if (null != actor.maskData[slot]) {
						if (check == -2002409479) {
							throw new IllegalStateException();
						}

						actor.hasMaskData = true;
						break;
					}
				}
			} else {
				actor.hasMaskData = true;
			}

			// The move buffer is stored whether or not it is null.
			actor.moveData[index] = move;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.an(" + ')');
		}
	}
}
