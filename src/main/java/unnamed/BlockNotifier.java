package unnamed;

/** Queues an urgent read of a group (or of an archive's index) from the disk cache. */
public final class BlockNotifier {
	static void submit(int id, DataSource source, BlockLoader loader, int p) {
		Scheduler.queueRead(1, id, source, loader);
	}
}
