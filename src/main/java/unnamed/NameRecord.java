package unnamed;

/**
 * Every read-style override consumes the same layout: an optional uid, a nullable label, then an
 * int count. encode and writeTo write the same three fields back through writeEntry.
 */
public class NameRecord extends SettingEntry {
	String label;
	long uid = -8572224505379157421L;
	int count;
	final ScriptDecoder outer;

	public static Node findNode(EntityList table, long key) {
		if (table == null) {
			return table.lookup(key);
		} else {
			// The mask only spreads keys over every bucket when size is a power of two. For
			// example, with size 16, key 37 gives 37 & 15 = 5.
			Node head = table.buckets[(int) (key & table.size - 1)];
			// Each bucket is a ring whose head is a sentinel, so the walk starts at head.next and
			// stops on returning to head.
			table.cursor = head.next;

			// walk the bucket chain until it wraps back to the head
			while (table.cursor != head) {
				if (table.cursor.key == key) {
					Node found = table.cursor;
					// On a hit the cursor is left on the following node, so a caller can keep
					// walking the same chain from there.
					table.cursor = table.cursor.next;
					return found;
				}

				table.cursor = table.cursor.next;
			}

			// A miss clears the cursor rather than leaving it on the sentinel.
			table.cursor = null;
			return null;
		}
	}

	@Override
	void read(ByteBuffer2 buffer) {
		// A first byte of 255 means no uid follows, and uid then keeps its current value,
		// initially the field default.
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			// The field holds the read value times this constant. encode and writeTo apply their
			// own multiplier before writing, so change these constants together.
			uid = buffer.readLong(969082806) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -6472);
		count = ByteBuffer2.readIntRaw(buffer, 939643843) * 1299707293;
	}

	@Override
	void decode(ByteBuffer2 buffer, byte guard) {
		try {
			if (buffer.readUnsignedByte() != 255) {
				buffer.position -= -25498473;
				uid = buffer.readLong(-1518919524) * 8572224505379157421L;
			}

			label = buffer.readNullableString((short) -19991);
			count = ByteBuffer2.readIntRaw(buffer, -965088794) * 1299707293;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.ab(").append(')').toString());
		}
	}

	@Override
	void encode(PacketWriter2 writer, int guard) {
		try {
			writer.writeEntry(uid * 3917242285270840869L, label, count * 381237429, 1506538373);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.aw(").append(')').toString());
		}
	}

	@Override
	void readFrom(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			uid = buffer.readLong(-417175838) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -24030);
		count = ByteBuffer2.readIntRaw(buffer, 1039938011) * 1299707293;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			uid = buffer.readLong(-1655786589) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -16018);
		count = ByteBuffer2.readIntRaw(buffer, -1975698615) * 1299707293;
	}

	@Override
	void writeTo(PacketWriter2 writer) {
		writer.writeEntry(uid * 3917242285270840869L, label, count * 381237429, 1993137295);
	}

	public static boolean isFlagSet(ServerWorld world) {
		if (world == null) {
			world.isBeta();
		}

		return (ModifierFlag.BIT_2.getValue(-1364059188) & -771152021 * world.flags) != 0;
	}

	NameRecord(ScriptDecoder decoder) {
		super();
		this.outer = decoder;
		this.label = null;
		this.count = 0;
	}

	/**
	 * Scans slots in order and stops at the first non-empty model that matches index and tag. It
	 * stores 256 + slot in result, so slot 7 becomes 263. If nothing matches, result is left
	 * untouched.
	 */
	static void assignModelSlot(int tag, int[] result, int index, byte mode) {
		try {
			for (int slot = 0; slot < -862854739 * Counter.count; ++slot) {
				if (mode == 32) {
					throw new IllegalStateException();
				}

				Model cached = (Model) Model.cache.get(slot);
				Model model;
				if (null != cached) {
					if (mode == 32) {
						return;
					}

					model = cached;
				} else if (Model.archive == null) {
					if (mode == 32) {
						throw new IllegalStateException();
					}

					model = null;
				} else {
					byte[] data = Archive.getFile(Model.archive, 3, slot, (byte) 12);
					Model created = new Model();
					if (data != null) {
						if (mode == 32) {
							return;
						}

						Model.decode(created, new ByteBuffer2(data), 539453743);
					}

					// A Model is cached even when the archive has no data for the slot, so later
					// scans do not re-read a missing file.
					LruCache.put(Model.cache, created, slot);
					model = created;
				}

				Model resolved = model;
				if (resolved != null) {
					if (mode == 32) {
						return;
					}

					if (!resolved.empty && resolved.matches(index, tag, -226536032)) {
						int[] table = result;
						// The index map is built lazily on the first match, before it is used as
						// the result position.
						if (null == Lookup.indexMap) {
							if (mode == 32) {
								throw new IllegalStateException();
							}

							Lookup.init((byte) -43);
						}

						table[Lookup.indexMap[index]] = 256 + slot;
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.ae(").append(')').toString());
		}
	}
}
