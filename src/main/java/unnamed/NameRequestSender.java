/*
 * Builds one packet with the packet writer's cipher, writes the byte from
 * TimeoutSetting.lengthPlusOne and then the name, and queues it on the same writer.
 */
package unnamed;

/** Sends the add-friend packet: the name's length plus one, then the name. */
public class NameRequestSender {

	static void send(String name, int check) {
		PooledSprite packet = PooledSprite.createTextLayout(Opcode.namePacket, client.packetWriter.cipher, -1818198309);
		packet.buffer.writeByte(TimeoutSetting.lengthPlusOne(name, (byte) 0), 0);
		packet.buffer.writeStringCheckedAlt(name, -1486319761);
		client.packetWriter.queuePacket(packet, 31833196);
	}
}
