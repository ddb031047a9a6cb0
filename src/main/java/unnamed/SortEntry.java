/*
 * Holds one int sort key in scaled form.
 */
package unnamed;

/** An entry SortEntryComparator orders by its key (read sortKey * -7077137). */
public class SortEntry {
	int sortKey;
}
