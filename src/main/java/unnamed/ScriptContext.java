package unnamed;

/**
 * A decoded client script (archive ScriptIndex), kept in the script cache by its id.
 */
public class ScriptContext {
	/** Decoded scripts by id. */
	static LruCache cache = new LruCache(128);
}
