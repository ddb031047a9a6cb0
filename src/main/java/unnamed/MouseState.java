/*
 * Writes mouse input from AWT events into statics. Moves and drags set the position and time
 * directly. Presses are staged in volatile pending fields under the class lock, and reach the
 * click fields only when the game loop calls poll. Clicked, released, entered and exited events
 * are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The canvas's mouse: where it is and the last click (button 1 left, 2 right, 4 middle), which the
 * game loop takes once per cycle. Fields are stored scaled as the login screen reads them.
 */
public class MouseState implements MouseListener, MouseMotionListener {
	/** Read * 840171479, * -821555279, * 685719415. */
	static int clickButton;
	static int clickX;
	static int clickY;
	/** Read * -1942075541, * -1640546939. */
	static int mouseX;
	static int mouseY;
	/** When the mouse last moved, in milliseconds; read * -6816916068418454013L. */
	static long mouseTime;
	/**
	 * The event thread writes these and poll reads them. Both sides hold the class lock, so one
	 * press's x, y and button travel together.
	 */
	static volatile int pendingButton;
	static volatile int pendingX;
	static volatile int pendingY;

	/** Takes the click that arrived since the last cycle. */
	static synchronized void poll() {
		clickButton = pendingButton * -1684249625;
		clickX = pendingX * -1157179055;
		clickY = pendingY * -43300281;
		// Only the button is cleared. A cycle with no new press reads button 0, while the last x
		// and y remain.
		pendingButton = 0;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		synchronized (MouseState.class) {
			pendingX = e.getX();
			pendingY = e.getY();
			// Any button that is neither right nor middle, NOBUTTON included, counts as left (1).
			pendingButton = e.getButton() == MouseEvent.BUTTON3 ? 2 : e.getButton() == MouseEvent.BUTTON2 ? 4 : 1;
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mouseX = e.getX() * -1403998909;
		mouseY = e.getY() * -454216883;
		// Position and time update on every move without the lock that poll uses.
		mouseTime = System.currentTimeMillis() * -840511938756666197L;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// A drag updates position the same way and never registers a click.
		mouseMoved(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
