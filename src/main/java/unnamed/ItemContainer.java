package unnamed;

/** A typed value codec of the client variables; lookup reads one value of its type from a buffer. */
public class ItemContainer {
	interface Reader {
		Object get(ByteBuffer2 buffer, int check);
	}

	Reader lookup;
}
