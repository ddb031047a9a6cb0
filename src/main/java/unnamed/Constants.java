/*
 * One shared ComponentTable, created at class initialisation and never reassigned.
 */
package unnamed;

/** The table of loaded interface components. */
public class Constants {
	static final ComponentTable npcTable = new ComponentTable();
}
