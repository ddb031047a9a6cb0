/* Stand-in for the host client API's keyed node table: only what ParamDef calls. */
package net.runelite.api;

public interface IterableHashTable {
	Object get(long key);

	void put(Object node, long key);
}
