/* Stand-in for the host client API's holder of a param table: only what ParamDef implements. */
package net.runelite.api;

public interface ParamHolder {
	IterableHashTable getParams();

	void setParams(IterableHashTable params);
}
