/*
 * Forwards to Scheduler.queueRead with kind 2, whereas BlockNotifier's urgent reads use kind 1.
 */
package unnamed;

/** Queues the check of one group in the disk cache during a loader's sweep. */
public final class BlockPreparer {
	static void prepare(int id, DataSource source, BlockLoader loader, byte p) {
		Scheduler.queueRead(2, id, source, loader);
	}
}
