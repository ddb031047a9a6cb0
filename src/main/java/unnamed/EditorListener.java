/*
 * A single-method callback interface, so a lambda can implement it.
 */
package unnamed;

/**
 * Told when a text editor's caret or selection changes.
 */
public interface EditorListener {
	void onChange(int guard);
}
