/*
 * Describes one disk-thread job. Equality ignores data, so a repeated read of the same group can
 * be found in a queue.
 */
package unnamed;

/** One job of the disk thread: type 0 writes data to the source, 1 and 2 read a group back. */
public final class ResponseMessage {
	int type;
	int id;
	byte[] data;
	DataSource source;
	BlockLoader loader;

	/** Two reads are equal when they read the same group from the same source for the same loader. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ResponseMessage)) {
			return false;
		}
		ResponseMessage other = (ResponseMessage) o;
		return type == other.type && id == other.id && source == other.source && loader == other.loader;
	}

	@Override
	public int hashCode() {
		// Uses only id and type, which equals also compares, so equal jobs always share a hash.
		return id * 31 + type;
	}
}
