/*
 * Resolves a CollisionGrid by name and value through a StateNotifier. A non-null notifier goes to
 * StateNotifier.find, which gets the value as its third argument and fixed constants for the rest.
 */
package unnamed;

/**
 * A scattered static the first commit kept in ResourceLoader that serves another job (a lookup
 * through the state notifier). Moved here unchanged so the loader comes into the build with the
 * cache job. It stays here: nothing calls it, and StateNotifier is only the settings-changed flag;
 * no other file shows what its named load/find into a CollisionGrid would return.
 */
public class ResourceLoaderStatics {
	public static CollisionGrid resolveEntry(StateNotifier notifier, String name, int value) {
		if (notifier == null) {
			return notifier.load(name, value, value);
		}
		return StateNotifier.find(notifier, 1, value, 0, name, 1835895284);
	}
}
