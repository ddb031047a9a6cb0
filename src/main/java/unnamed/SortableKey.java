/*
 * Gives a Comparable sort key for an entry.
 */
package unnamed;

/**
 * An entry that gives a sort key.
 */
public interface SortableKey {
	@SuppressWarnings("rawtypes")
	Comparable getKey(byte check);
}
