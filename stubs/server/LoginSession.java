/* Stand-in for the game server's login and game session. */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class LoginSession {
	/** The handshake byte the client's login writes first. */
	public static final int SERVICE = 14;

	static void serve(Socket socket, DataInputStream in) throws IOException {
		GameServer.log("login service not written yet");
	}
}
