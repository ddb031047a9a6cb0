/*
 * Decodes a table of typed values: readBigSmart supplies the row count, and for each cell
 * ValueType picks a reader by its column's type id.
 */
package unnamed;

/**
 * BitMasks' scattered static for another job, moved unchanged: the row reader of typed values
 * (needs ValueType, which nothing written yet names); it joins the build with that job.
 */
public class BitMasksStatics {

    /**
     * Reads a row count, then one value per type id for each row, stored row by row. For example,
     * with 3 ids, row 2 column 1 lands at index 7. A count of zero gives an empty array.
     */
    static Object[] readObjectArray(final ByteBuffer2 buffer, final int[] typeIds) {
        final int count = buffer.readBigSmart(2101571567);
        // The array is sized count times columns up front; with no type ids every row is empty and
        // the array has length zero.
        final Object[] values = new Object[count * typeIds.length];
        for (int row = 0; row < count; ++row) {
            for (int column = 0; column < typeIds.length; ++column) {
                // Cells are read in row order, so the buffer must hold the values in that same
                // order.
                values[column + typeIds.length * row] = ValueType.forId(typeIds[column], 611200086).readValue(buffer, -429016798);
            }
        }
        return values;
    }
}
