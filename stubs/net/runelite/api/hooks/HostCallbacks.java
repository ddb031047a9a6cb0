/*
 * Stand-in for the host program's callbacks object: it paints the back-buffer on the canvas and
 * records every posted event, in the order posted, so that a run or a test can read them back.
 */
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MainBufferProvider;

public class HostCallbacks implements Callbacks {
	public final List<Object> events = new ArrayList<>();

	@Override
	public synchronized void post(Object event) {
		events.add(event);
	}

	@Override
	public synchronized void postDeferred(Object event) {
		events.add(event);
	}

	@Override
	public void draw(MainBufferProvider buffer, Graphics graphics, int x, int y) {
		if (graphics != null) {
			graphics.drawImage(buffer.getImage(), x, y, null);
		}
	}

	@Override
	public void error(String message, Throwable cause) {
		System.err.println(message);
		if (cause != null) {
			cause.printStackTrace();
		}
	}
}
