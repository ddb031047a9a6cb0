/*
 * Stand-in for the game server's NPC and scene updates (a host program that is not rebuilt),
 * hooked into LoginSession. A few seconds after each login (-Dserver.npcDelay, default 3000 ms) it
 * sends, 600 ms apart (-Dserver.npcGap):
 *   90 NPC info (-2): add NPC 1 (definition 0) at tile (10, 12) and NPC 2 (definition 1) at (14, 12)
 *   90 NPC info: NPC 1 walks one step east
 *   90 NPC info: NPC 1 runs two steps north
 *   90 NPC info: NPC 1 takes a teleport step south; NPC 2 changes to definition 2 (update block 128),
 *      whose stand animation is AnimationData's skeletal animation 51
 *   90 NPC info: NPC 1 is removed
 *   92 ground item (8): a dagger (item 1) at (11, 12), then coins (item 0) x5 on the same tile;
 *      93 quantity change (12): the coins 5 -> 12 (now worth more than the dagger: the pile's top)
 *   94 graphics object (8): spot animation 0 at (12, 12), playing AnimationData's frame-group animation 50
 *   95 tile object (7): object 1234 at (13, 11), type 10, orientation 1
 * The NPC-info bodies are bit-packed with the client's own ByteBuffer2 bit writer (see npcInfo).
 * Start: part of server.GameServer (on by default; -Dserver.npcs=false leaves it out).
 */
package server;

import java.io.IOException;
import java.util.function.Consumer;

import unnamed.ByteBuffer2;

public class NpcService {
	public static final int NPC_INFO = 90, NPC_INFO_LARGE = 91, GROUND_ITEM = 92, GROUND_ITEM_QUANTITY = 93,
			GRAPHICS_OBJECT = 94, TILE_OBJECT = 95;

	/** The pause between two packets (ms), -Dserver.npcGap. */
	static final long GAP = Long.getLong("server.npcGap", 600L);

	static boolean installed;

	public static synchronized void install() {
		if (installed) {
			return;
		}
		installed = true;
		LoginSession.onLogin(session -> {
			Thread updates = new Thread(() -> run(session), "npc updates");
			updates.setDaemon(true);
			updates.start();
		});
	}

	/** Sends the sequence to one session (install runs it for every login). */
	public static void run(LoginSession session) {
		try {
			Thread.sleep(Long.getLong("server.npcDelay", 3000L));
			send(session, NPC_INFO, npcInfo(bits -> {
				bits.writeBits(8, 0);
				add(bits, 1, 10, 12, 0, false);
				add(bits, 2, 14, 12, 1, false);
			}, new byte[0]));
			send(session, NPC_INFO, npcInfo(bits -> {
				bits.writeBits(8, 2);
				walk(bits, 4);
				bits.writeBits(1, 0);
			}, new byte[0]));
			send(session, NPC_INFO, npcInfo(bits -> {
				bits.writeBits(8, 2);
				run(bits, 1, 1);
				bits.writeBits(1, 0);
			}, new byte[0]));
			send(session, NPC_INFO, npcInfo(bits -> {
				bits.writeBits(8, 2);
				teleportStep(bits, 6);
				bits.writeBits(1, 1);
				bits.writeBits(2, 0);
			}, definitionChange(2)));
			send(session, NPC_INFO, npcInfo(bits -> {
				bits.writeBits(8, 2);
				bits.writeBits(1, 1);
				bits.writeBits(2, 3);
				bits.writeBits(1, 0);
			}, new byte[0]));
			groundItem(session, 11, 12, 1, 1);
			groundItem(session, 11, 12, 0, 5);
			Thread.sleep(GAP);
			session.send(GROUND_ITEM_QUANTITY, 12, out -> {
				out.writeByte(11);
				out.writeByte(12);
				out.writeShort(0);
				out.writeInt(5);
				out.writeInt(12);
			});
			session.send(GRAPHICS_OBJECT, 8, out -> {
				out.writeShort(0);
				out.writeByte(12);
				out.writeByte(12);
				out.writeShort(0);
				out.writeShort(0);
			});
			session.send(TILE_OBJECT, 7, out -> {
				out.writeInt(1234);
				out.writeByte(13);
				out.writeByte(11);
				out.writeByte(10 << 2 | 1);
			});
		} catch (IOException | InterruptedException e) {
			GameServer.log("npc updates: " + e.getMessage());
		}
	}

	static void groundItem(LoginSession session, int x, int y, int item, int quantity) throws IOException {
		session.send(GROUND_ITEM, 8, out -> {
			out.writeByte(x);
			out.writeByte(y);
			out.writeShort(item);
			out.writeInt(quantity);
		});
	}

	static void send(LoginSession session, int opcode, byte[] body) throws IOException, InterruptedException {
		session.send(opcode, -2, body);
		Thread.sleep(GAP);
	}

	/** A new NPC: index, tile deltas (6 bits each, the normal view), teleport-placed, definition, size index 1. */
	static void add(ByteBuffer2 bits, int index, int dx, int dy, int definition, boolean update) {
		bits.writeBits(16, index);
		bits.writeBits(6, dx & 63);
		bits.writeBits(1, 1);
		bits.writeBits(6, dy & 63);
		bits.writeBits(14, definition);
		bits.writeBits(1, 0);
		bits.writeBits(1, update ? 1 : 0);
		bits.writeBits(3, 1);
	}

	static void walk(ByteBuffer2 bits, int direction) {
		bits.writeBits(1, 1);
		bits.writeBits(2, 1);
		bits.writeBits(3, direction);
		bits.writeBits(1, 0);
	}

	static void run(ByteBuffer2 bits, int first, int second) {
		bits.writeBits(1, 1);
		bits.writeBits(2, 2);
		bits.writeBits(1, 1);
		bits.writeBits(3, first);
		bits.writeBits(3, second);
		bits.writeBits(1, 0);
	}

	static void teleportStep(ByteBuffer2 bits, int direction) {
		bits.writeBits(1, 1);
		bits.writeBits(2, 2);
		bits.writeBits(1, 0);
		bits.writeBits(3, direction);
		bits.writeBits(1, 0);
	}

	/**
	 * An NPC-info body: the bit part, then the update blocks byte-aligned after it. The client
	 * reads new NPCs while 28 or more bits are left, so the 65535 end marker is written only when
	 * it would be read.
	 */
	/** The update block that changes an NPC's definition: mask 128, then the definition id (short, low byte first, as the client reads it). */
	static byte[] definitionChange(int definition) {
		return new byte[] {(byte) DEFINITION_CHANGE, (byte) definition, (byte) (definition >> 8)};
	}

	static final int DEFINITION_CHANGE = 128;

	public static byte[] npcInfo(Consumer<ByteBuffer2> part, byte[] blocks) {
		ByteBuffer2 buffer = new ByteBuffer2(new byte[4096]);
		buffer.startBitAccess((byte) 0);
		part.accept(buffer);
		int bits = buffer.bitPosition(0, 0) * -1;
		if (((bits + 16 + 7) / 8 + blocks.length) * 8 - bits >= 28) {
			buffer.writeBits(16, 65535);
		}
		buffer.alignBits(0);
		int length = buffer.position * -1189653721;
		byte[] body = new byte[length + blocks.length];
		System.arraycopy(buffer.data, 0, body, 0, length);
		System.arraycopy(blocks, 0, body, length, blocks.length);
		return body;
	}
}
