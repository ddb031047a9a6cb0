/*
 * Fetches archive groups from a remote archive service on one background thread. register records
 * a loader and gets the checksum table through a synchronous handshake. request queues a group
 * unless it is already pending, and start launches the worker. run takes requests in queue order,
 * sends each one, reads the matching answer into a container buffer and hands it to its loader. On
 * an I/O error it closes the socket, requeues the request in flight and exits, so the next start
 * brings up a new worker that reconnects. The queue lock guards queue, byKey and loaders; the
 * Requester's own lock guards the socket and streams.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The request queue to the server's archive service over the game port. The connection opens
 * with the service byte 15 and the protocol version (int); the server answers a status byte (0
 * accepted) and the checksum table (length int, then per archive its index CRC and version).
 * Each request is a priority byte (1 urgent, 0 prefetch), the archive id (byte) and the group id
 * (int); the answers come in request order: archive id, group id, then the container (compression
 * byte, packed length, unpacked length when packed, payload). Urgent requests go before queued
 * prefetches; a request already queued is not sent twice.
 */
public final class Requester implements Runnable {
	public static final int SERVICE = 15;
	public static final int VERSION = 1;

	final String host;
	final int port;
	/**
	 * Index loaders by archive id, looked up when an index answer (archive 255) arrives carrying
	 * that archive id as its group.
	 */
	final HashMap<Integer, BlockLoader> loaders = new HashMap<>();
	/**
	 * Pending requests: the urgent ones first, then prefetches, each kind in arrival order.
	 */
	final ArrayList<Request> queue = new ArrayList<>();
	/**
	 * Every request not yet delivered, including the one being sent; it is what stops duplicates.
	 */
	final HashMap<Long, Request> byKey = new HashMap<>();
	Socket socket;
	DataInputStream in;
	OutputStream out;
	int[] checksums;
	int[] versions;
	Thread thread;
	/**
	 * Set by close and read by the worker outside any lock, hence volatile.
	 */
	volatile boolean closed;

	static final class Request {
		BlockLoader loader;
		int archive;
		int group;
		boolean urgent;
		/**
		 * Progress in bytes, written by the worker and read by getProgress on other threads.
		 */
		volatile int received;
		volatile int total;
	}

	public Requester(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * The loader that receives archive {@code archive}'s index and groups. Its index is fetched
	 * against the checksum table (the handshake gets the table first); while the archive service
	 * is unreachable the loader waits with no index.
	 */
	void register(BlockLoader loader, int archive, int p) {
		// The loader is recorded before the handshake, so it stays registered even when the table
		// fetch fails.
		synchronized (queue) {
			loaders.put(archive, loader);
		}
		int[][] table;
		try {
			table = checksumTable();
		} catch (IOException e) {
			client.logger.warn("archive service unreachable at " + host + ":" + port + ": " + e.getMessage());
			return;
		}
		// An archive id outside the table leaves the loader with no range.
		if (archive < table[0].length) {
			loader.setRangeChecked(table[0][archive], table[1][archive], 517405850);
		}
	}

	void request(BlockLoader loader, int archive, int group, int crc, byte priority, boolean urgent, int p) {
		requestNow(loader, archive, group, crc, priority, urgent);
	}

	void requestNow(BlockLoader loader, int archive, int group, int crc, byte priority, boolean urgent) {
		long key = key(archive, group);
		synchronized (queue) {
			Request r = byKey.get(key);
			// A duplicate never adds a second entry; an urgent repeat of a queued prefetch is
			// moved to the end of the urgent block.
			if (r != null) {
				// remove fails when the request is already in flight, and then it is left as it
				// is.
				if (urgent && !r.urgent && queue.remove(r)) {
					r.urgent = true;
					queue.add(firstPrefetch(), r);
				}
				// start still runs, so a worker that exited after an error is brought back for the
				// pending request.
				start();
				return;
			}
			r = new Request();
			r.loader = loader;
			r.archive = archive;
			r.group = group;
			r.urgent = urgent;
			byKey.put(key, r);
			// Urgent requests go after the other urgent ones and prefetches go at the tail; for
			// example, [U1, P1, P2] plus an urgent U2 gives [U1, U2, P1, P2].
			queue.add(urgent ? firstPrefetch() : queue.size(), r);
			// Wakes the worker if it is waiting on an empty queue.
			queue.notifyAll();
		}
		start();
	}

	/** A request's key in byKey: the archive id above the group id. */
	static long key(int archive, int group) {
		// The group is masked to 32 unsigned bits so a negative group cannot spread its sign over
		// the archive bits; for example, archive 2 and group 5 give 0x0000000200000005.
		return ((long) archive << 32) | (group & 0xFFFFFFFFL);
	}

	/**
	 * Index of the first non-urgent entry, where a new urgent request belongs; every caller holds
	 * the queue lock.
	 */
	int firstPrefetch() {
		int i = 0;
		while (i < queue.size() && queue.get(i).urgent) {
			++i;
		}
		return i;
	}

	/** Drops a queued request that has not been sent. */
	void release(int archive, int group, int p) {
		long key = key(archive, group);
		synchronized (queue) {
			Request r = byKey.get(key);
			// Only a request that is still queued is dropped; one already taken by the worker
			// stays in byKey until it is delivered.
			if (r != null && queue.remove(r)) {
				byKey.remove(key);
			}
		}
	}

	/** The download percent of a request: 0 while queued or unknown. */
	static int getProgress(Requester requester, int archive, int group, int p) {
		long key = key(archive, group);
		Request r;
		synchronized (requester.queue) {
			r = requester.byKey.get(key);
		}
		// total stays 0 until the answer's header is read, so a queued request shows 0.
		if (r == null || r.total == 0) {
			return 0;
		}
		// For example, 2500 of 10000 bytes gives 25; long arithmetic keeps 100 * received from
		// overflowing.
		return (int) (100L * r.received / r.total);
	}

	/** The checksum table (per archive: index CRC, version), fetched once with the handshake. */
	synchronized int[][] checksumTable() throws IOException {
		// The first call connects and reads the table, and later calls reuse it; the returned
		// arrays are the fields themselves.
		if (checksums == null) {
			connect();
		}
		return new int[][] {checksums, versions};
	}

	/**
	 * Runs under the Requester lock, which the worker also holds while it sends and receives, so a
	 * handshake never interleaves with a request.
	 */
	synchronized void connect() throws IOException {
		socket = new Socket(host, port);
		// Turns off Nagle's algorithm so each small request is sent at once.
		socket.setTcpNoDelay(true);
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		DataOutputStream hello = new DataOutputStream(out);
		hello.writeByte(SERVICE);
		hello.writeInt(VERSION);
		hello.flush();
		int status = in.readUnsignedByte();
		if (status != 0) {
			throw new IOException("archive service refused: " + status);
		}
		int length = in.readInt();
		// Each archive entry is two ints, so 8 bytes; for example, length 160 gives 20 archives.
		int count = length / 8;
		checksums = new int[count];
		versions = new int[count];
		for (int i = 0; i < count; ++i) {
			checksums[i] = in.readInt();
			versions[i] = in.readInt();
		}
	}

	void start() {
		synchronized (queue) {
			// Only one worker runs at a time: a thread is made only when none is recorded, and the
			// worker clears the field when it exits after an error.
			if (thread == null) {
				thread = new Thread(this, "archive requester");
				// A daemon thread, so the worker never keeps the program alive.
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	public void close() {
		// closed is set before the socket is shut, so the worker, woken by the socket error or by
		// the notify, sees it and exits without reporting.
		closed = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		synchronized (queue) {
			// Wakes a worker that is blocked on an empty queue.
			queue.notifyAll();
		}
	}

	/** Sends the queued requests one after another and hands each answer to its loader. */
	@Override
	public void run() {
		Request r = null;
		try {
			while (!closed) {
				synchronized (queue) {
					// Waiting releases the queue lock until a request arrives or close is called.
					while (queue.isEmpty() && !closed) {
						queue.wait();
					}
					if (closed) {
						return;
					}
					// The request leaves the queue but stays in byKey, so a repeat is still
					// deduplicated while it is in flight.
					r = queue.remove(0);
				}
				// The queue lock is already released here, so other threads can keep queueing
				// while this one blocks on the network.
				synchronized (this) {
					if (socket == null) {
						// Connects on first use or after an error; this also reads the checksum
						// table again.
						connect();
					}
					// Six bytes: the priority, the archive id, then the group as a big-endian int.
					byte[] request = {(byte) (r.urgent ? 1 : 0), (byte) r.archive, (byte) (r.group >> 24),
							(byte) (r.group >> 16), (byte) (r.group >> 8), (byte) r.group};
					out.write(request);
					out.flush();
					int archive = in.readUnsignedByte();
					int group = in.readInt();
					// Answers must come back in request order, and a mismatch is treated as a
					// broken connection.
					if (archive != r.archive || group != r.group) {
						throw new IOException("answer " + archive + "," + group + " for " + r.archive + "," + r.group);
					}
					int type = in.readUnsignedByte();
					int length = in.readInt();
					// An uncompressed container has a 5-byte header (type and length); a packed
					// one adds a 4-byte unpacked length, making 9.
					int header = type == 0 ? 5 : 9;
					// a group gets two spare bytes at the end for its version trailer
					int trailer = archive == 255 ? 0 : 2;
					// For example, a packed group of 1000 bytes needs 9 + 1000 + 2 = 1011 bytes,
					// of which 1004 more come from the stream after the 5 rebuilt here.
					byte[] data = new byte[header + length + trailer];
					data[0] = (byte) type;
					data[1] = (byte) (length >> 24);
					data[2] = (byte) (length >> 16);
					data[3] = (byte) (length >> 8);
					data[4] = (byte) length;
					// Progress counts the header, and its first 5 bytes are already in place from
					// the values read.
					r.total = header + length;
					r.received = 5;
					// Reads the rest of the header (nothing, or the unpacked length) and then the
					// payload, updating received as bytes arrive.
					readFully(in, data, 5, header - 5 + length, r);
					deliver(r, data);
				}
			}
		} catch (IOException | InterruptedException e) {
			// An error after close is expected, so it is not reported.
			if (!closed) {
				System.err.println("archive requester: " + e);
			}
			// The socket is nulled so that the next worker reconnects.
			synchronized (this) {
				try {
					if (socket != null) {
						socket.close();
					}
				} catch (IOException e2) {
				}
				socket = null;
			}
			synchronized (queue) {
				if (r != null) {
					long key = key(r.archive, r.group);
					// The request is requeued only if it is still the pending request for its key
					// and not already queued again; urgent ones go to the front, prefetches after
					// the urgent block.
					if (byKey.get(key) == r && !queue.contains(r)) {
						queue.add(r.urgent ? 0 : firstPrefetch(), r);
					}
				}
				// Clearing thread lets the next start launch a fresh worker once this one ends.
				thread = null;
			}
		}
	}

	void readFully(InputStream stream, byte[] data, int offset, int length, Request r) throws IOException {
		int end = offset + length;
		while (offset < end) {
			// read may return fewer bytes than asked, so it loops; a negative result means the
			// server closed in mid-answer.
			int n = stream.read(data, offset, end - offset);
			if (n < 0) {
				throw new IOException("archive connection closed");
			}
			offset += n;
			// received is the absolute offset in data, matching total, which also counts the
			// header.
			r.received = offset;
		}
	}

	void deliver(Request r, byte[] data) {
		try {
			handOver(r, data);
		} finally {
			// Forgotten only once the loader holds the data: a request for the group made before
			// then (a read of the stale disk copy) is still this one and sends nothing again.
			long key = key(r.archive, r.group);
			synchronized (queue) {
				byKey.remove(key);
			}
		}
	}

	void handOver(Request r, byte[] data) {
		// Answers for archive 255 are indexes, and their group id names the archive whose
		// registered loader receives them.
		if (r.archive == 255) {
			BlockLoader loader;
			synchronized (queue) {
				loader = loaders.get(r.group);
			}
			// Loading the index queues the disk checks of its groups and then records the last
			// one queued; the disk thread takes no job until that is recorded, or the end of the
			// sweep would pass unseen.
			synchronized (MessageQueue.pending) {
				loader.onBlockData(r.group, data, true, true, 0);
			}
		} else {
			// Group data goes to the loader stored with the request, with its urgency passed on.
			r.loader.onBlockData(r.group, data, false, r.urgent, 0);
		}
	}
}
