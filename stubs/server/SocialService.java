/*
 * Stand-in for the game server's social service (a host program that is not rebuilt): each logged-in
 * player's friends and ignore lists, the friends chat and chat messages, hooked into LoginSession.
 *
 * Client packets it answers (the client's Opcode ids; the body is the name, 0-terminated):
 *   20 add friend, 21 remove friend, 25 add ignore, 22 remove ignore
 * each answered with the player's whole updated list. Server packets (the client's SocialPackets):
 *   60 friends list (-2)   per friend: byte renamed, name, previous name, short world, byte rank,
 *                          byte flags, [world > 0: string, byte, int], string
 *   61 ignore list (-2)    per name: byte 0, name, previous name, string
 *   62 friends chat (-2)   owner, long chat name (base 37), byte kick rank, byte count + 1,
 *                          per member: name, int world, byte rank, string
 *   63 member (-1)         name, int world, byte rank (-128 leaves), [joins: string]
 *   64 chat message (-1)   byte type, sender, short length, the text Huffman-coded with codeLengths()
 * Names that are "online" (setOnline) are listed with their world; going online or offline pushes
 * the change to every player who has them as a friend.
 * Setting server.socialDemo=true: a few seconds after each login, a friend logs in, a friends chat
 * roster arrives, a member joins and one leaves, and a chat message comes from the friend.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HuffmanCodec;

public class SocialService {
	public static final int ADD_FRIEND = 20, REMOVE_FRIEND = 21, REMOVE_IGNORE = 22, ADD_IGNORE = 25;
	public static final int FRIENDS_LIST = 60, IGNORE_LIST = 61, FRIENDS_CHAT = 62, MEMBER = 63, CHAT = 64;

	/** Each player's lists, by the lower-case name they logged in with. */
	static final Map<String, Map<String, String>> friends = new ConcurrentHashMap<>();
	static final Map<String, Map<String, String>> ignores = new ConcurrentHashMap<>();
	/** The world of every name online (setOnline); absent names are offline. */
	static final Map<String, Integer> online = new ConcurrentHashMap<>();
	/** What install() registered with LoginSession (stop() removes it); empty while not installed. */
	static final List<Runnable> registered = new ArrayList<>();

	/** The chat text code: 4-bit codes for " etaoins", 9 bits for every other byte. */
	public static byte[] codeLengths() {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 9);
		for (char c : " etaoins".toCharArray()) {
			lengths[c] = 4;
		}
		return lengths;
	}

	static final HuffmanCodec codec = new HuffmanCodec(codeLengths());

	public static synchronized void install() {
		if (!registered.isEmpty()) {
			return;
		}
		registered.add(LoginSession.on(ADD_FRIEND, -1, (session, body) -> change(session, friends, readName(body), true)));
		registered.add(LoginSession.on(REMOVE_FRIEND, -1, (session, body) -> change(session, friends, readName(body), false)));
		registered.add(LoginSession.on(ADD_IGNORE, -1, (session, body) -> change(session, ignores, readName(body), true)));
		registered.add(LoginSession.on(REMOVE_IGNORE, -1, (session, body) -> change(session, ignores, readName(body), false)));
		registered.add(LoginSession.onLogin(session -> {
			online.put(key(session.username), 1);
			try {
				sendLists(session);
			} catch (IOException e) {
				GameServer.log("social: " + e.getMessage());
			}
			if (Boolean.getBoolean("server.socialDemo")) {
				Thread demo = new Thread(() -> demo(session), "social demo");
				demo.setDaemon(true);
				demo.start();
			}
		}));
	}

	/** Removes the packet handlers and the login hook install() added. */
	public static synchronized void stop() {
		registered.forEach(Runnable::run);
		registered.clear();
	}

	static String key(String name) {
		return name.toLowerCase().replace('_', ' ').trim();
	}

	static String readName(DataInputStream body) throws IOException {
		ByteArrayOutputStream name = new ByteArrayOutputStream();
		for (int b = body.read(); b > 0; b = body.read()) {
			name.write(b);
		}
		return name.toString(StandardCharsets.ISO_8859_1);
	}

	static Map<String, String> listOf(Map<String, Map<String, String>> lists, LoginSession session) {
		return lists.computeIfAbsent(key(session.username), k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
	}

	static void change(LoginSession session, Map<String, Map<String, String>> lists, String name, boolean add) throws IOException {
		Map<String, String> list = listOf(lists, session);
		if (add) {
			list.put(key(name), name);
		} else {
			list.remove(key(name));
		}
		GameServer.log(session.username + (add ? " adds " : " removes ") + name + (lists == friends ? " (friends)" : " (ignores)"));
		if (lists == friends) {
			sendFriends(session);
		} else {
			sendIgnores(session);
		}
	}

	public static void sendLists(LoginSession session) throws IOException {
		sendFriends(session);
		sendIgnores(session);
	}

	static void sendFriends(LoginSession session) throws IOException {
		List<String> names = new ArrayList<>(listOf(friends, session).values());
		session.send(FRIENDS_LIST, -2, out -> {
			for (String name : names) {
				friendRecord(out, name, online.getOrDefault(key(name), 0));
			}
		});
	}

	static void friendRecord(DataOutputStream out, String name, int world) throws IOException {
		out.writeByte(0);
		string(out, name);
		string(out, "");
		out.writeShort(world);
		out.writeByte(0);
		out.writeByte(0);
		if (world > 0) {
			string(out, "World " + world);
			out.writeByte(0);
			out.writeInt(0);
		}
		string(out, "");
	}

	static void sendIgnores(LoginSession session) throws IOException {
		List<String> names = new ArrayList<>(listOf(ignores, session).values());
		session.send(IGNORE_LIST, -2, out -> {
			for (String name : names) {
				out.writeByte(0);
				string(out, name);
				string(out, "");
				string(out, "");
			}
		});
	}

	/** Puts a name online on a world (0 offline) and tells every player who has it as a friend. */
	public static void setOnline(String name, int world) throws IOException {
		if (world > 0) {
			online.put(key(name), world);
		} else {
			online.remove(key(name));
		}
		for (LoginSession session : LoginSession.sessions()) {
			String listed = listOf(friends, session).get(key(name));
			if (listed != null) {
				try {
					session.send(FRIENDS_LIST, -2, out -> friendRecord(out, listed, world));
				} catch (IOException e) {
					// a session whose connection just ended; the others still get the notice
					GameServer.log("social: " + session.username + ": " + e.getMessage());
				}
			}
		}
	}

	/** Sends the friends chat's roster: owner, chat name, kick rank, then each member (name, world, rank). */
	public static void sendFriendsChat(LoginSession session, String owner, String chatName, int kickRank, Object... members) throws IOException {
		session.send(FRIENDS_CHAT, -2, out -> {
			string(out, owner);
			out.writeLong(packName(chatName));
			out.writeByte(kickRank);
			out.writeByte(members.length / 3 + 1);
			for (int i = 0; i < members.length; i += 3) {
				string(out, (String) members[i]);
				out.writeInt((Integer) members[i + 1]);
				out.writeByte((Integer) members[i + 2]);
				string(out, "");
			}
		});
	}

	/** A member joins the friends chat (rank 0 or more) or leaves it (leaving = true). */
	public static void sendMember(LoginSession session, String name, int world, int rank, boolean leaving) throws IOException {
		session.send(MEMBER, -1, out -> {
			string(out, name);
			out.writeInt(world);
			out.writeByte(leaving ? -128 : rank);
			if (!leaving) {
				string(out, "");
			}
		});
	}

	/** Sends a chat message of the type from the sender, its text Huffman-coded. */
	public static void sendChat(LoginSession session, int type, String sender, String text) throws IOException {
		byte[] plain = text.getBytes(StandardCharsets.ISO_8859_1);
		byte[] packed = new byte[plain.length * 2 + 1];
		int size = codec.encodeBytes(plain, 0, plain.length, packed, 0);
		session.send(CHAT, -1, out -> {
			out.writeByte(type);
			string(out, sender);
			out.writeShort(plain.length);
			out.write(packed, 0, size);
		});
	}

	/** A name in base 37, the form the client's NameCodec.decodeName reads. */
	static long packName(String name) {
		long packed = 0L;
		for (char c : name.toLowerCase().toCharArray()) {
			packed *= 37L;
			if (c >= 'a' && c <= 'z') {
				packed += c - 'a' + 1;
			} else if (c >= '0' && c <= '9') {
				packed += c - '0' + 27;
			}
		}
		return packed;
	}

	static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	static void demo(LoginSession session) {
		try {
			Thread.sleep(3000);
			String friend = "Zed";
			listOf(friends, session).put(key(friend), friend);
			sendFriends(session);
			Thread.sleep(1000);
			setOnline(friend, 2);
			sendFriendsChat(session, friend, "Zed chat", 0, friend, 2, 7, session.username, 1, 0);
			Thread.sleep(1000);
			sendMember(session, "Amy", 3, 1, false);
			Thread.sleep(1000);
			sendMember(session, "Amy", 3, 0, true);
			sendChat(session, 2, friend, "hello there");
		} catch (InterruptedException | IOException e) {
			GameServer.log("social demo: " + e.getMessage());
		}
	}
}
