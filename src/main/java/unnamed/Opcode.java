/*
 * Declares each client packet type once as a shared constant that pairs its opcode with its body
 * size rule. Packet code picks a constant and reads the scaled id and length back through the
 * matching factors.
 */
package unnamed;

/**
 * A client packet type: its opcode and its size. A size of -1 means the body starts with a
 * one-byte length, -2 a two-byte length; 0 or more is a fixed body length. Both fields are stored
 * scaled: id is read id * 611244161, length through PooledSprite's type (length * -63084805, read
 * type * 966668861).
 *
 * Opcodes (the stand-in's LoginSession.on takes the same numbers and sizes):
 *   1 heartbeat (1)        2 valuePacket (1)       3 windowStatus (5)     4 orderUpdate (9)
 *   5 SEND_MESSAGE (-1)    6 nameValue (-1)        7 SPRITE_OP (-1)       8 primary (0)
 *  20 namePacket (-1)     21 friendRemovePacket (-1) 22 ignoreRemovePacket (-1)
 *  23 chatNamePacket (-1) 24 nameValuePacket (-1)
 *  25 ignoreAddPacket (-1)
 */
public class Opcode {
	public static final Opcode heartbeat = new Opcode(1, 1);
	public static final Opcode valuePacket = new Opcode(2, 1);
	/**
	 * These two are fixed body lengths, so a sender must put out exactly 5 and 9 body bytes.
	 */
	public static final Opcode windowStatus = new Opcode(3, 5);
	public static final Opcode orderUpdate = new Opcode(4, 9);
	public static final Opcode SEND_MESSAGE = new Opcode(5, -1);
	public static final Opcode nameValue = new Opcode(6, -1);
	public static final Opcode SPRITE_OP = new Opcode(7, -1);
	/**
	 * With a fixed length of 0, primary goes out as its opcode alone.
	 */
	public static final Opcode primary = new Opcode(8, 0);
	/**
	 * The opcodes jump from 8 to 20; no constant here declares ids 9 to 19.
	 */
	public static final Opcode namePacket = new Opcode(20, -1);
	public static final Opcode friendRemovePacket = new Opcode(21, -1);
	public static final Opcode ignoreRemovePacket = new Opcode(22, -1);
	public static final Opcode chatNamePacket = new Opcode(23, -1);
	public static final Opcode nameValuePacket = new Opcode(24, -1);
	public static final Opcode ignoreAddPacket = new Opcode(25, -1);

	final int id;
	final int length;

	Opcode(int id, int length) {
		// Both values are stored as int products that wrap, so a raw read of id or length gives
		// neither the opcode nor the size.
		this.id = id * 780756865;
		this.length = length * -834791633;
	}
}
