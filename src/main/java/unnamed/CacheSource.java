package unnamed;

/**
 * Tells whether a download has finished, with or without a body.
 */
public class CacheSource {
	static boolean isComplete(WorldListRequest request, int guard) {
		return request.done;
	}
}
