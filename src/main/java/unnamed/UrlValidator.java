/*
 * Parses with java.net.URI; an unparsable string, null, another scheme or a missing host gives
 * false, and the scheme check is case-sensitive.
 */
package unnamed;

import java.net.URI;

/**
 * Accepts an absolute http or https address.
 */
public class UrlValidator {
	static boolean isValid(String url, int check) {
		try {
			URI uri = new URI(url);
			return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null;
		} catch (Exception e) {
			return false;
		}
	}
}
