/*
 * Computed once at class load, from the system property if it is set, otherwise from
 * client.serverHost and client.httpPort as they are at that moment.
 */
package unnamed;

/**
 * The addresses the client fetches over HTTP. The world list's is the setting
 * client.worldListUrl, by default the game server's HTTP port on the server host.
 */
public class Urls {
	static String worldListUrl = System.getProperty("client.worldListUrl",
			"http://" + client.serverHost + ":" + client.httpPort + "/worldlist.ws");
}
