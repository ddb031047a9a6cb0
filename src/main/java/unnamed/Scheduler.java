package unnamed;

/**
 * The disk thread: runs the jobs of MessageQueue.pending in order, writing groups to the disk
 * cache and handing read groups back to their loader (urgent for type 1, a sweep check for 2).
 */
public final class Scheduler implements Runnable {
	static Thread thread;

	/** Starts the disk thread if needed and tells it that jobs wait. */
	static void wakeUp(int p) {
		synchronized (MessageQueue.pending) {
			if (thread == null) {
				thread = new Thread(new Scheduler(), "disk cache");
				thread.setDaemon(true);
				thread.start();
			}
			MessageQueue.pending.notifyAll();
		}
	}

	/** Queues a read of the group from the source for the loader. */
	static void queueRead(int type, int id, DataSource source, BlockLoader loader) {
		ResponseMessage job = new ResponseMessage();
		job.type = type;
		job.id = id;
		job.source = source;
		job.loader = loader;
		synchronized (MessageQueue.pending) {
			MessageQueue.pending.push(job);
		}
		wakeUp(0);
	}

	/** Waits until every queued job has run. */
	static void drain() throws InterruptedException {
		synchronized (MessageQueue.pending) {
			while (!MessageQueue.pending.isEmpty() || busy) {
				MessageQueue.pending.wait(10);
			}
		}
	}

	static boolean busy;

	@Override
	public void run() {
		while (true) {
			ResponseMessage job;
			synchronized (MessageQueue.pending) {
				while ((job = MessageQueue.pending.poll()) == null) {
					busy = false;
					MessageQueue.pending.notifyAll();
					try {
						MessageQueue.pending.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				busy = true;
			}
			if (job.type == 0) {
				job.source.write(job.id, job.data, job.data.length);
			} else {
				byte[] data = job.source.read(job.id);
				job.loader.onPrimaryResponse(job.source, job.id, data, job.type == 1, 0);
			}
		}
	}
}
