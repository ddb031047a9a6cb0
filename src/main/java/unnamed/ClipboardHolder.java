/*
 * Fetches the system clipboard on first use and keeps it, unless a clipboard was already stored in
 * the field.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/**
 * The clipboard text fields cut, copy and paste with: the system clipboard unless one is set.
 */
public class ClipboardHolder {
	Clipboard clipboard;

	Clipboard getClipboard(byte guard) {
		if (clipboard == null) {
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		}
		return clipboard;
	}
}
