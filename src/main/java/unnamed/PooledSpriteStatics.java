package unnamed;

/**
 * Scattered statics the first commit kept in PooledSprite that serve other jobs: the caret blink
 * test of a text editor and the due-click lookup of the mouse handler. Moved here unchanged so
 * PooledSprite comes into the build with its own job; this file joins the build with those jobs.
 */
public class PooledSpriteStatics {

	/**
	 * True only while the editor is active and the counter modulo 60 is below 30, so it is lit for
	 * half of each 60-count cycle.
	 */
	public static boolean isFlashing(TextEditor editor) {
		if (editor == null) {
			editor.advanceBlink();
		}
		return editor.isActive(-1786859550) && editor.blinkCounter * 1115098701 % 60 < 30;
	}

	/**
	 * Drops every queued click whose time is within limit except the latest. Returns that click
	 * only if its time plus duration plus the view delay passes limit. Otherwise it is unlinked
	 * too. An empty queue, or a head click later than limit, returns null and leaves the queue as
	 * it was.
	 */
	public static ClickEvent findSpawn(MouseHandler mouseHandler, int limit) {
		ClickEvent first = (ClickEvent) mouseHandler.queue.first();
		if (first == null || -1281878903 * first.time > limit) {
			return null;
		}
		ClickEvent next;
		for (next = (ClickEvent) mouseHandler.queue.next(); next != null && next.time * -1281878903 <= limit; next = (ClickEvent) mouseHandler.queue.next()) {
			first.unlink();
			first = next;
		}
		if (mouseHandler.view.clickHoldTime * 1065569319 + (-1281878903 * first.time + -1266051079 * first.duration) > limit) {
			return first;
		} else {
			first.unlink();
			return null;
		}
	}
}
