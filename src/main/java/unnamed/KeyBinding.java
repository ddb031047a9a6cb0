package unnamed;

/**
 * A component's text field: its editor and the script arguments posted when it gains or loses
 * focus (payload) and when enter submits it (extraPayload).
 */
public class KeyBinding {
	final TextEditor editor;
	Object[] payload;
	Object[] extraPayload;
	Object altMarker;
	Object[] altPayload;

	KeyBinding(TextEditor editor) {
		this.editor = editor;
	}
}
