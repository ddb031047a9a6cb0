/*
 * Ignore-list row that adds only its list position to the named entry, and implements RuneLite's
 * Ignore.
 */
package unnamed;

import net.runelite.api.Ignore;

/** An ignore-list row: a named entry and its place in the order the server sent the list. */
public class NameEntry extends NamedEntry implements Ignore {

	int index;

	NameEntry() {
	}
}
