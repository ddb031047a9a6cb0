package unnamed;

/**
 * An interface component, with only what the input routing reads of it: its text-field binding
 * (the editor and the script events it raises), its key filter, and whether it must be redrawn.
 */
public class Actor {
	/** The text field this component edits, or null. */
	KeyBinding binding;
	/** The keys and characters this component acts on, or null for none. */
	ColourUtil keyFilter;
	/** Set when the component's content changed and it must be drawn again. */
	boolean invalidated;

	public KeyBinding getBinding(int guard) {
		return binding;
	}

	public TextEditor getEditor(byte guard) {
		return binding == null ? null : binding.editor;
	}

	static ColourUtil findUtil(Actor actor, int guard) {
		return actor.keyFilter;
	}

	/** Read as {@code id * -1142910703}. */
	int id;
	/** Read as {@code childIndex * 2106540799}. */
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
}
