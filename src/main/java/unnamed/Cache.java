package unnamed;

/**
 * The client's window as the window listener sees it.
 */
public class Cache {

	/**
	 * Closes the window.
	 */
	void dispose() {
		if (client.frame != null) {
			client.frame.dispose();
		}
	}
}
