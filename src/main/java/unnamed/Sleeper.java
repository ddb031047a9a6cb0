/*
 * Wraps Thread.sleep: an interrupt ends the sleep early and is swallowed, with the thread's
 * interrupt flag left cleared.
 */
package unnamed;

/**
 * Sleeps the calling thread, ignoring interruption.
 */
public class Sleeper {
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
