package unnamed;

/**
 * ScaledPoint's statics for other jobs, moved unchanged: the widget listener walk (interface
 * scripts) and a synth filter's coefficients (audio); they join the build with those jobs.
 */
public class ScaledPointStatics {

    // Walks the widget tree and queues the listener for the given mode on each widget.
    static final void dispatchWidgets(Actor[] actors, int mode, int guard) {
		// A guard at or below -708286113 aborts at once. The recursive call passes 130454333, so
		// nested levels never abort.
		try {
			for (int i = 0; i < actors.length; ++i) {
				if (guard <= -708286113) {
					return;
				}

				Actor actor = actors[i];
				// Null slots in the array are skipped.
				if (actor == null) {
					if (guard <= -708286113) {
						throw new IllegalStateException();
					}
				} else {
					// Children are visited before this widget's own listeners are queued, so
					// nested listeners are dispatched first.
					if (0 == 1320424443 * actor.type) {
						if (guard <= -708286113) {
							throw new IllegalStateException();
						}

						if (null != actor.children) {
							dispatchWidgets(actor.children, mode, 130454333);
						}

						WidgetData widgetData = (WidgetData) Cache2.get(client.widgetParents, actor.id * -1142910703);
						if (null != widgetData) {
							if (guard <= -708286113) {
								throw new IllegalStateException();
							}

							ServerWorldStatics.sendMenuAction(widgetData.id * -2095853159, mode, 141533316);
						}
					}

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
							LookupService.dispatch(message, (byte) 4);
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

							// A widget with a child index is dispatched only while its parent
							// still holds it at that slot. Otherwise it is skipped.
							if (actor.childIndex * 2106540799 >= 0) {
								if (guard <= -708286113) {
									throw new IllegalStateException();
								}

								Actor parent = Navigator.findById(Constants.widgets, actor.id * -1142910703, 1155976616);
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
							LookupService.dispatch(message, (byte) 4);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ne(" + ')');
		}
	}

	/**
	 * Builds the polynomial coefficients for one filter side by multiplying in one second-order
	 * term per pole pair. Returns the coefficient count, pairs*2, or 0 when there are no pairs.
	 */
	public static int buildFilter(AudioFilter filter, int index, float delta) {
		if(filter == null) {
			return filter.computeCoefficients(index, delta);
		} else if(index == 0) {
			// The interpolated gain is turned into a linear factor with 0.1^(x/20). For an
			// interpolated value of 0, gain is 1.0 and gainFixed is 65536.
			AudioFilter.gain = (float)Math.pow(0.1D, (filter.gainRange[0] + (filter.gainRange[1] - filter.gainRange[0]) * delta) * 0.0030517578F / 20.0F);
			AudioFilter.gainFixed = (int)(AudioFilter.gain * 65536.0F);
		}

		// With no pairs, the coefficient arrays are left untouched.
		if(filter.pairs[index] == 0) {
			return 0;
		} else {
			float radius = AudioFilter.poleRadius(filter, index, 0, delta);
			// The first pair seeds the polynomial. With radius 0.5 and phase 0, this gives c0 = -1
			// and c1 = 0.25.
			AudioFilter.coefficients[index][0] = -2.0F * radius * (float)Math.cos((double)filter.polePhase(index, 0, delta));
			AudioFilter.coefficients[index][1] = radius * radius;

			for(int pair = 1; pair < filter.pairs[index]; ++pair) {
				radius = AudioFilter.poleRadius(filter, index, pair, delta);
				float phaseTerm = -2.0F * radius * (float)Math.cos((double)filter.polePhase(index, pair, delta));
				float radiusSquared = radius * radius;
				// The two new top coefficients are set first. They read only entries the loop
				// below has not yet changed.
				AudioFilter.coefficients[index][pair * 2 + 1] = AudioFilter.coefficients[index][pair * 2 - 1] * radiusSquared;
				AudioFilter.coefficients[index][pair * 2] = AudioFilter.coefficients[index][pair * 2 - 1] * phaseTerm + AudioFilter.coefficients[index][pair * 2 - 2] * radiusSquared;

				// Runs downward so that each update still reads the old values of the lower
				// coefficients.
				for(int k = pair * 2 - 1; k >= 2; --k) {
					AudioFilter.coefficients[index][k] += AudioFilter.coefficients[index][k - 1] * phaseTerm + AudioFilter.coefficients[index][k - 2] * radiusSquared;
				}

				AudioFilter.coefficients[index][1] += AudioFilter.coefficients[index][0] * phaseTerm + radiusSquared;
				AudioFilter.coefficients[index][0] += phaseTerm;
			}

			// Gain scales only the index-0 side.
			if(index == 0) {
				for(int k = 0; k < filter.pairs[0] * 2; ++k) {
					AudioFilter.coefficients[0][k] *= AudioFilter.gain;
				}
			}

			for(int k = 0; k < filter.pairs[index] * 2; ++k) {
				// 16.16 fixed point, where 1.0 becomes 65536. For example, -1 becomes -65536 and
				// 0.25 becomes 16384.
				AudioFilter.fixedCoefficients[index][k] = (int)(AudioFilter.coefficients[index][k] * 65536.0F);
			}

			return filter.pairs[index] * 2;
		}
	}
}
