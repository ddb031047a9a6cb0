/*
 * Debug-logs an archive's group count and index CRC, and counts calls to record in a static int.
 */
package unnamed;

/** Logs what the boot stages loaded, and holds the interface loader. */
public final class Diagnostics {
	public static WidgetLoader widgetLoader;

	/** Logs the archive's name, group count and CRC of its index. */
	static void logArchive(Archive archive, String name, byte check) {
		client.logger.debug(name + ": " + archive.blockStates.length + " groups, index crc " + archive.indexCrc);
	}

	/** How many times record was called (one per heat map made). */
	static int records;

	static void record(int check) {
		++records;
	}
}
