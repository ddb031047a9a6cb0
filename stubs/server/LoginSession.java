/*
 * Stand-in for the game server's login and game session (a host program that is not rebuilt).
 *
 * The login, as the client's LoginHandler writes it after the service byte:
 *   byte type (16), short size, then size bytes:
 *     RSA block: short length + modPow bytes of {byte 10, int[4] session keys, long 0}
 *     XTEA block (session keys), zero-padded to 8-byte blocks: C-string name, C-string password,
 *     the 24 login key bytes (all -1: the client has no key file), the authenticator code (C string,
 *     empty when none) and the trust-this-computer byte, the seven archive CRCs (each in the byte
 *     order writeArchiveCrcs gives it)
 * The answer is one byte: 2 = accepted (then byte rights, short player index: the lowest no live session holds), other codes refuse.
 * The names of setting server.answers get the answer given there instead (ANSWERS: the client's
 * LoginPacket codes that lead to its other login pages); an authenticator name is accepted once its
 * login carries the code of setting server.authCode (default 123456), and a click-to-play name once
 * it was answered.
 *
 * Then the session: packets both ways in the format of the client's packet code. A client packet's
 * opcode is one keyed byte (PooledSprite writes it); a server packet's is one keyed byte below 128,
 * else two keyed bytes ((op >> 8) + 128, op & 255), as the client's Counter reads it. A keyed byte
 * has the next key of a ByteSource added. The client's outgoing keys are seeded with the four session
 * keys, its incoming keys with each key + 50. After the opcode comes the body; a packet type of
 * size -1 has a one-byte length first, size -2 a two-byte length, size >= 0 is that fixed length.
 *
 * The API other server classes use:
 *   LoginSession.on(opcode, size, handler)   handles a client packet (size = the client Opcode's)
 *   LoginSession.onLogin(hook)               runs for each accepted login (push the first packets)
 *                                            (both answer a Runnable that removes what they added)
 *   session.send(opcode, size, body)         writes a server packet (size = the client Counter's)
 *   session.send(opcode, size, out -> ...)   same, the body written through a DataOutputStream
 *   LoginSession.sessions()                  the sessions logged in now
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ByteSource;

public class LoginSession {
	/** The handshake byte the client's login writes first. */
	public static final int SERVICE = 14;
	/** The login packet's type byte. */
	public static final int LOGIN_TYPE = 16;
	/** Answer codes, as the client's LoginHandler maps them to messages. */
	public static final int ACCEPTED = 2;
	public static final int INVALID = 3;
	public static final int REFUSED = 4;
	public static final int BAD_PACKET = 10;
	public static final int AUTHENTICATOR = 5;
	public static final int RECOVERY = 6;
	public static final int CLICK_TO_PLAY = 11;
	public static final int ACCOUNT_ISSUE = 13;
	/** The answers of setting server.answers by name, with their codes. */
	public static final Map<String, Integer> ANSWERS = Map.ofEntries(Map.entry("authenticator", AUTHENTICATOR),
			Map.entry("recovery", RECOVERY), Map.entry("date_of_birth", 7), Map.entry("privacy", 8), Map.entry("updating", 9),
			Map.entry("click_to_play", CLICK_TO_PLAY), Map.entry("terms", 12), Map.entry("account_issue", ACCOUNT_ISSUE),
			Map.entry("world_full", 14), Map.entry("set_date_of_birth", 15), Map.entry("help", 16), Map.entry("choose_world", 17));
	/** The answer each name gets (setting server.answers=name:answer[:issue kind],..., any case): its code and the account issue's kind. */
	public static final Map<String, int[]> answers = new ConcurrentHashMap<>();
	/** The authenticator code the stand-in accepts (setting server.authCode). */
	public static String authCode = System.getProperty("server.authCode", "123456");

	/** A stand-in test key pair (never a real one): settings server.rsaModulus, server.rsaPrivate (hex). */
	static BigInteger modulus = new BigInteger(System.getProperty("server.rsaModulus",
			"b1fb06af632cb12c630e5bbd774c95fcdfdb7e81737efc5e9e3094929bea436d8acca8926c4ac90ad3dc231d85ccc0b483a8da33039a9971274d7373f9b0a8daac94b6b9ee3f4d98400d5224d38910b1f45c4f78359ba13adcc46f1ff18aef51"), 16);
	static BigInteger privateExponent = new BigInteger(System.getProperty("server.rsaPrivate",
			"1aa20d160b77c923198473d545448b664b79544e4b75a79a0d956d04c4bbeb442e56eb8b276e3763eb3924d75f843331c70922562c0daa0597e840acacee24caaabe4d916431334f23d7e3f9195a0bd581ca308117667c52bf3eeeb2ddfe2e3"), 16);
	/** Names the stand-in refuses (setting server.refuse, comma separated, any case). */
	public static final Set<String> refused = new HashSet<>();

	static {
		for (String name : System.getProperty("server.refuse", "").split(",")) {
			if (!name.isBlank()) {
				refused.add(name.trim().toLowerCase());
			}
		}
		for (String entry : System.getProperty("server.answers", "").split(",")) {
			String[] parts = entry.trim().split(":");
			if (parts.length > 1) {
				answers.put(parts[0].toLowerCase(), new int[] {ANSWERS.get(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 0});
			}
		}
	}

	/** The web session keys the recovery answer gave out, each with its account's name (WorldListServer's appeal request reads them). */
	public static final Map<Long, String> recoveryKeys = new ConcurrentHashMap<>();

	/** Handles one client packet; body holds exactly the packet's bytes. */
	public interface PacketHandler {
		void handle(LoginSession session, DataInputStream body) throws IOException;
	}

	/** Writes a server packet's body. */
	public interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	static final Map<Integer, Integer> clientSizes = new ConcurrentHashMap<>();
	static final Map<Integer, PacketHandler> handlers = new ConcurrentHashMap<>();
	static final List<java.util.function.Consumer<LoginSession>> loginHooks = new CopyOnWriteArrayList<>();
	static final List<LoginSession> sessions = new CopyOnWriteArrayList<>();

	static {
		// The client's keep-alive (Opcode.heartbeat: one zero byte) needs no answer.
		on(1, 1, (session, body) -> {
		});
		// The window status (Opcode.windowStatus: mode byte, width and height shorts) needs no answer.
		on(3, 5, (session, body) -> {
		});
	}

	/** Registers the handler of a client packet; size is the client Opcode's size. Run the answer to remove it. */
	public static Runnable on(int opcode, int size, PacketHandler handler) {
		clientSizes.put(opcode, size);
		handlers.put(opcode, handler);
		return () -> {
			if (handlers.remove(opcode, handler)) {
				clientSizes.remove(opcode);
			}
		};
	}

	/** Registers a hook run once for each accepted login, before the session starts reading. Run the answer to remove it. */
	public static Runnable onLogin(java.util.function.Consumer<LoginSession> hook) {
		loginHooks.add(hook);
		return () -> loginHooks.remove(hook);
	}

	public static List<LoginSession> sessions() {
		return new ArrayList<>(sessions);
	}

	/** The player index the login answer gave this session: the lowest one no live session holds. */
	public int playerIndex;
	public final String username;
	public final String password;
	public final int[] crcs;
	/** The 24 login key bytes the block carried. */
	public byte[] key;
	/** The authenticator code the block carried and its trust byte. */
	public String code;
	public boolean trust;
	final ByteSource inKeys;
	final ByteSource outKeys;
	final OutputStream out;

	LoginSession(String username, String password, int[] crcs, int[] keys, OutputStream out) {
		this.username = username;
		this.password = password;
		this.crcs = crcs;
		this.out = out;
		this.inKeys = new ByteSource(keys);
		int[] serverKeys = new int[4];
		for (int i = 0; i < 4; i++) {
			serverKeys[i] = keys[i] + 50;
		}
		this.outKeys = new ByteSource(serverKeys);
	}

	public void send(int opcode, int size, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		body.write(new DataOutputStream(bytes));
		send(opcode, size, bytes.toByteArray());
	}

	/** Writes a server packet: keyed opcode, the length its size kind asks for, then the body. */
	public synchronized void send(int opcode, int size, byte[] body) throws IOException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		if (opcode < 128) {
			packet.write(opcode + outKeys.nextKey((byte) 0));
		} else {
			packet.write((opcode >> 8) + 128 + outKeys.nextKey((byte) 0));
			packet.write(opcode + outKeys.nextKey((byte) 0));
		}
		if (size == -1) {
			packet.write(body.length);
		} else if (size == -2) {
			packet.write(body.length >> 8);
			packet.write(body.length);
		} else if (size != body.length) {
			throw new IOException("packet " + opcode + " is " + size + " bytes, body " + body.length);
		}
		packet.write(body);
		out.write(packet.toByteArray());
		out.flush();
	}

	static void serve(Socket socket, DataInputStream in) throws IOException {
		OutputStream out = socket.getOutputStream();
		int type = in.readUnsignedByte();
		int size = in.readUnsignedShort();
		byte[] block = new byte[size];
		in.readFully(block);
		LoginSession session = decode(type, block, out);
		if (session == null) {
			out.write(BAD_PACKET);
			out.flush();
			return;
		}
		GameServer.log("login " + session.username + " (password " + session.password.length() + " chars, crcs "
				+ Arrays.toString(session.crcs) + ")");
		if (refused.contains(session.username.toLowerCase())) {
			GameServer.log("refusing " + session.username);
			out.write(REFUSED);
			out.flush();
			return;
		}
		if (session.password.isEmpty()) {
			out.write(INVALID);
			out.flush();
			return;
		}
		int[] answer = answers.get(session.username.toLowerCase());
		if (answer != null && !(answer[0] == AUTHENTICATOR && authCode.equals(session.code))) {
			GameServer.log("answering " + session.username + " with " + answer[0]);
			out.write(answer[0]);
			if (answer[0] == RECOVERY) {
				long key = new java.security.SecureRandom().nextLong();
				recoveryKeys.put(key, session.username);
				new DataOutputStream(out).writeLong(key);
			} else if (answer[0] == ACCOUNT_ISSUE) {
				out.write(answer[1]);
			} else if (answer[0] == CLICK_TO_PLAY) {
				answers.remove(session.username.toLowerCase());
			}
			out.flush();
			return;
		}
		synchronized (sessions) {
			session.playerIndex = freeIndex();
			sessions.add(session);
		}
		out.write(new byte[] {ACCEPTED, 0, (byte) (session.playerIndex >> 8), (byte) session.playerIndex});
		out.flush();
		try {
			for (java.util.function.Consumer<LoginSession> hook : loginHooks) {
				hook.accept(session);
			}
			session.read(in);
		} finally {
			sessions.remove(session);
			GameServer.log("logout " + session.username);
		}
	}

	static int freeIndex() {
		int index = 1;
		for (boolean taken = true; taken; ) {
			taken = false;
			for (LoginSession other : sessions) {
				if (other.playerIndex == index) {
					taken = true;
					index++;
				}
			}
		}
		return index;
	}

	/** Decodes the login block; null when it is not a login the client's code writes. */
	static LoginSession decode(int type, byte[] block, OutputStream out) throws IOException {
		if (type != LOGIN_TYPE) {
			GameServer.log("unknown login type " + type);
			return null;
		}
		DataInputStream packet = new DataInputStream(new java.io.ByteArrayInputStream(block));
		byte[] rsa = new byte[packet.readUnsignedShort()];
		packet.readFully(rsa);
		byte[] plain = new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray();
		DataInputStream keysIn = new DataInputStream(new java.io.ByteArrayInputStream(plain));
		if (keysIn.readUnsignedByte() != 10) {
			GameServer.log("RSA block without its marker");
			return null;
		}
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = keysIn.readInt();
		}
		int start = 2 + rsa.length;
		byte[] rest = Arrays.copyOfRange(block, start, block.length);
		decipher(rest, keys);
		DataInputStream text = new DataInputStream(new java.io.ByteArrayInputStream(rest));
		String username = readString(text);
		String password = readString(text);
		byte[] key = new byte[24];
		text.readFully(key);
		GameServer.log("login key of " + username + ": " + java.util.HexFormat.of().formatHex(key));
		String code = readString(text);
		boolean trust = text.readUnsignedByte() == 1;
		if (!code.isEmpty()) {
			GameServer.log("authenticator code of " + username + ": " + code + (trust ? ", trusted" : ""));
		}
		int[] crcs = new int[7];
		for (int i = 0; i < crcs.length; i++) {
			crcs[i] = readCrc(text, CRC_ORDERS[i]);
		}
		LoginSession session = new LoginSession(username, password, crcs, keys, out);
		session.key = key;
		session.code = code;
		session.trust = trust;
		return session;
	}

	/** Reads client packets until the connection ends, handing each to its handler. */
	void read(DataInputStream in) throws IOException {
		while (true) {
			int opcode = (in.readUnsignedByte() - inKeys.nextKey((byte) 0)) & 255;
			Integer size = clientSizes.get(opcode);
			if (size == null) {
				GameServer.log(username + ": client packet " + opcode + " has no handler; closing");
				return;
			}
			int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
			byte[] body = new byte[length];
			in.readFully(body);
			handlers.get(opcode).handle(this, new DataInputStream(new java.io.ByteArrayInputStream(body)));
		}
	}

	/**
	 * The byte order of each CRC as MouseHandler.writeArchiveCrcs writes it: the shifts of the four
	 * bytes in the order they come (big-endian, little-endian, and the two middle-endian orders).
	 */
	static final int[][] CRC_ORDERS = {{24, 16, 8, 0}, {0, 8, 16, 24}, {0, 8, 16, 24}, {8, 0, 24, 16}, {24, 16, 8, 0},
			{24, 16, 8, 0}, {16, 24, 0, 8}};

	static int readCrc(DataInputStream in, int[] shifts) throws IOException {
		int value = 0;
		for (int shift : shifts) {
			value |= in.readUnsignedByte() << shift;
		}
		return value;
	}

	static String readString(DataInputStream in) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int b = in.readUnsignedByte(); b != 0; b = in.readUnsignedByte()) {
			text.append((char) b);
		}
		return text.toString();
	}

	/** XTEA decipher of every whole 8-byte block, the inverse of the client's encipher. */
	static void decipher(byte[] data, int[] keys) {
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
		for (int block = 0; block + 8 <= data.length; block += 8) {
			int v0 = buffer.getInt(block);
			int v1 = buffer.getInt(block + 4);
			int delta = 0x9E3779B9;
			int sum = delta * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
			}
			buffer.putInt(block, v0);
			buffer.putInt(block + 4, v1);
		}
	}
}
