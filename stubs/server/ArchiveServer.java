/* Stand-in for the game server's archive service: serves the placeholder data archives. */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class ArchiveServer {
	/** The handshake byte the client's archive requester writes first. */
	public static final int SERVICE = 15;

	static void serve(Socket socket, DataInputStream in) throws IOException {
		GameServer.log("archive service not written yet");
	}
}
