package unnamed;

/** Hands out the ids of chat messages, one more each time. */
public final class BlockNotifier {
	static int nextMessageId;

	static int nextId(int check) {
		return nextMessageId++;
	}
}
