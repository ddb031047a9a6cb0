package unnamed;

import java.net.URL;

/**
 * One download of a URL's whole body, made on EntityChecks' thread. pendingRequest is the world
 * list download in progress, if any.
 */
public class WorldListRequest {
	static WorldListRequest pendingRequest;

	final URL url;
	volatile boolean done;
	volatile byte[] data;

	WorldListRequest(URL url) {
		this.url = url;
	}

	/**
	 * The body, or null when the download failed.
	 */
	byte[] getBytes(byte guard) {
		return data;
	}
}
