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

    public static String textOf(ModelLoaderConfig config) {
        return config.text;
    }

    // Stores the environment and passes it on to every child element.
    public static void attachContext(ByteReader2 reader, Environment environment) {
        if (reader == null) {
            reader.check();
        }
        // Assigned before the loop because each child is handed reader.environment. Every children
        // entry must be an Element, or the cast throws.
        reader.environment = environment;
        for (int i = 0; i < reader.children.size(); i++) {
            ((Element) reader.children.get(i)).setEnvironment(reader.environment, -1269841469);
        }
    }

}
