/*
 * Decodes interface groups of the interfaces archive into arrays of Actor components, and stores
 * each complete array in Constants.npcTable's slot for its group. load fetches every file of a
 * group and gives up on the whole group if any file is not held yet. decode reads one component's
 * fields in stream order and ends with two listener argument lists read by readArguments. The
 * model, sprite, font and streamed archives are kept on the loader, but these methods do not read
 * them.
 */
package unnamed;

/**
 * Loads the interfaces from their archives. A group of the interfaces archive is one interface, a
 * file of it one component, its index the file id. A component file: type (byte), the key of the
 * component it sits in (int, -1 for none), raw width and height (shorts), the two position modes
 * (bytes), name (string ended by 0), the action count (byte) and each action (string), then its
 * load and move listeners (readArguments).
 */
public class WidgetLoader {
	final Archive interfaces;
	final Archive models;
	final Archive sprites;
	final Archive fonts;
	final Archive streamed;

	WidgetLoader(Archive interfaces, Archive models, Archive sprites, Archive fonts, Archive streamed) {
		this.interfaces = interfaces;
		this.models = models;
		this.sprites = sprites;
		this.fonts = fonts;
		this.streamed = streamed;
	}

	/** Decodes the group into Constants.npcTable's row for it; false when it has no files or one is not held yet (it is asked for). */
	boolean load(int group) {
		// A count of 0 means there is nothing to decode, so nothing is stored and the caller may
		// try the group again later.
		int count = interfaces.getFileCount(group, 0);
		if (count == 0) {
			return false;
		}
		// The array is sized by the file count but filled by file id, so a group's file ids must
		// run from 0 to count - 1.
		Actor[] components = new Actor[count];
		for (int file : interfaces.getFileIds(group, 0)) {
			byte[] data = Archive.getFile(interfaces, group, file, (byte) 0);
			// One missing file drops every component decoded so far and leaves the group's slot
			// untouched.
			if (data == null) {
				return false;
			}
			// The key puts the group in the high 16 bits and the file in the low bits: group 5,
			// file 3 gives 5 << 16 | 3 = 327683.
			components[file] = decode(new ByteBuffer2(data), group << 16 | file);
		}
		// Only a complete group is published, so readers of the slot never see a partly filled
		// array.
		Constants.npcTable.slots[group] = components;
		return true;
	}

	static Actor decode(ByteBuffer2 in, int key) {
		Actor component = new Actor();
		component.id = key * 530612209;
		component.childIndex = -1 * -1142440705;
		component.type = in.readUnsignedByte() * 140246835;
		component.parentId = in.readIntValue() * -1994346531;
		component.rawX = in.readUShortUnsigned() * -615244145;
		component.rawY = in.readUShortUnsigned() * -51196819;
		component.xPositionMode = in.readUnsignedByte() * 1248989195;
		component.yPositionMode = in.readUnsignedByte() * 1398254243;
		component.name = in.readCString((short) 0);
		// The action count is a single unsigned byte, so a component has at most 255 actions; a
		// count of 0 gives an empty array, not null.
		component.actions = new String[in.readUnsignedByte()];
		for (int i = 0; i < component.actions.length; ++i) {
			component.actions[i] = in.readCString((short) 0);
		}
		component.firstListener = readArguments(in);
		component.onMoveListener = readArguments(in);
		// a text field edits through its own editor
		if (component.type * 1320424443 == 12) {
			component.binding = new KeyBinding(new TextEditor());
		}
		// ready is set only after every field has been read.
		component.ready = true;
		return component;
	}

	/**
	 * A script event's arguments: a count byte (0 for none: null), then each a type byte (0 an
	 * int, 1 a string ended by 0) and its value. The first is the script's id.
	 */
	static Object[] readArguments(ByteBuffer2 in) {
		int count = in.readUnsignedByte();
		// A zero count gives null rather than an empty array, so every reader of the listener
		// fields has to test for null.
		if (count == 0) {
			return null;
		}
		Object[] arguments = new Object[count];
		for (int i = 0; i < count; ++i) {
			// Any type byte other than 0 is read as a string, so an unknown type does not throw
			// here.
			arguments[i] = in.readUnsignedByte() == 0 ? (Object) in.readIntValue() : in.readCString((short) 0);
		}
		return arguments;
	}
}
