/*
 * Stand-in for the game's server (a host program that is not rebuilt): it listens on this machine
 * and serves what the client's own code asks for, in the formats that code reads and writes.
 * Start: mvn -B -q compile exec:java -Dstart.class=server.GameServer
 * Settings: -Dserver.port (game and archive port, default 43594), -Dserver.httpPort (default 8080),
 * -Dserver.refuse=name1,name2 (logins refused), -Dserver.rsaModulus/-Dserver.rsaPrivate (hex test key),
 * -Dserver.answers=name:answer[:kind],... and -Dserver.authCode (the other login answers, see LoginSession).
 * -Dserver.social=false turns off the friends, ignores, friends-chat and chat service (SocialService,
 * on by default); -Dserver.socialDemo=true has it push a friend's login, a friends chat and a message.
 * -Dserver.sounds=false / -Dserver.music=false leave out SoundService's sound effect / music packet.
 * -Dserver.interfaces=false leaves out the interface that InterfaceService opens after each login.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
	public final int port;
	final ServerSocket socket;
	/** The archive set this server serves (null: the placeholder set). */
	ArchiveSet archives;
	/** The number of archive requests this server answered (the handshake is not one). */
	public final java.util.concurrent.atomic.AtomicInteger archiveRequests = new java.util.concurrent.atomic.AtomicInteger();

	public GameServer(int port) throws IOException {
		this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.port = socket.getLocalPort();
	}

	public static void log(String line) {
		System.out.println("[server] " + line);
	}

	/** Serves this archive set instead of the placeholder set. */
	public GameServer serving(ArchiveSet set) {
		archives = set;
		return this;
	}

	/** Accepts connections on a daemon thread; each connection is served on a thread of its own. */
	public GameServer start() {
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket connection = socket.accept();
					Thread session = new Thread(() -> serve(connection), "server session");
					session.setDaemon(true);
					session.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "server accept");
		accept.setDaemon(true);
		accept.start();
		return this;
	}

	/** The first byte the client writes says which service it wants. */
	void serve(Socket connection) {
		try (Socket s = connection) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			int service = in.readUnsignedByte();
			if (service == ArchiveServer.SERVICE) {
				ArchiveServer.serve(s, in, this);
			} else if (service == LoginSession.SERVICE) {
				LoginSession.serve(s, in);
			} else {
				log("unknown service " + service);
			}
		} catch (IOException e) {
			log("connection closed: " + e.getMessage());
		}
	}

	public void stop() throws IOException {
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer(Integer.getInteger("server.port", 43594)).start();
		if (Boolean.parseBoolean(System.getProperty("server.social", "true"))) {
			SocialService.install();
		}
		if (Boolean.parseBoolean(System.getProperty("server.npcs", "true"))) {
			NpcService.install();
		}
		MapData.install();
		SoundService.install(Boolean.parseBoolean(System.getProperty("server.sounds", "true")), Boolean.parseBoolean(System.getProperty("server.music", "true")));
		if (Boolean.parseBoolean(System.getProperty("server.interfaces", "true"))) {
			InterfaceService.install();
		}
		log("listening on " + server.port);
		WorldListServer.start(Integer.getInteger("server.httpPort", 8080));
		Thread.currentThread().join();
	}
}
