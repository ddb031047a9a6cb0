/*
 * Single-method hook returning the text to display for a given name.
 */
package unnamed;

/**
 * What an interface component of type 11 passes names through before showing them.
 */
public interface NameResolver {
	String resolve(String name, int guard);
}
