/*
 * Keeps client variables in a map from integer index to Integer or String, and saves the ones
 * flagged persistent to cache file "2" under the current cache name. The constructor builds one
 * flag per index from the config archive's definitions and then loads the file. Int setters store
 * the value and mark the cache dirty when the key is persistent; the notifying variants also post
 * a RuneLite VarClientIntChanged or VarClientStrChanged event. Save routines write a version byte,
 * an entry count, and a key, type id and encoded value for each persistent entry, then clear dirty
 * and record the save time. The timed checks call save once the cache is dirty and more than 60000
 * ms have passed since that time.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

// Client variable storage, persisted to a cache file.
public class VarCache {

	/**
	 * One flag per variable index, copied from each definition. Only flagged indices are written
	 * by the save routines or accepted by the loaders. Setters put into vars before reading this
	 * array, so a key beyond its length is stored and then throws ArrayIndexOutOfBoundsException.
	 */
	boolean[] persistent;

	/**
	 * Time of the last save, stored multiplied by one constant and multiplied by another when it
	 * is compared with Clock.currentTimeMillis.
	 */
	long lastSaveTime;

	/**
	 * Raw map whose keys are boxed int indices; loaders and setters store Integer values and, for
	 * strings, String values.
	 */
	Map vars;

	/**
	 * Only the int setters set this, and only for persistent keys. Every save clears it even when
	 * the write fails. A load clears it unless it returned early on an empty or unsupported file.
	 */
	boolean dirty = false;

	/**
	 * Version byte written by every save. Loaders ignore files with a higher version, parse this
	 * version as typed entries and any lower version as the int-then-string layout.
	 */
	static final int FORMAT_V1 = 2;

	static final int FORMAT_V2 = 4;

	public static final int HEADER_SIZE = 12;

	/**
	 * Passes write straight through to WindowManager.openCacheFile for the same file name and
	 * cache name that openStream uses.
	 */
	CacheFile openSaveStream(boolean write) {
		return WindowManager.openCacheFile("2", CacheConstants.current.cacheName, write, (byte) -30);
	}

	/**
	 * Non-persistent keys leave dirty alone, so a change to one never triggers the timed save.
	 */
	void setInt(int key, int value) {
		vars.put(key, value);
		if (persistent[key]) {
			dirty = true;
		}
	}

	/**
	 * Returns -1 both when the key is absent and when it holds a String, so a stored -1 cannot be
	 * told apart from a missing value. When an Integer is present and mode is 14 or lower, this
	 * throws IllegalStateException, which the catch rewraps through ErrorWrapper.
	 */
	int getInt(int key, byte mode) {
		try {
			Object v = vars.get(key);
			if (v instanceof Integer) {
				if (mode <= 14) {
					throw new IllegalStateException();
				}
				return (((Integer) v).intValue());
			} else {
				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.aw(").append(')').toString());
		}
	}

	/**
	 * Merges persistent entries from the cache file into vars without clearing what is already
	 * there; the constructor calls it last.
	 */
	void load(int mode) {
		try {
			CacheFile s = openStream(false, -79939794);
			try {
				byte[] bytes = new byte[(int) s.length(2087260256)];
				// One read may return fewer bytes than requested, so the loop continues from off
				// until the array is full. A -1 result means the file ended early and raises
				// EOFException, which the outer catch swallows.
				for (int off = 0; off < bytes.length;) {
					if (mode == -1559609091) {
						throw new IllegalStateException();
					}
					int n = s.read(bytes, off, (bytes.length - off), (byte) 0);
					if (n == -1) {
						throw new EOFException();
					}
					off += n;
				}

				ByteBuffer2 buf = new ByteBuffer2(bytes);
				// With an empty file, this return skips the dirty reset below; the finally block
				// still closes the stream.
				if (buf.data.length - (-1189653721 * buf.position) < 1) {
					return;
				}
				int version = buf.readUnsignedByte();
				if (version >= 0) {
					if (mode == -1559609091) {
						throw new IllegalStateException();
					}
				} else {
					return;
				}
				// A file newer than FORMAT_V1 is left unread and vars stays unchanged.
				if (version > FORMAT_V1) {
					if (mode == -1559609091) {
						throw new IllegalStateException();
					}
					return;
				}

				// Typed layout: a count, then for each entry a key, a type id byte, and a value
				// decoded by the ItemContainer whose id matches.
				if (version >= FORMAT_V1) {
					if (mode == -1559609091) {
						throw new IllegalStateException();
					}
					int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1463370328);
					for (int i = 0; i < intEntries; i++) {
						if (mode == -1559609091) {
							throw new IllegalStateException();
						}
						int key = ByteBuffer2.readShortUnsignedStatic(buf, -1717698839);
						int typeId = buf.readUnsignedByte();
						// Every entry is decoded, even one whose key is then dropped, so the
						// buffer position stays aligned with the next entry.
						Object value = ((ItemContainer) ArrayLookup.findById(ItemContainer.allTypes(-743245761), typeId, 572309377)).read(buf, -429016798);
						if (key >= 0) {
							if (mode == -1559609091) {
								throw new IllegalStateException();
							}
							// Keys outside the flag array, or not flagged persistent, are read and
							// discarded.
							if (key < persistent.length && persistent[key]) {
								if (mode == -1559609091) {
									throw new IllegalStateException();
								}
								vars.put(key, value);
							}
						}
					}
				} else {
					// Older layout: key and four-byte int pairs, then key and string pairs.
					int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, 839540141);
					for (int i = 0; i < intEntries; i++) {
						int key = ByteBuffer2.readShortUnsignedStatic(buf, -1032010803);
						int value = ByteBuffer2.readIntRaw(buf, 1989505393);
						if (key >= 0) {
							if (mode == -1559609091) {
								throw new IllegalStateException();
							}
							if (key < persistent.length) {
								if (mode == -1559609091) {
									throw new IllegalStateException();
								}
								if (persistent[key]) {
									if (mode == -1559609091) {
										throw new IllegalStateException();
									}
									vars.put(key, value);
								}
							}
						}
					}
					// Older string entries are read only to advance the buffer and are never
					// stored, so strings from that format are dropped.
					int stringEntries = ByteBuffer2.readShortUnsignedStatic(buf, 410780477);
					for (int i = 0; i < stringEntries; i++) {
						if (mode == -1559609091) {
							throw new IllegalStateException();
						}
						ByteBuffer2.readShortUnsignedStatic(buf, -1244838835);
						buf.readCString((short) 4655);
					}
				}
			} catch (Exception ex) {
				// no-op
			} finally {
				try {
					// Close errors are ignored so that the dirty reset after this block still
					// runs.
					CacheFile.close(s, -732147492);
				} catch (Exception ex) {
				}
			}
			dirty = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.av(").append(')').toString());
		}
	}

	/**
	 * Returns "" when the key is absent or holds an Integer. When a String is present, any mode
	 * other than 2104673766 throws IllegalStateException, which the catch rewraps.
	 */
	String getString(int key, int mode) {
		try {
			Object v = vars.get(key);
			if (v instanceof String) {
				if (mode == 2104673766) {
					return ((String) v);
				}
				throw new IllegalStateException();
			} else {
				return "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ae(").append(')').toString());
		}
	}

	/**
	 * Stores the value and flags dirty the way setInt does, then posts the change event.
	 */
	void setIntAndNotify(int key, int value, byte mode) {
		try {
			vars.put(key, value);
			if (persistent[key]) {
				dirty = true;
			}
			postIntChanged(key, value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ab(").append(')').toString());
		}
	}

	/**
	 * Sizes the buffer in one pass over vars, then writes in a second pass. No other code touches
	 * the map between the passes, so both passes see the same persistent entries.
	 */
	void save(int mode) {
		try {
			CacheFile s = openStream(true, -79939794);
			try {
				int count = 0;
				// Starts at 3 for the version byte and the two-byte count. Each persistent entry
				// adds 3 for its key and type id, plus 4 for an Integer or lengthPlusOne for a
				// String. For example, two persistent Integer entries give 3 + 7 + 7 = 17 bytes.
				int len = 3;
				for (Iterator it = vars.entrySet().iterator(); it.hasNext();) {
					if (mode == 1372197179) {
						throw new IllegalStateException();
					}
					Map.Entry entry = (Map.Entry) it.next();
					int key = (Integer) entry.getKey();
					if (persistent[key]) {
						if (mode == 1372197179) {
							return;
						}
						Object value = entry.getValue();
						len += 3; // key + type
						if (value instanceof Integer) {
							if (mode == 1372197179) {
								throw new IllegalStateException();
							}
							len += 4;
						} else if (value instanceof String) {
							if (mode == 1372197179) {
								return;
							}
							len += TimeoutSetting.lengthPlusOne((String) value, (byte) -61);
						}
						count++;
					}
				}

				ByteBuffer2 buf = new ByteBuffer2(len);
				buf.writeByte(FORMAT_V1, 1734980855);
				buf.writeShortBE(count, -1627249595);

				for (Iterator it2 = vars.entrySet().iterator(); it2.hasNext();) {
					Map.Entry entry = (Map.Entry) it2.next();
					int key = (Integer) entry.getKey();
					if (persistent[key]) {
						if (mode == 1372197179) {
							return;
						}
						buf.writeShortBE(key, -1627249595);
						Object value = entry.getValue();
						Class valueClass = value.getClass();
						ItemContainer[] typeValues = ItemContainer.allTypes(-2047677708);
						ItemContainer type = null;
						int e = 0;
						// Matches the value's exact class against each type's valueType with ==,
						// stopping at the first match.
						while (e < typeValues.length) {
							ItemContainer candidate = typeValues[e];
							if (valueClass == candidate.valueType) {
								if (mode == 1372197179) {
									throw new IllegalStateException();
								}
								type = candidate;
								break;
							} else {
								e += 1;
							}
						}
						// The loaders read this byte back and pass it to ArrayLookup.findById to
						// choose the decoder.
						buf.writeByte(-329614623 * type.id, 1840621433);
						ItemContainer.write(value, buf, -1559383264);
					}
				}

				// Writes only the bytes up to the buffer's current position.
				s.write(buf.data, 0, -1189653721 * buf.position, 1402891948);
			} catch (Exception ex) {
				// no-op
			} finally {
				try {
					CacheFile.close(s, -732147492);
				} catch (Exception ex) {
				}
			}

			// Runs even when the write threw and was swallowed, so a failed save still looks done
			// until the next int change and the following 60000 ms.
			dirty = false;
			lastSaveTime = Clock.currentTimeMillis(448784227) * -1624913141179449587L;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.aj(").append(')').toString());
		}
	}

	/**
	 * Same result as getString without the mode check: the String, or "" for an absent or Integer
	 * value.
	 */
	String readString(int key) {
		Object v = vars.get(key);
		if (v instanceof String) {
			return ((String) v);
		} else {
			return "";
		}
	}

	/**
	 * Never sets dirty, even for a persistent key, so a string change is saved only by a later
	 * save that an int change triggers.
	 */
	void setStringAndNotify(int key, String value, int unused) {
		try {
			vars.put(key, value);
			postStrChanged(key, value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.at(").append(')').toString());
		}
	}

	/**
	 * Same sizing, writing and bookkeeping as save, applied to instance with no mode branches.
	 */
	public static void saveTo(VarCache instance) {
		if (instance == null) {
			instance.isPendingWrite();
		}
		CacheFile s = instance.openStream(true, -79939794);
		try {
			int count = 0;
			int len = 3;
			for (Iterator it = instance.vars.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				int key = (Integer) entry.getKey();
				if (instance.persistent[key]) {
					Object value = entry.getValue();
					len += 3; // key + type
					if (value instanceof Integer) {
						len += 4;
					} else if (value instanceof String) {
						len += TimeoutSetting.lengthPlusOne((String) value, (byte) -93);
					}
					count++;
				}
			}

			ByteBuffer2 buf = new ByteBuffer2(len);
			buf.writeByte(FORMAT_V1, 1745979938);
			buf.writeShortBE(count, -1627249595);

			for (Iterator it2 = instance.vars.entrySet().iterator(); it2.hasNext();) {
				Map.Entry entry = (Map.Entry) it2.next();
				int key = (Integer) entry.getKey();
				if (instance.persistent[key]) {
					buf.writeShortBE(key, -1627249595);
					Object value = entry.getValue();
					Class valueClass = value.getClass();
					ItemContainer[] typeValues = ItemContainer.allTypes(909502264);
					ItemContainer type = null;
					int e = 0;
					while (e < typeValues.length) {
						ItemContainer candidate = typeValues[e];
						if (valueClass == candidate.valueType) {
							type = candidate;
							break;
						} else {
							e += 1;
						}
					}
					buf.writeByte(-329614623 * type.id, 1401542716);
					ItemContainer.write(value, buf, -2363728);
				}
			}

			s.write(buf.data, 0, -1189653721 * buf.position, 1501056987);
		} catch (Exception ex) {
			// no-op
		} finally {
			try {
				CacheFile.close(s, -732147492);
			} catch (Exception ex) {
			}
		}

		instance.dirty = false;
		instance.lastSaveTime = Clock.currentTimeMillis(-1381477562) * -1624913141179449587L;
	}

	boolean isDirty(byte unused) {
		try {
			return (dirty);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.an(").append(')').toString());
		}
	}

	/**
	 * Same parsing as load with no mode branches. An empty file or an unsupported version returns
	 * before dirty is reset.
	 */
	void loadVars() {
		CacheFile s = openStream(false, -79939794);
		try {
			byte[] bytes = new byte[(int) s.length(2087260256)];
			for (int off = 0; off < bytes.length;) {
				int n = s.read(bytes, off, (bytes.length - off), (byte) 0);
				if (n == -1) {
					throw new EOFException();
				}
				off += n;
			}

			ByteBuffer2 buf = new ByteBuffer2(bytes);
			if (buf.data.length - (-1189653721 * buf.position) < 1) {
				return;
			}
			int version = buf.readUnsignedByte();
			if (version < 0) {
				return;
			}
			if (version > FORMAT_V1) {
				return;
			}

			if (version >= FORMAT_V1) {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1617752496);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, -611023917);
					int typeId = buf.readUnsignedByte();
					Object value = ((ItemContainer) ArrayLookup.findById(ItemContainer.allTypes(-18410975), typeId, 525467950)).read(buf, -429016798);
					if (key >= 0 && key < persistent.length && persistent[key]) {
						vars.put(key, value);
					}
				}
			} else {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1693988153);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, -982839727);
					int value = ByteBuffer2.readIntRaw(buf, 1108361590);
					if (key >= 0 && key < persistent.length) {
						if (persistent[key]) {
							vars.put(key, value);
						}
					}
				}
				int stringEntries = ByteBuffer2.readShortUnsignedStatic(buf, -436925498);
				for (int i = 0; i < stringEntries; i++) {
					ByteBuffer2.readShortUnsignedStatic(buf, -122727996);
					buf.readCString((short) 2224);
				}
			}
		} catch (Exception ex) {
			// no-op
		} finally {
			try {
				CacheFile.close(s, -732147492);
			} catch (Exception ex) {
			}
		}
		dirty = false;
	}

	/**
	 * Same store and dirty rule as setInt, with no event.
	 */
	void setIntQuiet(int key, int value) {
		vars.put(key, value);
		if (persistent[key]) {
			dirty = true;
		}
	}

	/**
	 * Stores the value only; it neither sets dirty nor posts an event.
	 */
	void setStringQuiet(int key, String value) {
		vars.put(key, value);
	}

	/**
	 * The posted event carries only the index; listeners must read the value back from the cache.
	 */
	public void postStrChanged(int varIndex, String value) {
		VarClientStrChanged e = new VarClientStrChanged(varIndex);
		ChangeSet.client.getCallbacks().post(e);
	}

	void setStringInternal(int key, String value) {
		vars.put(key, value);
	}

	void setStringRaw(int key, String value) {
		vars.put(key, value);
	}

	/**
	 * Every load and save routine opens the file here and closes it with CacheFile.close in a
	 * finally block; the int argument is ignored.
	 */
	CacheFile openStream(boolean write, int unused) {
		try {
			return WindowManager.openCacheFile("2", CacheConstants.current.cacheName, write, (byte) -78);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ac(").append(')').toString());
		}
	}

	String readStringValue(int key) {
		Object value = vars.get(key);
		if (value instanceof String) {
			return ((String) value);
		} else {
			return "";
		}
	}

	/**
	 * Removes every non-persistent index below persistent.length; keys at or above that length
	 * stay. The int i is boxed to Integer, so it matches keys as put stores them.
	 */
	public static void pruneTransient(VarCache instance) {
		if (instance == null) {
			instance.flushIfStale();
		}
		for (int i = 0; i < instance.persistent.length; i++) {
			if (!instance.persistent[i]) {
				instance.vars.remove(i);
			}
		}
	}

	boolean hasPendingSave() {
		return dirty;
	}

	CacheFile openLoadStream(boolean write) {
		return WindowManager.openCacheFile("2", CacheConstants.current.cacheName, write, (byte) -8);
	}

	CacheFile openBackupStream(boolean write) {
		return WindowManager.openCacheFile("2", CacheConstants.current.cacheName, write, (byte) -20);
	}

	CacheFile openTempStream(boolean write) {
		return WindowManager.openCacheFile("2", CacheConstants.current.cacheName, write, (byte) 46);
	}

	/**
	 * Same writing and bookkeeping as save with no mode branches.
	 */
	void writeVars() {
		CacheFile s = openStream(true, -79939794);
		try {
			int count = 0;
			int len = 3;
			for (Iterator it = vars.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				int key = (Integer) entry.getKey();
				if (persistent[key]) {
					Object value = entry.getValue();
					len += 3; // key + type
					if (value instanceof Integer) {
						len += 4;
					} else if (value instanceof String) {
						len += TimeoutSetting.lengthPlusOne((String) value, (byte) -69);
					}
					count++;
				}
			}

			ByteBuffer2 buf = new ByteBuffer2(len);
			buf.writeByte(FORMAT_V1, 2120646522);
			buf.writeShortBE(count, -1627249595);

			for (Iterator it2 = vars.entrySet().iterator(); it2.hasNext();) {
				Map.Entry entry = (Map.Entry) it2.next();
				int key = (Integer) entry.getKey();
				if (persistent[key]) {
					buf.writeShortBE(key, -1627249595);
					Object value = entry.getValue();
					Class valueClass = value.getClass();
					ItemContainer[] typeValues = ItemContainer.allTypes(-1979657224);
					ItemContainer type = null;
					int e = 0;
					while (e < typeValues.length) {
						ItemContainer candidate = typeValues[e];
						if (valueClass == candidate.valueType) {
							type = candidate;
							break;
						} else {
							e += 1;
						}
					}
					buf.writeByte(-329614623 * type.id, 1987433616);
					ItemContainer.write(value, buf, -1547057477);
				}
			}

			s.write(buf.data, 0, -1189653721 * buf.position, 1732615138);
		} catch (Exception ex) {
			// no-op
		} finally {
			try {
				CacheFile.close(s, -732147492);
			} catch (Exception ex) {
			}
		}

		dirty = false;
		lastSaveTime = Clock.currentTimeMillis(-834336545) * -1624913141179449587L;
	}

	/**
	 * When dirty, an unused value of 1042369786 or less returns without saving. Above that, it
	 * saves when the last save is more than 60000 ms old: with a last save at 10000 and the clock
	 * at 70001, 10000 < 10001 triggers save, while at 70000 it does not.
	 */
	public static void saveIfDueOf(VarCache instance, int unused) {
		if (instance == null) {
			instance.saveIfDue(unused);
			return;
		}
		try {
			if (instance.dirty) {
				if (unused <= 1042369786) {
					return;
				}
				if (-1547182434126239803L * instance.lastSaveTime < Clock.currentTimeMillis(856679292) - 60000L) {
					if (unused <= 1042369786) {
						throw new IllegalStateException();
					}
					instance.save(343374487);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.au(").append(')').toString());
		}
	}

	/**
	 * Same 60000 ms dirty check as saveIfDueOf, with no argument threshold.
	 */
	public static void saveIfOverdue(VarCache instance) {
		if (instance == null) {
			instance.isPendingWrite();
		}
		if (instance.dirty && -1547182434126239803L * instance.lastSaveTime < Clock.currentTimeMillis(1101777576) - 60000L) {
			instance.save(1128611097);
		}
	}

	/**
	 * Same parsing and early returns as loadVars.
	 */
	void reloadVars() {
		CacheFile s = openStream(false, -79939794);
		try {
			byte[] bytes = new byte[(int) s.length(2087260256)];
			for (int off = 0; off < bytes.length;) {
				int n = s.read(bytes, off, (bytes.length - off), (byte) 0);
				if (n == -1) {
					throw new EOFException();
				}
				off += n;
			}

			ByteBuffer2 buf = new ByteBuffer2(bytes);
			if (buf.data.length - (400721997 * buf.position) < 1) {
				return;
			}
			int version = buf.readUnsignedByte();
			if (version < 0) {
				return;
			}
			if (version > FORMAT_V1) {
				return;
			}

			if (version >= FORMAT_V1) {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1078311269);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, -938965831);
					int typeId = buf.readUnsignedByte();
					Object value = ((ItemContainer) ArrayLookup.findById(ItemContainer.allTypes(-159315717), typeId, 1670383814)).read(buf, -429016798);
					if (key >= 0 && key < persistent.length && persistent[key]) {
						vars.put(key, value);
					}
				}
			} else {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -840947202);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, -1717837291);
					int value = ByteBuffer2.readIntRaw(buf, 596329166);
					if (key >= 0 && key < persistent.length && persistent[key]) {
						vars.put(key, value);
					}
				}
				int stringEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1330244816);
				for (int i = 0; i < stringEntries; i++) {
					ByteBuffer2.readShortUnsignedStatic(buf, 661027202);
					buf.readCString((short) 25541);
				}
			}
		} catch (Exception ex) {
			// no-op
		} finally {
			try {
				CacheFile.close(s, -732147492);
			} catch (Exception ex) {
			}
		}
		dirty = false;
	}

	/**
	 * Same parsing and early returns as loadVars.
	 */
	void readVars() {
		CacheFile s = openStream(false, -79939794);
		try {
			byte[] bytes = new byte[(int) s.length(2087260256)];
			for (int off = 0; off < bytes.length;) {
				int n = s.read(bytes, off, (bytes.length - off), (byte) 0);
				if (n == -1) {
					throw new EOFException();
				}
				off += n;
			}

			ByteBuffer2 buf = new ByteBuffer2(bytes);
			if (buf.data.length - (-1189653721 * buf.position) < 1) {
				return;
			}
			int version = buf.readUnsignedByte();
			if (version < 0) {
				return;
			}
			if (version > FORMAT_V1) {
				return;
			}

			if (version >= FORMAT_V1) {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, 933594284);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, 616593123);
					int typeId = buf.readUnsignedByte();
					Object value = ((ItemContainer) ArrayLookup.findById(ItemContainer.allTypes(143278028), typeId, -1914669126)).read(buf, -429016798);
					if (key >= 0 && key < persistent.length && persistent[key]) {
						vars.put(key, value);
					}
				}
			} else {
				int intEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1819020770);
				for (int i = 0; i < intEntries; i++) {
					int key = ByteBuffer2.readShortUnsignedStatic(buf, -1851833412);
					int value = ByteBuffer2.readIntRaw(buf, 1223343831);
					if (key >= 0 && key < persistent.length && persistent[key]) {
						vars.put(key, value);
					}
				}
				int stringEntries = ByteBuffer2.readShortUnsignedStatic(buf, -1473240456);
				for (int i = 0; i < stringEntries; i++) {
					ByteBuffer2.readShortUnsignedStatic(buf, 997508859);
					buf.readCString((short) -10507);
				}
			}
		} catch (Exception ex) {
			// no-op
		} finally {
			try {
				CacheFile.close(s, -732147492);
			} catch (Exception ex) {
			}
		}
		dirty = false;
	}

	/**
	 * Saves when dirty and the last save is more than 60000 ms before the current clock.
	 */
	void flushIfStale() {
		if (dirty && -1547182434126239803L * lastSaveTime < Clock.currentTimeMillis(-581217395) - 60000L) {
			save(-417548614);
		}
	}

	void flushIfExpired() {
		if (dirty && -1547182434126239803L * lastSaveTime < Clock.currentTimeMillis(-784491157) - 60000L) {
			save(1835404437);
		}
	}

	boolean isPendingWrite() {
		return dirty;
	}

	/**
	 * Both vars and persistent must exist before load runs, because load checks the flags and puts
	 * into the map. The flag count comes from the file count of group 19 in the config archive.
	 */
	VarCache() {
		int varCount = WindowManager.configArchive.getFileCount(19, -420234957);
		vars = new HashMap();
		persistent = new boolean[varCount];
		for (int i = 0; i < varCount; i++) {
			VarDefinition def = ItemContainer.getDefinition(i, -1053750068);
			persistent[i] = def.persistent;
		}
		load(1848340669);
	}

	boolean isChangedFlag() {
		return dirty;
	}

	/**
	 * Returns the live map, so changes made through it skip the dirty flag and the change events.
	 */
	public Map getVars() {
		return vars;
	}

	/**
	 * If unused is anything other than -199285036, this returns on the first iteration without
	 * removing anything. Otherwise it removes the non-persistent indices, as pruneTransient does.
	 */
	public static void prune(VarCache instance, int unused) {
		if (instance == null) {
			instance.pruneEntries(unused);
		}
		try {
			for (int i = 0; i < instance.persistent.length; i++) {
				if (unused != -199285036) {
					return;
				}
				if (!instance.persistent[i]) {
					if (unused != -199285036) {
						throw new IllegalStateException();
					}
					instance.vars.remove(i);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ao(").append(')').toString());
		}

	}

	/**
	 * Same store and dirty rule as setInt, with no event.
	 */
	void setIntSilent(int key, int value) {
		vars.put(key, value);
		if (persistent[key]) {
			dirty = true;
		}
	}

	/**
	 * Adds the product of a and b to the product of alpha and inverse, then shifts right by 16.
	 * For example, a=200, b=49152, alpha=100, inverse=16384 gives (9830400 + 1638400) >> 16 = 175.
	 * Large inputs can overflow int before the shift.
	 */
	static final int blend(int a, int alpha, int b, int inverse, int unused) {
		try {
			return (b * a + inverse * alpha) >> 16;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ab(").append(')').toString());
		}

	}

	/**
	 * The event carries only the index; the value argument is not sent.
	 */
	public void postIntChanged(int index, int value) {
		VarClientIntChanged e = new VarClientIntChanged(index);
		ChangeSet.client.getCallbacks().post(e);
	}

	/**
	 * Instance form of prune, with the same -199285036 requirement on unused.
	 */
	void pruneEntries(int unused) {
		try {
			for (int i = 0; i < persistent.length; i++) {
				if (unused != -199285036) {
					return;
				}
				if (!persistent[i]) {
					if (unused != -199285036) {
						throw new IllegalStateException();
					}
					vars.remove(i);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.ao(").append(')').toString());
		}

	}

	/**
	 * Instance form of saveIfDueOf: the same 1042369786 threshold on unused and the same 60000 ms
	 * age check before save.
	 */
	void saveIfDue(int unused) {
		try {
			if (dirty) {
				if (unused <= 1042369786) {
					return;
				}
				if (-1547182434126239803L * lastSaveTime < Clock.currentTimeMillis(856679292) - 60000L) {
					if (unused <= 1042369786) {
						throw new IllegalStateException();
					}
					save(343374487);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.au(").append(')').toString());
		}

	}

}
