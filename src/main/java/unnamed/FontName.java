/*
 * One static map shared by every caller, and HashMap itself is not synchronized.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holds the fonts loaded by name, dropped together when the caches are cleared.
 */
public class FontName {
	public static final HashMap<String, Object> FontName_cachedFonts = new HashMap<>();
}
