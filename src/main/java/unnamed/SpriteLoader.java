/*
 * Loads entries from two Archives behind one LRU cache of 256 slots. dataSource entries are built
 * with CodebookRegistry and cached as CacheStore objects; secondarySource entries are loaded with
 * SoundEffect, rendered to a Buffer2 and cached the same way. Both kinds share the cache under one
 * packing of group and file, and differ only in bit 32. Id-based entry points first resolve an id
 * to a group and file, then look up the key, and on a miss load, cache and return. Sprite fetches
 * can draw down a caller-owned byte budget, and releaseTasks unlinks client.objectInfos nodes by
 * the top 16 bits of their keys.
 */
package unnamed;

public class SpriteLoader {

    static final int CAPACITY_HINT = 57;
    public static final int TILE_LIMIT = 50;
    static final int FLAG_SET = 1;
    /**
     * Source for CacheStore entries built from codebooks; their keys have bit 32 flipped.
     */
    Archive dataSource;
    /**
     * Holds both kinds of entry as CacheStore, so the highBit argument passed to cacheKey must
     * match the source being read.
     */
    LruCache cache;
    /**
     * Source for rendered Buffer2 sprites; their keys keep the packed value as is.
     */
    Archive secondarySource;

    public CacheStore loadEntry(int id) {
        // When countGroups reports 1, the id is a file in group 0. Otherwise, when
        // getFileCount(id) reports 1, it is group id with file 0, and any other count throws
        // RuntimeException. loadEntryAt, loadEntryOf, loadEntryAtIndex, loadEntryStatic and
        // loadEntryFrom follow the same rule.
        if (Archive.countGroups(this.dataSource, (short)391) == 1) {
            return loadCachedEntry(this, 0, id, (byte)-81);
        } else if (this.dataSource.getFileCount(id, -1987753315) == 1) {
            return loadCachedEntry(this, id, 0, (byte)26);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Cache hits return at once and never touch the budget. remaining is a one-element array the
     * caller owns: a miss is refused with null once remaining[0] is 0 or less, and a loaded sprite
     * subtracts its data length afterwards. The count can therefore go negative: 100 left and a
     * 300-byte sprite leaves -200, and later misses return null until the caller refills it. A
     * null array means no limit.
     */
    Buffer2 fetchSprite(int group, int file, int[] remaining) {
        long key = cacheKey(this, group, file, false, -655562176);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (null != cached) {
            return CacheStore.toBuffer(cached, (byte)0);
        } else if (null != remaining && remaining[0] <= 0) {
            return null;
        } else {
            SoundEffect entry = SoundEffect.load(this.secondarySource, group, file);
            // A failed load is not cached, so the next call tries again.
            if (entry == null) {
                return null;
            } else {
                Buffer2 sprite = entry.render();
                LruCache.put(this.cache, new CacheStore(sprite), key);
                if (null != remaining) {
                    remaining[0] -= sprite.data.length;
                }

                return sprite;
            }
        }
    }

    /**
     * Same id resolution as loadEntry, but against secondarySource. On the group-id branch mode
     * must be positive or the call throws.
     */
    Buffer2 fetchSpriteChecked(int id, int[] remaining, byte mode) {
        try {
            if (Archive.countGroups(this.secondarySource, (short)391) == 1) {
                return this.fetchSpriteInternal(0, id, remaining, -1223941102);
            } else if (this.secondarySource.getFileCount(id, -746389299) == 1) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                } else {
                    return this.fetchSpriteInternal(id, 0, remaining, -1894858001);
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.at(" + ')');
        }
    }

    public static CacheStore loadCachedEntry(SpriteLoader instance, int group, int file, byte mode) {
        if (instance == null) {
            instance.loadCachedEntryOrNew(group, group, mode);
        }

        try {
            long key = cacheKey(instance, group, file, true, 1745451376);
            CacheStore cached = (CacheStore)LruCache.get(instance.cache, key);
            if (cached != null) {
                // Mode 3 throws on both the hit and the miss path; any other mode has no effect on
                // the result.
                if (mode == 3) {
                    throw new IllegalStateException();
                } else {
                    return cached;
                }
            } else {
                CodebookRegistry codebook = CodebookRegistry.load(instance.dataSource, group, file);
                if (codebook == null) {
                    if (mode == 3) {
                        throw new IllegalStateException();
                    }

                    // The empty CacheStore is returned but not cached, so a missing codebook is
                    // loaded again on every call.
                    return new CacheStore();
                }

                CacheStore store = new CacheStore(codebook);
                LruCache.put(instance.cache, store, key);
                return store;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.aw(" + ')');
        }
    }

    public SpriteLoader(Archive secondarySource, Archive dataSource) {
        new LruCache(256);
        this.cache = new LruCache(256);
        this.secondarySource = secondarySource;
        this.dataSource = dataSource;
    }

    /**
     * Same lookup, caching and budget logic as fetchSprite; fetchOverlaySprite is identical.
     */
    Buffer2 fetchTileSprite(int group, int file, int[] remaining) {
        long key = cacheKey(this, group, file, false, -908882333);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (null != cached) {
            return CacheStore.toBuffer(cached, (byte)13);
        } else if (null != remaining && remaining[0] <= 0) {
            return null;
        } else {
            SoundEffect entry = SoundEffect.load(this.secondarySource, group, file);
            if (entry == null) {
                return null;
            } else {
                Buffer2 sprite = entry.render();
                LruCache.put(this.cache, new CacheStore(sprite), key);
                if (null != remaining) {
                    remaining[0] -= sprite.data.length;
                }

                return sprite;
            }
        }
    }

    Buffer2 fetchOverlaySprite(int group, int file, int[] remaining) {
        long key = cacheKey(this, group, file, false, 744812144);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (null != cached) {
            return CacheStore.toBuffer(cached, (byte)-105);
        } else if (null != remaining && remaining[0] <= 0) {
            return null;
        } else {
            SoundEffect entry = SoundEffect.load(this.secondarySource, group, file);
            if (entry == null) {
                return null;
            } else {
                Buffer2 sprite = entry.render();
                LruCache.put(this.cache, new CacheStore(sprite), key);
                if (null != remaining) {
                    remaining[0] -= sprite.data.length;
                }

                return sprite;
            }
        }
    }

    public CacheStore loadEntryChecked(int id, byte mode) {
        try {
            if (Archive.countGroups(this.dataSource, (short)391) == 1) {
                // Like loadEntry, except that mode 2 or more throws on the single-group branch.
                if (mode >= 2) {
                    throw new IllegalStateException();
                } else {
                    return loadCachedEntry(this, 0, id, (byte)-12);
                }
            } else if (this.dataSource.getFileCount(id, -453417839) == 1) {
                return loadCachedEntry(this, id, 0, (byte)9);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ae(" + ')');
        }
    }

    /**
     * Same as loadCachedEntry without the mode guard or error wrapping; peekCachedEntry,
     * readCachedEntry and readEntryLocal are identical.
     */
    CacheStore getCachedEntry(int group, int file) {
        long key = cacheKey(this, group, file, true, -582459838);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (cached != null) {
            return cached;
        } else {
            CodebookRegistry codebook = CodebookRegistry.load(this.dataSource, group, file);
            if (codebook == null) {
                return new CacheStore();
            } else {
                CacheStore store = new CacheStore(codebook);
                LruCache.put(this.cache, store, key);
                return store;
            }
        }
    }

    static void releaseTasks(int id, byte mode) {
        try {
            // Walks client.objectInfos from its first node and unlinks each one whose key carries
            // id in bits 48 to 63. Mode 4 or higher returns before anything is unlinked.
            ObjectInfo task = (ObjectInfo)client.objectInfos.first();

            while (null != task) {
                if (mode >= 4) {
                    return;
                }

                // Example: a key of 5L << 48 gives 5 after the shift and mask, so it matches id 5.
                // Ids outside 0 to 65535 never match, since the masked value always falls in that
                // range.
                if ((task.key >> 48 & 65535L) == (long)id) {
                    if (mode >= 4) {
                        return;
                    }

                    task.unlink();
                }

                // Advances through MapElement.next on the list rather than through task, which may
                // have just been unlinked.
                task = (ObjectInfo)MapElement.next(client.objectInfos);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ok(" + ')');
        }
    }

    CacheStore peekCachedEntry(int group, int file) {
        long key = cacheKey(this, group, file, true, 1687581467);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (cached != null) {
            return cached;
        } else {
            CodebookRegistry codebook = CodebookRegistry.load(this.dataSource, group, file);
            if (codebook == null) {
                return new CacheStore();
            } else {
                CacheStore store = new CacheStore(codebook);
                LruCache.put(this.cache, store, key);
                return store;
            }
        }
    }

    CacheStore readCachedEntry(int group, int file) {
        long key = cacheKey(this, group, file, true, -836651243);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (cached != null) {
            return cached;
        } else {
            CodebookRegistry codebook = CodebookRegistry.load(this.dataSource, group, file);
            if (codebook == null) {
                return new CacheStore();
            } else {
                CacheStore store = new CacheStore(codebook);
                LruCache.put(this.cache, store, key);
                return store;
            }
        }
    }

    /**
     * Same resolution as fetchSpriteChecked without the mode guard; fetchSpriteRange and
     * fetchSpriteFromRef match it.
     */
    Buffer2 fetchSprites(int id, int[] remaining) {
        if (Archive.countGroups(this.secondarySource, (short)391) == 1) {
            return this.fetchSpriteInternal(0, id, remaining, 1402191325);
        } else if (this.secondarySource.getFileCount(id, 732580220) == 1) {
            return this.fetchSpriteInternal(id, 0, remaining, 1135885515);
        } else {
            throw new RuntimeException();
        }
    }

    // Packs group and file into one cache key; bit 32 keeps the two archives' entries apart.
    public static long cacheKey(SpriteLoader instance, int group, int file, boolean highBit, int salt) {
        if (instance == null) {
            return instance.keyOf(group, group, highBit, group);
        }

        try {
            // Java binds & before ^ before |, so this is ((group << 4 & 0xFFFF) | group >> 12) ^
            // file, then OR group << 16. Example: group 1, file 2 gives 16 ^ 2 = 18, and OR 65536
            // gives 65554.
            int packed = (group << 4 & 65535 | group >> 12) ^ file | group << 16;
            if (highBit) {
                if (salt == -178987099) {
                    throw new IllegalStateException();
                } else {
                    // XOR with 2^32 turns the example into 4295032850. A packed value with bit 31
                    // set is sign-extended first, so the flip clears bit 32 instead, and the key
                    // still differs from the plain one.
                    return (long)packed ^ 4294967296L;
                }
            } else {
                return (long)packed;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ac(" + ')');
        }
    }

    /**
     * Same as fetchSprite, plus salt 1320424443 throws on each guarded path, and errors are
     * wrapped.
     */
    Buffer2 fetchSpriteInternal(int group, int file, int[] remaining, int salt) {
        try {
            long key = cacheKey(this, group, file, false, -1524131718);
            CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
            if (null != cached) {
                if (salt == 1320424443) {
                    throw new IllegalStateException();
                } else {
                    return CacheStore.toBuffer(cached, (byte)-18);
                }
            } else {
                if (null != remaining) {
                    if (salt == 1320424443) {
                        throw new IllegalStateException();
                    }

                    if (remaining[0] <= 0) {
                        if (salt == 1320424443) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }
                }

                SoundEffect entry = SoundEffect.load(this.secondarySource, group, file);
                if (entry == null) {
                    return null;
                } else {
                    Buffer2 sprite = entry.render();
                    LruCache.put(this.cache, new CacheStore(sprite), key);
                    if (null != remaining) {
                        remaining[0] -= sprite.data.length;
                    }

                    return sprite;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ab(" + ')');
        }
    }

    public static CacheStore loadEntryStatic(SpriteLoader instance, int id) {
        if (Archive.countGroups(instance.dataSource, (short)391) == 1) {
            return loadCachedEntry(instance, 0, id, (byte)-49);
        } else if (instance.dataSource.getFileCount(id, -1409707717) == 1) {
            return loadCachedEntry(instance, id, 0, (byte)-22);
        } else {
            throw new RuntimeException();
        }
    }

    CacheStore readEntryLocal(int group, int file) {
        long key = cacheKey(this, group, file, true, 1022755352);
        CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
        if (cached != null) {
            return cached;
        } else {
            CodebookRegistry codebook = CodebookRegistry.load(this.dataSource, group, file);
            if (codebook == null) {
                return new CacheStore();
            } else {
                CacheStore store = new CacheStore(codebook);
                LruCache.put(this.cache, store, key);
                return store;
            }
        }
    }

    public CacheStore loadEntryAt(int id) {
        if (Archive.countGroups(this.dataSource, (short)391) == 1) {
            return loadCachedEntry(this, 0, id, (byte)29);
        } else if (this.dataSource.getFileCount(id, -1960853516) == 1) {
            return loadCachedEntry(this, id, 0, (byte)32);
        } else {
            throw new RuntimeException();
        }
    }

    public CacheStore loadEntryOf(int id) {
        if (Archive.countGroups(this.dataSource, (short)391) == 1) {
            return loadCachedEntry(this, 0, id, (byte)-74);
        } else if (this.dataSource.getFileCount(id, 1431982007) == 1) {
            return loadCachedEntry(this, id, 0, (byte)-70);
        } else {
            throw new RuntimeException();
        }
    }

    public static Buffer2 fetchSpriteFromRef(SpriteLoader instance, int id, int[] remaining) {
        if (Archive.countGroups(instance.secondarySource, (short)391) == 1) {
            return instance.fetchSpriteInternal(0, id, remaining, -2074627856);
        } else if (instance.secondarySource.getFileCount(id, 1416381481) == 1) {
            return instance.fetchSpriteInternal(id, 0, remaining, -1243232935);
        } else {
            throw new RuntimeException();
        }
    }

    public static CacheStore loadEntryFrom(SpriteLoader instance, int id) {
        if (instance == null) {
            instance.loadEntryAtIndex(id);
        }

        if (Archive.countGroups(instance.dataSource, (short)391) == 1) {
            return loadCachedEntry(instance, 0, id, (byte)30);
        } else if (instance.dataSource.getFileCount(id, 677444096) == 1) {
            return loadCachedEntry(instance, id, 0, (byte)-47);
        } else {
            throw new RuntimeException();
        }
    }

    public Buffer2 fetchSpriteSimple(int id) {
        // Passes a null budget and a positive mode, so the sprite loads with no byte limit;
        // fetchSpriteGuarded and fetchSpriteQuick do the same.
        return this.fetchSpriteChecked(id, null, (byte)80);
    }

    public Buffer2 fetchSpriteGuarded(int id, byte mode) {
        try {
            return this.fetchSpriteChecked(id, null, (byte)106);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ao(" + ')');
        }
    }

    public Buffer2 fetchSpriteQuick(int id) {
        return this.fetchSpriteChecked(id, null, (byte)116);
    }

    /**
     * Same packing as cacheKey without the salt guard. computeKey, keyOf, keyOfStatic and
     * computeKeyLong give the same value, since swapping the operands of ^ leaves the result
     * unchanged.
     */
    long hashKey(int group, int file, boolean highBit) {
        int packed = (group << 4 & 65535 | group >> 12) ^ file | group << 16;
        return highBit ? (long)packed ^ 4294967296L : (long)packed;
    }

    Buffer2 fetchSpriteRange(int id, int[] remaining) {
        if (Archive.countGroups(this.secondarySource, (short)391) == 1) {
            return this.fetchSpriteInternal(0, id, remaining, -2006284339);
        } else if (this.secondarySource.getFileCount(id, -645662628) == 1) {
            return this.fetchSpriteInternal(id, 0, remaining, 913617409);
        } else {
            throw new RuntimeException();
        }
    }

    long computeKey(int group, int file, boolean highBit) {
        int packed = (group << 4 & 65535 | group >> 12) ^ file | group << 16;
        return highBit ? (long)packed ^ 4294967296L : (long)packed;
    }

    CacheStore loadCachedEntryOrNew(int group, int file, byte mode) {
        try {
            long key = cacheKey(this, group, file, true, 1745451376);
            CacheStore cached = (CacheStore)LruCache.get(this.cache, key);
            if (cached != null) {
                if (mode == 3) {
                    throw new IllegalStateException();
                } else {
                    return cached;
                }
            } else {
                // Unlike loadCachedEntry, a miss here goes through CodebookRegistry.read, yet the
                // result is stored under the same key, so whichever loader runs first fills the
                // slot for both.
                CodebookRegistry codebook = CodebookRegistry.read(this.dataSource, group, file);
                if (codebook == null) {
                    if (mode == 3) {
                        throw new IllegalStateException();
                    }

                    return new CacheStore();
                }

                CacheStore store = new CacheStore(codebook);
                LruCache.put(this.cache, store, key);
                return store;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.aw(" + ')');
        }
    }

    long keyOf(int group, int file, boolean highBit, int salt) {
        try {
            int packed = file ^ (group << 4 & 65535 | group >> 12) | group << 16;
            if (highBit) {
                if (salt == -178987099) {
                    throw new IllegalStateException();
                } else {
                    return (long)packed ^ 4294967296L;
                }
            } else {
                return (long)packed;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ac(" + ')');
        }
    }

    public static long keyOfStatic(SpriteLoader instance, int group, int file, boolean highBit) {
        if (instance == null) {
            instance.computeKeyLong(group, group, highBit);
        }

        int packed = file ^ (group << 4 & 65535 | group >> 12) | group << 16;
        return highBit ? (long)packed ^ 4294967296L : (long)packed;
    }

    public CacheStore loadEntryAtIndex(int id) {
        if (Archive.countGroups(this.dataSource, (short)391) == 1) {
            return loadCachedEntry(this, 0, id, (byte)30);
        } else if (this.dataSource.getFileCount(id, 677444096) == 1) {
            return loadCachedEntry(this, id, 0, (byte)-47);
        } else {
            throw new RuntimeException();
        }
    }

    long computeKeyLong(int group, int file, boolean highBit) {
        int packed = file ^ (group << 4 & 65535 | group >> 12) | group << 16;
        return highBit ? (long)packed ^ 4294967296L : (long)packed;
    }
}
