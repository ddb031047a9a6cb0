package unnamed;

/**
 * The world selector's sort: which column (0 world, 1 players, 2 location, 3 type) and which way
 * (0 ascending, 1 descending).
 */
public class WorldSort {
	static int column;
	static int direction;

	static void setOrder(int column, int direction, int check) {
		WorldSort.column = column;
		WorldSort.direction = direction;
	}
}
