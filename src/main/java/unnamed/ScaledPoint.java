/*
 * Interpolates linearly between two stored values using the fraction that Interpolation.progress
 * returns for this object. It also dispatches listener events over an actor tree. Both values are
 * kept in encoded form: the constructor multiplies them by one pair of constants, and every getter
 * multiplies by another pair before interpolating. The dispatch method walks actors recursively,
 * triggers a menu action for type-0 actors that have widget data, and posts listener messages to
 * event bus 4 according to the mode.
 */
package unnamed;

public class ScaledPoint extends Interpolation {

	int originX = 0;

	int originY = 0;

	static final String MAIN_FILE = "main_file_cache.dat2";

	/**
	 * A null point fails with NullPointerException from getScaledCoord before the try block is
	 * reached.
	 */
	public static int scaledXOf(ScaledPoint point, byte guard) {
		if (point == null) {
			point.getScaledCoord(guard);
		}
		try {
			double fraction = Interpolation.progress(point, 45140215);
			return (int) Math.round((point.originX * -16728215 + (point.originY * -1491212959 - point.originX * -16728215) * fraction));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ab(" + ')');
		}
	}

	public int getScaledY() {
		double fraction = Interpolation.progress(this, 45140215);
		return (int) Math.round((-16728215 * this.originX + (-1491212959 * this.originY - this.originX * -16728215) * fraction));
	}

	/**
	 * Start and end go to Interpolation. The x and y values are stored encoded, so they must be
	 * read back through the getters' multipliers rather than used directly.
	 */
	public ScaledPoint(int x, int y, int start, int end) {
		super(start, end);
		this.originX = x * -143146791;
		this.originY = y * -1519550815;
	}

    public int getScaledWidth() {
        double fraction = Interpolation.progress(this, 45140215);
        return (int) Math.round((this.originX * -16728215 + (this.originY * -1491212959 - this.originX * -16728215) * fraction));
    }

    /**
     * Computes round(a + (b - a) * fraction), where a and b are the decoded x and y. For a = 10, b
     * = 30 and a fraction of 0.25, this gives 10 + 20 * 0.25 = 15. getScaledY, getScaledWidth,
     * getScaledCoord and scaledXOf compute the same expression.
     */
    public int getScaledX() {
        double fraction = Interpolation.progress(this, 45140215);
        return (int) Math.round((this.originX * -16728215 + (this.originY * -1491212959 - this.originX * -16728215) * fraction));
    }

    // Walks the widget tree and queues the listener for the given mode on each widget.
    static final void dispatchWidgets(Actor[] actors, int mode, int guard) {
		try {
			// Throughout the loop, a guard at or below -708286113 ends the call or throws
			// IllegalStateException. The recursive call passes 130454333, so nested levels never
			// take those exits.
			for (int i = 0; i < actors.length; ++i) {
				if (guard <= -708286113) {
					return;
				}

				Actor actor = actors[i];
				if (actor == null) {
					if (guard <= -708286113) {
						throw new IllegalStateException();
					}
				} else {
					// For type-0 actors, children are dispatched first, depth first, before this
					// actor's own menu action and listeners.
					if (0 == 1320424443 * actor.type) {
						if (guard <= -708286113) {
							throw new IllegalStateException();
						}

						if (null != actor.children) {
							dispatchWidgets(actor.children, mode, 130454333);
						}

						// Widget data is looked up in the client event queue by the decoded actor
						// id. An actor with no entry gets no menu action but can still have its
						// listeners posted.
						WidgetData widgetData = (WidgetData) EventQueue.get(client.eventQueue, actor.id * -1142910703);
						if (null != widgetData) {
							if (guard <= -708286113) {
								throw new IllegalStateException();
							}

							ServerWorld.sendMenuAction(widgetData.id * -2095853159, mode, 141533316);
						}
					}

					// The listener checks apply to every non-null actor, not only type-0 ones. A
					// mode other than 0 or 1 posts nothing.
					if (mode == 0) {
						if (guard <= -708286113) {
							return;
						}

						if (actor.firstListener != null) {
							if (guard <= -708286113) {
								return;
							}

							EventMessage message = new EventMessage();
							message.target = actor;
							message.args = actor.firstListener;
							EventBus.getInstance(4).post(message);
						}
					}

					if (1 == mode) {
						if (guard <= -708286113) {
							throw new IllegalStateException();
						}

						if (null != actor.secondListener) {
							if (guard <= -708286113) {
								throw new IllegalStateException();
							}

							// An actor with a non-negative child index is posted only if its
							// parent, found in Constants.npcTable by id, still holds this same
							// actor at that index. A missing parent, null children, an index past
							// the end or a different occupant skips the actor. A negative index
							// posts without this check.
							if (actor.childIndex * 2106540799 >= 0) {
								if (guard <= -708286113) {
									throw new IllegalStateException();
								}

								Actor parent = Navigator.lookup(Constants.npcTable, actor.id * -1142910703, 1155976616);
								if (null == parent) {
									continue;
								}
								if (guard <= -708286113) {
									throw new IllegalStateException();
								}
								if (parent.children == null || 2106540799 * actor.childIndex >= parent.children.length) {
									continue;
								}
								if (actor != parent.children[2106540799 * actor.childIndex]) {
									if (guard <= -708286113) {
										throw new IllegalStateException();
									}
									continue;
								}
							}

							EventMessage message = new EventMessage();
							message.target = actor;
							message.args = actor.secondListener;
							EventBus.getInstance(4).post(message);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ne(" + ')');
		}
	}

	public int getScaledCoord(byte guard) {
		try {
			double fraction = Interpolation.progress(this, 45140215);
			return (int) Math.round((this.originX * -16728215 + (this.originY * -1491212959 - this.originX * -16728215) * fraction));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ab(" + ')');
		}
	}
}
