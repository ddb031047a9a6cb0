/*
 * Holds one int param value as a node that a param table can store and hand back.
 */
package unnamed;

/**
 * An int param value kept in a param table.
 */
public class Operand extends BaseScreen {
	public int intValue;

	public Operand(int value) {
		this.intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
