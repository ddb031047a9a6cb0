package unnamed;

/** One job of the disk thread: type 0 writes data to the source, 1 and 2 read a group back. */
public final class ResponseMessage {
	int type;
	int id;
	byte[] data;
	DataSource source;
	BlockLoader loader;
}
