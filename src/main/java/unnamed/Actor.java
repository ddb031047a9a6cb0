/*
 * Holds the decoded state of one interface component: its packed key and parent link, its size
 * spec and laid-out size, the model or item it shows, its name, actions and script listeners, its
 * text binding and its mask and move buffers. Other classes read and set the fields directly, and
 * the methods are thin accessors. Most int fields are stored scaled and read through the
 * multipliers noted on them, so code that writes one must use the constant paired with its reader
 * or every later read comes out wrong.
 */
package unnamed;

/**
 * An interface component: what the input routing, the script ops, the listener walk and the
 * layout read of it (WidgetLoader decodes it from the interfaces archive). No code draws one.
 */
public class Actor {
	/** The text field this component edits, or null. */
	KeyBinding binding;
	/** The keys and characters this component acts on, or null for none. */
	ColourUtil keyFilter;
	/** Set when the component's content changed and it must be drawn again. */
	boolean invalidated;

	/**
	 * Returns the binding as is; the guard argument plays no part in the result.
	 */
	public KeyBinding getBinding(int guard) {
		return binding;
	}

	public TextEditor getEditor(byte guard) {
		// A component with no binding has no editor, so this returns null instead of dereferencing
		// the missing binding.
		return binding == null ? null : binding.editor;
	}

	/**
	 * A static form of the key filter read; it dereferences actor, so a null actor throws
	 * NullPointerException.
	 */
	static ColourUtil findUtil(Actor actor, int guard) {
		return actor.keyFilter;
	}

	/** The packed key (group << 16 | index), read as {@code id * -1142910703}. */
	int id;
	/** Read as {@code childIndex * 2106540799}: the slot in its parent's children, -1 for a component of the group itself. */
	int childIndex;
	/** Read as {@code flags * 934103427}. */
	int flags;
	/** The component's type, read as {@code type * 1320424443} (0 a layer with children, 12 a linked one, 11 one that resolves names). */
	int type;
	/** Turns names into the text this component shows, or null. */
	NameResolver resolver;
	/** Set when the component's names go through its resolver. */
	boolean resolvable;

	boolean isResolvable(int guard) {
		return resolvable;
	}

	/** The key of the component it sits in, read as {@code parentId * -551280523}; -1 at the top of its group. */
	int parentId;
	/** The components a script made inside this layer, each holding its slot as childIndex. */
	Actor[] children;
	/**
	 * The size spec (op 1001): raw width and height, read as {@code rawX * 1684881519} and
	 * {@code rawY * 488709477}, and how each applies to the parent's size, read as
	 * {@code xPositionMode * 1494219683} and {@code yPositionMode * 1526946059} (0 as is, 1 the
	 * parent's less raw, 2 the parent's times raw >> 14, 4 from the other axis by width:height).
	 */
	int rawX;
	/**
	 * Each of these is only meaningful through its multiplier; a raw field value is not a size or
	 * a mode.
	 */
	int rawY;
	int xPositionMode;
	int yPositionMode;
	/** The laid-out width and height (AbstractWorldMapIcon.updateMovement), read as {@code x * 1063514007} and {@code y * 1899982693}. */
	int x;
	/**
	 * These are outputs of layout, so they are stale until the layout pass has run on this
	 * component.
	 */
	int y;
	/**
	 * The width:height of mode 4, read as {@code width * 1003923843} and {@code height * 1278177795}
	 * (the item ops read width as {@code width * -371282817}); nothing sets them.
	 */
	int width;
	int height;
	/** Read as {@code contentType * 1887080719}: 1337 is the viewport. */
	int contentType;
	/** The position spec op 1000 sets (written times -234846469, 763292705, 391319461, 1093127537); nothing reads it yet. */
	int startX;
	/**
	 * Each of the four is stored through its own constant, so the four cannot be compared with
	 * each other as raw ints.
	 */
	int startY;
	int startZ;
	int startW;
	/** Ops 1003, 1005 and 1006. */
	boolean enabled;
	boolean hidden;
	boolean frozen;
	/**
	 * The model or item it shows (ops 1200-1212): model type (written 2 or 3 times 481562149)
	 * and id, item and count, the item's rotation, offset and zoom, the quantity mode (0 to 2
	 * times 752527657). The zoom is read as {@code zoom * 1291784909}.
	 */
	int modelType;
	/**
	 * The scaled ones among these must be written with the same constants the ops use, or the zoom
	 * and the quantity mode read back as garbage.
	 */
	int modelId;
	int itemId;
	int itemCount;
	int rotationX;
	int rotationY;
	int rotationZ;
	int offsetX;
	int offsetY;
	int zoom;
	int quantityMode;
	/** The player look it shows (ops 1207-1210); no first-commit file shows one, so it stays null. */
	PlayerAppearance playerModel;
	/** The name and the actions (ops 2801, 2802). */
	String name;
	String[] actions;
	/** The script events: each the script id, then its arguments (ints and strings). */
	Object[] firstListener;
	/**
	 * All three share one layout: element 0 is the script id and the rest are the arguments in
	 * order, so an empty or null array means no script for that event.
	 */
	Object[] secondListener;
	Object[] onMoveListener;
	/** Set once the component is decoded (TileObjectImpl.updateLinkedObjects redraws the parent of a group that is not). */
	boolean ready;
	/** Eleven slots of mask and move data with their offsets (Direction.setBuffers fills them). */
	byte[][] maskData;
	/**
	 * Entries here line up slot for slot with maskData, and the two offset arrays index the same
	 * eleven slots.
	 */
	byte[][] moveData;
	int[] maskOffsets;
	int[] moveOffsets;
	/** True while any slot of maskData holds data. */
	boolean hasMaskData;

	/** Op 1207: a player model for the component. No first-commit file shows how one is made from a look. */
	void setPlayerModel(PlayerAppearance appearance, boolean flag, int check) {
		throw new UnsupportedOperationException("a component's player model is not in the first commit");
	}
}
