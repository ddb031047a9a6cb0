/*
 * Describes each param id as either int or string, together with its default. Table maps ids to
 * these types and creates an int type for any id it has not seen.
 */
package unnamed;

import java.util.HashMap;

/**
 * The declared type of a param id: int or string, with the value a definition without the
 * param reads.
 */
public class ParamType {
	final boolean string;
	final int defaultInt;
	final String defaultString;

	public ParamType(int defaultInt) {
		this.string = false;
		this.defaultInt = defaultInt;
		this.defaultString = null;
	}

	public ParamType(String defaultString) {
		this.string = true;
		// A string param's defaultInt is 0 and an int param's defaultString is null, so isString
		// decides which default applies.
		this.defaultInt = 0;
		this.defaultString = defaultString;
	}

	public boolean isString() {
		return string;
	}

	public int getDefaultInt() {
		return defaultInt;
	}

	public String getDefaultString() {
		return defaultString;
	}

	/** The known param types by id; an unknown id is an int param defaulting to 0. */
	public static class Table {
		final HashMap<Integer, ParamType> types = new HashMap<>();

		public ParamType getParamType(int id) {
			// computeIfAbsent stores the new int type. A later put for the same id replaces it,
			// but earlier callers keep the int type they already got.
			return types.computeIfAbsent(id, k -> new ParamType(0));
		}

		public void put(int id, ParamType type) {
			types.put(id, type);
		}
	}
}
