/*
 * Each packet type registers itself in a static map keyed by id as soon as it is constructed, so
 * forId finds any type built so far. A later type with the same id replaces the earlier one in the
 * map, and an unknown id gives null. readOpcode reads the opcode with readUnsignedSmart2 from
 * position 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A server packet type: its opcode, its size (-1 a one-byte length first, -2 a two-byte length,
 * 0 or more a fixed body length) and the handler that applies it. The opcode arrives keyed with
 * the incoming ByteSource: one byte below 128, else two ((op >> 8) + 128, op & 255). A handler
 * reads exactly size bytes of the buffer, starting at position 0.
 */
public class Counter {
	/** Applies a server packet; buffer holds its body from position 0, size bytes long. */
	public interface Handler {
		void handle(ByteBuffer2 buffer, int size);
	}

	static final Map<Integer, Counter> byId = new HashMap<>();

	final int id;
	final int length;
	final Handler handler;

	/** Defines a server packet type; the stand-in's LoginSession.send takes the same id and size. */
	public Counter(int id, int length, Handler handler) {
		this.id = id;
		this.length = length;
		this.handler = handler;
		byId.put(id, this);
	}

	static Counter forId(int id) {
		return byId.get(id);
	}

	/** Reads a keyed opcode: the first byte, and a second when the first is 128 or more. */
	static int readOpcode(ByteBuffer2 buffer) {
		return buffer.readUnsignedSmart2(0);
	}
}
