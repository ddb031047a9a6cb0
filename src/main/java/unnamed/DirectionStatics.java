package unnamed;

/**
 * Scattered statics the first commit kept in Direction that serve other jobs: the registry field
 * and an actor's mask buffers (setBuffers). Moved here unchanged so Direction comes into the build
 * with its own job; this file joins the build with those jobs.
 */
public class DirectionStatics {
	static Sprite2 registry;

	// Stores a mask buffer in the given slot, allocating the slot arrays on first use
	static final void setBuffers(Actor2 actor, int index, byte[] maskDataBuffer, byte[] move, int check) {
		try {
			if (null == actor.maskData) {
				if (null == maskDataBuffer) {
					return;
				}

				if (check == -2002409479) {
					throw new IllegalStateException();
				}

				actor.maskData = new byte[11][];
				actor.moveData = new byte[11][];
				actor.maskOffsets = new int[11];
				actor.moveOffsets = new int[11];
			}

			actor.maskData[index] = maskDataBuffer;
			// Clearing a slot rescans all slots, so hasMaskData stays true while any other slot
			// still holds data.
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

			actor.moveData[index] = move;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.an(" + ')');
		}
	}
}
