/*
 * Builds a plain http address from client.serverHost, client.httpPort and the service name, ending
 * in a slash; secure does not change it.
 */
package unnamed;

/**
 * The base address of one of the game's web services, on the server host (a setting).
 */
public class UrlResolver {
	static String base(String service, boolean secure, byte check) {
		return "http://" + client.serverHost + ":" + client.httpPort + "/" + service + "/";
	}
}
