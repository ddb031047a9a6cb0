package unnamed;

import java.util.HashMap;

/**
 * Holds parameters that are loaded on first use.
 */
public class CacheHolder {
	/** The chat history: one ChatBuffer per message type. */
	static final HashMap entries = new HashMap();

	HashMap params;

	boolean isLoaded() {
		return params != null;
	}

	void ensureLoaded(int check) {
		if (params == null) {
			params = new HashMap();
		}
	}
}
