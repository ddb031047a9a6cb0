/*
 * Stand-in for the game's world list service (a host program that is not rebuilt): an HTTP server
 * on this machine that serves a fixed list of worlds in the layout ServerWorld.loadWorldList
 * reads, and the account appeal request of the login screen's recovery page (MouseHandler, login
 * index 5). Started by GameServer.main on -Dserver.httpPort (default 8080), paths /worldlist.ws and
 * /services/m=accountappeal/login.ws.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import com.sun.net.httpserver.HttpServer;

public class WorldListServer {
	public static final String PATH = "/worldlist.ws";
	public static final String APPEAL_PATH = "/services/m=accountappeal/login.ws";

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

	/**
	 * The appeal request: the form's data2 is the Base64 of a type byte, the RSA block behind a
	 * byte length (a short length, then marker 10, four ints, the two key words, the session key,
	 * ...), the key block behind a byte length, and the name as a C string XTEA-enciphered behind a
	 * short length. The answer is the password choice page's address, enciphered with the same key,
	 * when the session key is a recovery key of that name; otherwise WRONG.
	 */
	static byte[] appeal(String form, String base) throws IOException {
		String data = "";
		for (String field : form.split("&")) {
			if (field.startsWith("data2=")) {
				data = URLDecoder.decode(field.substring(6), StandardCharsets.ISO_8859_1);
			}
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)));
		in.readUnsignedByte();
		in.readUnsignedByte();
		byte[] rsa = new byte[in.readUnsignedShort()];
		in.readFully(rsa);
		byte[] plain = new BigInteger(rsa).modPow(LoginSession.privateExponent, LoginSession.modulus).toByteArray();
		// past the marker and the four random ints
		DataInputStream keysIn = new DataInputStream(new ByteArrayInputStream(plain, 17, plain.length - 17));
		int[] keys = {keysIn.readInt(), keysIn.readInt(), 0, 0};
		long sessionKey = keysIn.readLong();
		keys[2] = (int) (sessionKey >> 32);
		keys[3] = (int) sessionKey;
		in.skipBytes(in.readUnsignedByte());
		byte[] text = new byte[in.readUnsignedShort()];
		in.readFully(text);
		LoginSession.decipher(text, keys);
		String name = LoginSession.readString(new DataInputStream(new ByteArrayInputStream(text)));
		if (!name.equalsIgnoreCase(LoginSession.recoveryKeys.get(sessionKey))) {
			GameServer.log("recovery request for " + name + ": not a recovery key of that name");
			return "WRONG".getBytes(StandardCharsets.ISO_8859_1);
		}
		GameServer.log("recovery request for " + name);
		byte[] page = (base + "/services/passwordchoice.ws?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] reply = Arrays.copyOf(page, (page.length + 7) / 8 * 8);
		encipher(reply, keys);
		return reply;
	}

	/** XTEA encipher of every whole 8-byte block, the inverse of LoginSession.decipher. */
	static void encipher(byte[] data, int[] keys) {
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
		for (int block = 0; block + 8 <= data.length; block += 8) {
			int v0 = buffer.getInt(block);
			int v1 = buffer.getInt(block + 4);
			int sum = 0;
			for (int round = 0; round < 32; round++) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
				sum += 0x9E3779B9;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			buffer.putInt(block, v0);
			buffer.putInt(block + 4, v1);
		}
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
		server.createContext(APPEAL_PATH, exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			byte[] reply = appeal(form, "http://" + address + ":" + server.getAddress().getPort());
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		GameServer.log("world list on http://" + address + ":" + server.getAddress().getPort() + PATH);
		return server;
	}
}
