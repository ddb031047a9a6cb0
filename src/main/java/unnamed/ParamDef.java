/*
 * Holds parameter tables read from group 34 of an archive and answers int and string lookups on
 * them. On a cache miss, a loader method reads the file bytes and readBody passes each opcode to
 * readField until a zero opcode; opcode 249 replaces params with the table from
 * Charsets.readParams. The definition is then put in a 64-entry LRU cache keyed by id, so
 * init(Archive) must set loader before any miss. Getters named in the interface fall back to
 * ParamType defaults from Config2, while the Or/OrDefault variants return the caller's default.
 */
package unnamed;

import net.runelite.api.IterableHashTable;
import net.runelite.api.ParamHolder;
import net.runelite.api.StructComposition;

public class ParamDef extends CacheDefinition implements ParamHolder, StructComposition {

	static final int TYPE_INT = 3;
	public int id;
	public static Archive loader;
	/**
	 * Stays null until opcode 249 is read or putParam first runs, so every lookup checks it for
	 * null first.
	 */
	SwitchTable params;
	static final int MAX_PARAMS = 20;
	/**
	 * Shared by getById, getByIdCached and loadDef, so a putParam on a returned definition changes
	 * the cached object itself.
	 */
	public static LruCache cache = new LruCache(64);

	void readFlags(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1921354813);
			if (0 == opcode) {
				break;
			}
			this.readField(buffer, opcode, (byte) 30);
		}
	}

	/**
	 * Only opcode 249 is handled here; any other opcode is ignored.
	 */
	void readParamTable(ByteBuffer2 buffer, int opcode) {
		if (opcode == 249) {
			params = Charsets.readParams(buffer, params, -250192821);
		}
	}

	@Override
	public int getIntValue(int key) {
		BaseScreen param = getParam(key);
		if (param != null) {
			// The cast holds because putParam only stores Operand values under int-typed keys.
			return ((Operand) param).getValue();
		} else {
			ParamType paramType = Config2.paramTypes.getParamType(key);
			if (paramType.isString()) {
				throw new IllegalArgumentException("trying to get int from string param");
			} else {
				return paramType.getDefaultInt();
			}
		}
	}

	public BaseScreen getParam(int key) {
		if (getParams() == null) {
			return null;
		} else {
			return (BaseScreen) getParams().get(key);
		}
	}

	public static int getIntParam(ParamDef param, int key, int defaultValue) {
		SwitchTable params1 = param.params;
		if (params1 == null) {
			return defaultValue;
		} else {
			Operand intparam = (Operand) params1.get(key);
			if (null == intparam) {
				return defaultValue;
			} else {
				return intparam.intValue;
			}
		}
	}

	ParamDef() {
		this.id = -1;
	}

	/**
	 * Opcode 249 is the only field this reader stores.
	 */
	void readField(ByteBuffer2 buffer, int opcode, byte check) {
		try {
			if (opcode == 249) {
				if (check <= 3) {
					throw new IllegalStateException();
				}

				params = Charsets.readParams(buffer, params, 409624705);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.ae(" + ')');
		}
	}

	public String getString(int k, String s) {
		return KeyUtil.lookupString(params, k, s, (byte) -1);
	}

	public static String getStringParam(ParamDef param, int key, String defaultValue, int check) {
		if (param == null) {
			return param.getStringValueOr(key, defaultValue, key);
		} else {
			try {
				return KeyUtil.lookupString(param.params, key, defaultValue, (byte) -1);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "hb.ac(" + ')');
			}
		}
	}

	void initDefaults(byte check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.aw(" + ')');
		}
	}

	void readBody(ByteBuffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByteChecked(-1823656430);
				if (0 == opcode) {
					break;
				}

				this.readField(buffer, opcode, (byte) 14);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.at(" + ')');
		}
	}

	/**
	 * A missing table and a missing key both return defaultValue.
	 */
	public int getIntParamOr(int key, int defaultValue, int check) {
		try {
			SwitchTable node = params;
			if (node == null) {
				if (check != -1155242429) {
					throw new IllegalStateException();
				} else {
					return defaultValue;
				}
			} else {
				Operand hashable = (Operand) node.get(key);
				if (null == hashable) {
					if (check != -1155242429) {
						throw new IllegalStateException();
					} else {
						return defaultValue;
					}
				} else {
					return hashable.intValue;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.ao(" + ')');
		}
	}

	public static String getStringParamOr(ParamDef param, int i, String s) {
		return KeyUtil.lookupString(param.params, i, s, (byte) -1);
	}

	/**
	 * Missing archive data still yields an empty definition, and it is cached too, so later calls
	 * for that id skip the archive until the entry is evicted.
	 */
	public static ParamDef getByIdCached(int id) {
		ParamDef def = (ParamDef) cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = Archive.getFile(loader, 34, id, (byte) 12);
			def = new ParamDef();
			if (data != null) {
				def.readBody(new ByteBuffer2(data), -1581381968);
			}

			def.initDefaults((byte) 34);
			LruCache.put(cache, def, id);
			return def;
		}
	}

	@Override
	public String getStringValue(int key) {
		// Mirrors getIntValue: absent keys of int type throw, and absent string keys return the
		// type's default string.
		BaseScreen param = getParam(key);
		if (param != null) {
			return (String) ((StringParam) param).getData();
		}

		ParamType type = Config2.paramTypes.getParamType(key);
		if (!type.isString()) {
			throw new IllegalArgumentException("trying to get string from int param");
		}

		return type.getDefaultString();
	}

	public static int getDbValue(ClientPreferences param) {
		return 2056421703 * param.brightness;
	}

	void readValues(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByteChecked(-1779324698);
			if (0 == opcode) {
				break;
			}
			this.readField(buffer, opcode, (byte) 108);
		}
	}

	void init() {
		return;
	}

	/** Sets the archive the structs are read from (group 34). */
	public static void init(Archive archive, int check) {
		loader = archive;
	}

	@Override
	public int getId() {
		return id;
	}

	/**
	 * The value's class must match the key's declared type. For example, an Operand given for a
	 * string-typed key throws "trying to put int into string param".
	 */
	public void putParam(int key, BaseScreen value) {
		ParamType param = Config2.paramTypes.getParamType(key);
		if (param.isString() != value instanceof StringParam) {
			if (param.isString()) {
				throw new IllegalArgumentException("trying to put int into string param");
			} else {
				throw new IllegalArgumentException("trying to put string into int param");
			}
		} else {
			if (getParams() == null) {
				// The table is created with 16 buckets on the first put.
				setParams(new SwitchTable(16));
			}

			// The value comes before the key in this call.
			getParams().put(value, key);
		}
	}

	public static ParamDef loadDef(int id) {
		ParamDef def = (ParamDef) cache.get(id);
		if (def != null) {
			return def;
		}
		byte[] data = Archive.getFile(loader, 34, id, (byte) 12);
		def = new ParamDef();
		if (data != null) {
			def.readBody(new ByteBuffer2(data), -837864453);
		}

		def.initDefaults((byte) 80);
		LruCache.put(cache, def, id);
		return def;
	}

	public static ParamDef getById(int id) {
		ParamDef cached = (ParamDef) cache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = Archive.getFile(loader, 34, id, (byte) 12);
			ParamDef def = new ParamDef();
			if (data != null) {
				def.readBody(new ByteBuffer2(data), 1189091513);
			}
			def.initDefaults((byte) 2);
			LruCache.put(cache, def, id);
			return def;
		}
	}

	@Override
	public void setValue(int key, int value) {
		// Wraps the int in an Operand so that putParam's type check accepts it for int-typed keys.
		putParam(key, new Operand(value));
	}

	@Override
	public void setValue(int key, String value) {
		putParam(key, new StringParam(value));
	}

	/**
	 * Same lookup as getIntValueOrDefault and getIntParamOr, without the wrapped exception.
	 */
	public int getIntOrDefault(int key, int defaultValue) {
		SwitchTable col = params;
		if (col == null) {
			return defaultValue;
		} else {
			Operand value = (Operand) col.get(key);
			if (null == value) {
				return defaultValue;
			} else {
				return value.intValue;
			}
		}
	}

	@Override
	public void setParams(IterableHashTable table) {
		params = (SwitchTable) table;
	}

	@Override
	public IterableHashTable getParams() {
		return params;
	}

	public String getStringOrDefault(int key, String defaultValue) {
		return KeyUtil.lookupString(params, key, defaultValue, (byte) -1);
	}

	public String getStringValueOr(int i, String s, int j) {
		try {
			return KeyUtil.lookupString(params, i, s, (byte) -1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.ac(" + ')');
		}
	}

	public static int getIdValue(IdRecord record) {
		return record.value * 1424994069;
	}

	public static boolean isReady(ModelLoaderConfig modelLoader) {
		if(modelLoader == null) {
			return modelLoader.isFinished();
		}

		// Returns true when the loader reports completion or when its future has finished.
		if(modelLoader.isComplete(-1562710683)) {
			return true;
		}

		if(modelLoader.future.isDone()) {
			return true;
		}

		return false;
	}

	public int getIntValueOrDefault(int key, int defaultValue) {
		SwitchTable col = params;
		if (col == null) {
			return defaultValue;
		} else {
			Operand value = (Operand) col.get(key);
			if (null == value) {
				return defaultValue;
			} else {
				return value.intValue;
			}
		}
	}

	/**
	 * Sets the music cross-fade's timings (fade-out delay and length, fade-in delay and length, in
	 * music task ticks), stored scaled.
	 */
	public static void setCurrent(int x, int y, int width, int height, byte i1) {
		// Each argument is stored in its own PanelState field, scaled by a separate constant.
		try {
			PanelState.secondEntryY = -1986296421 * x;
			PanelState.optionValue = y * 1627572341;
			PanelState.firstEntryY = 1504276999 * width;
			PanelState.fadeDuration = 1810141105 * height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hb.al(" + ')');
		}
	}
}
