package unnamed;

/**
 * Client-wide holders the files reach through Config2.
 */
public class Config2 {
	static ClipboardHolder clipboardHolder = new ClipboardHolder();
}
