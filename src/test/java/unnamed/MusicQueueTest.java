/*
 * Checks how pollMidi steps the shared MIDI task queue. When the head task finishes, its successor
 * moves to the front, ahead of tasks queued earlier. An error reported on any queued task empties
 * the whole queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MusicQueueTest {

	static Flags2 task(Flags2 next) {
		return new Flags2(next);
	}

	@Test
	void finishedHeadsSuccessorRunsBeforeOlderTasksAndAFailureClearsTheQueue() {
		// the running client's MidiTask steps the same queue under its lock
		synchronized (PanelState.tasks) {
			PanelState.tasks.clear();
			Flags2 successor = task(null);
			Flags2 head = task(successor);
			Flags2 older = task(null);
			PanelState.tasks.add(head);
			PanelState.tasks.add(older);

			// The poll that finishes the head returns true, and the next poll returns false.
			assertTrue(DataBuffer.pollMidi(0));
			assertTrue(head.isFinished((byte) 0));
			assertFalse(DataBuffer.pollMidi(0));
			assertSame(successor, PanelState.tasks.get(0));
			assertSame(older, PanelState.tasks.get(1));

			Flags2.reportError(successor, "bad track", 0);
			DataBuffer.pollMidi(0);
			assertTrue(PanelState.tasks.isEmpty());
		}
	}
}
