/*
 * Static slot for the index DataSource; null until assigned.
 */
package unnamed;

/** Holds the disk store of the archives' indexes (archive 255). */
public final class NetQueue {
	public static DataSource requests;
}
