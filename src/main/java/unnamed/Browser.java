/*
 * Tries the AWT desktop browse action and otherwise prints the address; any exception, including
 * one from a malformed URI, also falls through to the print.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the desktop's browser; where there is none, the address is printed.
 */
public class Browser {
	static void open(String url, boolean newWindow, boolean post, byte check) {
		try {
			// Both checks are needed because a desktop can be supported without supporting the
			// BROWSE action.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (Exception e) {
		}
		System.out.println("open " + url);
	}

	/**
	 * ScriptChecks.openUrl's launcher (mode 0 Windows, 1 Mac with its hint, 2 other systems, 3 not
	 * allowed to browse directly): a desktop client has no page script to hand the address to, so
	 * every mode opens it as above.
	 */
	static void open(String url, int mode, String hint, int check) {
		open(url, true, false, (byte) 0);
	}
}
