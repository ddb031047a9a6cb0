/*
 * Stand-in for the game's world list service (a host program that is not rebuilt): an HTTP server
 * on this machine that serves a fixed list of worlds in the layout ServerWorld.loadWorldList
 * reads. Started by GameServer.main on -Dserver.httpPort (default 8080), path /worldlist.ws.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class WorldListServer {
	public static final String PATH = "/worldlist.ws";

	/** id, flags, activity, location, players. */
	static final Object[][] WORLDS = {
		{301, 0, "-", 0, 120},
		{302, 1 << 8, "Trade", 0, 240},
		{308, 1 << 3, "-", 1, 90},
		{318, (1 << 8) | 1, "PvP world", 1, 48},
		{325, 1 << 2, "Tournament", 3, 200},
		{330, (1 << 8) | (1 << 27), "Deadman", 7, 15},
	};

	/**
	 * The reply: an int (the length of what follows), an unsigned short world count, then per
	 * world an unsigned short id, an int of flags, the address and the activity as strings ended
	 * by a 0 byte, an int location and an unsigned byte player count.
	 */
	public static byte[] encode(String address) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(WORLDS.length);
		for (Object[] world : WORLDS) {
			out.writeShort((Integer) world[0]);
			out.writeInt((Integer) world[1]);
			out.write(address.getBytes(StandardCharsets.ISO_8859_1));
			out.write(0);
			out.write(((String) world[2]).getBytes(StandardCharsets.ISO_8859_1));
			out.write(0);
			out.writeInt((Integer) world[3]);
			out.writeByte((Integer) world[4]);
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream head = new DataOutputStream(reply);
		head.writeInt(body.size());
		body.writeTo(reply);
		return reply.toByteArray();
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String address = InetAddress.getLoopbackAddress().getHostName();
		server.createContext(PATH, exchange -> {
			byte[] reply = encode(address);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
			GameServer.log("world list: " + WORLDS.length + " worlds");
		});
		server.start();
		GameServer.log("world list on http://" + address + ":" + server.getAddress().getPort() + PATH);
		return server;
	}
}
