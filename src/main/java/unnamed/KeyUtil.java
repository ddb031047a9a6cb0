package unnamed;

/**
 * Holds the string param lookup.
 */
public class KeyUtil {
	/** The string param under key, or defaultValue when the table or the param is missing. */
	public static String lookupString(SwitchTable table, int key, String defaultValue, byte check) {
		if (table == null) {
			return defaultValue;
		}
		StringParam param = (StringParam) table.get(key);
		return param == null ? defaultValue : (String) param.getData();
	}
}
