/*
 * Abstract, so subclasses supply every socket operation; this class only stores the host passed to
 * its constructor.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * The TLS socket the HTTPS requests run over: it remembers the host it was opened for, which the
 * TLS client names in its server_name extension.
 */
public abstract class HandshakeHandler extends SSLSocket {
	final String val$host;

	HandshakeHandler(String host) {
		this.val$host = host;
	}
}
