package unnamed;

/** A rectangle of world map region cells: the first column and row and the count of each. */
public class ObjectChecks {
	int minX;
	int minY;
	int width;
	int height;
}
