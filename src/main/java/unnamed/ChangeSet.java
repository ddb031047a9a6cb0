package unnamed;

/**
 * Holds what the host program hands the client: its client object, through which the files
 * reach the host's callbacks.
 */
public class ChangeSet {
	public static client client;
}
