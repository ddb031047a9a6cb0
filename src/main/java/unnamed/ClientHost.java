/*
 * Provides one shared instance whose component field starts as the instance itself and can be
 * reassigned.
 */
package unnamed;

/**
 * The host the client runs in; its component is the object whose code signers the integrity
 * hash covers (the host itself until the start hands it another).
 */
public class ClientHost {
	public static final ClientHost instance = new ClientHost();
	Object component = this;
}
