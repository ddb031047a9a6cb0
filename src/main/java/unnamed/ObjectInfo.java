package unnamed;

/** A widget's flag override, kept in client.flagTable under (widget id << 32) + child index. */
public class ObjectInfo extends BaseScreen {
	int flags;
	/** The key it is kept under: (widget id << 32) + child index. */
	long hash;

	ObjectInfo(int flags) {
		this.flags = flags;
	}
}
