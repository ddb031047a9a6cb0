/*
 * Samples LinearTween, ArcMotion and ScaledPoint at a chosen client.cycle, both a quarter of the
 * way through their cycles and outside them. resetCycle zeroes the cycle after each test, so no
 * test sees another's.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TweenTest {

	@AfterEach
	void resetCycle() {
		client.cycle = 0 * -51736763;
	}

	@Test
	void linearTweenAtAQuarterOfItsTime() {
		// The cycles run from 0 to 100, so cycle 25 is a quarter of the way. x goes 100 to 300 and
		// gives 150, y goes 200 to 600 and gives 300, and the last pair goes 0 to 40 and gives 10.
		LinearTween tween = new LinearTween(100, 200, 0, 300, 600, 40, 0, 100);
		client.cycle = 25 * -51736763;
		assertEquals(150, tween.getXAt((byte) 0));
		assertEquals(300, tween.getYAt(0));
		assertEquals(10, tween.getLinearValueAt(0));
	}

	@Test
	void arcMotionAtAQuarterOfItsTime() {
		// From (-100, 0) through (0, 100) to (100, 0): centre (0, 0), radius 100, angle pi to 0.
		ArcMotion arc = new ArcMotion(-100, 0, 0, 100, 0, 40, 0, 100, 0, 100);
		client.cycle = 25 * -51736763;
		// A quarter of the way, the angle is pi - pi / 4 = 3pi / 4. That gives x = 100 cos = -70.7
		// and y = 100 sin = 70.7, rounded to -71 and 71.
		assertEquals(-71, arc.getXAt((byte) 0));
		assertEquals(71, arc.getYAt(0));
		assertEquals(10, arc.getLinearValueAt(0));
	}

	@Test
	void scaledPointAtAQuarterOfItsTime() {
		ScaledPoint point = new ScaledPoint(10, 20, 0, 100);
		client.cycle = 25 * -51736763;
		// 10 + 10 * 0.25 = 12.5, rounded up.
		assertEquals(13, point.getScaledCoord((byte) 0));
	}

	@Test
	void progressClampsOutsideItsCycles() {
		// The cycles run from 10 to 110. Cycle 5 gives the start x of 100, and cycle 500 gives the
		// end x of 300.
		LinearTween tween = new LinearTween(100, 200, 0, 300, 600, 40, 10, 110);
		client.cycle = 5 * -51736763;
		assertEquals(100, tween.getXAt((byte) 0));
		client.cycle = 500 * -51736763;
		assertEquals(300, tween.getXAt((byte) 0));
	}
}
