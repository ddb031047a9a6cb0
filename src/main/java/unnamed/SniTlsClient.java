/*
 * Bouncy Castle TLS client that adds a server_name extension carrying the host held by its owning
 * HandshakeHandler, and gives the handshake a HostAuthentication built from itself.
 * getClientExtensions, createSniExtensions and createServerNameExtensions build identical
 * extension tables, but only the override is the library's hook, and only it wraps runtime
 * failures. Two static helpers work on other types: one loads a CacheHolder and returns its
 * parameter map, the other forwards an action's fields to its owner's invoke.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;

class SniTlsClient extends DefaultTlsClient {

	// Reference to owner.
	final HandshakeHandler owner;

	public static HashMap getParamMap(CacheHolder holder) {
		if (holder == null) {
			holder.isLoaded();
		}

		// Loading runs before params is read, so the map returned reflects the loaded state.
		holder.ensureLoaded(1783199564);
		return holder.params;
	}

	/**
	 * The library calls this during the handshake, and each call returns a new HostAuthentication
	 * bound to this client.
	 */
	public TlsAuthentication getAuthentication() throws IOException {
		try {
			return new HostAuthentication(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.getAuthentication(" + ')');
		}
	}

	@Override
	public Hashtable getClientExtensions() throws IOException {
		try {
			Hashtable super1 = super.getClientExtensions();

			if (super1 == null) {
				super1 = new Hashtable();
			}

			// Host bytes use the platform default charset. The layout is list length, name type 0
			// (host_name), name length, then the name; for a three-byte host this gives 00 06 00
			// 00 03 followed by the three bytes, eight in all.
			byte[] bytes = this.owner.val$host.getBytes();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
			// The list length counts the type byte and the two-byte name length, hence plus 3.
			dos.writeShort(bytes.length + 3);
			dos.writeByte(0);
			dos.writeShort(bytes.length);
			dos.write(bytes);
			dos.close();
			// Key 0 is the server_name extension type; put replaces any such entry the superclass
			// already supplied.
			super1.put(0, out.toByteArray());
			return super1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ar.getClientExtensions(" + ')');
		}
	}

	/**
	 * The owner's host string is read on every extension build, so it must be set before the
	 * handshake starts.
	 */
	SniTlsClient(HandshakeHandler owner) {
		this.owner = owner;
	}

	public Hashtable createSniExtensions() throws IOException {
		Hashtable extensions = super.getClientExtensions();

		if (extensions == null) {
			extensions = new Hashtable();
		}

		byte[] bytes = owner.val$host.getBytes();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeShort(bytes.length + 3);
		dos.writeByte(0);
		dos.writeShort(bytes.length);
		dos.write(bytes);
		dos.close();
		extensions.put(0, out.toByteArray());
		return extensions;
	}

	public Hashtable createServerNameExtensions() throws IOException {
		Hashtable serverExtensions = super.getClientExtensions();

		if (serverExtensions == null) {
			serverExtensions = new Hashtable();
		}

		byte[] bytes = owner.val$host.getBytes();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeShort(bytes.length + 3);
		dos.writeByte(0);
		dos.writeShort(bytes.length);
		dos.write(bytes);
		dos.close();
		serverExtensions.put(0, out.toByteArray());
		return serverExtensions;
	}

	/**
	 * Passes the action's p and version to its owner's invoke, then always returns null.
	 */
	public static Object dispatchOwnerCall(OwnerCallAction action) {
		action.owner.invoke(action.p, action.version, (short) 18705);
		return null;
	}

	public TlsAuthentication createAuthentication() throws IOException {
		return new HostAuthentication(this);
	}
}
