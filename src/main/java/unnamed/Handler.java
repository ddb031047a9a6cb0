/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * Something MediaType.process hands a call to: handle() does its work.
 */
public interface Handler {

	void handle();
}
