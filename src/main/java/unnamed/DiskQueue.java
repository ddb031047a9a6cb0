/*
 * One static Requester slot, which DiskStore.open assigns.
 */
package unnamed;

/** Holds the request queue to the server's archive service. */
public final class DiskQueue {
	public static Requester worker;
}
