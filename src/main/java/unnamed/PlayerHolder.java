/*
 * One static Actor slot, overwritten for each event and read by the ops that name no component.
 */
package unnamed;

/** The component the running script's ops act on when they name none (the event's component). */
public class PlayerHolder {
	static Actor current;
}
