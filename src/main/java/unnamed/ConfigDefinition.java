/*
 * Loads definitions from group 39 of a shared archive and keeps them in an LRU cache of 64
 * entries. load checks the cache first. On a miss it fetches the file, decodes it with readFrom,
 * calls validateState and caches the result, even when the file was absent and the definition
 * stays empty. Decoding reads one opcode byte at a time until it reads 0, and decodeOpcode acts
 * only on opcode 1. That opcode carries a table of int arrays indexed by slot, and each array may
 * be followed by decoded objects, which are kept in objectData at the same slot.
 */
package unnamed;

public class ConfigDefinition extends CacheDefinition {

	static final int VERSION = 2;
	/**
	 * Shared by load and loadLegacy and keyed by id; a cached definition is returned as it is,
	 * without decoding it again.
	 */
	public static LruCache cache = new LruCache(64);
	public int[][] intData;
	public static Archive archive;
	public static int counter = 0;
	public Object[][] objectData;

	ConfigDefinition() {
	}

	void decode(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1959767756);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, 1967462032);
		}
	}

	void onStart() {
	}

	void validateState(int check) {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.ae(" + ')');
		}
	}

	public static ConfigDefinition load(int id) {
		ConfigDefinition cached = (ConfigDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		} else {
			// A null result leaves intData and objectData null, and that empty definition is still
			// cached under id.
			byte[] data = Archive.getFile(archive, 39, id, (byte) 12);
			ConfigDefinition def = new ConfigDefinition();
			if (data != null) {
				def.readFrom(new ByteBuffer2(data), -377960563);
			}

			def.validateState(-2053320415);
			LruCache.put(cache, def, id);
			return def;
		}
	}

	/**
	 * Same as load: the two share the cache and read group 39.
	 */
	public static ConfigDefinition loadLegacy(int id) {
		ConfigDefinition cached = (ConfigDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = Archive.getFile(archive, 39, id, (byte) 12);
			ConfigDefinition def = new ConfigDefinition();
			if (data != null) {
				def.readFrom(new ByteBuffer2(data), -1814430690);
			}

			def.validateState(1523399084);
			LruCache.put(cache, def, id);
			return def;
		}
	}

	/**
	 * Decodes an opcode 1 body into this definition when dummy is 1, using the same layout as
	 * decodeOpcode; any other dummy reads nothing.
	 */
	void readIntArrays(ByteBuffer2 buffer, int dummy) {
		if (1 == dummy) {
			int size = buffer.readUnsignedByteChecked(-1918246438);
			if (null == this.intData) {
				// The size byte allocates only when no table exists yet, so a later table keeps
				// the first size and overwrites only the slots it names.
				this.intData = new int[size][];
			}

			for (int entry = buffer.readUnsignedByteChecked(-1988397574); 255 != entry; entry = buffer.readUnsignedByteChecked(-2096573008)) {
				// For entry 0x83 (131), the slot is 3 and bit 0x80 is set, so objects follow the
				// values. A slot at or beyond the size read earlier throws
				// ArrayIndexOutOfBoundsException.
				int slot = entry & 127;
				boolean hasObjects = 0 != (entry & 128);

				int[] values = new int[buffer.readUnsignedByteChecked(-1962247279)];

				for (int j = 0; j < values.length; ++j) {
					values[j] = buffer.readBigSmart(2116554743);
				}

				this.intData[slot] = values;
				if (hasObjects) {
					if (this.objectData == null) {
						// Created on the first flagged entry and sized to intData.length, so any
						// valid slot can hold objects.
						this.objectData = new Object[this.intData.length][];
					}

					this.objectData[slot] = ModelLoader2.decodeArray(buffer, values, (byte) -57);
				}
			}
		}

	}

	/**
	 * Runs the same opcode loop as decode on the definition passed in.
	 */
	public static void decodeInto(ConfigDefinition def, ByteBuffer2 buffer) {
		if (def == null) {
			def.decode(buffer);
		} else {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-2094444569);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(def, buffer, opcode, 1561798209);
			}
		}
	}

	public static void readIntArraysInto(ConfigDefinition dummyDef, ByteBuffer2 buffer, int dummy) {
		if (dummyDef == null) {
			dummyDef.readIntArrays(buffer, dummy);
		}

		if (1 == dummy) {
			int size = buffer.readUnsignedByteChecked(-1882322566);
			if (null == dummyDef.intData) {
				dummyDef.intData = new int[size][];
			}

			for (int entry = buffer.readUnsignedByteChecked(-2019704884); 255 != entry; entry = buffer.readUnsignedByteChecked(-2123029701)) {
				int slot = entry & 127;
				boolean hasObjects = 0 != (entry & 128);

				int[] values = new int[buffer.readUnsignedByteChecked(-1817386715)];

				for (int j = 0; j < values.length; ++j) {
					values[j] = buffer.readBigSmart(2147033046);
				}

				dummyDef.intData[slot] = values;
				if (hasObjects) {
					if (dummyDef.objectData == null) {
						dummyDef.objectData = new Object[dummyDef.intData.length][];
					}

					dummyDef.objectData[slot] = ModelLoader2.decodeArray(buffer, values, (byte) -6);
				}
			}
		}

	}

	void resetHooks() {
	}

	/**
	 * Only opcode 1 reads a payload; any other nonzero opcode consumes only its own byte. A check
	 * at or below -1736569723 makes opcode 1 return or throw before decoding, but the callers
	 * shown here pass larger values, so those guards do not fire.
	 */
	public static void decodeOpcode(ConfigDefinition def, ByteBuffer2 buffer, int opcode, int check) {
		if (def == null) {
			def.readFromBuffer(buffer, opcode, opcode);
		} else {
			try {
				if (1 == opcode) {
					if (check <= -1736569723) {
						return;
					}

					int size = buffer.readUnsignedByteChecked(-1782545387);
					if (null == def.intData) {
						if (check <= -1736569723) {
							throw new IllegalStateException();
						}

						def.intData = new int[size][];
					}

					// entries end with 255; the low 7 bits pick the slot, bit 0x80 marks trailing objects
					for (int entry = buffer.readUnsignedByteChecked(-1706388849); entry != 255; entry = buffer.readUnsignedByteChecked(-2127836667)) {
						if (check <= -1736569723) {
							throw new IllegalStateException();
						}

						int slot = entry & 127;
						boolean flagged;
						if (0 != (entry & 128)) {
							if (check <= -1736569723) {
								throw new IllegalStateException();
							}

							flagged = true;
						} else {
							flagged = false;
						}

						boolean hasObjects = flagged;
						// A count byte is followed by that many big-smart values; a count of 0
						// gives an empty array.
						int[] values = new int[buffer.readUnsignedByteChecked(-1955729585)];

						for (int j = 0; j < values.length; ++j) {
							if (check <= -1736569723) {
								throw new IllegalStateException();
							}

							values[j] = buffer.readBigSmart(2118547757);
						}

						def.intData[slot] = values;
						if (hasObjects) {
							if (check <= -1736569723) {
								throw new IllegalStateException();
							}

							if (def.objectData == null) {
								def.objectData = new Object[def.intData.length][];
							}

							// decodeArray is given the values and reads from the same buffer,
							// right after them.
							def.objectData[slot] = ModelLoader2.decodeArray(buffer, values, (byte) -50);
						}
					}
				}

			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vm.at(" + ')');
			}
		}
	}

	void prepareHooks() {
	}

	/**
	 * Returns the live array rather than a copy; it is null until an opcode 1 table is read.
	 */
	public int[][] getIntData() {
		return this.intData;
	}

	/**
	 * Same opcode 1 layout as decodeOpcode, without the check guards; other opcodes read nothing.
	 */
	public static void readParams(ConfigDefinition def, ByteBuffer2 buffer, int opcode) {
		if (def == null) {
			def.prepareHooks();
		}

		if (1 == opcode) {
			int size = buffer.readUnsignedByteChecked(-1938891251);
			if (null == def.intData) {
				def.intData = new int[size][];
			}

			for (int entry = buffer.readUnsignedByteChecked(-2022863742); 255 != entry; entry = buffer.readUnsignedByteChecked(-1865247463)) {
				int slot = entry & 127;
				boolean hasObjects = 0 != (entry & 128);

				int[] values = new int[buffer.readUnsignedByteChecked(-1782307829)];

				for (int j = 0; j < values.length; ++j) {
					values[j] = buffer.readBigSmart(2094220282);
				}

				def.intData[slot] = values;
				if (hasObjects) {
					if (def.objectData == null) {
						def.objectData = new Object[def.intData.length][];
					}

					def.objectData[slot] = ModelLoader2.decodeArray(buffer, values, (byte) -79);
				}
			}
		}

	}

	public Object[][] getObjData() {
		return this.objectData;
	}

	/**
	 * Reads opcodes until it reads 0. The dummy threshold is above the values that load and
	 * loadLegacy pass, so the throw on 0 is not reached from them. A RuntimeException from
	 * decoding is rethrown through ErrorWrapper.wrap with a tag.
	 */
	void readFrom(ByteBuffer2 buffer, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-1712018261);
				if (opcode == 0) {
					if (dummy >= 2132564732) {
						throw new IllegalStateException();
					}

					return;
				}

				decodeOpcode(this, buffer, opcode, -850202518);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.aw(" + ')');
		}
	}

	/**
	 * Reads opcode 1 with other buffer readers: the size comes from readMediumChecked, entry codes
	 * from readVarInt, the count from readIntLE and each value from readIntRawChecked. The loop
	 * still ends on 255 and splits slot and flag as decodeOpcode does.
	 */
	void readFromBuffer(ByteBuffer2 buffer, int op, int dummy) {
		try {
			if (1 == op) {
				if (dummy <= -1736569723) {
					return;
				}

				int len = buffer.readMediumChecked(-1782545387);
				if (null == this.intData) {
					if (dummy <= -1736569723) {
						throw new IllegalStateException();
					}

					this.intData = new int[len][];
				}

				for (int index = buffer.readVarInt(-1706388849); 255 != index; index = buffer.readVarInt(-2127836667)) {
					if (dummy <= -1736569723) {
						throw new IllegalStateException();
					}

					int slot = index & 127;
					boolean flagged;
					if (0 != (index & 128)) {
						if (dummy <= -1736569723) {
							throw new IllegalStateException();
						}

						flagged = true;
					} else {
						flagged = false;
					}

					boolean hasObjects = flagged;
					int[] values = new int[buffer.readIntLE(-1955729585)];

					for (int j = 0; j < values.length; ++j) {
						if (dummy <= -1736569723) {
							throw new IllegalStateException();
						}

						values[j] = buffer.readIntRawChecked(2118547757);
					}

					this.intData[slot] = values;
					if (hasObjects) {
						if (dummy <= -1736569723) {
							throw new IllegalStateException();
						}

						if (this.objectData == null) {
							this.objectData = new Object[this.intData.length][];
						}

						this.objectData[slot] = ModelLoader2.decodeArray(buffer, values, (byte) -50);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.at(" + ')');
		}
	}
}
