package unnamed;

/**
 * Definition cached per id and read from group 5 of the loader archive. Only opcode 2 carries
 * data, and it sets flags.
 */
public class SessionTokenDef extends CacheDefinition {
	static final int MAX_ID = 36;
	static LruCache cache = new LruCache(64);
	public int flags;
	static Archive loader;
	static int counter;
	static final String SESSION_TOKENS_PATH = "game-session/v1/tokens";

	SessionTokenDef() {
		flags = 0;
	}

	/**
	 * The opcode stream ends at opcode 0. Every other opcode goes to readField, which reads a
	 * payload only for opcode 2.
	 */
	void readEntries(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1928483839);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 824676455);
		}
	}

	public static SessionTokenDef getById(int id) {
		SessionTokenDef def = (SessionTokenDef)cache.get(id);
		if (null != def) {
			return def;
		} else {
			// The def is built and cached even when the archive has no file for the id. Later
			// lookups of a missing id return that same default instance (flags 0) without asking
			// the archive again.
			byte[] data = Archive.getFile(loader, 5, id, (byte) 12);
			def = new SessionTokenDef();
			if (null != data) {
				def.readAll(new ByteBuffer2(data), 1894335676);
			}

			// Caching happens after parsing, so a parse failure leaves nothing cached for the id.
			LruCache.put(cache, def, id);
			return def;
		}
	}

	public static void setLoader(Archive archive) {
		loader = archive;
	}

	public static void setArchive(Archive archive) {
		loader = archive;
	}

	void readAll(ByteBuffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-1938343586);

				if (0 == opcode) {
					if (check <= 1830353809) {
						throw new IllegalStateException();
					}

					break;
				}

				this.readField(buffer, opcode, 1447722129);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gz.at(" + ')');
		}
	}

	public static SessionTokenDef getByIdCached(int id) {
		SessionTokenDef def = (SessionTokenDef)cache.get(id);
		if (null != def) {
			return def;
		} else {
			byte[] data = Archive.getFile(loader, 5, id, (byte) 12);
			def = new SessionTokenDef();
			if (null != data) {
				def.readAll(new ByteBuffer2(data), 1903732557);
			}

			LruCache.put(cache, def, id);
			return def;
		}
	}

	void readRest(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-2048858835);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 2135029374);
		}
	}

	void readLoop(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1950182135);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 1357398008);
		}
	}

	/**
	 * Opcodes other than 2 are accepted without consuming any bytes. A payload after an unknown
	 * opcode would be read as further opcodes.
	 */
	void readField(ByteBuffer2 buffer, int opcode, int check) {
		try {
			if (opcode == 2) {
				if (check <= 798836677) {
					throw new IllegalStateException();
				}

				// flags keeps the read value multiplied by this constant, not the raw value.
				flags = ByteBuffer2.readShortUnsignedStatic(buffer, -1805706580) * 1119125223;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gz.ae(" + ')');
		}
	}

	void readTail(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1856621763);
			if (0 == opcode) {
				return;
			}

			this.readField(buffer, opcode, 1397804245);
		}
	}

	/**
	 * Drops every cached def, so the next lookup of each id reparses it from the archive.
	 */
	public static void clearCache() {
		LruCache.clear(cache);
	}

	/**
	 * Layout is redone only when either endpoint differs from the stored one. The result is always
	 * true, whether or not anything changed.
	 */
	public static boolean setSelectionChecked(TextLayout layout, int selectionStart, int selectionEnd) {
		if (selectionStart != 541697909 * layout.selectionStart || -386880399 * layout.selectionEnd != selectionEnd) {
			layout.selectionStart = 149074141 * selectionStart;
			layout.selectionEnd = 984773119 * selectionEnd;
			TextLayout.relayout(layout, 1179990043);
		}

		return true;
	}

	public static void clearCacheAll() {
		LruCache.clear(cache);
	}
}
