package unnamed;

/**
 * Holds a media type string of the kind used in HTTP Content-Type headers.
 */
public class MediaType {

	String value;

	/**
	 * JSON is public, while the other constants are visible only inside the package.
	 */
	public static final MediaType JSON = new MediaType("application/json");

	static final MediaType FORM_URLENCODED = new MediaType("application/x-www-form-urlencoded");

	static final MediaType TEXT_PLAIN = new MediaType("text/plain");

	static final int BUFFER_SIZE = 42;

	public String getValue() {
		return value;
	}

	public String getValueAt(int ignored) {
		try {
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("to.ab(").append(')').toString());
		}
	}

	MediaType(String value) {
		this.value = value;
	}

}
