/*
 * Holds two unrelated statics: submit queues a read of kind 1 through Scheduler, and nextId hands
 * out a counter.
 */
package unnamed;

/**
 * Queues an urgent read of a group (or of an archive's index) from the disk cache. Also hands out
 * the ids of chat messages, one more each time.
 */
public final class BlockNotifier {
	static void submit(int id, DataSource source, BlockLoader loader, int p) {
		Scheduler.queueRead(1, id, source, loader);
	}

	static int nextMessageId;

	static int nextId(int check) {
		// Because the increment comes after the read, the first id handed out is 0.
		return nextMessageId++;
	}
}
