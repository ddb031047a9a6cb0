/*
 * Stand-in for the game server's archive service: serves the placeholder data archives. At start
 * it builds a small archive set (ArchiveSet) in the formats the client's archive code reads, then
 * answers the client's requester: the handshake with the checksum table, then each request in
 * the order it was sent.
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ArchiveServer {
	/** The handshake byte the client's archive requester writes first. */
	public static final int SERVICE = 15;
	/** The requester's protocol version that follows the service byte. */
	public static final int VERSION = 1;

	static ArchiveSet archives;

	/** The placeholder set, built on first use. */
	public static synchronized ArchiveSet archives() {
		if (archives == null) {
			archives = Placeholders.build();
			SoundData.add(archives);
		}
		return archives;
	}

	/**
	 * Handshake: version (int) in, status byte and checksum table out. Then requests: priority
	 * byte, archive byte, group int; each answer is the archive byte, the group int and the
	 * group's container (the archive's index for archive 255).
	 */
	static void serve(Socket socket, DataInputStream in, GameServer server) throws IOException {
		ArchiveSet set = server.archives != null ? server.archives : archives();
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		int version = in.readInt();
		if (version != VERSION) {
			GameServer.log("archive service: refused version " + version);
			out.writeByte(6);
			out.flush();
			return;
		}
		byte[] table = set.checksumTable();
		out.writeByte(0);
		out.writeInt(table.length);
		out.write(table);
		out.flush();
		GameServer.log("archive service: handshake, checksum table of " + set.archiveCount() + " archives");
		while (true) {
			int priority;
			try {
				priority = in.readUnsignedByte();
			} catch (java.io.EOFException e) {
				return;
			}
			int archive = in.readUnsignedByte();
			int group = in.readInt();
			server.archiveRequests.incrementAndGet();
			byte[] container = archive == 255 ? set.index(group) : set.container(archive, group);
			GameServer.log("archive request " + archive + "," + group + (priority == 1 ? " urgent" : " prefetch")
					+ (container == null ? " (absent)" : " (" + container.length + " bytes)"));
			if (container == null) {
				container = new byte[5];
			}
			out.writeByte(archive);
			out.writeInt(group);
			out.write(container);
			out.flush();
		}
	}
}
