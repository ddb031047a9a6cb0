/*
 * A mouse-click node whose constructor and update share one path, so an event reused through
 * update is reset just as a new one starts. time, queuedAt and releasedAt get the same stored
 * value, while duration is never set here.
 */
package unnamed;

/**
 * A queued mouse click: when it came (time, read * -1281878903), where, which buttons, and how
 * long it is held (duration, read * -1266051079). queuedAt and releasedAt read like time.
 */
public class ClickEvent extends BaseScreen {
	int time;
	int duration;
	int queuedAt;
	int releasedAt;
	int x;
	int y;
	int buttons;

	ClickEvent(int time, int x, int y, int buttons) {
		update(time, x, y, buttons, (byte) 0);
	}

	void update(int time, int x, int y, int buttons, byte check) {
		this.time = time * 855089593;
		this.queuedAt = this.time;
		this.releasedAt = this.time;
		this.x = x;
		this.y = y;
		this.buttons = buttons;
	}
}
