package unnamed;

/**
 * Holder of client-wide statics: the param types and the clipboard text fields use.
 */
public class Config2 {
	public static final ParamType.Table paramTypes = new ParamType.Table();
	static ClipboardHolder clipboardHolder = new ClipboardHolder();
}
