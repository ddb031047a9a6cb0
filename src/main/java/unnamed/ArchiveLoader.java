/*
 * Lets the login screen poll a loader for readiness; the static isReady only forwards to ready.
 */
package unnamed;

/**
 * Something the login screen waits for before it lets the world selector open: ready once its
 * data is loaded.
 */
public interface ArchiveLoader {
	boolean ready();

	static boolean isReady(ArchiveLoader loader, int check) {
		return loader.ready();
	}
}
