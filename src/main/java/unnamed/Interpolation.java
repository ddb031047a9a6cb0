/*
 * Maps the client's current cycle onto a 0-to-1 fraction between two cycle stamps.
 */
package unnamed;

/**
 * A value that moves between two client cycles. progress is 0 before the start cycle, 1 from the
 * end cycle on, and linear in between.
 */
public class Interpolation {

	int startCycle;
	int endCycle;

	public Interpolation(int startCycle, int endCycle) {
		this.startCycle = startCycle;
		this.endCycle = endCycle;
	}

	public static double progress(Interpolation motion, int check) {
		// client.cycle is kept scaled: the files read it as cycle * -2073252979
		int cycle = client.cycle * -2073252979;
		// The two early returns also cover startCycle == endCycle, so the division never has a
		// zero divisor. Example: start 100, end 200 and cycle 150 give 0.5.
		if (cycle <= motion.startCycle) {
			return 0.0D;
		}
		if (cycle >= motion.endCycle) {
			return 1.0D;
		}
		return (double) (cycle - motion.startCycle) / (double) (motion.endCycle - motion.startCycle);
	}
}
