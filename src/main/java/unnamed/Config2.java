/*
 * Three shared statics, each created once when the class is first initialised and read by other
 * classes through these fields.
 */
package unnamed;

/**
 * Holder of client-wide statics: the param types, the client's URL downloader and the clipboard
 * holder the files reach through Config2.
 */
public class Config2 {
	public static final ParamType.Table paramTypes = new ParamType.Table();
	static EntityChecks requestQueue = new EntityChecks();
	static ClipboardHolder clipboardHolder = new ClipboardHolder();
}
