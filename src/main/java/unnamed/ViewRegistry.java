/*
 * Keeps a set of Region views keyed by entity id in an EntityList, plus per-id SceneSettings and
 * TileFlags, with registry-wide defaults as fallback. Views enter through addView or its copies,
 * which build a Region, store it under its entity id and step viewCount; the root view made with
 * id -1 also becomes activeView. Removal drops the settings and flags stored under the region's
 * scaled id, destroys the region, and steps viewCount back by the same amount. Resets clear
 * everything, restore the DEFAULT settings and flags, and put the active view back under key -1 so
 * it survives a clear.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class ViewRegistry implements Iterable {

    /**
     * Holds the views for iteration; each is stored with its entity id as key, and the active view
     * with -1.
     */
    final EntityList viewList;
    /**
     * flagMap and settingsMap share the same boxed int keys; putSettings, putEntry, removeKey and
     * the view removals update both.
     */
    final HashMap flagMap;
    /**
     * Stored scaled: addView subtracts 1014133811 per view and removal subtracts -1014133811, so
     * one add followed by one remove returns it to the same value; readers multiply by 757750021.
     */
    int viewCount;
    final HashMap settingsMap;

    /**
     * The root view; resets do not drop it but reinsert it into viewList.
     */
    Region activeView;
    /**
     * Fallbacks that lookups return when an id has no entry or a null entry.
     */
    TileFlags defaultFlags;
    SceneSettings defaultSettings;

    static final int initialCapacity = 8;

    ViewRegistry()
    {
        this.viewList = new EntityList(16);
        this.viewCount = 0;
        this.settingsMap = new HashMap(16);
        this.flagMap = new HashMap(16);
        this.defaultSettings = SceneSettings.DEFAULT;
        this.defaultFlags = TileFlags.DEFAULT;
    }

    public Region createView(int entityId, int x, int y, int z, SpawnType spawnType)
    {
        return this.addView(entityId, x, y, z, spawnType, (byte) 66);
    }

    Region getActiveView()
    {
        return this.activeView;
    }

    void removeView(Region view)
    {
        if (view != null) {
            // The maps are keyed by the region id multiplied by a constant; a null region is
            // ignored and leaves the count unchanged.
            this.settingsMap.remove((-775726855 * view.id));
            this.flagMap.remove((-775726855 * view.id));
            // After this, lookups for that id return the defaults.
            view.destroy();
            this.viewCount -= -1014133811;
        }
    }

    Region currentActiveView()
    {
        return this.activeView;
    }

    Region addView(int entityId, int x, int y, int z, SpawnType spawnType, byte tick)
    {
        try {
            // The region goes into viewList under its entity id but gets no settings or flags
            // entry, so lookups for that id return the defaults until putSettings or putEntry
            // runs.
            Region spawnView = new Region(entityId, x, y, z, spawnType);
            this.viewList.put(spawnView, entityId);
            this.viewCount -= 1014133811;
            return spawnView;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.aw(" + ')'));
        }
    }

    void deleteView(Region region, int type)
    {
        // The world-view callback runs before the null check, so despawnView also receives null
        // regions.
        this.despawnView(region);
        try {
            if (region != null) {
                if (type == -23606179) {
                    throw new IllegalStateException();
                }
                this.settingsMap.remove((-775726855 * region.id));
                this.flagMap.remove((-775726855 * region.id));
                region.destroy();
                this.viewCount -= -1014133811;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.at(" + ')'));
        }
    }

    Region getCurrentView(int x)
    {
        try {
            return this.activeView;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.ae(" + ')'));
        }
    }

    public static SceneSettings getSettingsOf(ViewRegistry registry, int idx)
    {
        // A stored null and a missing key both fall back to defaultSettings; for example, after
        // putSettings(5, null, f), getSettingsOf(r, 5) returns defaultSettings while getFlags(5)
        // returns f.
        SceneSettings settings = ((SceneSettings) registry.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return registry.defaultSettings;
    }

    SceneSettings findSettings(int idx)
    {
        SceneSettings settings = ((SceneSettings) this.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return this.defaultSettings;
    }

    TileFlags getFlags(int idx)
    {
        TileFlags flags = ((TileFlags) this.flagMap.get(idx));
        if (null != flags) {
            return flags;
        }
        return this.defaultFlags;
    }

    void setDefaults(SceneSettings defaultSceneSettings, TileFlags defaultTileFlags, byte tick)
    {
        try {
            this.defaultSettings = defaultSceneSettings;
            this.defaultFlags = defaultTileFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.ac(" + ')'));
        }
    }

    void putSettings(int entityId, SceneSettings sceneSettings, TileFlags tileFlags, int nullValue)
    {
        try {
            // Putting an existing id overwrites both entries; views are not touched, so settings
            // can exist for ids that have no view.
            this.settingsMap.put(entityId, sceneSettings);
            this.flagMap.put(entityId, tileFlags);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.aj(" + ')'));
        }
    }

    Region peekCurrentView()
    {
        return this.activeView;
    }

    TileFlags flagsFor(int entityId, byte tick)
    {
        try {
            // A found entry is returned only when tick is above 5; otherwise the thrown exception
            // is wrapped.
            TileFlags flags = ((TileFlags) this.flagMap.get(entityId));
            if (null != flags) {
                if (tick <= 5) {
                    throw new IllegalStateException();
                }
                return flags;
            }

            return this.defaultFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.an(" + ')'));
        }
    }

    @Override
    public Iterator iterator()
    {
        try {
            return this.viewList.iterator();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.iterator(" + ')'));
        }
    }

    Region createActiveView(int x, int y, int z)
    {
        // The root view uses entity id -1 and SpawnType.ROOT; each call adds a new Region and
        // steps viewCount, and the previous active view stays in viewList.
        this.activeView = this.addView(-1, x, y, z, SpawnType.ROOT, (byte) 5);
        return this.activeView;
    }

    Region replaceActiveView(int x, int y, int z)
    {
        this.activeView = this.addView(-1, x, y, z, SpawnType.ROOT, (byte) 119);
        return this.activeView;
    }

    Region addViewUnactivated(int entityId, int x, int y, int z, SpawnType spawnType)
    {
        // Same steps as addView without error wrapping; activeView is left as it is.
        Region spawnView = new Region(entityId, x, y, z, spawnType);
        this.viewList.put(spawnView, entityId);
        this.viewCount -= 1014133811;
        return spawnView;
    }

    Region activateView(int x, int y, int z, int tick)
    {
        try {
            this.activeView = this.addView(-1, x, y, z, SpawnType.ROOT, (byte) 66);
            return this.activeView;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.ab(" + ')'));
        }
    }

    public static Region createViewIn(ViewRegistry instance, int entityId, int x, int y, int z, SpawnType spawnType)
    {
        if (instance == null) {
            instance.iterator();
        }
        Region spawnView = new Region(entityId, x, y, z, spawnType);
        instance.viewList.put(spawnView, entityId);
        instance.viewCount -= 1014133811;
        return spawnView;
    }

    SceneSettings settingsFor(int entityId, int tick)
    {
        try {
            SceneSettings settings = ((SceneSettings) this.settingsMap.get(entityId));
            if (null != settings) {
                if (tick <= 2009565481) {
                    throw new IllegalStateException();
                }
                return settings;
            }

            return this.defaultSettings;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.au(" + ')'));
        }
    }

    public static SceneSettings getSettingsIn(ViewRegistry instance, int idx)
    {
        if (instance == null) {
            instance.settingsGet(idx);
        }
        SceneSettings settings = ((SceneSettings) instance.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return instance.defaultSettings;
    }

    SceneSettings settingsAt(int idx)
    {
        SceneSettings settings = ((SceneSettings) this.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return this.defaultSettings;
    }


    SceneSettings settingsLookup(int idx)
    {
        SceneSettings settings = ((SceneSettings) this.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return this.defaultSettings;
    }

    TileFlags flagsAt(int idx)
    {
        TileFlags flags = ((TileFlags) this.flagMap.get(idx));
        if (null != flags) {
            return flags;
        }
        return this.defaultFlags;
    }

    /**
     * Same effect as setDefaults, without wrapping.
     */
    void applyDefaults(SceneSettings defaultSceneSettings, TileFlags defaultTileFlags)
    {
        this.defaultSettings = defaultSceneSettings;
        this.defaultFlags = defaultTileFlags;
    }

    public Iterator iterateViews()
    {
        return this.viewList.iterator();
    }

    void updateDefaults(SceneSettings defaultSceneSettings, TileFlags defaultTileFlags)
    {
        this.defaultSettings = defaultSceneSettings;
        this.defaultFlags = defaultTileFlags;
    }

    public Iterator iterateAllViews()
    {
        return this.viewList.iterator();
    }

    void clearAllViews()
    {
        // Order matters: everything is cleared first, then the active view is reset and
        // reinserted, so it is the only view left.
        this.viewList.clear();
        this.viewCount = 0;
        this.settingsMap.clear();
        this.flagMap.clear();
        this.defaultSettings = SceneSettings.DEFAULT;
        this.defaultFlags = TileFlags.DEFAULT;
        if (null != this.activeView) {
            this.activeView.reset(-1278166089);
            this.viewList.put(this.activeView, -1L);
            // This is the value viewCount reaches from 0 after one addView, so the count reflects
            // only the reinserted active view.
            this.viewCount = -1014133811;
        }
    }

    public static void resetIn(ViewRegistry instance, byte tick)
    {
        if (instance == null) {
            instance.resetState(tick);
            return;
        }
        try {
            instance.viewList.clear();
            instance.viewCount = 0;
            instance.settingsMap.clear();
            instance.flagMap.clear();
            instance.defaultSettings = SceneSettings.DEFAULT;
            instance.defaultFlags = TileFlags.DEFAULT;
            if (null != instance.activeView) {
                instance.activeView.reset(-380276630);
                instance.viewList.put(instance.activeView, -1L);
                instance.viewCount = -1014133811;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.af(" + ')'));
        }
    }

    public static void removeKeyIn(ViewRegistry instance, int entityId, byte tick)
    {
        if (instance == null) {
            instance.removeFlagsKey(entityId, tick);
        }
        try {
            instance.settingsMap.remove((entityId));
            instance.flagMap.remove((entityId));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.av(" + ')'));
        }
    }

    public static Region addViewIn(ViewRegistry instance, int entityId, int x, int y, int z, SpawnType spawnType)
    {
        if (instance == null) {
            return instance.replaceActiveView(entityId, entityId, entityId);
        }
        Region spawnView = new Region(entityId, x, y, z, spawnType);
        instance.viewList.put(spawnView, entityId);
        instance.viewCount -= 1014133811;
        return spawnView;
    }

    public void despawnView(Region region)
    {
        // Does nothing when no world-view callbacks are registered; the registry's own state is
        // never touched here.
        if (client.worldViewCallbacks != null) {
            client.worldViewCallbacks.despawnWorldView(region);
        }
    }

    int getViewCount()
    {
        // Multiplies the stored count by 757750021 to read it back; getViewTotal and
        // getViewCountShort do the same.
        return this.viewCount * 757750021;
    }

    static boolean hasFlagBit(int unusedFlag)
    {
        try {
            // Tests the bit with value 2 of client.flags after scaling it by a constant.
            return 0 != (1392225251 * client.flags & 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.jm(" + ')'));
        }
    }

    int getViewTotal()
    {
        return this.viewCount * 757750021;
    }

    int getViewCountShort(short s)
    {
        try {
            return this.viewCount * 757750021;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.ao(" + ')'));
        }
    }

    void assignDefaults(SceneSettings sceneSettings, TileFlags tileFlags)
    {
        this.defaultSettings = sceneSettings;
        this.defaultFlags = tileFlags;
    }

    void putEntry(int entityId, SceneSettings settings, TileFlags flags)
    {
        this.settingsMap.put(entityId, settings);
        // Same as putSettings, without wrapping.
        this.flagMap.put(entityId, flags);
    }

    public static Object lookupIn(ItemContainer container, ByteBuffer2 buffer)
    {
        // Reads from the container's lookup with the buffer as key; no registry state is involved.
        return container.lookup.get(buffer, -1812357435);
    }

    void removeViewEntry(Region region)
    {
        if (region != null) {
            this.settingsMap.remove((-775726855 * region.id));
            this.flagMap.remove((-775726855 * region.id));
            region.destroy();
            this.viewCount -= -1014133811;
        }
    }

    void reset()
    {
        // Same steps as clearAllViews; the active view survives under key -1.
        this.viewList.clear();
        this.viewCount = 0;
        this.settingsMap.clear();
        this.flagMap.clear();
        this.defaultSettings = SceneSettings.DEFAULT;
        this.defaultFlags = TileFlags.DEFAULT;
        if (null != this.activeView) {
            this.activeView.reset(-1477727738);
            this.viewList.put(this.activeView, -1L);
            this.viewCount = -1014133811;
        }
    }

    public static void clearAll(ViewRegistry registry) {
        if (registry == null) {
            registry.getViewTotal();
        }
        registry.viewList.clear();
        registry.viewCount = 0;
        registry.settingsMap.clear();
        registry.flagMap.clear();
        registry.defaultSettings = SceneSettings.DEFAULT;
        registry.defaultFlags = TileFlags.DEFAULT;
        if (null != registry.activeView) {
            registry.activeView.reset(-871768928);
            registry.viewList.put(registry.activeView, -1L);
            registry.viewCount = -1014133811;
        }
    }

    void removeKey(int entityId)
    {
        // Drops only the per-id entries; any view stored under that id stays in viewList and stays
        // counted.
        this.settingsMap.remove((entityId));
        this.flagMap.remove((entityId));
    }

    void removeFlagsKey(int entityId, byte tick)
    {
        try {
            this.flagMap.remove((entityId));
            this.flagMap.remove((entityId));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.av(" + ')'));
        }
    }

    void resetState(byte tick)
    {
        try {
            this.viewList.clear();
            this.viewCount = 0;
            this.flagMap.clear();
            this.settingsMap.clear();
            this.defaultSettings = SceneSettings.DEFAULT;
            this.defaultFlags = TileFlags.DEFAULT;
            if (null != this.activeView) {
                // Unlike the other resets, this calls clear rather than reset on the active view
                // before reinserting it.
                this.activeView.clear(-380276630);
                this.viewList.put(this.activeView, -1L);
                this.viewCount = -1014133811;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "du.af(" + ')'));
        }
    }


    SceneSettings settingsGet(int idx)
    {
        // Falls back to defaultSettings in the same way as the other settings lookups.
        SceneSettings settings = ((SceneSettings) this.settingsMap.get(idx));
        if (null != settings) {
            return settings;
        }
        return this.defaultSettings;
    }


}
