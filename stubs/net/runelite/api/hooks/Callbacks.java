/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.hooks;

import java.awt.Graphics;

import net.runelite.api.MainBufferProvider;

public interface Callbacks {
	void post(Object event);

	void postDeferred(Object event);

	void draw(MainBufferProvider buffer, Graphics graphics, int x, int y);

	void error(String message, Throwable cause);
}
