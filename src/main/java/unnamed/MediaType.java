/*
 * Wraps a media type string and provides shared constants for JSON, URL-encoded form and plain
 * text bodies, whose strings can be read back through getValue or getValueAt.
 */
package unnamed;

public class MediaType {

	String value;

	public static final MediaType JSON = new MediaType("application/json");

	static final MediaType FORM_URLENCODED = new MediaType("application/x-www-form-urlencoded");

	static final MediaType TEXT_PLAIN = new MediaType("text/plain");

	/**
	 * The handler is run only when one is given; with a null handler the call does nothing.
	 */
	public static void process(Handler handler, boolean ignored) {
		if (handler != null) {
			handler.handle();
		}

	}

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

	public static int getIndex(MapRegion2 region) {
		if (region == null) {
			return region.getMinXAlt3();
		} else {
			return region.level * -141191163;
		}
	}

	MediaType(String value) {
		this.value = value;
	}

}
