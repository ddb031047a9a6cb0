/*
 * BouncyCastle calls notifyServerCertificate during the handshake with the server's chain, which
 * is kept in serverCertificate. It calls getClientCredentials only when the server asks for a
 * client certificate, and the null returned answers that request.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * The TLS client's authentication: it takes the server's certificate chain and offers no client
 * certificate.
 */
class HostAuthentication implements TlsAuthentication {
	final SniTlsClient client;
	Certificate serverCertificate;

	HostAuthentication(SniTlsClient client) {
		this.client = client;
	}

	@Override
	public void notifyServerCertificate(Certificate certificate) throws IOException {
		this.serverCertificate = certificate;
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		return null;
	}
}
