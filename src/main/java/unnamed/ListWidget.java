package unnamed;

import java.util.List;

/** A music task that runs several delayed tasks (ListEntry) side by side until all have finished. */
public class ListWidget extends Flags2 {
	final List<ListEntry> entries;

	ListWidget(Flags2 next, List entries) {
		super(next);
		this.taskName = "ConcurrentTask";
		this.entries = entries;
	}

	@Override
	public boolean tick(byte check) {
		boolean done = true;
		for (ListEntry entry : entries) {
			if (!entry.tick()) {
				done = false;
			}
		}
		return done;
	}
}
