/*
 * A static slot for the second ConfigTable; it is null until assigned.
 */
package unnamed;

/** The second config table. */
public class TableState {
	static ConfigTable secondaryTable;
}
