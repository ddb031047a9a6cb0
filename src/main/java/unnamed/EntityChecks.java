/*
 * Callers queue a CacheSource through openRequest and then watch its done flag. The worker thread
 * takes requests in order, fills data with the bytes read from the URL, and then sets done.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Downloads URLs on a daemon thread of its own, one at a time, in the order asked.
 */
public class EntityChecks implements Runnable {
	final LinkedBlockingQueue<CacheSource> queue = new LinkedBlockingQueue<>();

	EntityChecks() {
		// A daemon thread, so it never keeps the JVM from exiting, and each instance starts one
		// thread of its own.
		Thread thread = new Thread(this, "url requests");
		thread.setDaemon(true);
		thread.start();
	}

	static CacheSource openRequest(EntityChecks requester, URL url, byte guard) {
		CacheSource request = new CacheSource(url);
		requester.queue.add(request);
		return request;
	}

	@Override
	public void run() {
		while (true) {
			CacheSource request;
			try {
				// An interrupt ends the thread, and any requests still queued after that are never
				// served.
				request = queue.take();
			} catch (InterruptedException e) {
				return;
			}
			try (InputStream in = request.url.openStream()) {
				request.data = in.readAllBytes();
			} catch (Exception e) {
				// Any failure leaves data null, which is how a caller can tell a failed fetch, and
				// done is still set afterwards.
				request.data = null;
			}
			request.done = true;
		}
	}
}
