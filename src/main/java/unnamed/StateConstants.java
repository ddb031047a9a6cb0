/*
 * Three distinct instances stand for unknown, loaded and not loaded, and they compare by identity;
 * the package-private constructor keeps other packages from making more.
 */
package unnamed;

/** A cached yes/no lookup: UNKNOWN until it is looked up. */
public class StateConstants {

	public static final StateConstants UNKNOWN = new StateConstants();

	public static final StateConstants LOADED = new StateConstants();

	public static final StateConstants NOT_LOADED = new StateConstants();

	StateConstants() {
	}
}
