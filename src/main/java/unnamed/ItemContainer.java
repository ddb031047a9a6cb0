/*
 * Each constant pairs a type id and value class with a reader and a writer lambda. read decodes
 * with the container's own reader, while write picks the container by the value's runtime class.
 */
package unnamed;

/** A typed value codec of the client variables; lookup reads one value of its type from a buffer. */
public class ItemContainer {
	interface Reader {
		Object get(ByteBuffer2 buffer, int check);
	}

	interface Writer {
		void put(Object value, ByteBuffer2 buffer);
	}

	static final ItemContainer INTEGER = new ItemContainer(0, Integer.class,
			(buffer, check) -> ByteBuffer2.readIntRaw(buffer, check), (value, buffer) -> buffer.writeIntBE((Integer) value, 0));
	static final ItemContainer STRING = new ItemContainer(1, String.class,
			(buffer, check) -> buffer.readCString((short) 0), (value, buffer) -> buffer.writeString((String) value));

	Reader lookup;
	Writer writer;
	/** The type's id in the client variables file, read as -329614623 * id. */
	int id;
	Class valueType;

	ItemContainer(int id, Class valueType, Reader lookup, Writer writer) {
		this.id = id * -791918303;
		this.valueType = valueType;
		this.lookup = lookup;
		this.writer = writer;
	}

	/**
	 * Returns a fresh array on each call, always INTEGER then STRING.
	 */
	static ItemContainer[] allTypes(int check) {
		return new ItemContainer[] {INTEGER, STRING};
	}

	Object read(ByteBuffer2 buffer, int check) {
		return lookup.get(buffer, check);
	}

	/** Writes value in the encoding of the type whose value class is exactly its class. */
	static void write(Object value, ByteBuffer2 buffer, int check) {
		for (ItemContainer type : allTypes(check)) {
			// The class must match exactly. A null value makes getClass throw
			// NullPointerException, and any class other than Integer or String ends in
			// IllegalArgumentException.
			if (type.valueType == value.getClass()) {
				type.writer.put(value, buffer);
				return;
			}
		}
		throw new IllegalArgumentException();
	}

	/** The client variable definition id of the config archive's group 19. */
	static VarDefinition getDefinition(int id, int check) {
		VarDefinition def = new VarDefinition();
		byte[] data = Archive.getFile(WindowManager.configArchive, 19, id, (byte) 0);
		// A missing file still returns a definition, left with its constructor defaults.
		if (data != null) {
			def.decode(new ByteBuffer2(data));
		}
		return def;
	}
}
