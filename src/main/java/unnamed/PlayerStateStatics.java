package unnamed;

import net.runelite.api.ChatPlayer;

/**
 * Scattered statics the first commit kept in PlayerState that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class PlayerStateStatics {

	// blends a toward b with a weight looked up from t / span
	static final int interpolate(int a, int b, int t, int span, int guard) {
		try {
			// The table index is t * 1024 / span. A span of 0 throws ArithmeticException, which is
			// then wrapped.
			int weight = 65536 - Trig.SINE[t * 1024 / span] >> 1;
			return (weight * b >> 16) + (a * (65536 - weight) >> 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("si.ar(").append(')').toString());
		}
	}

	/**
	 * Always returns true once the node has been dispatched.
	 */
	public static boolean dispatchMenu(EventQueue queue, AudioNode node) {
		if (queue == null) {
			queue.handle(node);
		}

		queue.dispatch(node);
		return true;
	}
}
