/*
 * Declares a single lookup that gives the local account's name, taking a check byte.
 */
package unnamed;

/** Gives the name of the account logged in. */
public interface AccountSource {
	Name getLocalName(byte check);
}
