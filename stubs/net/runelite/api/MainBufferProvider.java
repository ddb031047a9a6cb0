/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

import java.awt.Image;

public interface MainBufferProvider extends BufferProvider {
	Image getImage();
}
