/*
 * Returns System.currentTimeMillis directly; the guard argument is ignored.
 */
package unnamed;

/**
 * The wall clock the client's timers read.
 */
public class Clock {
	static long currentTimeMillis(int guard) {
		return System.currentTimeMillis();
	}
}
