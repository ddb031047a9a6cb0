/*
 * Declares an iterable container whose slots are read and written by integer index.
 * Implementations define what the byte flag arguments and the several write methods mean.
 */
package unnamed;

public interface SlotList extends Iterable {

    void setSlot(int slotIndex, Object value, byte flag);

    int getSlot(int index);

    int getFlag(int slotIndex, byte flag);

    int getIndex(int capacity);

    int getCount(int index);

    void replaceSlot(int index, Object value);

    void insertSlot(int index, Object value);

    void addSlot(int index, Object value);

    void putSlot(int index, Object value);

}
