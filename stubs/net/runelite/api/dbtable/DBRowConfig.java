/* Stand-in for the host client API's DB row view: only what DbRowTable implements. */
package net.runelite.api.dbtable;

public interface DBRowConfig {
	int getTableID();
}
