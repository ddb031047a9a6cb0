/*
 * Turns the server's BouncyCastle certificate list into JDK X.509 certificates, validates the
 * chain with the platform's default trust manager, and then matches the leaf against the host held
 * by the client's owner. A failure in either check surfaces as a fatal bad_certificate alert.
 * serverCertificate is set only after both checks pass.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.AlertDescription;
import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;
import org.bouncycastle.crypto.tls.TlsFatalAlert;

/**
 * The TLS client's authentication: it takes the server's certificate chain once the platform's
 * trusted roots vouch for it and its leaf names the owner's host, and offers no client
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
		try {
			org.bouncycastle.asn1.x509.Certificate[] list = certificate.getCertificateList();
			X509Certificate[] chain = new X509Certificate[list.length];
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			for (int i = 0; i < list.length; i++) {
				chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
			}
			// Initialising with a null KeyStore makes the factory use the JDK's default trust
			// store. The first trust manager then checks the whole chain before any host name is
			// looked at.
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init((KeyStore) null);
			((X509TrustManager) trust.getTrustManagers()[0]).checkServerTrusted(chain, "UNKNOWN");
			// Only the leaf, chain[0], is matched against the host, and only after the chain has
			// already been validated.
			if (!namesHost(chain[0], client.owner.val$host)) {
				throw new CertificateException("certificate does not name " + client.owner.val$host);
			}
		} catch (GeneralSecurityException e) {
			// The CertificateException thrown for a host mismatch is a GeneralSecurityException
			// too, so it ends here as the same alert.
			throw new TlsFatalAlert(AlertDescription.bad_certificate, e);
		}
		this.serverCertificate = certificate;
	}

	/** True when one of the certificate's DNS names is host, or a wildcard standing for its first label. */
	static boolean namesHost(X509Certificate certificate, String host) throws CertificateException {
		String name = host.toLowerCase(Locale.ROOT);
		if (certificate.getSubjectAlternativeNames() != null) {
			for (List<?> entry : certificate.getSubjectAlternativeNames()) {
				// Type 2 is the dNSName entry type. Other entry types become an empty string,
				// which cannot pass the wildcard test.
				String dns = entry.get(0).equals(2) ? ((String) entry.get(1)).toLowerCase(Locale.ROOT) : "";
				// The index test lets the wildcard cover a single label. With dns "*.x.y" (length
				// 5) and host "w.x.y", the first dot is at index 1 and 5-5+1 is 1, so it matches.
				// With host "v.w.x.y", the first dot is at index 1 but 7-5+1 is 3, so it does not.
				if (dns.equals(name) || dns.startsWith("*.") && name.endsWith(dns.substring(1))
						&& name.indexOf('.') == name.length() - dns.length() + 1) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		return null;
	}
}
