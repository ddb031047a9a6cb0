/*
 * Frames incoming packets across calls: writer.currentPacket and writer.packetSize carry a
 * half-read packet from one cycle to the next, so readPacket can stop at any stage and resume
 * later. process limits the work done per cycle, then sends outgoing data. On any IOException it
 * tears the connection down and switches to state 10.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads the server's packets off the connection in the game state and hands each to its Counter's
 * handler: the keyed opcode, then the length its size asks for, then the body into the packet
 * writer's incoming buffer. A packet whose bytes have not all arrived waits for the next cycle.
 */
public class ServerPackets {
	/** Reads and applies one packet; false when none is complete yet. */
	static boolean readPacket(PacketWriter writer) throws IOException {
		NetworkStream stream = writer.getStream(0);
		ByteBuffer2 in = writer.scratch;
		// A non-null currentPacket means the opcode was read on an earlier call, so only the
		// length and the body remain to read.
		if (writer.currentPacket == null) {
			if (!stream.hasAvailable(1, 0)) {
				return false;
			}
			stream.readFully(in.data, 0, 1);
			in.position = 0;
			// An opcode flagged as large takes a second byte before Counter.readOpcode decodes the
			// id.
			if (in.isLargeFlag()) {
				stream.readFully(in.data, 1, 1);
			}
			int id = Counter.readOpcode(in);
			writer.currentPacket = Counter.forId(id);
			if (writer.currentPacket == null) {
				throw new IOException("server packet " + id + " is not defined");
			}
			writer.packetSize = writer.currentPacket.length * 1768436903;
		}
		int size = writer.packetSize * 1214919447;
		// -1 means a one-byte length prefix and -2 a two-byte one. The length read is saved into
		// packetSize at once, so if the body is still arriving, the next cycle does not read a
		// prefix again.
		if (size == -1) {
			if (!stream.hasAvailable(1, 0)) {
				return false;
			}
			size = stream.readUnsignedByte((byte) 0);
			writer.packetSize = size * 1768436903;
		} else if (size == -2) {
			if (!stream.hasAvailable(2, 0)) {
				return false;
			}
			size = stream.readUnsignedShort();
			writer.packetSize = size * 1768436903;
		}
		// The body waits until all of its bytes are buffered; the opcode and length are already
		// consumed, so nothing is read twice.
		if (!stream.hasAvailable(size, 0)) {
			return false;
		}
		// position is reset so the handler reads the body from the start of the shared scratch
		// buffer.
		in.position = 0;
		stream.readFully(in.data, 0, size);
		Counter packet = writer.currentPacket;
		// currentPacket is cleared before the handler runs, so a handler that throws still leaves
		// the reader ready for the next opcode.
		writer.currentPacket = null;
		writer.lastPacket = packet;
		packet.handler.handle(in, size);
		return true;
	}

	/**
	 * The game state's connection work for one cycle: applies the packets that have arrived (at
	 * most 100), then sends the queued ones (a heartbeat when nothing was sent for 50 cycles). A broken connection returns to the login screen.
	 */
	static void process(PacketWriter writer) {
		if (writer.getStream(0) == null) {
			return;
		}
		try {
			// The loop stops at the first incomplete packet or after 100 packets, so one cycle's
			// reading is bounded.
			for (int count = 0; count < 100 && readPacket(writer); count++) {
			}
			// flushedCount counts the cycles since the last flush; after 50 idle ones a heartbeat goes out.
			if (++writer.flushedCount > 50) {
				Flags.sendHeartbeat(0);
			}
			writer.flushBuffered((byte) 1);
		} catch (IOException e) {
			// currentPacket is cleared as part of the teardown, so a later connection does not
			// resume a half-read packet.
			writer.getStream(0).close();
			writer.detachStream((byte) 0);
			writer.clearPending((byte) 0);
			writer.currentPacket = null;
			LoginPacket.showAnswer(-1, null);
			GameState.setState(10, (byte) 0);
		}
	}
}
