/*
 * Plain data holder with four package fields and no behaviour. Readers apply the multipliers
 * listed in the class comment.
 */
package unnamed;

/**
 * A rectangle of world map grid cells: the first column and row and the count of each (read
 * {@code minX * -1400348293}, {@code minY * -1783174675}, {@code width * -1326387697},
 * {@code height * 342543617}).
 */
public class ObjectChecks {
	int minX;
	int minY;
	int width;
	int height;
}
