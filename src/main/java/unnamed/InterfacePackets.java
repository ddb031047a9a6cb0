/*
 * Each Counter pairs a packet id and body size with a decoder lambda. open mounts a loaded group
 * and sizes it, and tick drives the per-cycle interface work.
 */
package unnamed;

/**
 * The server packets that open an interface and run a script, and the interfaces' work each game
 * cycle. Bodies: open the key of the component the interface goes in (int, -1 for the top) and
 * the interface's group (short); run a script the event's arguments (WidgetLoader.readArguments,
 * the script id first). Big-endian.
 */
public class InterfacePackets {
	/**
	 * Size 6 matches the body: a 4-byte int followed by a 2-byte short. The parent is read first
	 * because it comes first in the body.
	 */
	static final Counter OPEN_INTERFACE = new Counter(70, 6, (buffer, size) -> {
		int parent = buffer.readIntValue();
		open(buffer.readUShortUnsigned(), parent);
	});
	static final Counter RUN_SCRIPT = new Counter(71, -2, (buffer, size) -> {
		EventMessage event = new EventMessage();
		event.args = WidgetLoader.readArguments(buffer);
		EventBus.getInstance(0).post(event);
	});

	/**
	 * Loads the group and mounts it in the component parent (the screen for -1), queues its load
	 * listeners and lays it out within the parent's size.
	 */
	static void open(int group, int parent) {
		// If the group cannot be loaded, nothing is queued or laid out.
		if (!Diagnostics.widgetLoader.load(group)) {
			return;
		}
		WidgetData mount = new WidgetData();
		mount.id = group * 118026921;
		mount.key = parent;
		client.eventQueue.add(mount);
		ServerWorld.sendMenuAction(group, 0, 0);
		// For -1, the screen's WIDTH x HEIGHT bounds the layout. Otherwise the parent's x and y
		// fields serve as its width and height.
		Actor in = parent == -1 ? null : Navigator.lookup(Constants.npcTable, parent, 0);
		ChatMessage.revalidateGroup(group, in == null ? client.WIDTH : in.x * 1063514007, in == null ? client.HEIGHT : in.y * 1899982693, true, 0);
	}

	/** One game cycle: the open interfaces are checked, then the queued script events run. */
	static void tick() {
		TileObjectImpl.updateLinkedObjects(0);
		ScriptEngine.runEvents();
	}
}
