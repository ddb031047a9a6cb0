/*
 * Is filled by a download thread. done and data are volatile, so a thread polling isDone and
 * getResult sees the values once they are written.
 */
package unnamed;

import java.net.URL;

/**
 * One download of a URL's whole body, made on EntityChecks' thread.
 */
public class CacheSource {
	final URL url;
	volatile boolean done;
	volatile byte[] data;

	CacheSource(URL url) {
		this.url = url;
	}

	/**
	 * Whether the download has finished, with or without a body.
	 */
	static boolean isDone(CacheSource request, int guard) {
		return request.done;
	}

	/**
	 * The body, or null when the download failed.
	 */
	byte[] getResult(byte guard) {
		return data;
	}
}
