package unnamed;

/**
 * Holds the client's URL downloader.
 */
public class Config2 {
	static EntityChecks requestQueue = new EntityChecks();
}
