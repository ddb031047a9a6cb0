/*
 * Loads object definitions from group 16 of a shared archive and caches them by id. Each static
 * getter looks the id up in an LruCache. On a miss it fetches the file, decodes it opcode by
 * opcode and caches the result. Decoding reads byte opcodes until a zero; only opcode 5 carries
 * data, an int stored into zoom. The clear methods empty the cache, so later lookups decode again.
 */
package unnamed;

public class ObjectDef extends CacheDefinition {
	public static int sizeCount;
	public int zoom = 0;
	public static final int MAX_STACK = 56;
	static LruCache cache = new LruCache(64);
	public static final int DEFAULT_LAYER = 1;
	public static Archive archive;

	/**
	 * Reads opcodes until a zero terminator and hands each one to decodeOpcode. The guard check
	 * ends decoding the same way on both branches, so guard never changes the result.
	 */
	void decodeAll(ByteBuffer2 buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-1779133369);
				if (opcode == 0) {
					if (guard <= 1056580262) {
						break;
					}

					return;
				}

				// Opcodes other than 5 consume no bytes, so the byte after such an opcode is read
				// as the next opcode.
				decodeOpcode(this, buffer, opcode, -934032652);
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gr.aw(").append(')').toString());
		}
	}

	public static void decodeOpcode(ObjectDef def, ByteBuffer2 buffer, int opcode, int flag) {
		if (def == null) {
			def.decodeScaleField(buffer, opcode, opcode);
		} else {
			try {
				if (opcode == 5) {
					// A flag at or above this threshold throws, and the catch below wraps the
					// exception with a location tag. Every caller in this class passes a negative
					// flag, which stays under the threshold.
					if (flag >= 1354496228) {
						throw new IllegalStateException();
					}

					def.zoom = ByteBuffer2.readIntRaw(buffer, -212832722) * 1831845981;
					return;
				}

			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, new StringBuilder().append("gr.at(").append(')').toString());
			}
		}
	}

	public static void decodeOpcodeChecked(ObjectDef def, ByteBuffer2 buffer, int opcode) {
		if (def == null) {
			def.decodeScaleField(buffer, opcode, opcode);
		}

		if (opcode == 5) {
			def.zoom = ByteBuffer2.readIntRaw(buffer, -1128984474) * 1831845981;
		}
	}

	/**
	 * On a miss the definition is cached even when the archive returns no data for the id. It then
	 * keeps defaults such as zoom 0, and later calls return that same object without reading the
	 * archive again.
	 */
	public static ObjectDef getItem(int id) {
		ObjectDef def = (ObjectDef) cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = Archive.getFile(archive, 16, id, (byte) 12);
			ObjectDef def2 = new ObjectDef();
			if (data != null) {
				def2.decodeAll(new ByteBuffer2(data), 1722103943);
			}

			LruCache.put(cache, def2, id);
			return def2;
		}
	}

	void decodeLoop(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-2140645821);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, -662161305);
		}
	}

	/**
	 * Same lookup as getItem, and so are getSpellById and getTextById. Only the guard passed to
	 * decodeAll differs, and it does not change the outcome.
	 */
	public static ObjectDef getObjectById(int id) {
		ObjectDef def = (ObjectDef) cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = Archive.getFile(archive, 16, id, (byte) 12);
			ObjectDef def2 = new ObjectDef();
			if (data != null) {
				def2.decodeAll(new ByteBuffer2(data), 1123757930);
			}

			LruCache.put(cache, def2, id);
			return def2;
		}
	}

	public static ObjectDef getSpellById(int id) {
		ObjectDef def = (ObjectDef) cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = Archive.getFile(archive, 16, id, (byte) 12);
			ObjectDef def2 = new ObjectDef();
			if (data != null) {
				def2.decodeAll(new ByteBuffer2(data), 1602219637);
			}

			LruCache.put(cache, def2, id);
			return def2;
		}
	}

	public static ObjectDef getTextById(int id) {
		ObjectDef def = (ObjectDef) cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = Archive.getFile(archive, 16, id, (byte) 12);
			ObjectDef def2 = new ObjectDef();
			if (data != null) {
				def2.decodeAll(new ByteBuffer2(data), 2000954163);
			}

			LruCache.put(cache, def2, id);
			return def2;
		}
	}

	void decodeLoopAlt(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-2011818366);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, -1844898130);
		}
	}

	ObjectDef() {
	}

	void decodeScale(ByteBuffer2 buffer, int opcode) {
		if (opcode == 5) {
			zoom = ByteBuffer2.readIntRaw(buffer, -587778940) * 1831845981;
		}
	}

	/**
	 * clearCache and resetCache both empty the same shared cache.
	 */
	public static void clearCache() {
		LruCache.clear(cache);
	}

	public static void resetCache() {
		LruCache.clear(cache);
	}

	/**
	 * Instance form of decodeOpcode's opcode-5 step, with the same flag threshold and the same
	 * exception wrapping.
	 */
	void decodeScaleField(ByteBuffer2 buffer, int opcode, int flag) {
		try {
			if (opcode == 5) {
				if (flag >= 1354496228) {
					throw new IllegalStateException();
				}

				this.zoom = ByteBuffer2.readIntRaw(buffer, -212832722) * 1831845981;
				return;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gr.at(").append(')').toString());
		}
	}
}
