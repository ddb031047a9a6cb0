/*
 * Wraps one flags int as a node so the flag table can hold an override for each widget child.
 */
package unnamed;

/** A widget's flag override, kept in client.flagTable under its key, (widget id << 32) + child index. */
public class ObjectInfo extends BaseScreen {
	int flags;

	ObjectInfo(int flags) {
		this.flags = flags;
	}
}
