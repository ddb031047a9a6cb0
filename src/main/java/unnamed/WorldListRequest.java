/*
 * Holds the world list download source; the field starts null.
 */
package unnamed;

/**
 * The world list download in progress, if any.
 */
public class WorldListRequest {
	static CacheSource pendingRequest;
}
