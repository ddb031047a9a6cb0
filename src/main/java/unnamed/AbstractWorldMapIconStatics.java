package unnamed;

/**
 * Scattered statics the first commit kept in AbstractWorldMapIcon that serve other jobs: a
 * widget's position update (interfaces). Moved here unchanged so the world map icon comes into
 * the build with its own job; this file joins the build with those jobs. (The player-state
 * comparison went back to AbstractWorldMapIcon.)
 */
public class AbstractWorldMapIconStatics {
	/**
	 * Modes 0 to 2 run first, so mode 4 can derive one axis from the other. Mode 0 uses the raw
	 * value as is, and mode 1 subtracts it from the given extent. Mode 2 scales by raw over 16384;
	 * for example raw 8192 with x 200 gives 100.
	 */
	static void updateMovement(Actor actor, int x, int y, boolean flag, int check) {
		try {
			int previousX = actor.x * 1063514007;
			int previousY = actor.y * 1899982693;
			if (1494219683 * actor.xPositionMode == 0) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.x = actor.rawX * -1202761495;
			} else if (actor.xPositionMode * 1494219683 == 1) {
				actor.x = (x - 1684881519 * actor.rawX) * 524124199;
			} else if (1494219683 * actor.xPositionMode == 2) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.x = 524124199 * (x * (actor.rawX * 1684881519) >> 14);
			}
			if (actor.yPositionMode * 1526946059 == 0) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = actor.rawY * -274524671;
			} else if (1 == 1526946059 * actor.yPositionMode) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = (y - actor.rawY * 488709477) * -957666707;
			} else if (actor.yPositionMode * 1526946059 == 2) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = -957666707 * (actor.rawY * 488709477 * y >> 14);
			}
			// mode 4 derives one coordinate from the other using the width/height ratio
			if (4 == 1494219683 * actor.xPositionMode) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.x = 524124199 * (1899982693 * actor.y * (1003923843 * actor.width) / (actor.height * 1278177795));
			}
			if (actor.yPositionMode * 1526946059 == 4) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = 1063514007 * actor.x * (1278177795 * actor.height) / (actor.width * 1003923843) * -957666707;
			}
			if (1337 == 1887080719 * actor.contentType) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				client.viewportComponent = actor;
			}
			if (12 == 1320424443 * actor.type) {
				actor.getLinkedComponent((byte) 0).setPosition(1063514007 * actor.x, actor.y * 1899982693, 1115998579);
			}
			// A move event is queued only when the position actually changed, to avoid firing
			// listeners for no-op updates.
			if (flag) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				if (null != actor.onMoveListener) {
					// A check value at or below -2136771131 returns here without queuing the
					// event.
					if (check <= -2136771131) {
						return;
					}
					if (previousX == 1063514007 * actor.x) {
						if (check <= -2136771131) {
							throw new IllegalStateException();
						}
						if (previousY == actor.y * 1899982693) {
							return;
						}
					}
					DefinitionLoader loader = new DefinitionLoader();
					loader.source = actor;
					loader.listener = actor.onMoveListener;
					client.pendingEvents.push(loader);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.mz(").append(')').toString());
		}
	}
}
