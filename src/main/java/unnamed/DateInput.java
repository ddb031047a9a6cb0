/*
 * Maps x to a digit slot 0..7 from the fields' left edge, with the three groups starting at
 * offsets 0, 85 and 170. Offset 100 gives 2 + 15 / 30 = slot 2.
 */
package unnamed;

/**
 * The date-of-birth fields: eight one-digit slots (DD MM YYYY), 30 pixels apart with a 25-pixel
 * gap after the day and the month.
 */
public class DateInput {
	static int fieldAt(int fieldsX, int x, int check) {
		int offset = x - fieldsX;
		int slot;
		if (offset < 60) {
			slot = offset / 30;
		} else if (offset < 85 + 60) {
			slot = 2 + Math.max(0, offset - 85) / 30;
		} else {
			slot = 4 + Math.max(0, offset - 170) / 30;
		}
		return Math.max(0, Math.min(7, slot));
	}
}
