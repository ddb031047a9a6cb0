/*
 * Canvas that hands its painting and updating to one Component supplied at construction, so that
 * component's drawing runs on this canvas's graphics. The overridden update and paint pass runtime
 * failures through ErrorWrapper.wrap with a method label, while the other forwarding methods call
 * the delegate directly. Two static helpers sit alongside: one subtracts two values read from a
 * SampleCurve, and one sets redraw flags in the client's region arrays for regions that intersect
 * a rectangle.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class ComponentCanvas extends Canvas {

	static final String versionTag = "2";
	static int[] scratchIndices;
	// Reference to delegate.
	Component component;

	/**
	 * Calls the delegate without the wrapping used by update, so exceptions propagate unchanged.
	 */
	public final void updateDelegate(Graphics graphics) {
		this.component.update(graphics);
	}

	/**
	 * Replaces Canvas.update, so the delegate's update decides whether the background is cleared
	 * before drawing.
	 */
	@Override
	public final void update(Graphics graphics) {
		try {
			this.component.update(graphics);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aq.update(" + ')');
		}
	}

	@Override
	public final void paint(Graphics graphics) {
		try {
			this.component.paint(graphics);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aq.paint(" + ')');
		}
	}

	/**
	 * Result is the curve's end time minus its start index, taken from SampleCurve's static
	 * accessors.
	 */
	public static int calcOffset(SampleCurve curve) {
		if (curve == null) {
			curve.computeBoundsB();
		}

		return SampleCurve.getEndTime(curve, -2022681584) - SampleCurve.getStartIndex(curve, (byte) 100);
	}

	public final void refreshComponent(Graphics graphics) {
		this.component.update(graphics);
	}

	public final void redrawComponent(Graphics graphics) {
		this.component.update(graphics);
	}

	public final void flushComponent(Graphics graphics) {
		this.component.update(graphics);
	}

	public final void paintDelegate(Graphics graphics) {
		this.component.paint(graphics);
	}

	// Flags every region that overlaps the given rectangle.
	public static final void markOverlappingEntities(final int x, final int totalEntities, final int width, final int height, final byte b) {
		try {
			// totalEntities acts as the rectangle's top edge. Every test is strict, so a region
			// that only touches an edge is not flagged: a region at x 10 with width 5 ends at 15,
			// and a rectangle starting at x 15 fails 15 > 15.
			for (int i = 0; i < -929237235 * client.regionCount; ++i) {
				// The byte argument must be negative; any non-negative value throws or returns
				// before a flag is set.
				if (b >= 0) {
					throw new IllegalStateException();
				}

				if (client.regionWidth[i] + client.regionX[i] > x) {
					if (b >= 0) {
						return;
					}

					if (client.regionX[i] < width + x) {
						if (b >= 0) {
							return;
						}

						if (client.regionY[i] + client.regionHeight[i] > totalEntities) {
							if (b >= 0) {
								throw new IllegalStateException();
							}

							if (client.regionY[i] < height + totalEntities) {
								if (b >= 0) {
									throw new IllegalStateException();
								}

								client.regionRedraw[i] = true;
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aq.lg(" + ')');
		}
	}

	/**
	 * Every painting method dereferences the delegate, so it must not be null.
	 */
	ComponentCanvas(Component delegate) {
		this.component = delegate;
	}
}
