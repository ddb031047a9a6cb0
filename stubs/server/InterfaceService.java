/*
 * Stand-in for the game server's interfaces (a host program that is not rebuilt), hooked into
 * LoginSession, and its data in the placeholder archive set.
 * Data (addTo): interface 300 in the interfaces archive, in the component layout the client's
 * WidgetLoader reads: 0 a layer (400x300) whose load listener runs script 300; 1 a component
 * (100x50); 2 a text field (the layer's width less 20, 24 high) named "Message" with actions
 * "Clear" and "Send", whose move listener runs script 302. Scripts 300-302 in the scripts archive
 * (ScriptDecoder's layout); item 300 and loc 300 in the config archive.
 * Script 300 uses an op of each handler: 2001 (field 2's size), 2000 (the layer's position: its
 * components are laid out again), 2005 (hides 1), 2201 (model 1 on 1), 2200 (item 300 x5 on 1),
 * 2801 and 2802 (field 2's first action and name), 6809 (loc 300's name), 5630 (map reload),
 * 7463 (switch on). Script 302 freezes its component (1006); script 301 enables the component its
 * arguments name (2003).
 * After each login it sends 70 open interface (6): top level (-1), interface 300; then
 * 71 run script (-2): script 301 with the arguments 1 and field 2's key.
 * Start: part of server.GameServer (on by default; -Dserver.interfaces=false leaves the packets out).
 */
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class InterfaceService {
	public static final int OPEN_INTERFACE = 70, RUN_SCRIPT = 71;
	public static final int CONFIGS = 2, INTERFACES = 3, SCRIPTS = 12, LOC_GROUP = 6, ITEM_GROUP = 10;
	public static final int GROUP = 300, LOAD_SCRIPT = 300, RUN_SCRIPT_ID = 301, MOVE_SCRIPT = 302, ITEM = 300, LOC = 300;
	/** The client script ops of its own (ScriptEngine). */
	static final int RETURN = 0, PUSH_INT = 1;

	static boolean installed;

	/** The packed key of the interface's component. */
	public static int key(int component) {
		return GROUP << 16 | component;
	}

	public static void addTo(ArchiveSet set) {
		set.add(INTERFACES, GROUP, 0, component(0, -1, 400, 300, 0, 0, "Panel", new String[0], new Object[] {LOAD_SCRIPT}, null));
		set.add(INTERFACES, GROUP, 1, component(6, key(0), 100, 50, 0, 0, "Icon", new String[0], null, null));
		set.add(INTERFACES, GROUP, 2, component(12, key(0), 20, 24, 1, 0, "Message", new String[] {"Clear", "Send"}, null,
				new Object[] {MOVE_SCRIPT}));
		set.add(SCRIPTS, LOAD_SCRIPT, 0, script(
				30, 28, 1, 0, key(2), 2001,
				10, 20, 0, 0, key(0), 2000,
				1, key(1), 2005,
				1, key(1), 2201,
				ITEM, 5, key(1), 2200,
				1, key(2), 2801,
				key(2), 2802,
				LOC, 6809,
				5630,
				1, 7463));
		set.add(SCRIPTS, RUN_SCRIPT_ID, 0, script(2003));
		set.add(SCRIPTS, MOVE_SCRIPT, 0, script(1, 1006));
		set.add(CONFIGS, ITEM_GROUP, ITEM, NpcData.write(out -> {
			out.writeByte(2);
			cString(out, "Lamp");
			out.writeByte(4);
			out.writeShort(800);
			out.writeByte(5);
			out.writeShort(100);
			out.writeByte(6);
			out.writeShort(200);
			out.writeByte(7);
			out.writeShort(-4);
			out.writeByte(8);
			out.writeShort(6);
			out.writeByte(9);
			out.writeShort(30);
			out.writeByte(11);
			out.writeByte(0);
		}));
		set.add(CONFIGS, LOC_GROUP, LOC, NpcData.write(out -> {
			out.writeByte(2);
			cString(out, "Signpost");
			out.writeByte(0);
		}));
	}

	public static synchronized void install() {
		if (installed) {
			return;
		}
		installed = true;
		LoginSession.onLogin(InterfaceService::run);
	}

	/** Opens the interface and runs script 301 in one session (install runs it for every login). */
	public static void run(LoginSession session) {
		try {
			session.send(OPEN_INTERFACE, 6, out -> {
				out.writeInt(-1);
				out.writeShort(GROUP);
			});
			session.send(RUN_SCRIPT, -2, arguments(RUN_SCRIPT_ID, 1, key(2)));
			GameServer.log("interfaces: opened " + GROUP + " for " + session.username + ", sent script " + RUN_SCRIPT_ID + " to run");
		} catch (IOException e) {
			GameServer.log("interfaces: " + e.getMessage());
		}
	}

	/**
	 * A component: type (byte), the key it sits in (int), raw width and height (shorts), the
	 * position modes (bytes), name, the action count (byte) and actions, the load and move listeners.
	 */
	static byte[] component(int type, int parent, int width, int height, int xMode, int yMode, String name, String[] actions,
			Object[] load, Object[] move) {
		return NpcData.write(out -> {
			out.writeByte(type);
			out.writeInt(parent);
			out.writeShort(width);
			out.writeShort(height);
			out.writeByte(xMode);
			out.writeByte(yMode);
			cString(out, name);
			out.writeByte(actions.length);
			for (String action : actions) {
				cString(out, action);
			}
			out.write(arguments(load));
			out.write(arguments(move));
		});
	}

	/** Script arguments: a count byte, then each a type byte (0 int, 1 string) and its value. */
	static byte[] arguments(Object... values) {
		return NpcData.write(out -> {
			out.writeByte(values == null ? 0 : values.length);
			for (int i = 0; values != null && i < values.length; i++) {
				if (values[i] instanceof String) {
					out.writeByte(1);
					cString(out, (String) values[i]);
				} else {
					out.writeByte(0);
					out.writeInt((Integer) values[i]);
				}
			}
		});
	}

	/**
	 * A script from a list of ints: 1000 to 9999 are ops, any other value is pushed (PUSH_INT);
	 * RETURN ends it. The layout: instruction count (short), then each opcode (short) with an int
	 * after PUSH_INT.
	 */
	static byte[] script(int... code) {
		return NpcData.write(out -> {
			out.writeShort(code.length + 1);
			for (int value : code) {
				if (value >= 1000 && value < 10000) {
					out.writeShort(value);
				} else {
					out.writeShort(PUSH_INT);
					out.writeInt(value);
				}
			}
			out.writeShort(RETURN);
		});
	}

	static void cString(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}
}
