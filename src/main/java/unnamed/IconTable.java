/*
 * Only values[0] through values[valueCount - 1] are meaningful.
 */
package unnamed;

/**
 * A table of short values of which the first valueCount are in use (AbstractWorldMapIcon.
 * replaceShortValue swaps one value for another in it).
 */
public class IconTable {

	short[] values;
	int valueCount;
}
