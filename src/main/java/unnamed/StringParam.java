/*
 * Wraps one string as a BaseScreen node so a param table can hold it; getData returns that same
 * string.
 */
package unnamed;

/**
 * A string param value kept in a param table.
 */
public class StringParam extends BaseScreen {
	final String value;

	public StringParam(String value) {
		this.value = value;
	}

	public Object getData() {
		return value;
	}
}
