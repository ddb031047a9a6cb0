/* Stand-in for the host client API's struct view: only what ParamDef implements. */
package net.runelite.api;

public interface StructComposition extends ParamHolder {
	int getId();

	int getIntValue(int paramId);

	String getStringValue(int paramId);

	void setValue(int paramId, int value);

	void setValue(int paramId, String value);
}
