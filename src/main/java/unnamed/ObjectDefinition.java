/*
 * Builds definitions from opcode-encoded archive files and caches them, then loads sprites, text
 * painters and linked definitions from the ids they decode. getDefinition, getDefinitionCached and
 * loadDefinition check objectCache first, read file group 32 from objectArchive and run decodeAll,
 * which feeds each opcode byte to decodeOpcode until a zero byte. The sprite getters and
 * text-painter getters resolve an id field lazily through the shared static modelCache and
 * itemCache. All of these read the static archives, which are assigned only by initArchives or
 * reinitArchives, so one of those must run before any load. resolveChatModel and getChatModel pick
 * an id from modelIds by a looked-up index and load that definition through getDefinition.
 */
package unnamed;

import java.util.Arrays;

/**
 * The shown loaders create an instance with the constructor, decode into it, and only then put it
 * in objectCache, so a cached definition is already fully decoded.
 */
public class ObjectDefinition extends CacheDefinition {

    static final int rgbMask = 0xFFFFFF;

    static final int defaultScale = 70;

    public static final int NONE = 0;

    /**
     * Set by opcode 12 from one unsigned byte, so the read-back value lies in 0 to 255.
     */
    public int ambientLight;

    /**
     * Set by opcode 13 from a signed short; it starts as 0, which reads back as 0 under any
     * multiplier.
     */
    public int clipFlag;

    /**
     * Set by opcode 7 from a signed short; starts as 0.
     */
    public int contrast;

    // Opcodes 17 and 18: ids picked by a looked-up index, the last entry being the fallback
    public int[] modelIds;

    /**
     * Shared by every definition and by the male, female, secondary and anim sprite getters, keyed
     * only by sprite id, so two fields holding the same id share one entry; at most 64 bitmaps.
     */
    public static LruCache modelCache = new LruCache(64);

    /**
     * Opcode 11 resets it to 0 without reading any bytes, while opcode 14 reads an unsigned short
     * into it; whichever opcode comes later in the stream wins.
     */
    public int recolorIndex;

    /**
     * Set by opcode 2 from a medium read.
     */
    public int sizeX;

    /**
     * Set by opcode 9 from an unsigned short; getDefinitionId reads this field back.
     */
    public int sizeY;

    /**
     * Set by opcode 10 from a signed short; starts as 0.
     */
    public int shadow;

    /**
     * Starts empty and is replaced by opcode 8; every %1 in it is swapped for a formatted number
     * by the formatName methods.
     */
    String name;

    /**
     * Holds decoded definitions keyed by the id passed to the loaders, up to 64 of them, including
     * default definitions for ids with no file.
     */
    public static LruCache objectCache = new LruCache(64);

    /**
     * Holds up to 20 text painters keyed by the read-back definitionId; filled by the
     * getItemDefinition family.
     */
    public static LruCache itemCache = new LruCache(20);

    /**
     * Source of definition files for the loaders; assigned only by initArchives and
     * reinitArchives.
     */
    static Archive objectArchive;

    /**
     * Passed to CacheStore.loadSprite for every sprite getter and to Setting.loadTextPainter for
     * text painters.
     */
    static Archive spriteArchive;

    /**
     * Used only as the second archive given to Setting.loadTextPainter.
     */
    static Archive textArchive;

    // Int fields are kept multiplied by fixed constants; reads multiply them back
    int maleModelId;

    /**
     * Set by opcode 1; a read-back value of -1 makes every text-painter getter return null without
     * touching itemCache.
     */
    int definitionId = -1811291451;

    /**
     * Set by opcode 6; the secondary sprite getters return null while its read-back value is
     * negative.
     */
    int secondaryModelId;

    /**
     * Set by opcode 4; resolved to a sprite by getModelByAnim and getModelByAnimStatic.
     */
    int animId;

    /**
     * Set by opcodes 17 and 18 and used only when iconIndex reads back as -1; its read-back value
     * indexes BitmaskTable.values.
     */
    int iconIndexAlt;

    /**
     * Set by opcodes 17 and 18; when it does not read back as -1, EntryIndex.getBitmask turns it
     * into the index used to choose from modelIds.
     */
    int iconIndex;

    /**
     * Set by opcode 5; resolved to a sprite by getModelByFemale.
     */
    int femaleModelId;

    /**
     * Assigns the three archives the loaders and getters read, then refreshes the hash and token
     * on the shared region tile; the archives must be set before any definition, sprite or text
     * painter is loaded.
     */
    public static void initArchives(final Archive arg0, final Archive arg1, final Archive arg2) {
        ObjectDefinition.objectArchive = arg0;
        ObjectDefinition.spriteArchive = arg1;
        ObjectDefinition.textArchive = arg2;
        final RegionTile tile = SharedState.regionTile;
        // Derived from the signers of the host component's class and the assertion state
        tile.integrityHash = (Arrays.hashCode(ClientHost.instance.component.getClass().getSigners()) >> 2)
                * -311745536 - 2111426688 + ((RuntimeFlags.$assertionsOff ? 1 : 0) - 1) * -1153822720;
        // The token is replaced on every call, so calling this again also swaps the tile's token.
        tile.token = client.createToken();
    }

    /**
     * Static form of resolveChatModel: it picks an index from iconIndex, or else iconIndexAlt,
     * maps it into modelIds and loads that definition, returning null when the chosen id is -1.
     */
    public static ObjectDefinition getChatModel(final ObjectDefinition arg0) {
        if (arg0 == null) {
            arg0.getModelByMale2();
        }
        int i = -1;
        // iconIndex takes precedence; iconIndexAlt is consulted only when iconIndex reads back as
        // -1, and if both do, i stays -1 and the fallback entry is used.
        if (-1 != 2021033131 * arg0.iconIndex) {
            i = EntryIndex.getBitmask(arg0.iconIndex * 2021033131, (byte) -24);
        } else if (arg0.iconIndexAlt * 11650239 != -1) {
            i = BitmaskTable.values[arg0.iconIndexAlt * 11650239];
        }
        final int id;
        // Only indices 0 to length minus 2 choose a regular entry; a negative or too large index
        // falls back to the last slot, which holds the opcode 18 value. With four entries, i = 1
        // gives modelIds[1], while i = 5 or i = -1 give modelIds[3].
        if (i >= 0 && i < arg0.modelIds.length - 1) {
            id = arg0.modelIds[i];
        } else {
            id = arg0.modelIds[arg0.modelIds.length - 1];
        }
        // Entries of 65535 in the stream were stored as -1, so such an entry yields null instead
        // of a load.
        if (-1 != id) {
            return ObjectDefinition.getDefinition(id);
        }
        return null;
    }

    /**
     * Gives every field its stored-form default so that a definition whose file is missing, or
     * whose stream holds only the terminator, is still usable.
     */
    ObjectDefinition() {
        this.sizeX = -123319271;
        this.sizeY = 1345623950;
        this.maleModelId = -92513537;
        this.femaleModelId = 1665279887;
        this.animId = 1999340639;
        this.secondaryModelId = -151106575;
        // Zero stays zero under any multiplier, so these fields need no encoded constant.
        this.contrast = 0;
        this.shadow = 0;
        this.recolorIndex = -387799055;
        this.name = "";
        this.ambientLight = -2139499679;
        this.clipFlag = 0;
        this.iconIndex = -69293571;
        this.iconIndexAlt = 1502893249;
    }

    /**
     * Loads the text painter for this definition's id, using itemCache first and
     * Setting.loadTextPainter on a miss; any runtime failure is rethrown wrapped by ErrorWrapper.
     */
    public TextPainter getItemDefinition(final int arg0) {
        try {
            // A read-back id of -1 means no painter, and nothing is looked up or cached.
            if (-2051623949 * this.definitionId == -1) {
                return null;
            }
            final TextPainter cached = (TextPainter) ObjectDefinition.itemCache.get(-2051623949 * this.definitionId);
            if (null != cached) {
                return cached;
            }
            final TextPainter textPainter = Setting.loadTextPainter(ObjectDefinition.spriteArchive,
                    ObjectDefinition.textArchive, this.definitionId * -2051623949, 0, (byte) -6);
            if (null != textPainter) {
                // Only the argument 90342308 lets a newly loaded painter be cached and returned;
                // any other value throws here, while cache hits and null loads return without
                // checking it.
                if (arg0 != 90342308) {
                    throw new IllegalStateException();
                }
                // Only non-null painters are cached, so a failed load is retried on the next call.
                LruCache.put(ObjectDefinition.itemCache, textPainter, -2051623949 * this.definitionId);
            }
            return textPainter;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.af(").append(')').toString());
        }
    }

    /**
     * Resolves maleModelId to a bitmap: a negative id returns null, a cache hit is returned,
     * otherwise the sprite is loaded and cached only if non-null; same steps as getModelByMaleAlt.
     */
    public Bitmap getModelByMale2() {
        if (-439002367 * this.maleModelId < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(-439002367 * this.maleModelId);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                -439002367 * this.maleModelId, 0, 715575787);
        if (null != sprite2) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, this.maleModelId * -439002367);
        }
        return sprite2;
    }

    /**
     * Reads back sizeY, the field set by opcode 9, not definitionId.
     */
    public int getDefinitionId() {
        return this.sizeY * -1270951739;
    }

    /**
     * Replaces each %1 in name, from left to right, with the text CameraController.formatValue
     * gives for n; for "Buy %1" the result is "Buy " followed by that text. A name without %1,
     * including the empty default, is returned as it is.
     */
    public String formatName3(final int n) {
        String name = this.name;
        while (true) {
            final int index = name.indexOf("%1");
            if (index < 0) {
                return name;
            }
            name = new StringBuilder().append(name.substring(0, index))
                    .append(CameraController.formatValue(n, false, (byte) -7)).append(name.substring(index + 2))
                    .toString();
        }
    }

    /**
     * Returns the cached definition for n or builds one; same steps as getDefinitionCached and
     * loadDefinition, which differ only in the int handed to decodeAll.
     */
    public static ObjectDefinition getDefinition(final int n) {
        final ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.objectCache.get(n);
        if (cached != null) {
            return cached;
        }
        // Reads entry n from group 32 of objectArchive; a null result means there is no data for
        // that id.
        final byte[] data = Archive.getFile(ObjectDefinition.objectArchive, 32, n, (byte) 12);
        final ObjectDefinition definitionNoCache = new ObjectDefinition();
        // Without data the definition keeps its constructor defaults rather than failing.
        if (null != data) {
            definitionNoCache.decodeAll(new ByteBuffer2(data), -439476344);
        }
        // The definition is cached even when it holds only defaults, so a missing id is not looked
        // up in the archive again while its entry stays in the cache.
        LruCache.put(ObjectDefinition.objectCache, definitionNoCache, n);
        return definitionNoCache;
    }

    /**
     * A negative id returns null. Otherwise the cache is checked and then the sprite archive is
     * read.
     */
    public Bitmap getModelBySecondaryId() {
        if (this.secondaryModelId * -1911899409 < 0) {
            return null;
        }
        // The cache key is the read-back id itself, so this entry is shared with any other sprite
        // getter that resolves to the same number.
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(this.secondaryModelId * -1911899409);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                this.secondaryModelId * -1911899409, 0, 715575787);
        if (sprite2 != null) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, this.secondaryModelId * -1911899409);
        }
        return sprite2;
    }

    /**
     * Same %1 substitution as formatName3: every occurrence is replaced by the formatted n, and a
     * name without %1 comes back unchanged.
     */
    public String formatName2(final int n) {
        String name = this.name;
        while (true) {
            final int index = name.indexOf("%1");
            if (index < 0) {
                return name;
            }
            name = new StringBuilder().append(name.substring(0, index))
                    .append(CameraController.formatValue(n, false, (byte) -117)).append(name.substring(index + 2))
                    .toString();
        }
    }

    public static String getDefinitionName(final ObjectDefinition arg0, final int n, final int arg2) {
        if (arg0 == null) {
            return arg0.formatName(n, n);
        }
        // Performs formatName's %1 substitution on arg0's name; arg2 is not read, and runtime
        // failures are rethrown through ErrorWrapper with the same label formatName uses.
        try {
            String name = arg0.name;
            while (true) {
                final int index = name.indexOf("%1");
                if (index < 0) {
                    return name;
                }
                name = new StringBuilder().append(name.substring(0, index))
                        .append(CameraController.formatValue(n, false, (byte) -99))
                        .append(name.substring(index + 2)).toString();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.ac(").append(')').toString());
        }
    }

    /**
     * Reads opcodes until a zero byte and hands each other opcode to decodeOpcode with b = -13, so
     * its b >= 7 branches are not taken.
     */
    void decode(final ByteBuffer2 arg0) {
        while (true) {
            // Opcodes with no branch in decodeOpcode, such as 15, consume no bytes, so the byte
            // after them is read as the next opcode.
            final int opcode = arg0.readUnsignedByteChecked(-1921047841);
            if (0 == opcode) {
                return;
            }
            decodeOpcode(arg0, opcode, (byte) -13);
        }
    }

    /**
     * Same loop as decode; it passes b = -111 to decodeOpcode.
     */
    void decodeFields(final ByteBuffer2 arg0) {
        while (true) {
            final int opcode = arg0.readUnsignedByteChecked(-1936721273);
            if (0 == opcode) {
                return;
            }
            decodeOpcode(arg0, opcode, (byte) -111);
        }
    }

    /**
     * Resolves secondaryModelId to a bitmap; the cache is read and written under products formed
     * with their own constants, which can differ from the id used for the check and the load.
     */
    public Bitmap getModelBySecondaryAlt() {
        if (this.secondaryModelId * -1911899409 < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(this.secondaryModelId * 1438019312);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                this.secondaryModelId * -1911899409, 0, 715575787);
        if (sprite2 != null) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, this.secondaryModelId * -1524937121);
        }
        return sprite2;
    }

    /**
     * Resolves secondaryModelId like getModelBySecondaryId, but any n of 16711935 or more throws
     * on every return path except the case where a new load gives null; runtime failures are
     * wrapped by ErrorWrapper.
     */
    public Bitmap getModelBySecondary(final int n) {
        try {
            if (this.secondaryModelId * -1911899409 < 0) {
                if (n >= 16711935) {
                    throw new IllegalStateException();
                }
                return null;
            }
            final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(this.secondaryModelId * -1911899409);
            if (null != cached) {
                if (n >= 16711935) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                    this.secondaryModelId * -1911899409, 0, 715575787);
            if (sprite2 != null) {
                if (n >= 16711935) {
                    throw new IllegalStateException();
                }
                LruCache.put(ObjectDefinition.modelCache, sprite2, this.secondaryModelId * -1911899409);
            }
            return sprite2;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.an(").append(')').toString());
        }
    }

    /**
     * Resolves animId through modelCache and the sprite archive; an arg0 of 14 or more throws on
     * the null-id, cache-hit and cache-store paths, and failures are wrapped by ErrorWrapper.
     */
    public Bitmap getModelByAnim(final byte arg0) {
        try {
            if (1689004129 * this.animId < 0) {
                if (arg0 >= 14) {
                    throw new IllegalStateException();
                }
                return null;
            }
            final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(this.animId * 1689004129);
            if (cached != null) {
                if (arg0 >= 14) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                    this.animId * 1689004129, 0, 715575787);
            if (sprite2 != null) {
                if (arg0 >= 14) {
                    throw new IllegalStateException();
                }
                LruCache.put(ObjectDefinition.modelCache, sprite2, this.animId * 1689004129);
            }
            return sprite2;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.au(").append(')').toString());
        }
    }

    /**
     * Same lookup as getModelByMale2: negative id gives null, otherwise the cache is tried, then
     * the archive, and only a non-null sprite is stored.
     */
    public Bitmap getModelByMaleAlt() {
        if (-439002367 * this.maleModelId < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(-439002367 * this.maleModelId);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                -439002367 * this.maleModelId, 0, 715575787);
        if (null != sprite2) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, this.maleModelId * -439002367);
        }
        return sprite2;
    }

    /**
     * Static form of getItemDefinition: the same -1 check, itemCache lookup, load and the 90342308
     * requirement before a new painter is cached.
     */
    public static TextPainter getItemDefinition2(final ObjectDefinition arg0, final int arg1) {
        if (arg0 == null) {
            return arg0.getItemDefinition(arg1);
        }
        try {
            if (-2051623949 * arg0.definitionId == -1) {
                return null;
            }
            final TextPainter cached = (TextPainter) ObjectDefinition.itemCache.get(-2051623949 * arg0.definitionId);
            if (null != cached) {
                return cached;
            }
            final TextPainter textPainter = Setting.loadTextPainter(ObjectDefinition.spriteArchive,
                    ObjectDefinition.textArchive, arg0.definitionId * -2051623949, 0, (byte) -6);
            if (null != textPainter) {
                if (arg1 != 90342308) {
                    throw new IllegalStateException();
                }
                LruCache.put(ObjectDefinition.itemCache, textPainter, -2051623949 * arg0.definitionId);
            }
            return textPainter;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.af(").append(')').toString());
        }
    }

    /**
     * Resolves maleModelId to a bitmap; b = 0 throws on a cache hit or after a non-null load,
     * while a negative id returns null whatever b is.
     */
    public Bitmap getModelByMale(final byte b) {
        try {
            if (-439002367 * this.maleModelId < 0) {
                return null;
            }
            final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(-439002367 * this.maleModelId);
            if (null != cached) {
                if (b == 0) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            final Bitmap secondModel = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                    -439002367 * this.maleModelId, 0, 715575787);
            if (null != secondModel) {
                if (b == 0) {
                    throw new IllegalStateException();
                }
                LruCache.put(ObjectDefinition.modelCache, secondModel, this.maleModelId * -439002367);
            }
            return secondModel;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.aj(").append(')').toString());
        }
    }

    /**
     * Resolves femaleModelId to a bitmap; any b of 0 or less throws on every return path except a
     * null load, so callers must pass a positive b.
     */
    public Bitmap getModelByFemale(final byte b) {
        try {
            if (1785915537 * this.femaleModelId < 0) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                return null;
            }
            final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(1785915537 * this.femaleModelId);
            if (null != cached) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                    this.femaleModelId * 1785915537, 0, 715575787);
            if (sprite2 != null) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                LruCache.put(ObjectDefinition.modelCache, sprite2, this.femaleModelId * 1785915537);
            }
            return sprite2;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.av(").append(')').toString());
        }
    }

    /**
     * Text-painter lookup with no argument check: a read-back id of -1 gives null, otherwise
     * itemCache is tried and a non-null load is stored there.
     */
    public static TextPainter getItemDefinitionAlt(final ObjectDefinition arg0) {
        if (-2051623949 * arg0.definitionId == -1) {
            return null;
        }
        final TextPainter cached = (TextPainter) ObjectDefinition.itemCache.get(-2051623949 * arg0.definitionId);
        if (null != cached) {
            return cached;
        }
        final TextPainter textPainter = Setting.loadTextPainter(ObjectDefinition.spriteArchive,
                ObjectDefinition.textArchive, arg0.definitionId * -2051623949, 0, (byte) -63);
        if (null != textPainter) {
            LruCache.put(ObjectDefinition.itemCache, textPainter, -2051623949 * arg0.definitionId);
        }
        return textPainter;
    }

    /**
     * Static resolution of arg0's secondaryModelId through modelCache and the sprite archive,
     * caching only non-null sprites.
     */
    public static Bitmap getSecondaryModelStatic(final ObjectDefinition arg0) {
        if (arg0 == null) {
            return arg0.getModelByMaleAlt();
        }
        if (arg0.secondaryModelId * -1911899409 < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(arg0.secondaryModelId * -1911899409);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                arg0.secondaryModelId * -1911899409, 0, 715575787);
        if (sprite2 != null) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, arg0.secondaryModelId * -1911899409);
        }
        return sprite2;
    }

    /**
     * Applies one opcode's payload to this definition, reading exactly the bytes that opcode
     * needs; opcode 0 and unknown opcodes read nothing. Each field is stored multiplied by its
     * constant.
     */
    void decodeOpcode(final ByteBuffer2 arg0, final int arg1, final byte b) {
        try {
            if (arg1 == 1) {
                this.definitionId = arg0.readSmartOrMinus1((byte) 0) * 1811291451;
            } else if (2 == arg1) {
                // With b at 7 or more, opcodes 2, 4, 9 and 14 return without reading their
                // payload, and most others throw; the calls in this class pass negative b values.
                if (b >= 7) {
                    return;
                }
                this.sizeX = arg0.readMediumChecked(1159652471) * -296111129;
            } else if (3 == arg1) {
                this.maleModelId = arg0.readSmartOrMinus1((byte) 0) * 92513537;
            } else if (arg1 == 4) {
                if (b >= 7) {
                    return;
                }
                this.animId = arg0.readSmartOrMinus1((byte) 0) * -1999340639;
            } else if (arg1 == 5) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.femaleModelId = arg0.readSmartOrMinus1((byte) 0) * -1665279887;
            } else if (arg1 == 6) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.secondaryModelId = arg0.readSmartOrMinus1((byte) 0) * 151106575;
            } else if (7 == arg1) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.contrast = arg0.readShortSignedChecked(396799563) * 1921404825;
            } else if (8 == arg1) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.name = arg0.readStringTerminated();
            } else if (9 == arg1) {
                if (b >= 7) {
                    return;
                }
                this.sizeY = ByteBuffer2.readShortUnsignedStatic(arg0, 216483158) * -287560179;
            } else if (arg1 == 10) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.shadow = arg0.readShortSignedChecked(-1430153799) * 738150529;
            } else if (arg1 == 11) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                // Opcode 11 carries no payload, only the reset.
                this.recolorIndex = 0;
            } else if (12 == arg1) {
                if (b >= 7) {
                    throw new IllegalStateException();
                }
                this.ambientLight = arg0.readUnsignedByteChecked(-1925518580) * 2139499679;
            } else if (13 == arg1) {
                // Opcode 13 has no b check, unlike its neighbours.
                this.clipFlag = arg0.readShortSignedChecked(835854931) * -1450416545;
            } else if (14 == arg1) {
                if (b >= 7) {
                    return;
                }
                // Opcodes 11 and 14 both write recolorIndex.
                this.recolorIndex = ByteBuffer2.readShortUnsignedStatic(arg0, -173169126) * 387799055;
            } else if (arg1 == 17 || arg1 == 18) {
                // An unsigned short of 65535 is treated as absent and replaced by a fixed stored
                // value rather than kept as read.
                this.iconIndex = ByteBuffer2.readShortUnsignedStatic(arg0, -952972726) * 69293571;
                if (2021033131 * this.iconIndex == 65535) {
                    this.iconIndex = -69293571;
                }
                this.iconIndexAlt = ByteBuffer2.readShortUnsignedStatic(arg0, -2023996009) * -1502893249;
                if (65535 == this.iconIndexAlt * 11650239) {
                    if (b >= 7) {
                        throw new IllegalStateException();
                    }
                    this.iconIndexAlt = 1502893249;
                }
                // Opcode 17 leaves the fallback as -1; only opcode 18 carries an extra unsigned
                // short for it, with 65535 again meaning -1.
                int last = -1;
                if (18 == arg1) {
                    if (b >= 7) {
                        throw new IllegalStateException();
                    }
                    last = ByteBuffer2.readShortUnsignedStatic(arg0, 993560620);
                    if (last == 65535) {
                        if (b >= 7) {
                            throw new IllegalStateException();
                        }
                        last = -1;
                    }
                }
                // count is one byte, so the table holds 2 to 257 slots.
                final int count = arg0.readUnsignedByteChecked(-1750110413);
                // The loop reads count + 1 ids into slots 0 to count, and the extra slot is kept
                // for the fallback; count = 2 gives four slots, three read from the stream plus
                // the fallback.
                this.modelIds = new int[2 + count];
                for (int i = 0; i <= count; i++) {
                    if (b >= 7) {
                        throw new IllegalStateException();
                    }
                    this.modelIds[i] = ByteBuffer2.readShortUnsignedStatic(arg0, -228224856);
                    if (this.modelIds[i] == 65535) {
                        if (b >= 7) {
                            throw new IllegalStateException();
                        }
                        this.modelIds[i] = -1;
                    }
                }
                // The fallback is always the last slot, which resolveChatModel uses for
                // out-of-range or negative indices.
                this.modelIds[1 + count] = last;
            }
        } catch (RuntimeException ex) {
            // Any runtime failure, such as reading past the buffer, is rethrown wrapped by
            // ErrorWrapper.
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.ae(").append(')').toString());
        }
    }

    /**
     * Does exactly what initArchives does: assigns the same three archives, then recomputes the
     * tile hash and replaces its token.
     */
    public static void reinitArchives(final Archive arg0, final Archive arg1, final Archive arg2) {
        ObjectDefinition.objectArchive = arg0;
        ObjectDefinition.spriteArchive = arg1;
        ObjectDefinition.textArchive = arg2;
        final RegionTile tile = SharedState.regionTile;
        tile.integrityHash = (Arrays.hashCode(ClientHost.instance.component.getClass().getSigners()) >> 2)
                * -311745536 - 2111426688 + ((RuntimeFlags.$assertionsOff ? 1 : 0) - 1) * -1153822720;
        tile.token = client.createToken();
    }

    /**
     * Static form of decodeFieldChecked: applies one opcode to arg0 with the same layout as
     * decodeOpcode but with no b checks, so no opcode is skipped or rejected.
     */
    public static void applyOpcode(final ObjectDefinition arg0, final ByteBuffer2 arg1, final int arg2) {
        if (arg0 == null) {
            arg0.decode(arg1);
            return;
        }
        // Each branch reads only its own payload, so an opcode outside 1 to 14, 17 and 18 leaves
        // both the definition and the buffer position unchanged.
        if (arg2 == 1) {
            arg0.definitionId = arg1.readSmartOrMinus1((byte) 0) * 1811291451;
        } else if (2 == arg2) {
            arg0.sizeX = arg1.readMediumChecked(1159652471) * -296111129;
        } else if (3 == arg2) {
            arg0.maleModelId = arg1.readSmartOrMinus1((byte) 0) * 92513537;
        } else if (arg2 == 4) {
            arg0.animId = arg1.readSmartOrMinus1((byte) 0) * -1999340639;
        } else if (arg2 == 5) {
            arg0.femaleModelId = arg1.readSmartOrMinus1((byte) 0) * -1665279887;
        } else if (arg2 == 6) {
            arg0.secondaryModelId = arg1.readSmartOrMinus1((byte) 0) * 151106575;
        } else if (7 == arg2) {
            arg0.contrast = arg1.readShortSignedChecked(88006546) * 1921404825;
        } else if (8 == arg2) {
            arg0.name = arg1.readStringTerminated();
        } else if (9 == arg2) {
            arg0.sizeY = ByteBuffer2.readShortUnsignedStatic(arg1, -541694451) * -287560179;
        } else if (arg2 == 10) {
            arg0.shadow = arg1.readShortSignedChecked(-1512278448) * 738150529;
        } else if (arg2 == 11) {
            arg0.recolorIndex = 0;
        } else if (12 == arg2) {
            arg0.ambientLight = arg1.readUnsignedByteChecked(-2083449877) * 2139499679;
        } else if (13 == arg2) {
            arg0.clipFlag = arg1.readShortSignedChecked(-1678937124) * -1450416545;
        } else if (14 == arg2) {
            arg0.recolorIndex = ByteBuffer2.readShortUnsignedStatic(arg1, -2095352898) * 387799055;
        } else if (arg2 == 17 || arg2 == 18) {
            arg0.iconIndex = ByteBuffer2.readShortUnsignedStatic(arg1, 219271302) * 69293571;
            if (2021033131 * arg0.iconIndex == 65535) {
                arg0.iconIndex = -69293571;
            }
            arg0.iconIndexAlt = ByteBuffer2.readShortUnsignedStatic(arg1, -222061928) * -1502893249;
            if (65535 == arg0.iconIndexAlt * 11650239) {
                arg0.iconIndexAlt = 1502893249;
            }
            int last = -1;
            if (18 == arg2) {
                last = ByteBuffer2.readShortUnsignedStatic(arg1, -52738264);
                if (last == 65535) {
                    last = -1;
                }
            }
            final int count = arg1.readUnsignedByteChecked(-1962242411);
            arg0.modelIds = new int[2 + count];
            for (int i = 0; i <= count; i++) {
                arg0.modelIds[i] = ByteBuffer2.readShortUnsignedStatic(arg1, 644148444);
                if (arg0.modelIds[i] == 65535) {
                    arg0.modelIds[i] = -1;
                }
            }
            arg0.modelIds[1 + count] = last;
        }
    }

    /**
     * Applies one opcode to arg0 with the same field layout and stored constants as applyOpcode.
     */
    public static void decodeOpcodeStatic(final ObjectDefinition arg0, final ByteBuffer2 arg1, final int arg2) {
        if (arg0 == null) {
            arg0.decodeFieldChecked(arg1, arg2);
        }
        if (arg2 == 1) {
            arg0.definitionId = arg1.readSmartOrMinus1((byte) 0) * 1811291451;
        } else if (2 == arg2) {
            arg0.sizeX = arg1.readMediumChecked(1159652471) * -296111129;
        } else if (3 == arg2) {
            arg0.maleModelId = arg1.readSmartOrMinus1((byte) 0) * 92513537;
        } else if (arg2 == 4) {
            arg0.animId = arg1.readSmartOrMinus1((byte) 0) * -1999340639;
        } else if (arg2 == 5) {
            arg0.femaleModelId = arg1.readSmartOrMinus1((byte) 0) * -1665279887;
        } else if (arg2 == 6) {
            arg0.secondaryModelId = arg1.readSmartOrMinus1((byte) 0) * 151106575;
        } else if (7 == arg2) {
            arg0.contrast = arg1.readShortSignedChecked(738301113) * 1921404825;
        } else if (8 == arg2) {
            arg0.name = arg1.readStringTerminated();
        } else if (9 == arg2) {
            arg0.sizeY = ByteBuffer2.readShortUnsignedStatic(arg1, 1160851710) * -287560179;
        } else if (arg2 == 10) {
            arg0.shadow = arg1.readShortSignedChecked(1931942972) * 738150529;
        } else if (arg2 == 11) {
            arg0.recolorIndex = 0;
        } else if (12 == arg2) {
            arg0.ambientLight = arg1.readUnsignedByteChecked(-1930355564) * 2139499679;
        } else if (13 == arg2) {
            arg0.clipFlag = arg1.readShortSignedChecked(-138168553) * -1450416545;
        } else if (14 == arg2) {
            arg0.recolorIndex = ByteBuffer2.readShortUnsignedStatic(arg1, -863120858) * 387799055;
        } else if (arg2 == 17 || arg2 == 18) {
            arg0.iconIndex = ByteBuffer2.readShortUnsignedStatic(arg1, -1322735363) * 69293571;
            if (2021033131 * arg0.iconIndex == 65535) {
                arg0.iconIndex = -69293571;
            }
            arg0.iconIndexAlt = ByteBuffer2.readShortUnsignedStatic(arg1, -1855954579) * -1502893249;
            if (65535 == arg0.iconIndexAlt * 11650239) {
                arg0.iconIndexAlt = 1502893249;
            }
            int last = -1;
            if (18 == arg2) {
                last = ByteBuffer2.readShortUnsignedStatic(arg1, 1061379184);
                if (last == 65535) {
                    last = -1;
                }
            }
            final int count = arg1.readUnsignedByteChecked(-1915736438);
            arg0.modelIds = new int[2 + count];
            for (int i = 0; i <= count; i++) {
                arg0.modelIds[i] = ByteBuffer2.readShortUnsignedStatic(arg1, -1965156160);
                if (arg0.modelIds[i] == 65535) {
                    arg0.modelIds[i] = -1;
                }
            }
            arg0.modelIds[1 + count] = last;
        }
    }

    /**
     * Reads and applies opcodes until a zero byte; the loaders call it once on a fresh definition,
     * so fields not named in the stream keep their constructor defaults.
     */
    void decodeAll(final ByteBuffer2 arg0, final int arg1) {
        try {
            while (true) {
                final int opcode = arg0.readUnsignedByteChecked(-1819942929);
                if (0 == opcode) {
                    // Passing 1445816435 throws at the terminator; the three loaders pass other
                    // values and return normally.
                    if (arg1 == 1445816435) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // decodeOpcode gets b = -69 here, so none of its b >= 7 branches fire.
                decodeOpcode(arg0, opcode, (byte) -69);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.at(").append(')').toString());
        }
    }

    /**
     * Static resolution of secondaryModelId: negative gives null, a cache hit returns directly,
     * and only non-null loads are stored in modelCache.
     */
    public static Bitmap getModelBySecondary2(final ObjectDefinition arg0) {
        if (arg0 == null) {
            return arg0.getModelBySecondaryId();
        }
        if (arg0.secondaryModelId * -1911899409 < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(arg0.secondaryModelId * -1911899409);
        if (null != cached) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                arg0.secondaryModelId * -1911899409, 0, 715575787);
        if (sprite2 != null) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, arg0.secondaryModelId * -1911899409);
        }
        return sprite2;
    }

    /**
     * Same cache-then-archive load as getDefinition, with the same caching of default definitions
     * for ids without data.
     */
    public static ObjectDefinition getDefinitionCached(final int arg0) {
        final ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.objectCache.get(arg0);
        if (cached != null) {
            return cached;
        }
        final byte[] data = Archive.getFile(ObjectDefinition.objectArchive, 32, arg0, (byte) 12);
        final ObjectDefinition definitionNoCache = new ObjectDefinition();
        if (null != data) {
            definitionNoCache.decodeAll(new ByteBuffer2(data), -1850446505);
        }
        LruCache.put(ObjectDefinition.objectCache, definitionNoCache, arg0);
        return definitionNoCache;
    }

    /**
     * Text-painter lookup for arg0: id -1 gives null, otherwise itemCache then
     * Setting.loadTextPainter, caching only a non-null painter.
     */
    public static TextPainter getItemModel2(final ObjectDefinition arg0) {
        if (arg0 == null) {
            arg0.getModelBySecondaryId();
        }
        if (-2051623949 * arg0.definitionId == -1) {
            return null;
        }
        final TextPainter cached = (TextPainter) ObjectDefinition.itemCache.get(-2051623949 * arg0.definitionId);
        if (null != cached) {
            return cached;
        }
        final TextPainter textPainter = Setting.loadTextPainter(ObjectDefinition.spriteArchive,
                ObjectDefinition.textArchive, arg0.definitionId * -2051623949, 0, (byte) -115);
        if (null != textPainter) {
            LruCache.put(ObjectDefinition.itemCache, textPainter, -2051623949 * arg0.definitionId);
        }
        return textPainter;
    }

    /**
     * Resolves animId; the null check and the load use one product, while the cache get and put
     * each use a different constant.
     */
    public static Bitmap getModelByAnimStatic(final ObjectDefinition arg0) {
        if (1689004129 * arg0.animId < 0) {
            return null;
        }
        final Bitmap cached = (Bitmap) ObjectDefinition.modelCache.get(arg0.animId * 46695629);
        if (cached != null) {
            return cached;
        }
        final Bitmap sprite2 = CacheStore.loadSprite(ObjectDefinition.spriteArchive,
                arg0.animId * 1689004129, 0, 715575787);
        if (sprite2 != null) {
            LruCache.put(ObjectDefinition.modelCache, sprite2, arg0.animId * 1194839724);
        }
        return sprite2;
    }

    /**
     * Applies one opcode to this definition with no b checks, the same mapping as applyOpcode; the
     * caller must have read the opcode byte and must stop at 0.
     */
    void decodeFieldChecked(final ByteBuffer2 arg0, final int arg1) {
        if (arg1 == 1) {
            this.definitionId = arg0.readSmartOrMinus1((byte) 0) * 1811291451;
        } else if (2 == arg1) {
            this.sizeX = arg0.readMediumChecked(1159652471) * -296111129;
        } else if (3 == arg1) {
            this.maleModelId = arg0.readSmartOrMinus1((byte) 0) * 92513537;
        } else if (arg1 == 4) {
            this.animId = arg0.readSmartOrMinus1((byte) 0) * -1999340639;
        } else if (arg1 == 5) {
            this.femaleModelId = arg0.readSmartOrMinus1((byte) 0) * -1665279887;
        } else if (arg1 == 6) {
            this.secondaryModelId = arg0.readSmartOrMinus1((byte) 0) * 151106575;
        } else if (7 == arg1) {
            this.contrast = arg0.readShortSignedChecked(1242751992) * 1921404825;
        } else if (8 == arg1) {
            this.name = arg0.readStringTerminated();
        } else if (9 == arg1) {
            this.sizeY = ByteBuffer2.readShortUnsignedStatic(arg0, 314427586) * -287560179;
        } else if (arg1 == 10) {
            this.shadow = arg0.readShortSignedChecked(-565894564) * 738150529;
        } else if (arg1 == 11) {
            this.recolorIndex = 0;
        } else if (12 == arg1) {
            this.ambientLight = arg0.readUnsignedByteChecked(-2007499098) * 2139499679;
        } else if (13 == arg1) {
            this.clipFlag = arg0.readShortSignedChecked(-1261538114) * -1450416545;
        } else if (14 == arg1) {
            this.recolorIndex = ByteBuffer2.readShortUnsignedStatic(arg0, -323502732) * 387799055;
        } else if (arg1 == 17 || arg1 == 18) {
            this.iconIndex = ByteBuffer2.readShortUnsignedStatic(arg0, -1576691178) * 69293571;
            if (2021033131 * this.iconIndex == 65535) {
                this.iconIndex = -69293571;
            }
            this.iconIndexAlt = ByteBuffer2.readShortUnsignedStatic(arg0, -1485778761) * -1502893249;
            if (65535 == this.iconIndexAlt * 11650239) {
                this.iconIndexAlt = 1502893249;
            }
            int last = -1;
            if (18 == arg1) {
                last = ByteBuffer2.readShortUnsignedStatic(arg0, -1317746992);
                if (last == 65535) {
                    last = -1;
                }
            }
            final int count = arg0.readUnsignedByteChecked(-1707245939);
            this.modelIds = new int[2 + count];
            for (int i = 0; i <= count; i++) {
                this.modelIds[i] = ByteBuffer2.readShortUnsignedStatic(arg0, 632989918);
                if (this.modelIds[i] == 65535) {
                    this.modelIds[i] = -1;
                }
            }
            this.modelIds[1 + count] = last;
        }
    }

    /**
     * Same %1 substitution as the other formatName methods, replacing each occurrence with the
     * text formatValue gives for n.
     */
    public String formatName4(final int n) {
        String name = this.name;
        while (true) {
            final int index = name.indexOf("%1");
            if (index < 0) {
                return name;
            }
            name = new StringBuilder().append(name.substring(0, index))
                    .append(CameraController.formatValue(n, false, (byte) -36)).append(name.substring(index + 2))
                    .toString();
        }
    }

    /**
     * Same %1 substitution; only the byte passed to formatValue differs from the other formatting
     * methods.
     */
    public String formatName5(final int n) {
        String name = this.name;
        while (true) {
            final int index = name.indexOf("%1");
            if (index < 0) {
                return name;
            }
            name = new StringBuilder().append(name.substring(0, index))
                    .append(CameraController.formatValue(n, false, (byte) -17)).append(name.substring(index + 2))
                    .toString();
        }
    }

    /**
     * Third copy of the cached load: a hit returns at once, otherwise the decoded or default
     * definition is stored and returned.
     */
    public static ObjectDefinition loadDefinition(final int arg0) {
        final ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.objectCache.get(arg0);
        if (cached != null) {
            return cached;
        }
        final byte[] data = Archive.getFile(ObjectDefinition.objectArchive, 32, arg0, (byte) 12);
        final ObjectDefinition definitionNoCache = new ObjectDefinition();
        if (null != data) {
            definitionNoCache.decodeAll(new ByteBuffer2(data), -1156399895);
        }
        LruCache.put(ObjectDefinition.objectCache, definitionNoCache, arg0);
        return definitionNoCache;
    }

    /**
     * Replaces every %1 in name with the formatted n; arg1 is not read, and runtime failures are
     * rethrown through ErrorWrapper.
     */
    public String formatName(final int n, final int arg1) {
        try {
            String name = this.name;
            while (true) {
                final int index = name.indexOf("%1");
                if (index < 0) {
                    return name;
                }
                name = new StringBuilder().append(name.substring(0, index))
                        .append(CameraController.formatValue(n, false, (byte) -99))
                        .append(name.substring(index + 2)).toString();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.ac(").append(')').toString());
        }
    }

    /**
     * Chooses which linked definition applies now: an index comes from iconIndex, or else
     * iconIndexAlt, is mapped into modelIds, and the id there is loaded through getDefinition. An
     * arg0 of 498882004 throws on every path that reads an index or loads an id.
     */
    public final ObjectDefinition resolveChatModel(final int arg0) {
        try {
            int i = -1;
            // iconIndex wins when set; iconIndexAlt is tried only when iconIndex reads back as -1,
            // and with both at -1 the index stays -1.
            if (-1 != 2021033131 * this.iconIndex) {
                if (arg0 == 498882004) {
                    throw new IllegalStateException();
                }
                i = EntryIndex.getBitmask(this.iconIndex * 2021033131, (byte) -24);
            } else if (this.iconIndexAlt * 11650239 != -1) {
                if (arg0 == 498882004) {
                    throw new IllegalStateException();
                }
                i = BitmaskTable.values[this.iconIndexAlt * 11650239];
            }
            final int id;
            // A negative index skips the lookup and uses the fallback slot directly.
            if (i >= 0) {
                if (arg0 == 498882004) {
                    throw new IllegalStateException();
                }
                // With modelIds of length 4, i = 2 picks modelIds[2] but i = 3 picks the fallback
                // in modelIds[3], because only the first length minus 1 slots are regular entries.
                if (i < this.modelIds.length - 1) {
                    id = this.modelIds[i];
                } else {
                    id = this.modelIds[this.modelIds.length - 1];
                }
            } else {
                id = this.modelIds[this.modelIds.length - 1];
            }
            // A -1 entry, from 65535 in the stream or the opcode 17 default fallback, means no
            // linked definition.
            if (-1 != id) {
                if (arg0 == 498882004) {
                    throw new IllegalStateException();
                }
                // The result comes from objectCache when present, so repeated calls return the
                // same instance while it stays cached.
                return ObjectDefinition.getDefinition(id);
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("he.ao(").append(')').toString());
        }
    }
}
