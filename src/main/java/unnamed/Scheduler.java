/*
 * Runs disk jobs on one daemon thread that is started on first use and fed through
 * MessageQueue.pending. That queue is also the lock and the wait/notify monitor for every shared
 * field here. queueRead adds jobs and wakes the thread; run takes them one at a time and sets busy
 * while one is running. drain blocks until the queue is empty and busy is false. Type 0 jobs
 * write, type 1 jobs are urgent reads with duplicates removed through urgentReads, and other types
 * are plain reads.
 */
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
				// As a daemon, the thread does not keep the JVM running at exit.
				thread.setDaemon(true);
				thread.start();
			}
			// This wakes the disk thread and any drain caller waiting on the same monitor.
			MessageQueue.pending.notifyAll();
		}
	}

	/** The urgent reads queued or running, so a group asked for again is read once. */
	static final java.util.HashSet<ResponseMessage> urgentReads = new java.util.HashSet<>();

	/** Queues a read of the group from the source for the loader. */
	static void queueRead(int type, int id, DataSource source, BlockLoader loader) {
		ResponseMessage job = new ResponseMessage();
		job.type = type;
		job.id = id;
		job.source = source;
		job.loader = loader;
		synchronized (MessageQueue.pending) {
			// A type 1 read that is already queued or running is dropped here. It leaves the set
			// in run's finally block when it ends, so a later request queues again.
			if (type == 1 && !urgentReads.add(job)) {
				return;
			}
			MessageQueue.pending.push(job);
		}
		wakeUp(0);
	}

	/** Waits until every queued job has run. */
	static void drain() throws InterruptedException {
		synchronized (MessageQueue.pending) {
			while (!MessageQueue.pending.isEmpty() || busy) {
				// Waiting in 10 ms steps means a missed notify delays drain by at most one step.
				MessageQueue.pending.wait(10);
			}
		}
	}

	/**
	 * busy is only read and written while holding the MessageQueue.pending lock.
	 */
	static boolean busy;

	@Override
	public void run() {
		while (true) {
			ResponseMessage job;
			synchronized (MessageQueue.pending) {
				while ((job = MessageQueue.pending.poll()) == null) {
					// busy drops, and waiters are told, only when the queue is empty, which is the
					// state drain waits for.
					busy = false;
					MessageQueue.pending.notifyAll();
					try {
						MessageQueue.pending.wait();
					} catch (InterruptedException e) {
						// An interrupt ends the thread, but the thread field stays set, so wakeUp
						// will not start another one.
						return;
					}
				}
				// busy is set before the lock is released, so drain never sees an empty queue
				// while a job is taken but not yet marked running.
				busy = true;
			}
			// A job that fails (its cache file gone, a loader's decode error) ends that job only:
			// the disk thread stays up, so later jobs run and drain() returns.
			try {
				runJob(job);
			} catch (RuntimeException e) {
				System.err.println("disk cache job " + job.type + "," + job.id + ": " + e);
			} finally {
				// Removal happens in finally, so a failed urgent read can be queued again.
				if (job.type == 1) {
					synchronized (MessageQueue.pending) {
						urgentReads.remove(job);
					}
				}
			}
		}
	}

	static void runJob(ResponseMessage job) {
		if (job.type == 0) {
			// A type 0 job writes job.data to the source under the job's id; an exception here
			// ends only this job.
			job.source.write(job.id, job.data, job.data.length);
			return;
		}
		// An urgent group may have come in from the server since the read was queued; it is
		// held then and not read again.
		boolean held = job.type == 1 && job.source == job.loader.primarySource && job.loader.getBlockData(job.id, 0) != null;
		if (!held) {
			byte[] data = job.source.read(job.id);
			// The last flag tells the loader whether this was an urgent (type 1) read.
			job.loader.onPrimaryResponse(job.source, job.id, data, job.type == 1, 0);
		}
	}
}
