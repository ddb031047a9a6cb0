/*
 * Two unrelated static helpers. raycastPlane finds where the shared ray in
 * FrameSetCache.rayDirection meets a horizontal plane, using pooled Vec3 values. resetState resets
 * the active tracker, then zeroes the first 32 entries of both Cache slot tables and the slot
 * count. Either helper rethrows any RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in ComponentCanvas that serve other jobs: a ray and
 * plane hit (3D picking) and clearing two slot tables. Moved here unchanged so the canvas wrapper
 * comes into the build with the window; this file joins the build with those jobs. (The curve's
 * sample span and the marking of redraw regions went back to ComponentCanvas.)
 */
public class ComponentCanvasStatics {

	// Intersects the ray from (x, y, z) along the ray direction with the horizontal plane at planeHeight.
	public static final Vec3 raycastPlane(int planeHeight, int x, int y, int z, final int guard) {
		try {
			final float epsilon = 1.0E-5f;
			final Vec3 origin = Vec3.obtainXyz(x, y, z);
			// Serves as a point on the plane, (0, planeHeight, 0); with the upward normal below,
			// the plane is every point whose y equals planeHeight.
			final Vec3 direction = Vec3.obtainXyz(0.0f, planeHeight, 0.0f);
			final Vec3 normal = Vec3.obtainXyz(0.0f, 1.0f, 0.0f);
			final float dot = normal.dot(FrameSetCache.rayDirection, 1532898916);
			// A near-zero dot product means the ray runs parallel to the plane, so there is no
			// intersection and null is returned.
			if (Math.abs(dot) < epsilon) {
				if (guard == -1986398263) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				final Vec3 difference = Vec3.subtracted(origin, direction);
				// The distance along the ray is t = -n·(origin - planePoint) / n·dir. With origin
				// y 100, planeHeight 0 and a ray direction y of -2, n·diff is 100 and dot is -2,
				// so t is 50.
				float dot2 = -normal.dot(difference, 29660145) / dot;
				// A negative distance means the plane lies behind the ray origin, which also gives
				// null.
				if (dot2 < 0.0f) {
					if (guard == -1986398263) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					origin.release(-224519009);
					direction.release(-224519009);
					normal.release(-224519009);
					difference.release(-224519009);
					// The hit point is the origin plus the ray direction scaled by the distance
					// along the ray.
					final Vec3 offset = Vec3.scaled(FrameSetCache.rayDirection, dot2);
					final Vec3 result = Vec3.copyOfPooled(origin);
					result.add(offset, (byte) 14);
					return result;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aq.as(" + ')');
		}
	}

	protected static final void resetState(byte b) {
		try {
			GlobalState.activeTracker.reset((short) 1927);

			// Both slot arrays have 32 entries cleared (426 - 394), and the slot count then
			// returns to zero.
			for (int i = 0; i < 426 - 394; ++i) {
				Cache.primarySlots[i] = 0L;
			}

			for (int i = 0; i < 426 - 394; ++i) {
				Cache.secondarySlots[i] = 0L;
			}

			Cache.slotCount = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aq.bp(" + ')');
		}
	}

}
