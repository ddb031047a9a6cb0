package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the desktop's browser; where there is none, the address is printed.
 */
public class Browser {
	static void open(String url, boolean newWindow, boolean post, byte check) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (Exception e) {
		}
		System.out.println("open " + url);
	}
}
