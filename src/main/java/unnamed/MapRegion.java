/*
 * Builds, caches and draws one 64 by 64 tile world-map region and the icons and labels on it. The
 * region is backed either by one RegionTemplate or by matching Sectors of 8 by 8 tiles each. The
 * setTemplate or loadSectors calls choose that source and also gather pending icons into
 * extraObjects. Rendering loads location data, fills objects with at most one icon per tile,
 * paints terrain into a Bitmap and stores it in the shared static LRU cache, keyed by region and
 * plane. Drawing blits that bitmap and positions the icons, and this must come before the marker
 * pass, which reads the origins they store.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

public class MapRegion implements WorldMapRegion {
    /**
     * Sectors added by loadSectors whose region x and y equal this region's. They are used only
     * while template is null, and the first one supplies the archive group id in render.
     */
    LinkedList sectors;

    static final int SIZE = 256;
    /**
     * Shared by every region. Render puts finished bitmaps here, and drawTile, reset and the trim
     * methods read or evict them, all through keys built by packTileKey.
     */
    public static LruCache cache = new LruCache(37748736, 256);
    int regionX;
    int regionY;
    /**
     * When non-null it takes priority over sectors in loading, rendering and flushing, and its one
     * definition covers all 64 by 64 tiles.
     */
    RegionTemplate template;
    /**
     * Same value that renderWalls uses for ordinary walls and for the first edge of an L wall.
     */
    static final int BLANK_COLOUR = -3355444;
    /**
     * Used for tiles with neither underlay nor overlay, for overlay ids with no HslColor entry,
     * and as the underlay colour when the base underlay id is zero.
     */
    int fillColour;
    /**
     * Set from the level argument at the start of render. Its reads supply both the third part of
     * the cache key and the pixel size of one tile in every draw call.
     */
    int plane;
    public static final String ERROR_MESSAGE = "Please try again later. If the problem ";
    /**
     * Icons placed from location data, keyed by PackedCoord(0, x, y) so each tile holds at most
     * one. It is cleared whenever the source or the location data is loaded again.
     */
    HashMap objects;
    /**
     * Copies of pending icons that fall inside this region. They are drawn and hit-tested after
     * the entries of objects.
     */
    List extraObjects;
    /**
     * Maps FontKey to TextPainter. It may be null, in which case the label builders return null
     * and icons carry no label.
     */
    final HashMap fonts;

    /**
     * Draws the icon's sprite centred on x, y. During the first half of each period of ticks it
     * also draws two circles, so the marker blinks: with period 40, ticks 0 to 19 show the circles
     * and 20 to 39 do not. A missing sprite draws nothing at all, and a zero period makes the
     * modulo throw ArithmeticException, which is wrapped and rethrown.
     */
    void drawMarker(IconAlignment icon, int x, int y, int tick, int period, int salt) {
        try {
            Bitmap bitmap = icon.getSprite(false, 1111530846);
            if (bitmap == null) {
                if (salt >= 1071949100) {
                    return;
                }
                return;
            }

            // Subtracting half the size centres the sprite: a 16 by 12 sprite at 100, 50 is drawn
            // from 92, 44.
            bitmap.draw(x - bitmap.width / 2, y - bitmap.height / 2);
            if (tick % period < period / 2) {
                Graphics2D2.drawCircle(x, y, 15, 16776960, 128);
                Graphics2D2.drawCircle(x, y, 7, 16777215, 256);
            }
        } catch (RuntimeException e) {
            // Rethrows any runtime failure wrapped by ErrorWrapper.wrap with a fixed tag for this
            // method, as each try block in this class does.
            throw ErrorWrapper.wrap(e, "kd.ag(" + ')');
        }
    }

    /**
     * Blits this region's cached bitmap for the current plane at x, y, and does nothing if render
     * has not cached it yet or it was evicted. The level argument is the target side in pixels:
     * when it equals the side render gave the bitmap, the image is drawn as is with alpha;
     * otherwise it is scaled to level by level.
     */
    void drawTile(int x, int y, int level, int salt) {
        try {
            // The third key part comes from plane, so this shows the image for the last level
            // passed to render.
            Bitmap bitmap = getCachedSprite(this.regionX * -1240236437, this.regionY * 2047519367, this.plane * -492649481);
            if (null == bitmap) {
                if (salt >= 897215101) {
                    return;
                }
                return;
            }

            if (this.plane * -1464795712 == level) {
                if (salt >= 897215101) {
                    throw new IllegalStateException();
                }

                bitmap.drawAlpha(x, y);
            } else {
                bitmap.drawScaled(x, y, level, level);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ae(" + ')');
        }
    }

    /**
     * Builds a Label for an icon's text. It returns null when there is no text, no font map, no
     * default font entry, no FontKey whose id matches the icon's key, or no painter for that key.
     * The painter splits the text into lines; the width is the widest line and the height is half
     * of line height times line count, so two lines at line height 12 with widths 40 and 55 give
     * width 55 and height 12.
     */
    Label buildLabel(IconAlignment icon, int salt) {
        try {
            if (icon.source != null && this.fonts != null) {
                if (salt == 440422056) {
                    throw new IllegalStateException();
                }

                if (this.fonts.get(FontKey.DEFAULT) != null) {
                    int keyId = icon.keyId * 226207541;
                    // Linear search over every FontKey for one whose id equals the icon's key; the
                    // first match wins.
                    FontKey[] fontKeys = FontKey.all(-802551298);
                    FontKey fontKey = null;
                    for (int index = 0; index < fontKeys.length; index++) {
                        if (salt == 440422056) {
                            throw new IllegalStateException();
                        }

                        FontKey candidate = fontKeys[index];
                        if (458330195 * candidate.id != keyId) {
                            continue;
                        }

                        if (salt == 440422056) {
                            throw new IllegalStateException();
                        }

                        fontKey = candidate;
                        break;
                    }

                    if (fontKey == null) {
                        return null;
                    }

                    TextPainter painter = (TextPainter) this.fonts.get(fontKey);
                    if (null == painter) {
                        if (salt == 440422056) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }

                    // measure supplies the number of lines, which sizes the array that splitInto
                    // then fills.
                    String[] lines = new String[painter.measure(icon.source, 1000000)];
                    painter.splitInto(icon.source, null, lines);
                    int height = painter.lineHeight * lines.length / 2;
                    int maxWidth = 0;
                    for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                        if (salt == 440422056) {
                            throw new IllegalStateException();
                        }

                        int width = painter.measureWidth(lines[lineIndex]);
                        if (width > maxWidth) {
                            maxWidth = width;
                        }
                    }

                    return new Label(icon.source, maxWidth, height, fontKey);
                }

                if (salt == 440422056) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bo(" + ')');
        }
    }

    /**
     * Clears placed icons, appends every sector from the set whose region x and y equal this
     * region's, then gathers pending icons for the region. Icons are not placed here; loadRegion
     * does that once the sectors' data is complete.
     */
    void loadSectors(HashSet sectorSet, List pending, int salt) {
        try {
            this.objects.clear();
            Iterator iterator = sectorSet.iterator();
            while (iterator.hasNext()) {
                if (salt >= 770888699) {
                    throw new IllegalStateException();
                }

                Sector sector = (Sector) iterator.next();
                if (sector.getRegionX((byte) -74) == -1240236437 * this.regionX) {
                    if (salt >= 770888699) {
                        return;
                    }

                    if (sector.getRegionY((short) -29834) == 2047519367 * this.regionY) {
                        if (salt >= 770888699) {
                            throw new IllegalStateException();
                        }

                        // A sector is kept only when both its region x and its region y match.
                        this.sectors.add(sector);
                    }
                }
            }

            // Pending icons are gathered straight away, so they exist before any render.
            this.addPendingObjects(pending, -1739602138);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ac(" + ')');
        }
    }

    /**
     * Scans the block from startX, startY of sizeX by sizeY tiles and places at most one icon per
     * tile. Levels are tried from 0 upward, and the first location whose tile passes hasAnyObject
     * is added, which ends the search for that tile. Templates scan 0 to 63 in both axes; sectors
     * scan their own 8 by 8 block.
     */
    void placeObjects(int startX, int startY, int sizeX, int sizeY, LocDefinition locDef, byte flag) {
        try {
            for (int x = startX; x < sizeX + startX; ++x) {
                if (flag != 0) {
                    return;
                }

                for (int y = startY; y < startY + sizeY; ++y) {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }

                    levels:
                    for (int level = 0; level < 324613351 * locDef.planes; ++level) {
                        if (flag != 0) {
                            throw new IllegalStateException();
                        }

                        // Loc lists are indexed by level, then x, then y. A null or empty list
                        // means nothing stands on that tile at that level.
                        LocationRef[] locRefs = locDef.locs[level][x][y];
                        if (null != locRefs) {
                            if (flag != 0) {
                                throw new IllegalStateException();
                            }

                            if (locRefs.length != 0) {
                                for (int index = 0; index < locRefs.length; index++) {
                                    if (flag != 0) {
                                        return;
                                    }

                                    // The location's tile is loaded by id so hasAnyObject can test
                                    // its map icon ids.
                                    RegionTile tile = ObjectLoader.load(535705447 * locRefs[index].id, 792636177);
                                    if (hasAnyObject(tile)) {
                                        this.addObject(tile, level, x, y, locDef, 610056244);
                                        // The labelled break leaves the level loop, not just the
                                        // loc loop, so an icon found on level 0 hides any on the
                                        // upper levels of the same tile.
                                        break levels;
                                    }

                                    if (flag != 0) {
                                        throw new IllegalStateException();
                                    }
                                }
                                continue;
                            }

                            if (flag != 0) {
                                return;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.aj(" + ')');
        }
    }

    /**
     * Draws the given region's cached bitmap at x, y: unscaled with alpha when level equals the
     * region's plane-derived size, scaled to level by level otherwise, and nothing when no bitmap
     * is cached.
     */
    public static void drawOverlay(MapRegion region, int x, int y, int level) {
        Bitmap bitmap = getCachedSprite(region.regionX * -377002153, region.regionY * -2100660759, region.plane * -492649481);
        if (null == bitmap) {
            return;
        }

        if (region.plane * -1270033106 == level) {
            bitmap.drawAlpha(x, y);
        } else {
            bitmap.drawScaled(x, y, level, level);
        }
    }

    /**
     * Turns one location tile into a map icon and stores it under PackedCoord(0, x, y). Tiles with
     * child ids become LabelHandler entries; the others become MapIcon entries with the
     * alignment's sprite and a label. The entry is kept only if its icon type looks up to a valid
     * alignment. A later call for the same x and y replaces it.
     */
    void addObject(RegionTile tile, int level, int x, int y, LocDefinition locDef, int salt) {
        try {
            // localPos combines the level with the region's origin plus the tile's place within
            // it.
            PackedCoord localPos = new PackedCoord(level, x + -2065720640 * this.regionX, y + this.regionY * -2102746688);
            PackedCoord worldPos;
            if (null != this.template) {
                if (salt == -927932291) {
                    return;
                }

                // With a template, worldPos is based on the template's origin fields plus the
                // level and tile.
                worldPos = new PackedCoord(this.template.originX * -1573989971 + level, x + -536979392 * this.template.originY, -426184128 * this.template.originZ + y);
            } else {
                // Without a template the definition must be a Sector; loadRegion passes sectors in
                // that case. Its base is shifted by its height and depth offsets, each counted in
                // units of 8 tiles.
                Sector sector = (Sector) locDef;
                worldPos = new PackedCoord(level + -1573989971 * sector.baseX, x + -536979392 * sector.baseY + sector.getHeightOffset((byte) 2) * 8, sector.baseZ * -426184128 + y + sector.getDepthOffset((byte) 1) * 8);
            }

            AbstractWorldMapIcon mapEntity;
            // Tiles with child ids get a LabelHandler, which the refresh methods can update later;
            // the others get a MapIcon.
            if (tile.childIds != null) {
                if (salt == -927932291) {
                    throw new IllegalStateException();
                }

                mapEntity = new LabelHandler(worldPos, localPos, tile.labelIndex * -173949835, this);
            } else {
                IconAlignment icon = AlignmentLookup.lookup(-2095029315 * tile.mapIconId, 1572904701);
                mapEntity = new MapIcon(worldPos, localPos, icon.spriteId * 2126096943, this.buildLabel(icon, 1686262726));
            }

            // Entries whose icon type has no valid alignment are dropped rather than stored.
            if (AlignmentLookup.lookup(mapEntity.getIconType(-1772636167), 583986086).valid) {
                if (salt == -927932291) {
                    throw new IllegalStateException();
                }

                // The level is fixed at 0 in the key, so icons for the same x and y on different
                // levels share one slot.
                this.objects.put(new PackedCoord(0, x, y), mapEntity);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.av(" + ')');
        }
    }

    /**
     * Renders this region for one level into a new bitmap and caches it. It stops early when there
     * is no source, when a bitmap is already cached, when location data is incomplete, or when
     * archive2's group is not ready; a later call can try again. Template regions paint all 64 by
     * 64 tiles and sector regions paint each sector's block. After caching, flushUpdates is called
     * on the source.
     */
    void render(int level, SceneRenderer renderer, ResourceSlot[] slots, Archive archive1, Archive archive2, double scale) {
        try {
            // plane is stored before the early returns, so even a call that renders nothing
            // changes the key and tile size that drawTile and reset use later.
            this.plane = -52236857 * level;
            // With neither a template nor any sector there is nothing to paint.
            if (null == this.template && this.sectors.isEmpty()) {
                return;
            }

            // An image already cached for this region and level ends the call, so repeated renders
            // cost one lookup.
            if (getCachedSprite(this.regionX * -1240236437, this.regionY * 2047519367, level) != null) {
                return;
            }

            // Trig's scale is shared state, so it is set only when it differs from the one
            // requested.
            if (Trig.getScale() != scale) {
                Trig.setScale(scale);
            }

            // The non-short-circuit & makes loadRegion, and isReady below, run on every call even
            // when an earlier step failed, so every loading step is attempted each time.
            boolean ready = true & this.loadRegion(archive1, -1434592807);
            int archiveId;
            if (this.template != null) {
                archiveId = this.template.id * -2078793049;
            } else {
                // With no template, the first sector's id names the group in archive2. sectors
                // cannot be empty here, because the early return above handles that case.
                archiveId = ((LocDefinition) this.sectors.getFirst()).id * -2078793049;
            }

            // If either the source data or archive2's group is not ready, return and leave the
            // region uncached for a retry.
            if (!(ready & archive2.isReady(archiveId, (byte) -19))) {
                return;
            }

            byte[] data = archive2.getBytes(archiveId, 485129622);
            MinimapState minimap;
            // A missing group yields an empty MinimapState instead of failing; otherwise its
            // pixels come from the decoded image.
            if (data == null) {
                minimap = new MinimapState();
            } else {
                minimap = new MinimapState(ServerWorld.decodeImage(data, 772840229).pixels);
            }

            MinimapState minimapState = minimap;
            // A square bitmap whose side is the value drawTile later compares with. prepare is
            // called before the painting calls, none of which receive the bitmap.
            Bitmap bitmap = new Bitmap(this.plane * -1464795712, -1464795712 * this.plane);
            bitmap.prepare();
            // A template covers the whole 64 by 64 area; otherwise each sector's own block is
            // painted.
            if (this.template != null) {
                this.renderTerrain(renderer, slots, minimapState, (byte) -51);
            } else {
                renderObjectsAll(this, renderer, slots, minimapState, (byte) -16);
            }

            int x = this.regionX * -1240236437;
            int y = this.regionY * 2047519367;
            int z = -492649481 * this.plane;
            // The cost given to the cache is four per pixel, so a bitmap with side 256 weighs
            // 262144.
            cache.put(bitmap, packTileKey(x, y, z), 4 * bitmap.pixels.length);
            this.flushUpdates((byte) -53);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.al(" + ')');
        }
    }

    /**
     * Copies into extraObjects each pending MapIcon whose definition has a valid alignment and
     * whose coordinates fall inside this region. A coordinate belongs to region c when shifting it
     * right by 6 gives c, so x 3270 lies in region 51, because 51 times 64 is 3264. extraObjects
     * is appended to, not cleared.
     */
    void addPendingObjects(List pending, int salt) {
        try {
            for (Iterator iterator = pending.iterator(); iterator.hasNext(); ) {
                MapIcon icon = (MapIcon) iterator.next();
                // Icons with no valid alignment are skipped before the region test.
                if (!AlignmentLookup.lookup(icon.definitionId * -1711510341, 1419218951).valid) {
                    if (salt != -1739602138) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                if (icon.position.localX * 177892159 >> 6 == -1240236437 * this.regionX) {
                    if (salt != -1739602138) {
                        return;
                    }

                    if (-1098615431 * icon.position.localY >> 6 == 2047519367 * this.regionY) {
                        if (salt != -1739602138) {
                            return;
                        }

                        // The copy keeps the pending icon's position in both position slots and
                        // gets a label built from this region's fonts.
                        MapIcon copy = new MapIcon(icon.position, icon.position, icon.definitionId * -1711510341, this.createLabelForKey(-1711510341 * icon.definitionId, 672428564));
                        this.extraObjects.add(copy);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.an(" + ')');
        }
    }

    /**
     * Calls flush on the template, or commit on every sector, whichever backs the region. Render
     * calls it after the bitmap is cached.
     */
    void flushUpdates(byte flag) {
        try {
            if (this.template != null) {
                if (flag >= 1) {
                    throw new IllegalStateException();
                }

                this.template.flush(-574968618);
            } else {
                Iterator iterator = this.sectors.iterator();

                while (iterator.hasNext()) {
                    if (flag >= 1) {
                        throw new IllegalStateException();
                    }

                    Sector sector = (Sector) iterator.next();
                    sector.commit(1789514426);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.af(" + ')');
        }
    }

    /**
     * Returns the live map itself, so changes made through it affect drawing and hit tests.
     */
    public HashMap getObjectMap() {
        return this.objects;
    }

    /**
     * Loads location data from the archive and, once it is complete, places icons. It returns
     * whether everything was complete. For sectors, &= loads every sector even after one is
     * incomplete, and icons are placed only when all of them are complete.
     */
    boolean loadRegion(Archive archive, int salt) {
        try {
            // Clearing first keeps icons from a previous load from mixing with new ones; an
            // incomplete load leaves objects empty until a later call succeeds.
            this.objects.clear();
            if (this.template != null) {
                if (salt >= -1177865560) {
                    throw new IllegalStateException();
                } else {
                    this.template.apply(archive, (short) -13594);
                    // Icons are placed only after the template reports complete; until then false
                    // is returned.
                    if (this.template.isComplete(1100215159)) {
                        this.placeObjects(0, 0, 64, 64, this.template, (byte) 0);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                boolean ready = true;
                Iterator iterator = this.sectors.iterator();

                Sector sector;
                while (iterator.hasNext()) {
                    if (salt >= -1177865560) {
                        throw new IllegalStateException();
                    }

                    sector = (Sector) iterator.next();
                    sector.load(archive, (short) -26362);
                    // &= keeps ready false once any sector is incomplete, while the loop still
                    // loads the rest.
                    ready &= sector.isComplete(1100215159);
                }

                if (ready) {
                    if (salt >= -1177865560) {
                        throw new IllegalStateException();
                    }

                    iterator = this.sectors.iterator();

                    while (iterator.hasNext()) {
                        if (salt >= -1177865560) {
                            throw new IllegalStateException();
                        }

                        sector = (Sector) iterator.next();
                        // Each sector covers an 8 by 8 block starting at its min tile times 8, so
                        // min tile 3 gives tiles 24 to 31.
                        this.placeObjects(Sector.minTileX(sector, (byte) 0) * 8, Sector.minTileY(sector, (byte) 60) * 8, 8, 8, sector, (byte) 0);
                    }
                }

                return ready;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ai(" + ')');
        }
    }

    /**
     * Returns a new list with extraObjects first and then the values of objects. The list is new,
     * but it holds the same icon references.
     */
    List getAllObjects() {
        LinkedList list = new LinkedList();
        list.addAll(this.extraObjects);
        list.addAll(this.objects.values());
        return list;
    }

    /**
     * Positions and draws every icon for a region drawn at x, y with a side of level pixels,
     * skipping the types in set. A null set is treated as empty, so every valid icon is drawn.
     */
    void drawObjectsIn(int x, int y, int level, HashSet set, int salt) {
        try {
            if (set == null) {
                if (salt <= -1636820860) {
                    throw new IllegalStateException();
                }

                // A new empty set means nothing is skipped.
                set = new HashSet();
            }

            // Placed icons are positioned and drawn before pending ones, so pending ones appear on
            // top.
            this.updateEntityLabels(x, y, set, level, -1302055781);
            this.updateEntityPositionsB(x, y, set, level, -985213580);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ar(" + ')');
        }
    }

    /**
     * Draws flashing markers for every valid placed icon whose type is in set, then the same for
     * pending icons through drawObjects. Here x and y are passed on as drawMarker's tick and
     * period. The markers sit at the origins stored by the last positioning pass.
     */
    void drawMapIcons(HashSet set, int x, int y, int salt) {
        try {
            Iterator iterator = this.objects.values().iterator();

            while (iterator.hasNext()) {
                AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
                // Icons with an invalid type are ignored here, as in the positioning passes.
                if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                    if (salt == 138775839) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                int iconType = icon.getIconType(-1640016449);
                if (set.contains(iconType)) {
                    if (salt == 138775839) {
                        throw new IllegalStateException();
                    }

                    IconAlignment alignment = AlignmentLookup.lookup(iconType, 1554200761);
                    // originX and originY were written by updateEntityLabels, so an icon not yet
                    // positioned is marked at whatever origin it last held.
                    this.drawMarker(alignment, icon.originX * -1414655745, icon.originY * -1232753195, x, y, -2023778236);
                }
            }

            // Pending icons are marked after placed ones.
            this.drawObjects(set, x, y, 1060559861);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.as(" + ')');
        }
    }

    /**
     * Paints all 64 by 64 template tiles in two full passes: ground and upper-level overlays
     * first, then walls and location sprites. Finishing the ground everywhere before any wall or
     * sprite keeps a later tile's ground from covering sprites that reach into neighbouring tiles.
     */
    void renderTerrain(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap, byte flag) {
        try {
            for (int x = 0; x < 64; ++x) {
                if (flag >= 0) {
                    throw new IllegalStateException();
                }

                for (int y = 0; y < 64; ++y) {
                    if (flag >= 0) {
                        return;
                    }

                    this.renderGround(x, y, this.template, renderer, minimap, -942391967);
                    this.renderTileColours(x, y, this.template, renderer, 290940661);
                }
            }

            // The second pass starts only after every tile's ground is down.
            for (int x = 0; x < 64; ++x) {
                if (flag >= 0) {
                    throw new IllegalStateException();
                }

                for (int y = 0; y < 64; ++y) {
                    if (flag >= 0) {
                        throw new IllegalStateException();
                    }

                    renderBlock(this, x, y, this.template, renderer, slots, (byte) 111);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.az(" + ')');
        }
    }

    /**
     * Same steps as buildLabel: null for missing text, fonts, default font, matching key or
     * painter; otherwise a label with the widest line as width and half of line height times line
     * count as height.
     */
    Label createLabelFor(IconAlignment icon) {
        if (icon.source != null && this.fonts != null && this.fonts.get(FontKey.DEFAULT) != null) {
            int keyId = icon.keyId * 226207541;
            FontKey[] fontKeys = FontKey.all(-1591519015);
            FontKey fontKey = null;
            for (int index = 0; index < fontKeys.length; ++index) {
                FontKey candidate = fontKeys[index];
                if (458330195 * candidate.id == keyId) {
                    fontKey = candidate;
                    break;
                }
            }

            if (fontKey == null) {
                return null;
            }

            TextPainter painter = (TextPainter) this.fonts.get(fontKey);
            if (null == painter) {
                return null;
            }

            String[] lines = new String[painter.measure(icon.source, -28840629)];
            painter.splitInto(icon.source, null, lines);
            int height = painter.lineHeight * lines.length / 2;
            int maxWidth = 0;
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                int width = painter.measureWidth(lines[lineIndex]);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }

            return new Label(icon.source, maxWidth, height, fontKey);
        }
        return null;
    }

    /**
     * Looks up the alignment for key and builds its label with buildLabel.
     */
    Label createLabelForKey(int key, int salt) {
        try {
            return this.buildLabel(AlignmentLookup.lookup(key, 1329888497), 1403253472);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bp(" + ')');
        }
    }

    /**
     * Paints the overlays of levels 1 and up for one tile; level 0 is handled by renderGround. The
     * colour comes from, in order: fillColour if the id has no HslColor; the overlay's cached hue,
     * saturation and lightness when its rgb is non-negative; a palette sample when its delay is
     * non-negative; fillColour when its base colour is 16711935, the value renderGround starts
     * from; otherwise its own hue, saturation and lightness.
     */
    void renderTileColours(int x, int y, LocDefinition locDef, SceneRenderer renderer, int salt) {
        try {
            for (int level = 1; level < locDef.planes * 324613351; ++level) {
                if (salt >= 761298759) {
                    return;
                }

                // Ids are stored one higher, so a stored 0 gives -1 and the tile is skipped at
                // this level.
                int overlayId = locDef.overlayIds[level][x][y] - 1;
                if (overlayId > -1) {
                    int defaultColour = this.fillColour * -1870481773;
                    HslColor overlay = HslColor.getById(overlayId);
                    int colour;
                    // An id with no HslColor falls back to fillColour.
                    if (overlay == null) {
                        if (salt >= 761298759) {
                            throw new IllegalStateException();
                        }

                        colour = defaultColour;
                    } else if (851589533 * overlay.rgb >= 0) {
                        if (salt >= 761298759) {
                            return;
                        }

                        int hue = overlay.cachedHue * 498825027;
                        int saturation = 453716031 * overlay.cachedSaturation;
                        int lightness = 916349739 * overlay.cachedLightness;
                        // Saturation is halved once for each threshold the lightness passes.
                        // Lightness 180 halves it once, 200 twice, 230 three times and 250 four
                        // times, so saturation 128 at lightness 200 becomes 32.
                        if (lightness > 179) {
                            saturation /= 2;
                        }

                        if (lightness > 192) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        if (lightness > 217) {
                            if (salt >= 761298759) {
                                return;
                            }

                            saturation /= 2;
                        }

                        if (lightness > 243) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        // Hue over 4 is shifted by 10, saturation over 32 by 7, and lightness over
                        // 2 is added. Hue 40, saturation 32 and lightness 200 give 10240 + 128 +
                        // 100 = 10468, which ArrayUtil.clamp adjusts before it indexes
                        // Trig.colours.
                        int index = ArrayUtil.clamp((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96, (byte) -64);
                        // OR with 0xff000000 sets the alpha byte, so the colour is fully opaque.
                        colour = Trig.colours[index] | 0xff000000;
                    } else if (overlay.delay * -83376399 >= 0) {
                        if (salt >= 761298759) {
                            throw new IllegalStateException();
                        }

                        // Overlays with a non-negative delay take a colour sampled from Trig's
                        // palette by that value.
                        int index = ArrayUtil.clamp(Trig.palette.colours.sample(-83376399 * overlay.delay, 174681336), 96, (byte) 85);
                        colour = Trig.colours[index] | 0xff000000;
                    } else if (overlay.baseColor * 1526363551 == 16711935) {
                        if (salt >= 761298759) {
                            return;
                        }

                        colour = defaultColour;
                    } else {
                        // Otherwise the overlay's own hue, saturation and lightness go through the
                        // same halving and packing as the cached values above.
                        int hue = overlay.hue * -2074460355;
                        int saturation = overlay.saturation * -816868179;
                        int lightness = overlay.lightness * -822223781;
                        if (lightness > 179) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        if (lightness > 192) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        if (lightness > 217) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        if (lightness > 243) {
                            if (salt >= 761298759) {
                                throw new IllegalStateException();
                            }

                            saturation /= 2;
                        }

                        int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96, (byte) -37);
                        colour = Trig.colours[index] | 0xff000000;
                    }

                    int finalColour = colour;
                    // Shape 0 is a full tile and is filled as one square. Other shapes go to the
                    // renderer with their rotation and an underlay colour of 0.
                    if (0 == locDef.tileShapes[level][x][y]) {
                        if (salt >= 761298759) {
                            throw new IllegalStateException();
                        }

                        // The tile row is 63 - y, so y = 0 is the bottom row. With 4-pixel tiles,
                        // tile (2, 0) covers pixels 8 to 11 across and 252 to 255 down.
                        Graphics2D2.fillRect(this.plane * -492649481 * x, -492649481 * this.plane * (63 - y), -492649481 * this.plane, -492649481 * this.plane, finalColour);
                    } else {
                        renderer.drawGround(x * (-492649481 * this.plane), (63 - y) * (-492649481 * this.plane), 0, finalColour, this.plane * -492649481, this.plane * -492649481, locDef.tileShapes[level][x][y], locDef.tileRotations[level][x][y], -1856278202);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ad(" + ')');
        }
    }

    /**
     * Draws the resource sprites of the locations on one tile across all levels. A location
     * qualifies when its type lies between LocType's low and high bounds inclusive, or equals its
     * extra sprite type, and its loaded tile names a resource slot other than -1.
     */
    void renderObjectsTile(int x, int y, LocDefinition locDef, ResourceSlot[] slots, int salt) {
        try {
            for (int level = 0; level < locDef.planes * 324613351; ++level) {
                if (salt >= 743068107) {
                    return;
                }

                LocationRef[] locRefs = locDef.locs[level][x][y];
                if (locRefs != null) {
                    if (salt >= 743068107) {
                        throw new IllegalStateException();
                    }

                    if (0 == locRefs.length) {
                        if (salt >= 743068107) {
                            throw new IllegalStateException();
                        }
                    } else {
                        for (int index = 0; index < locRefs.length; index++) {
                            if (salt >= 743068107) {
                                return;
                            }

                            LocationRef locRef = locRefs[index];
                            int type = -1926597639 * locRef.type;
                            boolean inRange;
                            // Types between the low and high bounds, inclusive, qualify directly;
                            // any other type qualifies only if it equals the extra sprite type.
                            if (type >= -834131543 * LocType.LOW_TYPE_BOUND.value && type <= LocType.HIGH_TYPE_BOUND.value * -834131543) {
                                if (salt >= 743068107) {
                                    throw new IllegalStateException();
                                }

                                inRange = true;
                            } else {
                                inRange = false;
                            }

                            if (!inRange) {
                                if (salt >= 743068107) {
                                    return;
                                }

                                boolean extraSprite;
                                if (LocType.EXTRA_SPRITE_TYPE.value * -834131543 == -1926597639 * locRef.type) {
                                    if (salt >= 743068107) {
                                        throw new IllegalStateException();
                                    }

                                    extraSprite = true;
                                } else {
                                    extraSprite = false;
                                }

                                if (!extraSprite) {
                                    continue;
                                }
                            }

                            RegionTile tile = ObjectLoader.load(535705447 * locRef.id, 1189671785);
                            // A resource slot of -1 means the tile has no sprite, so nothing is
                            // drawn for it.
                            if (-1508034267 * tile.resourceSlot != -1) {
                                if (salt >= 743068107) {
                                    throw new IllegalStateException();
                                }

                                int offset;
                                // Orientations 1 and 3 use heightB and the others use heightA, so
                                // odd orientations take the other height.
                                if (1 != 2132478609 * locRef.orientation) {
                                    if (3 != 2132478609 * locRef.orientation) {
                                        offset = 12326389 * tile.heightA;
                                    } else {
                                        if (salt >= 743068107) {
                                            throw new IllegalStateException();
                                        }

                                        offset = tile.heightB * 2127317601;
                                    }
                                } else {
                                    offset = tile.heightB * 2127317601;
                                }

                                // (64 - offset - y) puts the sprite's top edge offset tiles above
                                // the bottom of its tile. For example, y = 10 with offset 2 gives
                                // row 52, while the tile itself is row 53.
                                ResourceSlot.draw(slots[-1508034267 * tile.resourceSlot], -492649481 * this.plane * x, (64 - offset - y) * (this.plane * -492649481), -985298962 * this.plane, this.plane * -985298962);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ax(" + ')');
        }
    }

    /**
     * Draws the icon's sprite at x, y, shifted by the anchor offsets from getOffsetX and
     * getOffsetY. A missing sprite draws nothing.
     */
    public static void drawSprite(MapRegion region, IconAlignment icon, int x, int y, int salt) {
        if (region == null) {
            region.drawSpriteAtC(icon, x, x, x);
        }

        try {
            Bitmap bitmap = icon.getSprite(false, 1182759676);
            if (null != bitmap) {
                if (salt >= 1485019695) {
                    throw new IllegalStateException();
                }

                bitmap.draw(region.getOffsetX(bitmap, icon.offsetX, (byte) -75) + x, y + region.getOffsetY(bitmap, icon.offsetY, 1099362771));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bm(" + ')');
        }
    }

    /**
     * Paints a template region in the same two passes as renderTerrain. Every tile reads from the
     * template, so the region must have one.
     */
    public static void renderAll(MapRegion region, SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap) {
        if (region == null) {
            region.getObjectMap();
        }

        int x;
        int y;
        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                region.renderGround(x, y, region.template, renderer, minimap, 1579905952);
                region.renderTileColours(x, y, region.template, renderer, 555335805);
            }
        }

        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                renderBlock(region, x, y, region.template, renderer, slots, (byte) 87);
            }
        }
    }

    /**
     * Chooses the underlay colour for a tile. It is fillColour when the base-level underlay id is
     * 0, which after the one-higher storage means no underlay; otherwise it is the minimap sample
     * at x, y.
     */
    public static int sampleTileColour(MapRegion region, int x, int y, LocDefinition locDef, MinimapState minimap, int salt) {
        if (region == null) {
            region.getTileColourB(x, x, locDef, minimap, x);
        }

        try {
            if (locDef.underlayIds[0][x][y] == 0) {
                if (salt == -824443291) {
                    throw new IllegalStateException();
                }

                return -1870481773 * region.fillColour;
            } else {
                return minimap.sample(x, y, (short) 1612);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ay(" + ')');
        }
    }

    /**
     * Draws an icon's sprite and then its label at the same point, so the label lies over the
     * sprite.
     */
    void drawEntity(AbstractWorldMapIcon mapEntity, int x, int y, float scale) {
        IconAlignment icon = AlignmentLookup.lookup(mapEntity.getIconType(-696196965), 1006943579);
        drawSprite(this, icon, x, y, 66660759);
        this.drawLabel(mapEntity, icon, x, y, scale, -1369357175);
    }

    /**
     * regionX and regionY are region indices, compared with sector region coordinates and with
     * icon coordinates shifted right by 6. No source is set here, so render does nothing until
     * setTemplate or loadSectors runs.
     */
    MapRegion(int regionX, int regionY, int fillColour, HashMap fonts) {
        this.regionX = 1658338883 * regionX;
        this.regionY = 723909431 * regionY;
        this.sectors = new LinkedList();
        this.extraObjects = new LinkedList();
        this.objects = new HashMap();
        this.fillColour = -568141925 * (fillColour | -16777216); // Fill colour should never be transparent so add full alpha
        this.fonts = fonts;
    }

    /**
     * Makes template the source, clears placed icons and gathers pending ones. sectors is left as
     * it is, but it is ignored while a template is set.
     */
    public static void setTemplate(MapRegion region, RegionTemplate template, List pending) {
        region.objects.clear();
        region.template = template;
        region.addPendingObjects(pending, -1739602138);
    }

    /**
     * Horizontal anchor: type 0 keeps x as the left edge, 2 centres the sprite, and any other
     * value right-aligns it. A 20-pixel sprite therefore shifts by 0, -10 or -20.
     */
    int getOffsetX(Bitmap bitmap, OffsetSpec type, byte flag) {
        try {
            switch (1209226381 * type.type) {
                case 0:
                    return 0;
                case 2:
                    return -bitmap.width / 2;
                default:
                    return -bitmap.width;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bk(" + ')');
        }
    }

    /**
     * Another two-pass paint of all template tiles: ground and overlays everywhere before walls
     * and sprites.
     */
    public static void renderFull(MapRegion region, SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimapState) {
        if (region == null) {
            region.applyTemplate();
            return;
        }

        int x;
        int y;
        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                region.renderGround(x, y, region.template, renderer, minimapState, -104289282);
                region.renderTileColours(x, y, region.template, renderer, 513968759);
            }
        }

        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                renderBlock(region, x, y, region.template, renderer, slots, (byte) 16);
            }
        }
    }

    /**
     * Used by the positioning passes to draw one icon's sprite and then its label at its screen
     * point, passing scale on for the label's font check.
     */
    void drawEntityAt(AbstractWorldMapIcon mapEntity, int x, int y, float scale, byte flag) {
        try {
            IconAlignment icon = AlignmentLookup.lookup(mapEntity.getIconType(-805965177), 89711129);
            drawSprite(this, icon, x, y, 406222471);
            this.drawLabel(mapEntity, icon, x, y, scale, -1369357175);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bw(" + ')');
        }
    }

    /**
     * Static counterpart of drawMapIcons: markers for placed icons whose type is in set, then for
     * pending ones through drawObjects.
     */
    public static void drawIconsInSet(MapRegion region, HashSet set, int x, int y) {
        Iterator iterator = region.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            int iconType = icon.getIconType(-1923235268);
            if (set.contains(iconType)) {
                IconAlignment alignment = AlignmentLookup.lookup(iconType, 1831023317);
                region.drawMarker(alignment, icon.originX * -1414655745, icon.originY * -1232753195, x, y, -2127249266);
            }
        }

        region.drawObjects(set, x, y, -888580775);
    }

    /**
     * Draws the icon's label centred on x in the alignment's colour made opaque. It draws only
     * when the icon has a label and the label's font key accepts this scale; the painter for that
     * key comes from fonts.
     */
    void drawLabel(AbstractWorldMapIcon mapEntity, IconAlignment icon, int x, int y, float scale, int salt) {
        try {
            Label label = mapEntity.getLabel((byte) 1);
            if (null == label) {
                if (salt != -1369357175) {
                    return;
                }

                return;
            }

            if (!label.fontKey.matches(scale, 768554708)) {
                if (salt != -1369357175) {
                    return;
                }

                return;
            }

            TextPainter painter = (TextPainter) this.fonts.get(label.fontKey);
            // Subtracting half the width centres the text box on x: width 60 at x 100 starts at
            // 70.
            painter.drawText(label.source, x - label.width * -169076069 / 2, y, label.width * -169076069, -946816743 * label.height, 0xFF000000 | -436754749 * icon.colour, 0, 1, 0, painter.lineHeight / 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bv(" + ')');
        }
    }

    /**
     * Positions and draws the pending icons. scale is pixels per tile for a 64-tile region drawn
     * at level pixels, so level 256 gives 4. Each coordinate modulo 64 gives the tile within the
     * region. The origin is x plus column times scale, and y plus (63 minus row) times scale, so
     * row 0 at scale 4 lands 252 pixels down.
     */
    void updateEntityPositionsB(int x, int y, HashSet set, int level, int salt) {
        try {
            float scale = level / 64.0F;
            Iterator iterator = this.extraObjects.iterator();

            while (iterator.hasNext()) {
                if (salt == 1515240454) {
                    return;
                }

                AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
                if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                    continue;
                }

                int localX = 177892159 * icon.position.localX % 64;
                int localY = -1098615431 * icon.position.localY % 64;
                // Origins are written before the skip test, so icons whose type is skipped still
                // get current positions for the marker pass.
                icon.originX = 103870207 * (int) (localX * scale + x);
                icon.originY = -820108419 * (int) (scale * (63 - localY) + y);
                if (set.contains(icon.getIconType(-767103499))) {
                    if (salt == 1515240454) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                // Drawn at the origin just computed, with scale passed on for the label's font
                // check.
                this.drawEntityAt(icon, -1414655745 * icon.originX, -1232753195 * icon.originY, scale, (byte) 4);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bt(" + ')');
        }
    }

    /**
     * Fetches a bitmap from the shared cache by region x, region y and a third key part. It
     * returns null when the entry is absent or has been evicted.
     */
    static Bitmap getCachedSprite(int key, int key2, int key3) {
        return (Bitmap) LruCache.get(cache, packTileKey(key, key2, key3));
    }

    /**
     * Vertical anchor: index 0 centres, 1 keeps y as the top edge, and any other value
     * bottom-aligns. A 12-pixel sprite shifts by -6, 0 or -12. Index 0 means left-aligned in
     * getOffsetX but centred here.
     */
    int getOffsetY(Bitmap bitmap, Direction offset, int salt) {
        try {
            switch (94294007 * offset.index) {
                case 0:
                    return -bitmap.height / 2;
                case 1:
                    return 0;
                default:
                    return -bitmap.height;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bb(" + ')');
        }
    }

    /**
     * Runs the same steps as render but without wrapping exceptions. It sets plane, skips when
     * there is no source or an image is cached, loads, checks archive2, paints and caches, then
     * calls flushUpdates.
     */
    void renderRegion(int level, SceneRenderer renderer, ResourceSlot[] slots, Archive archive1, Archive archive2, double scale) {
        this.plane = -52236857 * level;
        if (null == this.template && this.sectors.isEmpty()) {
            return;
        }

        if (getCachedSprite(this.regionX * -1240236437, this.regionY * 2047519367, level) != null) {
            return;
        }

        if (Trig.getScale() != scale) {
            Trig.setScale(scale);
        }

        boolean ready = true & this.loadRegion(archive1, -1702567961);
        int archiveId;
        if (this.template != null) {
            archiveId = this.template.id * -2078793049;
        } else {
            archiveId = ((LocDefinition) this.sectors.getFirst()).id * -2078793049;
        }

        if (!(ready & archive2.isReady(archiveId, (byte) 111))) {
            return;
        }

        byte[] data = archive2.getBytes(archiveId, 687132112);
        MinimapState minimap;
        if (data == null) {
            minimap = new MinimapState();
        } else {
            minimap = new MinimapState(ServerWorld.decodeImage(data, -972312318).pixels);
        }

        MinimapState minimapState = minimap;
        Bitmap bitmap = new Bitmap(this.plane * -1464795712, -1464795712 * this.plane);
        bitmap.prepare();
        if (this.template != null) {
            this.renderTerrain(renderer, slots, minimapState, (byte) -81);
        } else {
            renderObjectsAll(this, renderer, slots, minimapState, (byte) -5);
        }

        int x = this.regionX * -1240236437;
        int y = this.regionY * 2047519367;
        int z = -492649481 * this.plane;
        cache.put(bitmap, packTileKey(x, y, z), 4 * bitmap.pixels.length);
        this.flushUpdates((byte) -75);
    }

    /**
     * Paints the upper-level overlays of one tile. Colours go through the same chain of cases as
     * renderTileColours; full tiles are filled as squares and other shapes go through the
     * renderer.
     */
    void renderGroundColours(int x, int y, LocDefinition locDef, SceneRenderer renderer) {
        for (int level = 1; level < locDef.planes * 152759732; ++level) {
            int overlayId = locDef.overlayIds[level][x][y] - 1;
            if (overlayId > -1) {
                int defaultColour = this.fillColour * -1870481773;
                HslColor overlay = HslColor.getById(overlayId);
                int colour;
                if (overlay == null) {
                    colour = defaultColour;
                } else if (851589533 * overlay.rgb >= 0) {
                    int hue = overlay.cachedHue * 476336186;
                    int saturation = 453716031 * overlay.cachedSaturation;
                    int lightness = 916349739 * overlay.cachedLightness;
                    if (lightness > 1360280201) {
                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, -34950037, (byte) 113);
                    colour = Trig.colours[index] | 0x70161C8F;
                } else if (overlay.delay * 2079604101 >= 0) {
                    int index = ArrayUtil.clamp(Trig.palette.colours.sample(-83376399 * overlay.delay, 1076619362), 512009668, (byte) 23);
                    colour = Trig.colours[index] | 0x3FF6F4C;
                } else if (overlay.baseColor * -1285191717 == -342851707) {
                    colour = defaultColour;
                } else {
                    int hue = overlay.hue * -2074460355;
                    int saturation = overlay.saturation * -861697056;
                    int lightness = overlay.lightness * -822223781;
                    if (lightness > 179) {
                        saturation /= 2;
                    }

                    if (lightness > 821094027) {
                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 1293302483) {
                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96, (byte) 86);
                    colour = Trig.colours[index] | 0xF7D26178;
                }

                int finalColour = colour;
                if (0 == locDef.tileShapes[level][x][y]) {
                    Graphics2D2.fillRect(this.plane * -492649481 * x, -492649481 * this.plane * (-1274947531 - y), 613316224 * this.plane, -492649481 * this.plane, finalColour);
                } else {
                    renderer.drawGround(x * (-492649481 * this.plane), (63 - y) * (-492649481 * this.plane), 0, finalColour, this.plane * -492649481, this.plane * -492649481, locDef.tileShapes[level][x][y], locDef.tileRotations[level][x][y], 1555911964);
                }
            }
        }
    }

    /**
     * Returns the valid icons whose isInside accepts the point, placed ones before pending ones.
     * It does so only when the point lies in the square of side size at areaX, areaY; otherwise
     * the list is empty. With areaX 100 and size 64, pointX 163 is inside and 164 is not.
     */
    List getEntitiesInArea(int areaX, int areaY, int size, int pointX, int pointY, int salt) {
        try {
            LinkedList list = new LinkedList();
            // The point must lie inside the square before any icon is tested.
            if (pointX >= areaX) {
                if (salt <= -539150414) {
                    throw new IllegalStateException();
                }

                if (pointY >= areaY) {
                    if (pointX < areaX + size) {
                        if (salt <= -539150414) {
                            throw new IllegalStateException();
                        }

                        if (pointY < size + areaY) {
                            Iterator iterator = this.objects.values().iterator();
                            while (iterator.hasNext()) {
                                if (salt <= -539150414) {
                                    throw new IllegalStateException();
                                }

                                AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                                if (AbstractWorldMapIcon.hasValidType(entity, -1813651259)) {
                                    if (salt <= -539150414) {
                                        throw new IllegalStateException();
                                    }

                                    if (entity.isInside(pointX, pointY, -419453436)) {
                                        if (salt <= -539150414) {
                                            throw new IllegalStateException();
                                        }

                                        list.add(entity);
                                    }
                                }
                            }

                            // Pending icons are added after placed ones.
                            Iterator extraIterator = this.extraObjects.iterator();
                            while (extraIterator.hasNext()) {
                                if (salt <= -539150414) {
                                    throw new IllegalStateException();
                                }

                                AbstractWorldMapIcon entity = (AbstractWorldMapIcon) extraIterator.next();
                                if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, 2136540594)) {
                                    list.add(entity);
                                }
                            }

                            return list;
                        }

                        if (salt <= -539150414) {
                            throw new IllegalStateException();
                        }
                    }

                    return list;
                }
            }

            return list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bu(" + ')');
        }
    }

    /**
     * Same result as getAllObjects: a new list with pending icons first, then placed ones.
     */
    List collectObjects(byte flag) {
        try {
            List list = new LinkedList();
            list.addAll(this.extraObjects);
            list.addAll(this.objects.values());
            return list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bj(" + ')');
        }
    }

    /**
     * Trims the shared cache, so it affects the cached image of every region.
     */
    public static void evictCache() {
        cache.trim(5);
    }

    /**
     * Packs level into the bits from 16 up, x into bits 8 to 15 and y into the low byte: x 1, y 2,
     * level 3 give 196608 + 256 + 2 = 196866. x and y must be below 256 or they spill into the
     * next field. The shifts are done in int before the value is widened to long.
     */
    static long packTileKey(int x, int y, int level) {
        return (long) (level << 16 | x << 8 | y);
    }

    /**
     * Same packing as packTileKey: level from bit 16, x from bit 8, y in the low byte.
     */
    static long packRegionKey(int x, int y, int level) {
        return (long) (level << 16 | x << 8 | y);
    }

    /**
     * Same packing as packTileKey, so keys from either method address the same cache entries.
     */
    static long packLevelKey(int x, int y, int level) {
        return (long) (level << 16 | x << 8 | y);
    }

    /**
     * Same packing as packTileKey.
     */
    static long packChunkKey(int x, int y, int level) {
        return (long) (level << 16 | x << 8 | y);
    }

    /**
     * Same cache lookup as getCachedSprite.
     */
    static Bitmap getCachedTile(int x, int y, int level) {
        return (Bitmap) LruCache.get(cache, packTileKey(x, y, level));
    }

    /**
     * Walls are drawn first, then sprites, so a tile's sprites cover its wall lines.
     */
    void renderTile(int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots) {
        this.renderWalls(x, y, locDef, -1870678131);
        this.renderObjectsTile(x, y, locDef, slots, -2000244266);
    }

    /**
     * An unmodifiable view over the placed icons only. Pending icons in extraObjects are not
     * included, and later changes to objects show through the view.
     */
    @Override
    public Collection getMapIcons() {
        return Collections.unmodifiableCollection(this.getObjectMap().values());
    }

    /**
     * Same cache lookup as getCachedSprite.
     */
    static Bitmap getCachedOverlay(int x, int y, int level) {
        return (Bitmap) LruCache.get(cache, packTileKey(x, y, level));
    }

    /**
     * Same trim of the shared cache as evictCache.
     */
    public static void trimCache() {
        cache.trim(5);
    }

    /**
     * Same trim of the shared cache as evictCache; it does not clear the cache.
     */
    public static void resetCache() {
        cache.trim(5);
    }

    /**
     * Static form of getEntitiesInArea, with the same square test and the same order of placed
     * then pending icons.
     */
    public static List getEntitiesAt(MapRegion region, int areaX, int areaY, int size, int pointX, int pointY) {
        if (region == null) {
            return region.getAllObjects();
        }

        LinkedList list = new LinkedList();
        if (pointX >= areaX && pointY >= areaY) {
            if (pointX < areaX + size && pointY < size + areaY) {
                Iterator iterator = region.objects.values().iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, 1872381153)) {
                        list.add(entity);
                    }
                }

                iterator = region.extraObjects.iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, -1734285992)) {
                        list.add(entity);
                    }
                }

                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Anchored sprite draw for the given region, laid out as in drawSprite.
     */
    public static void drawSpriteOffset(MapRegion region, IconAlignment icon, int x, int y) {
        if (region == null) {
            region.drawSpriteAtD(icon, x, x);
            return;
        }

        Bitmap bitmap = icon.getSprite(false, 1051248755);
        if (null != bitmap) {
            bitmap.draw(region.getOffsetX(bitmap, icon.offsetX, (byte) -93) + x, y + region.getOffsetY(bitmap, icon.offsetY, -27988203));
        }
    }

    /**
     * Same vertical anchoring as getOffsetY: 0 centred, 1 top, others bottom.
     */
    int getOffsetYFor(Bitmap bitmap, Direction offset) {
        switch (94294007 * offset.index) {
            case 0:
                return -bitmap.height / 2;
            case 1:
                return 0;
            default:
                return -bitmap.height;
        }
    }

    /**
     * Same filtering and copying as addPendingObjects, written with one combined condition.
     */
    void addEntities(List list) {
        for (MapIcon icon : (List<MapIcon>) list) {
            // An icon is skipped if its alignment is invalid or if either coordinate shifted right
            // by 6 differs from this region's index.
            if (!AlignmentLookup.lookup(icon.definitionId * -1711510341, 1051465233).valid || (icon.position.localX * 177892159 >> 6 != -1240236437 * this.regionX
                    || -1098615431 * icon.position.localY >> 6 != 2047519367 * this.regionY)) {
                continue;
            }

            MapIcon copy = new MapIcon(icon.position, icon.position, icon.definitionId * -1711510341, this.createLabelForKey(-1711510341 * icon.definitionId, 672428564));
            this.extraObjects.add(copy);
        }
    }

    /**
     * Calls refresh on every placed icon that is a LabelHandler; MapIcon entries are left alone.
     */
    public static void updateHandlers(MapRegion region) {
        Iterator iterator = region.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (icon instanceof LabelHandler) {
                ((LabelHandler) icon).refresh(329097871);
            }
        }
    }

    /**
     * Same trim of the shared cache as evictCache.
     */
    public static void purgeCache() {
        cache.trim(5);
    }

    /**
     * True when the tile would produce an icon. A tile with children passes when any child tile
     * has a map icon id other than -1, and an empty child array gives false. A tile without
     * children passes when its own id is not -1.
     */
    static boolean hasAnyObject(RegionTile tile) {
        if (null != tile.childIds) {
            int[] childIds = tile.childIds;

            for (int i = 0; i < childIds.length; ++i) {
                if (-1 != -2095029315 * ObjectLoader.load(childIds[i], -1798610815).mapIconId) {
                    return true;
                }
            }
        } else if (tile.mapIconId * -2095029315 != -1) {
            return true;
        }

        return false;
    }

    /**
     * Same loading as loadRegion: clear the icons, load the source, place icons only once all data
     * is complete, and return that completeness.
     */
    boolean prepareLoad(Archive archive) {
        this.objects.clear();
        if (this.template != null) {
            this.template.apply(archive, (short) -4127);
            if (this.template.isComplete(1100215159)) {
                this.placeObjects(0, 0, 64, 64, this.template, (byte) 0);
                return true;
            }

            return false;
        } else {
            boolean ready = true;
            Iterator iterator = this.sectors.iterator();

            Sector sector;
            while (iterator.hasNext()) {
                sector = (Sector) iterator.next();
                sector.load(archive, (short) -6720);
                ready &= sector.isComplete(1100215159);
            }

            if (ready) {
                iterator = this.sectors.iterator();

                while (iterator.hasNext()) {
                    sector = (Sector) iterator.next();
                    this.placeObjects(Sector.minTileX(sector, (byte) 0) * 8, Sector.minTileY(sector, (byte) 6) * 8, 8, 8, sector, (byte) 0);
                }
            }

            return ready;
        }
    }

    /**
     * Makes template the source, clears placed icons and gathers the list's icons for this region.
     */
    void setTemplateAndObjects(RegionTemplate template, List list) {
        this.objects.clear();
        this.template = template;
        this.addPendingObjects(list, -1739602138);
    }

    /**
     * Same label building as buildLabel, returning null at the same missing inputs.
     */
    Label createLabelFromHi(IconAlignment icon) {
        if (icon.source != null && this.fonts != null && this.fonts.get(FontKey.DEFAULT) != null) {
            int keyId = icon.keyId * 226207541;
            FontKey[] fontKeys = FontKey.all(-843377392);
            FontKey fontKey = null;
            for (int index = 0; index < fontKeys.length; ++index) {
                FontKey candidate = fontKeys[index];
                if (458330195 * candidate.id == keyId) {
                    fontKey = candidate;
                    break;
                }
            }

            if (fontKey == null) {
                return null;
            }

            TextPainter painter = (TextPainter) this.fonts.get(fontKey);
            if (null == painter) {
                return null;
            }

            String[] lines = new String[painter.measure(icon.source, 1000000)];
            painter.splitInto(icon.source, null, lines);
            int height = painter.lineHeight * lines.length / 2;
            int maxWidth = 0;
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                int width = painter.measureWidth(lines[lineIndex]);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }

            return new Label(icon.source, maxWidth, height, fontKey);
        }
        return null;
    }

    /**
     * Places at most one icon per tile in the given block, taking the first qualifying location
     * from the lowest level, as placeObjects does.
     */
    void placeLocsB(int startX, int startY, int sizeX, int sizeY, LocDefinition locDef) {
        for (int x = startX; x < sizeX + startX; ++x) {
            for (int y = startY; y < startY + sizeY; ++y) {
                levels:
                for (int level = 0; level < -2044627676 * locDef.planes; ++level) {
                    LocationRef[] locRefs = locDef.locs[level][x][y];
                    if (null != locRefs && locRefs.length != 0) {
                        for (int index = 0; index < locRefs.length; index++) {
                            RegionTile tile = ObjectLoader.load(535705447 * locRefs[index].id, -1329779708);
                            if (hasAnyObject(tile)) {
                                this.addObject(tile, level, x, y, locDef, 597850184);
                                break levels;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static form of setTemplate, with failures wrapped by ErrorWrapper.
     */
    public static void setRegionData(MapRegion region, RegionTemplate template, List list, int salt) {
        if (region == null) {
            region.setTemplateSafe(template, list, salt);
            return;
        }

        try {
            region.objects.clear();
            region.template = template;
            region.addPendingObjects(list, -1739602138);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ao(" + ')');
        }
    }

    /**
     * Same steps as drawObjectsIn: a null set becomes empty, then placed icons are drawn before
     * pending ones.
     */
    void updateRegionA(int x, int y, int level, HashSet set) {
        if (set == null) {
            set = new HashSet();
        }

        this.updateEntityLabels(x, y, set, level, -975805713);
        this.updateEntityPositionsB(x, y, set, level, 650691517);
    }

    /**
     * Builds an icon from a location tile the way addObject does, and stores it under
     * PackedCoord(0, x, y) when its type has a valid alignment.
     */
    void addEntity(RegionTile tile, int level, int x, int y, LocDefinition locDef) {
        PackedCoord localPos = new PackedCoord(level, x + -2065720640 * this.regionX, y + this.regionY * -2102746688);
        PackedCoord worldPos;
        if (null != this.template) {
            worldPos = new PackedCoord(this.template.originX * -429697504 + level, x + 2024726445 * this.template.originY, -426184128 * this.template.originZ + y);
        } else {
            Sector sector = (Sector) locDef;
            worldPos = new PackedCoord(level + -1573989971 * sector.baseX, x + -536979392 * sector.baseY + sector.getHeightOffset((byte) 2) * 8, sector.baseZ * -863726915 + y + sector.getDepthOffset((byte) 1) * 8);
        }

        AbstractWorldMapIcon mapEntity;
        if (tile.childIds != null) {
            mapEntity = new LabelHandler(worldPos, localPos, tile.labelIndex * 454966160, this);
        } else {
            IconAlignment icon = AlignmentLookup.lookup(311433365 * tile.mapIconId, 240934234);
            mapEntity = new MapIcon(worldPos, localPos, icon.spriteId * 1324752949, this.buildLabel(icon, 2109763541));
        }

        if (AlignmentLookup.lookup(mapEntity.getIconType(-1901234814), 391890579).valid) {
            this.objects.put(new PackedCoord(0, x, y), mapEntity);
        }
    }

    /**
     * Static form of placeObjects: for each tile of the block, the first qualifying location from
     * the lowest level becomes its icon.
     */
    public static void placeRegionObjects(MapRegion region, int startX, int startY, int sizeX, int sizeY, LocDefinition locDef) {
        if (region == null) {
            region.updateAllLabels();
            return;
        }

        for (int x = startX; x < sizeX + startX; ++x) {
            for (int y = startY; y < startY + sizeY; ++y) {
                levels:
                for (int level = 0; level < -275023024 * locDef.planes; ++level) {
                    LocationRef[] locRefs = locDef.locs[level][x][y];
                    if (null != locRefs && locRefs.length != 0) {
                        for (int index = 0; index < locRefs.length; index++) {
                            RegionTile tile = ObjectLoader.load(-1865735645 * locRefs[index].id, 2021679506);
                            if (hasAnyObject(tile)) {
                                region.addObject(tile, level, x, y, locDef, 1469829317);
                                break levels;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls refresh on every placed LabelHandler.
     */
    void updateAllLabels() {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (icon instanceof LabelHandler) {
                ((LabelHandler) icon).refresh(756101316);
            }
        }
    }

    /**
     * Draws the region's cached bitmap, unscaled when level matches and scaled to level by level
     * otherwise.
     */
    void drawRegionSprite(int x, int y, int level) {
        Bitmap bitmap = getCachedSprite(this.regionX * 1584300360, this.regionY * -2055153032, this.plane * -492649481);
        if (null == bitmap) {
            return;
        }

        if (this.plane * 1848221374 == level) {
            bitmap.drawAlpha(x, y);
        } else {
            bitmap.drawScaled(x, y, level, level);
        }
    }

    /**
     * Calls refresh on every placed LabelHandler.
     */
    void updateLabelHandlers() {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (icon instanceof LabelHandler) {
                ((LabelHandler) icon).refresh(-901259835);
            }
        }
    }

    /**
     * Marker pass for pending icons. Each valid icon whose alignment key, rather than its raw
     * type, is in set gets a flashing marker at its stored origin. x and y are again used as tick
     * and period.
     */
    void drawObjects(HashSet set, int x, int y, int salt) {
        try {
            Iterator iterator = this.extraObjects.iterator();

            while (iterator.hasNext()) {
                if (salt >= 2009565481) {
                    return;
                }

                AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
                if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                    if (salt >= 2009565481) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                IconAlignment iconAlignment = AlignmentLookup.lookup(icon.getIconType(-746398797), 1107992308);
                if (null != iconAlignment) {
                    if (salt >= 2009565481) {
                        throw new IllegalStateException();
                    }

                    if (set.contains(IconAlignment.getKey(iconAlignment, (short) 201))) {
                        if (salt >= 2009565481) {
                            throw new IllegalStateException();
                        }

                        this.drawMarker(iconAlignment, -1414655745 * icon.originX, icon.originY * -1232753195, x, y, -334120298);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.am(" + ')');
        }
    }

    /**
     * Calls flush on the template, or commit on each sector, like flushUpdates.
     */
    void applyPending() {
        if (this.template != null) {
            this.template.flush(-636356690);
        } else {
            Iterator iterator = this.sectors.iterator();

            while (iterator.hasNext()) {
                Sector sector = (Sector) iterator.next();
                sector.commit(-1259537752);
            }
        }
    }

    /**
     * Draws the given region's cached bitmap, unscaled when level matches and scaled otherwise,
     * and nothing when it is not cached.
     */
    public static void drawRegionOverlay(MapRegion region, int x, int y, int level) {
        if (region == null) {
            region.drawFlagB(x, x, x);
            return;
        }

        Bitmap bitmap = getCachedSprite(region.regionX * -1240236437, region.regionY * 2047519367, region.plane * -492649481);
        if (null == bitmap) {
            return;
        }

        if (region.plane * -1464795712 == level) {
            bitmap.drawAlpha(x, y);
        } else {
            bitmap.drawScaled(x, y, level, level);
        }
    }

    /**
     * Paints one tile's wall lines and then its location sprites, in that order so sprites cover
     * walls.
     */
    public static void renderBlock(MapRegion region, int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots, byte flag) {
        if (region == null) {
            region.renderTileBlock(x, x, locDef, renderer, slots, flag);
            return;
        }

        try {
            region.renderWalls(x, y, locDef, -1222261406);
            region.renderObjectsTile(x, y, locDef, slots, -1273235228);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ap(" + ')');
        }
    }

    /**
     * Same trim of the shared cache as evictCache.
     */
    public static void shrinkCache() {
        cache.trim(5);
    }

    /**
     * Paints the base level of one tile along the same branches as renderGround. A tile with
     * neither layer gets fillColour, a full-shape overlay a square, no overlay an underlay square,
     * and any other overlay a shape drawn by the renderer.
     */
    void renderGroundTerrain(int x, int y, LocDefinition locDef, SceneRenderer renderer, MinimapState minimap) {
        int underlayId = locDef.underlayIds[0][x][y] - 1;
        int overlayId = locDef.overlayIds[0][x][y] - 1;
        if (underlayId == -1 && -1 == overlayId) {
            Graphics2D2.fillRect(this.plane * -541869729 * x, (63 - y) * (-492649481 * this.plane), this.plane * 958386452, -51227444 * this.plane, this.fillColour * -1870481773);
        }

        int colour = 16711935;
        if (-1 != overlayId) {
            int defaultColour = this.fillColour * -1870481773;
            HslColor overlay = HslColor.getById(overlayId);
            int resolved;
            if (overlay == null) {
                resolved = defaultColour;
            } else if (-1482596348 * overlay.rgb >= 0) {
                int hue = 498825027 * overlay.cachedHue;
                int saturation = overlay.cachedSaturation * -363038847;
                int lightness = overlay.cachedLightness * 916349739;
                if (lightness > 259451079) {
                    saturation /= 2;
                }

                if (lightness > 192) {
                    saturation /= 2;
                }

                if (lightness > 217) {
                    saturation /= 2;
                }

                if (lightness > -1236255283) {
                    saturation /= 2;
                }

                int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / -80310234 << 7)), 96, (byte) -3);
                resolved = Trig.colours[index] | 0xff000000;
            } else if (-2137443177 * overlay.delay >= 0) {
                int index = ArrayUtil.clamp(Trig.palette.colours.sample(overlay.delay * 2001425371, 669989103), -225592319, (byte) -35);
                resolved = Trig.colours[index] | 0xff000000;
            } else if (-1002166048 == 1526363551 * overlay.baseColor) {
                resolved = defaultColour;
            } else {
                int hue = overlay.hue * -2074460355;
                int saturation = -816868179 * overlay.saturation;
                int lightness = overlay.lightness * -822223781;
                if (lightness > 179) {
                    saturation /= 2;
                }

                if (lightness > -1236817557) {
                    saturation /= 2;
                }

                if (lightness > -1903971152) {
                    saturation /= 2;
                }

                if (lightness > -1628906355) {
                    saturation /= 2;
                }

                int index = ArrayUtil.clamp(lightness / 2 + ((saturation / -1837500373 << 7) + (hue / 4 << 10)), 96, (byte) 12);
                resolved = Trig.colours[index] | 0x99fe26d6;
            }
            colour = resolved;
        }

        if (overlayId > -1 && locDef.tileShapes[0][x][y] == 0) {
            Graphics2D2.fillRect(-1180006728 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -492649481, this.plane * -1677157651, colour);
            return;
        }

        int tileColour = sampleTileColour(this, x, y, locDef, minimap, -526635904);
        if (-1 == overlayId) {
            Graphics2D2.fillRect(1464924858 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -852564799, 1931152140 * this.plane, tileColour);
            return;
        }

        renderer.drawGround(-492649481 * this.plane * x, this.plane * -492649481 * (-1759465975 - y), tileColour, colour, -492649481 * this.plane, this.plane * -1576342176, locDef.tileShapes[0][x][y], locDef.tileRotations[0][x][y], 663575862);
    }

    /**
     * Same steps as render: set plane, skip when there is no source or an image is cached, load,
     * check archive2, paint into a new bitmap, cache it and flush the source.
     */
    void renderRegionLegacy(int level, SceneRenderer renderer, ResourceSlot[] slots, Archive archive1, Archive archive2, double scale) {
        this.plane = -52236857 * level;
        if (null == this.template && this.sectors.isEmpty()) {
            return;
        }

        if (getCachedSprite(this.regionX * -1240236437, this.regionY * 2047519367, level) != null) {
            return;
        }

        if (Trig.getScale() != scale) {
            Trig.setScale(scale);
        }

        boolean ready = true & this.loadRegion(archive1, -1556583127);
        int archiveId;
        if (this.template != null) {
            archiveId = this.template.id * -2078793049;
        } else {
            archiveId = ((LocDefinition) this.sectors.getFirst()).id * 2018763454;
        }

        if (!(ready & archive2.isReady(archiveId, (byte) 54))) {
            return;
        }

        byte[] data = archive2.getBytes(archiveId, 747980529);
        MinimapState minimap;
        if (data == null) {
            minimap = new MinimapState();
        } else {
            minimap = new MinimapState(ServerWorld.decodeImage(data, -1975860074).pixels);
        }

        MinimapState minimapState = minimap;
        Bitmap bitmap = new Bitmap(this.plane * -1464795712, -1464795712 * this.plane);
        bitmap.prepare();
        if (this.template != null) {
            this.renderTerrain(renderer, slots, minimapState, (byte) -39);
        } else {
            renderObjectsAll(this, renderer, slots, minimapState, (byte) -52);
        }

        int x = this.regionX * -1240236437;
        int y = this.regionY * 2047519367;
        int z = -492649481 * this.plane;
        cache.put(bitmap, packTileKey(x, y, z), 4 * bitmap.pixels.length);
        this.flushUpdates((byte) -17);
    }

    /**
     * Two passes over all template tiles: ground and overlays first, then walls and sprites.
     */
    void renderGroundAll(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap) {
        int x;
        int y;
        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                this.renderGround(x, y, this.template, renderer, minimap, 924057830);
                this.renderTileColours(x, y, this.template, renderer, -448086288);
            }
        }

        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                renderBlock(this, x, y, this.template, renderer, slots, (byte) 57);
            }
        }
    }

    /**
     * Same steps as drawObjectsIn, with a null set treated as empty.
     */
    void updateRegionB(int x, int y, int level, HashSet set) {
        if (set == null) {
            set = new HashSet();
        }

        this.updateEntityLabels(x, y, set, level, 1350491883);
        this.updateEntityPositionsB(x, y, set, level, 595043188);
    }

    /**
     * Same steps as drawObjectsIn: placed icons, then pending icons.
     */
    void updateRegionC(int x, int y, int level, HashSet set) {
        if (set == null) {
            set = new HashSet();
        }

        this.updateEntityLabels(x, y, set, level, 132513016);
        this.updateEntityPositionsB(x, y, set, level, -57128844);
    }

    /**
     * Same steps as drawObjectsIn.
     */
    void updateRegionD(int x, int y, int level, HashSet set) {
        if (set == null) {
            set = new HashSet();
        }

        this.updateEntityLabels(x, y, set, level, 1216339836);
        this.updateEntityPositionsB(x, y, set, level, -1196625239);
    }

    /**
     * Calls flush on the template, or commit on each sector.
     */
    void applyPendingChanges() {
        if (this.template != null) {
            this.template.flush(-1655546741);
        } else {
            Iterator iterator = this.sectors.iterator();

            while (iterator.hasNext()) {
                Sector sector = (Sector) iterator.next();
                sector.commit(-544816322);
            }
        }
    }

    /**
     * Markers for placed icons whose type is in set, then for pending ones through drawObjects.
     */
    void drawIconsSet(HashSet set, int x, int y) {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            int iconType = icon.getIconType(-1616824778);
            if (set.contains(iconType)) {
                IconAlignment alignment = AlignmentLookup.lookup(iconType, 180855112);
                this.drawMarker(alignment, icon.originX * 290131543, icon.originY * -1232753195, x, y, 444543272);
            }
        }

        this.drawObjects(set, x, y, -26584385);
    }

    /**
     * Static form of updateEntityLabels. It positions each valid placed icon, stores its origin,
     * and draws it unless its alignment key is in set.
     */
    public static void updateLabelPositions(MapRegion region, int x, int y, HashSet set, int level) {
        float scale = level / 64.0F;
        float halfScale = scale / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) region.objects.entrySet()) {
            PackedCoord key = (PackedCoord) entry.getKey();
            int screenX = (int) (x + key.localX * 177892159 * scale - halfScale);
            int screenY = (int) (level + y - scale * (key.localY * -1098615431) - halfScale);
            AbstractWorldMapIcon value = (AbstractWorldMapIcon) entry.getValue();
            if (value != null && AbstractWorldMapIcon.hasValidType(value, -1813651259)) {
                value.originX = 103870207 * screenX;
                value.originY = screenY * -820108419;
                if (!set.contains(IconAlignment.getKey(AlignmentLookup.lookup(value.getIconType(-509977701), 832953029), (short) 201))) {
                    region.drawEntityAt(value, screenX, screenY, scale, (byte) 40);
                }
            }
        }
    }

    /**
     * Draws one tile's wall lines for every level. Each location whose type counts as a wall is
     * coloured from its loaded tile's highlight flag and then drawn by type. A straight wall is
     * one edge, an L wall two adjacent edges, a corner one pixel at a corner of the tile, and a
     * diagonal a pixel staircase across it.
     */
    void renderWalls(int x, int y, LocDefinition locDef, int salt) {
        try {
            for (int level = 0; level < locDef.planes * 324613351; ++level) {
                if (salt == -1262310406) {
                    throw new IllegalStateException();
                }

                LocationRef[] locRefs = locDef.locs[level][x][y];
                if (locRefs != null) {
                    if (salt == -1262310406) {
                        throw new IllegalStateException();
                    }

                    if (0 == locRefs.length) {
                        if (salt == -1262310406) {
                            return;
                        }
                    } else {
                        for (int index = 0; index < locRefs.length; index++) {
                            if (salt == -1262310406) {
                                throw new IllegalStateException();
                            }

                            LocationRef locRef = locRefs[index];
                            // Location types that are not walls draw nothing in this pass.
                            if (LocTypeChecks.isWall(locRef.type * -1926597639, -480191763)) {
                                if (salt == -1262310406) {
                                    throw new IllegalStateException();
                                }

                                // Highlighted objects get a red wall line, the rest a grey one
                                int colour = 0 != ObjectLoader.load(535705447 * locRef.id, -1848793770).highlightFlag * -1891213117 ? -3407872
                                        : -3355444;
                                if (LocType.STRAIGHT_WALL.value * -834131543 == locRef.type * -1926597639) {
                                    if (salt == -1262310406) {
                                        throw new IllegalStateException();
                                    }

                                    drawEdge(x, y, locRef.orientation * 2132478609, colour, -785419748);
                                }

                                if (locRef.type * -1926597639 == LocType.L_WALL.value * -834131543) {
                                    if (salt == -1262310406) {
                                        return;
                                    }

                                    // The first edge of an L wall is always drawn in the
                                    // BLANK_COLOUR value; only the second edge, one step
                                    // clockwise, takes the highlight colour. Orientation 3
                                    // therefore gives the bottom edge and then, wrapping to 0, the
                                    // left edge.
                                    drawEdge(x, y, 2132478609 * locRef.orientation, -3355444, -492361484);
                                    drawEdge(x, y, 1 + 2132478609 * locRef.orientation, colour, -578746922);
                                }

                                if (LocType.WALL_CORNER.value * -834131543 == -1926597639 * locRef.type) {
                                    if (salt == -1262310406) {
                                        throw new IllegalStateException();
                                    }

                                    // Orientations 0 to 3 pick the top-left, top-right,
                                    // bottom-right or bottom-left pixel of the tile. Each drawLine
                                    // here has length 1.
                                    if (0 == locRef.orientation * 2132478609) {
                                        if (salt == -1262310406) {
                                            throw new IllegalStateException();
                                        }

                                        Graphics2D2.drawLine(this.plane * -492649481 * x, (63 - y) * (-492649481 * this.plane), 1, colour);
                                    }

                                    if (1 == 2132478609 * locRef.orientation) {
                                        if (salt == -1262310406) {
                                            return;
                                        }

                                        Graphics2D2.drawLine(this.plane * -492649481 * x + -492649481 * this.plane - 1, (63 - y) * (this.plane * -492649481), 1, colour);
                                    }

                                    if (locRef.orientation * 2132478609 == 2) {
                                        if (salt == -1262310406) {
                                            throw new IllegalStateException();
                                        }

                                        Graphics2D2.drawLine(x * (-492649481 * this.plane) + -492649481 * this.plane - 1, -492649481 * this.plane + (63 - y) * (this.plane * -492649481) - 1, 1, colour);
                                    }

                                    if (locRef.orientation * 2132478609 == 3) {
                                        if (salt == -1262310406) {
                                            throw new IllegalStateException();
                                        }

                                        Graphics2D2.drawLine(-492649481 * this.plane * x, -492649481 * this.plane + -492649481 * this.plane * (63 - y) - 1, 1, colour);
                                    }
                                }

                                if (LocType.DIAGONAL_WALL.value * -834131543 == -1926597639 * locRef.type) {
                                    if (salt == -1262310406) {
                                        throw new IllegalStateException();
                                    }

                                    // Even orientations climb from the tile's bottom-left pixel to
                                    // its top-right; odd ones descend from top-left to
                                    // bottom-right. Each step moves one pixel across the tile
                                    // width.
                                    if (2132478609 * locRef.orientation % 2 == 0) {
                                        for (int step = 0; step < -492649481 * this.plane; ++step) {
                                            if (salt == -1262310406) {
                                                return;
                                            }

                                            Graphics2D2.drawLine(step + x * (this.plane * -492649481), (64 - y) * (this.plane * -492649481) - 1 - step, 1, colour);
                                        }
                                    } else {
                                        for (int step = 0; step < this.plane * -492649481; ++step) {
                                            if (salt == -1262310406) {
                                                return;
                                            }

                                            Graphics2D2.drawLine(step + x * (-492649481 * this.plane), (63 - y) * (-492649481 * this.plane) + step, 1, colour);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.aa(" + ')');
        }
    }

    /**
     * Markers for placed icons whose type is in set, then for pending ones.
     */
    void drawIconsSetB(HashSet set, int x, int y) {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            int iconType = icon.getIconType(-1321419078);
            if (set.contains(iconType)) {
                IconAlignment alignment = AlignmentLookup.lookup(iconType, 1839341513);
                this.drawMarker(alignment, icon.originX * 1452648915, icon.originY * 1017807323, x, y, -965880609);
            }
        }

        this.drawObjects(set, x, y, 159069954);
    }

    /**
     * Anchored sprite draw for the given region, as in drawSprite.
     */
    public static void drawSpriteOffsetStatic(MapRegion region, IconAlignment icon, int x, int y) {
        if (region == null) {
            region.getAllObjects();
        }

        Bitmap bitmap = icon.getSprite(false, -2038743597);
        if (null != bitmap) {
            bitmap.draw(region.getOffsetX(bitmap, icon.offsetX, (byte) -59) + x, y + region.getOffsetY(bitmap, icon.offsetY, 1788146676));
        }
    }

    /**
     * Positions and draws the placed icons for a region drawn at x, y with a side of level pixels.
     * scale is pixels per tile. Half a tile is subtracted on both axes, and the vertical axis
     * counts up from the bottom edge at y + level. Each origin is written before the set check, so
     * skipped icons still get positions for the marker pass.
     */
    void updateEntityLabels(int x, int y, HashSet set, int level, int salt) {
        try {
            float scale = level / 64.0F;
            float halfScale = scale / 2.0F;
            Iterator iterator = this.objects.entrySet().iterator();

            while (iterator.hasNext()) {
                if (salt >= 2045307792) {
                    return;
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                PackedCoord key = (PackedCoord) entry.getKey();
                // A key at column 10, row 10, with level 256 and x = y = 0, lands at 10 * 4 - 2 =
                // 38 across and 256 - 40 - 2 = 214 down.
                int screenX = (int) (x + key.localX * 177892159 * scale - halfScale);
                int screenY = (int) (level + y - scale * (key.localY * -1098615431) - halfScale);
                AbstractWorldMapIcon value = (AbstractWorldMapIcon) entry.getValue();
                if (value != null) {
                    if (salt >= 2045307792) {
                        throw new IllegalStateException();
                    }

                    if (AbstractWorldMapIcon.hasValidType(value, -1813651259)) {
                        value.originX = 103870207 * screenX;
                        value.originY = screenY * -820108419;
                        // The skip test uses the alignment's key, not the raw icon type that
                        // updateEntityPositionsB tests.
                        if (!set.contains(IconAlignment.getKey(AlignmentLookup.lookup(value.getIconType(-1866396999), 337712120), (short) 201))) {
                            if (salt >= 2045307792) {
                                throw new IllegalStateException();
                            }

                            this.drawEntityAt(value, screenX, screenY, scale, (byte) 103);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.aq(" + ')');
        }
    }

    /**
     * Two passes over each sector's 8 by 8 block: every block's ground and overlays first, then
     * every block's walls and sprites.
     */
    void renderTerrainAll(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap) {
        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 69) * 8; y < Sector.minTileY(sector, (byte) 104) * 8 + 8; ++y) {
                    this.renderGround(x, y, sector, renderer, minimap, 565318089);
                    this.renderTileColours(x, y, sector, renderer, 484860152);
                }
            }
        }

        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 116) * 8; y < Sector.minTileY(sector, (byte) 36) * 8 + 8; ++y) {
                    renderBlock(this, x, y, sector, renderer, slots, (byte) 68);
                }
            }
        }
    }

    /**
     * Same two sector passes: all ground and overlays before any walls or sprites.
     */
    void renderTerrainB(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap) {
        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 82) * 8; y < Sector.minTileY(sector, (byte) 108) * 8 + 8; ++y) {
                    this.renderGround(x, y, sector, renderer, minimap, -1816321542);
                    this.renderTileColours(x, y, sector, renderer, -1873653522);
                }
            }
        }

        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 67) * 8; y < Sector.minTileY(sector, (byte) 115) * 8 + 8; ++y) {
                    renderBlock(this, x, y, sector, renderer, slots, (byte) 3);
                }
            }
        }
    }

    /**
     * Same two sector passes as renderTerrainAll.
     */
    void renderObjects(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap) {
        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 34) * 8; y < Sector.minTileY(sector, (byte) 28) * 8 + 8; ++y) {
                    this.renderGround(x, y, sector, renderer, minimap, 1767831825);
                    this.renderTileColours(x, y, sector, renderer, -233828378);
                }
            }
        }

        for (Sector sector : (LinkedList<Sector>) this.sectors) {
            for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                for (int y = Sector.minTileY(sector, (byte) 79) * 8; y < Sector.minTileY(sector, (byte) 81) * 8 + 8; ++y) {
                    renderBlock(this, x, y, sector, renderer, slots, (byte) 34);
                }
            }
        }
    }

    /**
     * Marker pass for pending icons whose alignment key is in set. x and y serve as tick and
     * period.
     */
    void drawInteractives(HashSet set, int x, int y) {
        Iterator iterator = this.extraObjects.iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            IconAlignment iconAlignment = AlignmentLookup.lookup(icon.getIconType(-2117290664), 1308695761);
            if (null != iconAlignment && set.contains(IconAlignment.getKey(iconAlignment, (short) 201))) {
                this.drawMarker(iconAlignment, -1414655745 * icon.originX, icon.originY * -1232753195, x, y, -2083167856);
            }
        }
    }

    /**
     * Walls are drawn first, then sprites, for one tile.
     */
    void renderTileInner(int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots) {
        this.renderWalls(x, y, locDef, 1665935589);
        this.renderObjectsTile(x, y, locDef, slots, 246111500);
    }

    public static String describeRegion(Rectangle rect) {
        if (rect == null) {
            return rect.getDescription();
        }

        return null;
    }

    /**
     * Paints the base level of one tile. Ids are stored one higher, so -1 after subtracting means
     * none. A tile with neither layer is first filled with fillColour. A full-shape overlay is
     * filled with its resolved colour and the method returns. With no overlay, the tile is filled
     * with the colour from sampleTileColour. Otherwise the renderer draws the overlay shape over
     * that colour with the tile's rotation.
     */
    void renderGround(int x, int y, LocDefinition locDef, SceneRenderer renderer, MinimapState minimap, int salt) {
        try {
            int underlayId = locDef.underlayIds[0][x][y] - 1;
            int overlayId = locDef.overlayIds[0][x][y] - 1;
            if (underlayId == -1) {
                if (salt == 695863343) {
                    throw new IllegalStateException();
                }

                if (-1 == overlayId) {
                    Graphics2D2.fillRect(this.plane * -492649481 * x, (63 - y) * (-492649481 * this.plane), this.plane * -492649481, -492649481 * this.plane, this.fillColour * -1870481773);
                }
            }

            // 16711935 is only a starting value: every later use of colour happens when an overlay
            // exists, and in that case it has been replaced.
            int colour = 16711935;
            if (-1 != overlayId) {
                if (salt == 695863343) {
                    throw new IllegalStateException();
                }

                int defaultColour = this.fillColour * -1870481773;
                HslColor overlay = HslColor.getById(overlayId);
                int resolved;
                if (overlay == null) {
                    if (salt == 695863343) {
                        throw new IllegalStateException();
                    }

                    resolved = defaultColour;
                } else if (851589533 * overlay.rgb >= 0) {
                    if (salt == 695863343) {
                        throw new IllegalStateException();
                    }

                    int hue = 498825027 * overlay.cachedHue;
                    int saturation = overlay.cachedSaturation * 453716031;
                    int lightness = overlay.cachedLightness * 916349739;
                    if (lightness > 179) {
                        if (salt == 695863343) {
                            return;
                        }

                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        if (salt == 695863343) {
                            throw new IllegalStateException();
                        }

                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        if (salt == 695863343) {
                            return;
                        }

                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        if (salt == 695863343) {
                            return;
                        }

                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96, (byte) -54);
                    resolved = Trig.colours[index] | 0xFF000000;
                } else if (-83376399 * overlay.delay >= 0) {
                    if (salt == 695863343) {
                        throw new IllegalStateException();
                    }

                    int index = ArrayUtil.clamp(Trig.palette.colours.sample(overlay.delay * -83376399, 1737822553), 96, (byte) -2);
                    resolved = Trig.colours[index] | 0xFF000000;
                } else if (16711935 == 1526363551 * overlay.baseColor) {
                    if (salt == 695863343) {
                        return;
                    }

                    resolved = defaultColour;
                } else {
                    int hue = overlay.hue * -2074460355;
                    int saturation = -816868179 * overlay.saturation;
                    int lightness = overlay.lightness * -822223781;
                    if (lightness > 179) {
                        if (salt == 695863343) {
                            throw new IllegalStateException();
                        }

                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        if (salt == 695863343) {
                            throw new IllegalStateException();
                        }

                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp(lightness / 2 + ((saturation / 32 << 7) + (hue / 4 << 10)), 96, (byte) 7);
                    resolved = Trig.colours[index] | 0xFF000000;
                }
                colour = resolved;
            }

            // A full-shape overlay hides the underlay, so no underlay sample is taken for it.
            if (overlayId > -1 && locDef.tileShapes[0][x][y] == 0) {
                if (salt == 695863343) {
                    throw new IllegalStateException();
                }

                Graphics2D2.fillRect(-492649481 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -492649481, this.plane * -492649481, colour);
                return;
            }

            // The underlay colour is needed both for the no-overlay fill and as the base under a
            // shaped overlay.
            int tileColour = sampleTileColour(this, x, y, locDef, minimap, 145556795);
            if (-1 == overlayId) {
                if (salt == 695863343) {
                    throw new IllegalStateException();
                }

                Graphics2D2.fillRect(-492649481 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -492649481, -492649481 * this.plane, tileColour);
                return;
            }

            // Shaped overlays are drawn over the underlay colour with the tile's shape and
            // rotation.
            renderer.drawGround(-492649481 * this.plane * x, this.plane * -492649481 * (63 - y), tileColour, colour, -492649481 * this.plane, this.plane * -492649481, locDef.tileShapes[0][x][y], locDef.tileRotations[0][x][y], -818510354);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ah(" + ')');
        }
    }

    /**
     * Same positioning and drawing of pending icons as updateEntityPositionsB, with origins stored
     * before the skip test.
     */
    void updateEntityPositionsC(int x, int y, HashSet set, int level) {
        float scale = level / 64.0F;
        for (AbstractWorldMapIcon icon : (List<AbstractWorldMapIcon>) this.extraObjects) {
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            int localX = 177892159 * icon.position.localX % 64;
            int localY = -1098615431 * icon.position.localY % 64;
            icon.originX = 103870207 * (int) (localX * scale + x);
            icon.originY = -820108419 * (int) (scale * (63 - localY) + y);
            if (set.contains(icon.getIconType(-1867292165))) {
                continue;
            }

            this.drawEntityAt(icon, -1414655745 * icon.originX, -1232753195 * icon.originY, scale, (byte) 82);
        }
    }

    /**
     * Blinking marker as in drawMarker: a centred sprite, and circles during the first half of
     * each period.
     */
    void drawFlashB(IconAlignment icon, int x, int y, int tick, int period) {
        Bitmap bitmap = icon.getSprite(false, -297898319);
        if (bitmap == null) {
            return;
        }

        bitmap.draw(x - bitmap.width / 2, y - bitmap.height / 2);
        if (tick % period < period / 2) {
            Graphics2D2.drawCircle(x, y, 15, 16776960, 128);
            Graphics2D2.drawCircle(x, y, 7, 16777215, 256);
        }
    }

    /**
     * Markers for placed icons whose type is in set, then for pending ones.
     */
    void drawIconsAt(HashSet set, int x, int y) {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            int iconType = icon.getIconType(-1443503583);
            if (set.contains(iconType)) {
                IconAlignment alignment = AlignmentLookup.lookup(iconType, 389793474);
                this.drawMarker(alignment, icon.originX * -1414655745, icon.originY * 825139726, x, y, -1633808194);
            }
        }

        this.drawObjects(set, x, y, 646519432);
    }

    /**
     * Two passes over all 64 by 64 tiles of the region's template: ground and overlays, then walls
     * and sprites.
     */
    public static void renderEverything(MapRegion mapRegion, SceneRenderer sceneRenderer, ResourceSlot[] resourceSlot, MinimapState minimapState) {
        if (mapRegion == null) {
            mapRegion.renderTerrainB(sceneRenderer, resourceSlot, minimapState);
        }

        int x;
        int y;
        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                mapRegion.renderGround(x, y, mapRegion.template, sceneRenderer, minimapState, 1141856168);
                mapRegion.renderTileColours(x, y, mapRegion.template, sceneRenderer, -220535997);
            }
        }

        for (x = 0; x < 64; ++x) {
            for (y = 0; y < 64; ++y) {
                renderBlock(mapRegion, x, y, mapRegion.template, sceneRenderer, resourceSlot, (byte) 36);
            }
        }
    }

    /**
     * Upper-level overlay painting for one tile, with the same colour chain, saturation halving
     * and shape handling as renderTileColours.
     */
    void renderGroundColoursB(int x, int y, LocDefinition locDef, SceneRenderer renderer) {
        for (int level = 1; level < locDef.planes * 324613351; ++level) {
            int overlayId = locDef.overlayIds[level][x][y] - 1;
            if (overlayId > -1) {
                int defaultColour = this.fillColour * -1870481773;
                HslColor overlay = HslColor.getById(overlayId);
                int colour;
                if (overlay == null) {
                    colour = defaultColour;
                } else if (851589533 * overlay.rgb >= 0) {
                    int hue = overlay.cachedHue * 498825027;
                    int saturation = 453716031 * overlay.cachedSaturation;
                    int lightness = 916349739 * overlay.cachedLightness;
                    if (lightness > 179) {
                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96, (byte) -35);
                    colour = Trig.colours[index] | 0xFF000000;
                } else if (overlay.delay * -83376399 >= 0) {
                    int index = ArrayUtil.clamp(Trig.palette.colours.sample(-83376399 * overlay.delay, -504224781), 96, (byte) -3);
                    colour = Trig.colours[index] | 0xFF000000;
                } else if (overlay.baseColor * 1526363551 == 16711935) {
                    colour = defaultColour;
                } else {
                    int hue = overlay.hue * -2074460355;
                    int saturation = overlay.saturation * -816868179;
                    int lightness = overlay.lightness * -822223781;
                    if (lightness > 179) {
                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        saturation /= 2;
                    }

                    int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96, (byte) 51);
                    colour = Trig.colours[index] | 0xFF000000;
                }

                int finalColour = colour;
                if (0 == locDef.tileShapes[level][x][y]) {
                    Graphics2D2.fillRect(this.plane * -492649481 * x, -492649481 * this.plane * (63 - y), -492649481 * this.plane, -492649481 * this.plane, finalColour);
                } else {
                    renderer.drawGround(x * (-492649481 * this.plane), (63 - y) * (-492649481 * this.plane), 0, finalColour, this.plane * -492649481, this.plane * -492649481, locDef.tileShapes[level][x][y], locDef.tileRotations[level][x][y], -632546217);
                }
            }
        }
    }

    /**
     * Paints a sector-backed region. It first paints the ground and overlays of every sector's 8
     * by 8 block, then the walls and sprites of every block, so no block's ground covers another
     * block's sprites.
     */
    public static void renderObjectsAll(MapRegion region, SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap, byte flag) {
        if (region == null) {
            region.renderObjectsAllB(renderer, slots, minimap, flag);
            return;
        }

        try {
            for (Sector sector : (LinkedList<Sector>) region.sectors) {
                for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                    if (flag == 46) {
                        throw new IllegalStateException();
                    }

                    for (int y = Sector.minTileY(sector, (byte) 31) * 8; y < Sector.minTileY(sector, (byte) 120) * 8 + 8; ++y) {
                        if (flag == 46) {
                            throw new IllegalStateException();
                        }

                        region.renderGround(x, y, sector, renderer, minimap, -1611075253);
                        region.renderTileColours(x, y, sector, renderer, 165575083);
                    }
                }
            }

            Iterator iterator = region.sectors.iterator();
            while (iterator.hasNext()) {
                if (flag == 46) {
                    return;
                }

                Sector sector = (Sector) iterator.next();
                for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                    if (flag == 46) {
                        throw new IllegalStateException();
                    }

                    for (int y = Sector.minTileY(sector, (byte) 112) * 8; y < Sector.minTileY(sector, (byte) 96) * 8 + 8; ++y) {
                        if (flag == 46) {
                            throw new IllegalStateException();
                        }

                        renderBlock(region, x, y, sector, renderer, slots, (byte) 70);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ak(" + ')');
        }
    }

    /**
     * Same choice as sampleTileColour: fillColour when the base underlay id is 0, otherwise the
     * minimap sample.
     */
    int getDefaultColour(int x, int y, LocDefinition locDef, MinimapState minimap) {
        if (locDef.underlayIds[0][x][y] == 0) {
            return -1870481773 * this.fillColour;
        } else {
            return minimap.sample(x, y, (short) 1612);
        }
    }

    /**
     * Draws wall lines for one tile with the same branch structure as renderWalls: straight, L,
     * corner and diagonal.
     */
    void placeWalls(int x, int y, LocDefinition locDef) {
        for (int level = 0; level < locDef.planes * 324613351; ++level) {
            LocationRef[] locRefs = locDef.locs[level][x][y];
            if (locRefs != null && 0 != locRefs.length) {
                for (int index = 0; index < locRefs.length; index++) {
                    LocationRef locRef = locRefs[index];
                    if (LocTypeChecks.isWall(locRef.type * 766979290, 1483655190)) {
                        int colour = 0 != ObjectLoader.load(535705447 * locRef.id, -1562944390).highlightFlag * -1891213117 ? -3407872 : -3355444;

                        if (LocType.STRAIGHT_WALL.value * -2099035209 == locRef.type * 1592320038) {
                            drawEdge(x, y, locRef.orientation * 2066722029, colour, -1095079568);
                        }

                        if (locRef.type * 1482330436 == LocType.L_WALL.value * 1110034921) {
                            drawEdge(x, y, 2132478609 * locRef.orientation, -3355444, -1565358883);
                            drawEdge(x, y, 1 + 258747542 * locRef.orientation, colour, -1067705568);
                        }

                        if (LocType.WALL_CORNER.value * -834131543 == -1926597639 * locRef.type) {
                            if (0 == locRef.orientation * 2132478609) {
                                Graphics2D2.drawLine(this.plane * -492649481 * x, (63 - y) * (-492649481 * this.plane), 1, colour);
                            }

                            if (1 == 2126905316 * locRef.orientation) {
                                Graphics2D2.drawLine(this.plane * -492649481 * x + 2026359041 * this.plane - 1, (63 - y) * (this.plane * 369486072), 1, colour);
                            }

                            if (locRef.orientation * 2132478609 == 2) {
                                Graphics2D2.drawLine(x * (-2100045012 * this.plane) + -492649481 * this.plane - 1, 794150422 * this.plane + (63 - y) * (this.plane * -1746158702) - 1, 1, colour);
                            }

                            if (locRef.orientation * 2132478609 == 3) {
                                Graphics2D2.drawLine(-1439693999 * this.plane * x, -1724672242 * this.plane + -492649481 * this.plane * (63 - y) - 1, 1, colour);
                            }
                        }

                        if (LocType.DIAGONAL_WALL.value * -834131543 == 1942582200 * locRef.type) {
                            if (-1171249545 * locRef.orientation % 2 == 0) {
                                for (int step = 0; step < -682722180 * this.plane; ++step) {
                                    Graphics2D2.drawLine(step + x * (this.plane * 1503480006), (64 - y) * (this.plane * -553149429) - 1 - step, 1, colour);
                                }
                            } else {
                                for (int step = 0; step < this.plane * -1626686772; ++step) {
                                    Graphics2D2.drawLine(step + x * (-492649481 * this.plane), (-123571605 - y) * (-492649481 * this.plane) + step, 1, colour);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws wall lines for one tile with the same branch structure as renderWalls.
     */
    void placeWallsB(int x, int y, LocDefinition locDef) {
        for (int level = 0; level < locDef.planes * -552020205; ++level) {
            LocationRef[] locRefs = locDef.locs[level][x][y];
            if (locRefs != null && 0 != locRefs.length) {
                for (int index = 0; index < locRefs.length; index++) {
                    LocationRef locRef = locRefs[index];
                    if (LocTypeChecks.isWall(locRef.type * -1402266539, 660065762)) {
                        int colour = 0 != ObjectLoader.load(535705447 * locRef.id, 2103014095).highlightFlag * -1891213117 ? -3407872 : -3355444;

                        if (LocType.STRAIGHT_WALL.value * -834131543 == locRef.type * -1926597639) {
                            drawEdge(x, y, locRef.orientation * -1016197323, colour, -161242798);
                        }

                        if (locRef.type * -345761491 == LocType.L_WALL.value * -834131543) {
                            drawEdge(x, y, -2133635672 * locRef.orientation, 216035871, 249682331);
                            drawEdge(x, y, 1 + -1865306505 * locRef.orientation, colour, -1596896926);
                        }

                        if (LocType.WALL_CORNER.value * -1111361866 == -1926597639 * locRef.type) {
                            if (0 == locRef.orientation * 2132478609) {
                                Graphics2D2.drawLine(this.plane * -492649481 * x, (63 - y) * (-286045670 * this.plane), 1, colour);
                            }

                            if (1 == 756375876 * locRef.orientation) {
                                Graphics2D2.drawLine(this.plane * -492649481 * x + -1572889777 * this.plane - 1, (-1658144204 - y) * (this.plane * -492649481), 1, colour);
                            }

                            if (locRef.orientation * -1929905419 == 2) {
                                Graphics2D2.drawLine(x * (-492649481 * this.plane) + -492649481 * this.plane - 1, -492649481 * this.plane + (63 - y) * (this.plane * -1250183216) - 1, 1, colour);
                            }

                            if (locRef.orientation * 1756846258 == 3) {
                                Graphics2D2.drawLine(-492649481 * this.plane * x, -492649481 * this.plane + 790192609 * this.plane * (63 - y) - 1, 1, colour);
                            }
                        }

                        if (LocType.DIAGONAL_WALL.value * -165994536 == -1926597639 * locRef.type) {
                            if (1880011957 * locRef.orientation % 2 == 0) {
                                for (int step = 0; step < -492649481 * this.plane; ++step) {
                                    Graphics2D2.drawLine(step + x * (this.plane * 1402459782), (64 - y) * (this.plane * -492649481) - 1 - step, 1, colour);
                                }
                            } else {
                                for (int step = 0; step < this.plane * -1546802722; ++step) {
                                    Graphics2D2.drawLine(step + x * (-492649481 * this.plane), (-2053808941 - y) * (253896020 * this.plane) + step, 1, colour);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints the base level of one tile with the same branch structure as renderGround.
     */
    void renderGroundTerrainB(int x, int y, LocDefinition locDef, SceneRenderer renderer, MinimapState minimap) {
        int underlayId = locDef.underlayIds[0][x][y] - 1;
        int overlayId = locDef.overlayIds[0][x][y] - 1;
        if (underlayId == -1 && -1 == overlayId) {
            Graphics2D2.fillRect(this.plane * 1190290694 * x, (-2079666362 - y) * (-492649481 * this.plane), this.plane * -39690226, -1881155868 * this.plane, this.fillColour * -553275102);
        }

        int colour = 16711935;
        if (-1 != overlayId) {
            int defaultColour = this.fillColour * -1870481773;
            HslColor overlay = HslColor.getById(overlayId);
            int resolved;
            if (overlay == null) {
                resolved = defaultColour;
            } else if (851589533 * overlay.rgb >= 0) {
                int hue = 498825027 * overlay.cachedHue;
                int saturation = overlay.cachedSaturation * 453716031;
                int lightness = overlay.cachedLightness * 916349739;
                if (lightness > 179) {
                    saturation /= 2;
                }

                if (lightness > 887503219) {
                    saturation /= 2;
                }

                if (lightness > -1665210867) {
                    saturation /= 2;
                }

                if (lightness > 1272994763) {
                    saturation /= 2;
                }

                int index = ArrayUtil.clamp(lightness / 2 + ((hue / 4 << 10) + (saturation / -1507051608 << 7)), 96, (byte) -71);
                resolved = Trig.colours[index] | 0x6ea6ac80;
            } else if (775495000 * overlay.delay >= 0) {
                int index = ArrayUtil.clamp(Trig.palette.colours.sample(overlay.delay * -88169929, 1430420590), 96, (byte) -43);
                resolved = Trig.colours[index] | 0xeae01246;
            } else if (16711935 == 653106669 * overlay.baseColor) {
                resolved = defaultColour;
            } else {
                int hue = overlay.hue * -999974762;
                int saturation = -816868179 * overlay.saturation;
                int lightness = overlay.lightness * -822223781;
                if (lightness > 1388687050) {
                    saturation /= 2;
                }

                if (lightness > -1349919857) {
                    saturation /= 2;
                }

                if (lightness > -1133719335) {
                    saturation /= 2;
                }

                if (lightness > -441056592) {
                    saturation /= 2;
                }

                int index = ArrayUtil.clamp(lightness / 2 + ((saturation / 577670562 << 7) + (hue / 4 << 10)), 1000039829, (byte) 17);
                resolved = Trig.colours[index] | 0xff000000;
            }
            colour = resolved;
        }

        if (overlayId > -1 && locDef.tileShapes[0][x][y] == 0) {
            Graphics2D2.fillRect(-617499311 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -492649481, this.plane * -492649481, colour);
            return;
        }

        int tileColour = sampleTileColour(this, x, y, locDef, minimap, 1234784562);
        if (-1 == overlayId) {
            Graphics2D2.fillRect(-492649481 * this.plane * x, -598138698 * this.plane * (63 - y), this.plane * -492649481, -492649481 * this.plane, tileColour);
            return;
        }

        renderer.drawGround(-492649481 * this.plane * x, this.plane * 670480776 * (63 - y), tileColour, colour, -492649481 * this.plane, this.plane * 1587516768, locDef.tileShapes[0][x][y], locDef.tileRotations[0][x][y], -319351059);
    }

    /**
     * Marker pass for pending icons whose alignment key is in set.
     */
    void drawIconsSetC(HashSet set, int x, int y) {
        Iterator iterator = this.extraObjects.iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            IconAlignment iconAlignment = AlignmentLookup.lookup(icon.getIconType(-1898356779), 300987938);
            if (null != iconAlignment && set.contains(IconAlignment.getKey(iconAlignment, (short) 201))) {
                this.drawMarker(iconAlignment, -1414655745 * icon.originX, icon.originY * -1232753195, x, y, -166019837);
            }
        }
    }

    /**
     * Draws one full-length edge of a tile, picked by orientation modulo 4: left (0), top (1),
     * right (2) or bottom (3). A negative orientation leaves a negative remainder and draws
     * nothing. With 4-pixel tiles, edge 2 of tile (2, 0) is the vertical line at pixel 11,
     * starting at row 252.
     */
    void drawEdge(int x, int y, int orientation, int colour, int salt) {
        try {
            int edge = orientation % 4;
            if (0 == edge) {
                if (salt >= 467595630) {
                    return;
                }

                Graphics2D2.drawVerticalLine(x * (-492649481 * this.plane), this.plane * -492649481 * (63 - y), this.plane * -492649481, colour);
            }

            if (1 == edge) {
                Graphics2D2.drawLine(-492649481 * this.plane * x, -492649481 * this.plane * (63 - y), this.plane * -492649481, colour);
            }

            if (2 == edge) {
                Graphics2D2.drawVerticalLine(-492649481 * this.plane * x + this.plane * -492649481 - 1, (63 - y) * (-492649481 * this.plane), -492649481 * this.plane, colour);
            }

            if (3 == edge) {
                if (salt >= 467595630) {
                    return;
                }

                Graphics2D2.drawLine(x * (-492649481 * this.plane), -492649481 * this.plane + this.plane * -492649481 * (63 - y) - 1, this.plane * -492649481, colour);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bh(" + ')');
        }
    }

    /**
     * Returns a new list with pending icons first and then placed ones.
     */
    public static List getAllEntitiesStatic(MapRegion region) {
        if (region == null) {
            region.getObjectMap();
        }

        LinkedList list = new LinkedList();
        list.addAll(region.extraObjects);
        list.addAll(region.objects.values());
        return list;
    }

    /**
     * Anchored sprite draw as in drawSprite.
     */
    void drawSpriteXY(IconAlignment icon, int x, int y) {
        Bitmap bitmap = icon.getSprite(false, -1919446042);
        if (null != bitmap) {
            bitmap.draw(this.getOffsetX(bitmap, icon.offsetX, (byte) -13) + x, y + this.getOffsetY(bitmap, icon.offsetY, 1376110101));
        }
    }

    /**
     * Blinking marker: a centred sprite, and two circles during the first half of each period.
     */
    void drawFlashC(IconAlignment icon, int x, int y, int tick, int period) {
        Bitmap bitmap = icon.getSprite(false, -859872303);
        if (bitmap == null) {
            return;
        }

        bitmap.draw(x - bitmap.width / 2, y - bitmap.height / 2);
        if (tick % period < period / 2) {
            Graphics2D2.drawCircle(x, y, 15, 1403684238, 128);
            Graphics2D2.drawCircle(x, y, 7, -513859662, 256);
        }
    }

    /**
     * Same positioning and drawing of placed icons as updateEntityLabels, skipping icons whose
     * alignment key is in set.
     */
    void updateLabelsB(int x, int y, HashSet set, int level) {
        float scale = level / 64.0F;
        float halfScale = scale / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) this.objects.entrySet()) {
            PackedCoord key = (PackedCoord) entry.getKey();
            int screenX = (int) (x + key.localX * 177892159 * scale - halfScale);
            int screenY = (int) (level + y - scale * (key.localY * -1098615431) - halfScale);
            AbstractWorldMapIcon value = (AbstractWorldMapIcon) entry.getValue();
            if (value != null && AbstractWorldMapIcon.hasValidType(value, -1813651259)) {
                value.originX = 103870207 * screenX;
                value.originY = screenY * -820108419;
                if (!set.contains(IconAlignment.getKey(AlignmentLookup.lookup(value.getIconType(-1495785197), 633308867), (short) 201))) {
                    this.drawEntityAt(value, screenX, screenY, scale, (byte) 52);
                }
            }
        }
    }

    /**
     * Draws an icon's sprite, then its label over it.
     */
    void drawEntityA(AbstractWorldMapIcon mapEntity, int x, int y, float scale) {
        IconAlignment icon = AlignmentLookup.lookup(mapEntity.getIconType(-792842600), 1833565860);
        drawSprite(this, icon, x, y, -1713912665);
        this.drawLabel(mapEntity, icon, x, y, scale, -1369357175);
    }

    /**
     * Draws an icon's sprite, then its label over it.
     */
    void drawEntityB(AbstractWorldMapIcon mapEntity, int x, int y, float scale) {
        IconAlignment icon = AlignmentLookup.lookup(mapEntity.getIconType(-919243483), 1742481645);
        drawSprite(this, icon, x, y, 140563817);
        this.drawLabel(mapEntity, icon, x, y, scale, -1369357175);
    }

    /**
     * Anchored sprite draw as in drawSprite.
     */
    void drawSpriteAtB(IconAlignment icon, int x, int y) {
        Bitmap bitmap = icon.getSprite(false, 558916914);
        if (null != bitmap) {
            bitmap.draw(this.getOffsetX(bitmap, icon.offsetX, (byte) -81) + x, y + this.getOffsetY(bitmap, icon.offsetY, 382187442));
        }
    }

    /**
     * Same as loadSectors: clear placed icons, add the set's sectors for this region, then gather
     * pending icons.
     */
    void loadSectorsFrom(HashSet set, List list) {
        this.objects.clear();
        for (Sector sector : (HashSet<Sector>) set) {
            if (sector.getRegionX((byte) -22) == -1240236437 * this.regionX && sector.getRegionY((short) -669) == 2047519367 * this.regionY) {
                this.sectors.add(sector);
            }
        }

        this.addPendingObjects(list, -1739602138);
    }

    /**
     * Draws a label centred on x as drawLabel does, only when a label exists and its font key
     * accepts the scale.
     */
    void drawLabelFor(AbstractWorldMapIcon mapEntity, IconAlignment icon, int x, int y, float scale) {
        Label label = mapEntity.getLabel((byte) 1);
        if (null == label) {
            return;
        }

        if (!label.fontKey.matches(scale, -1900326738)) {
            return;
        }

        TextPainter painter = (TextPainter) this.fonts.get(label.fontKey);
        painter.drawText(label.source, x - label.width * -169076069 / 2, y, label.width * -169076069, -946816743 * label.height, 0xFF000000 | -436754749 * icon.colour, 0, 1, 0, painter.lineHeight / 2);
    }

    /**
     * Calls refresh on every placed LabelHandler.
     */
    void refreshLabelHandlers() {
        Iterator iterator = this.objects.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (icon instanceof LabelHandler) {
                ((LabelHandler) icon).refresh(-1719272149);
            }
        }
    }

    /**
     * Makes template the source, clears placed icons and gathers pending ones.
     */
    void setTemplateObjects(RegionTemplate template, List list) {
        this.objects.clear();
        this.template = template;
        this.addPendingObjects(list, -1739602138);
    }

    /**
     * Calls flush on the template, or commit on each sector.
     */
    void applyTemplate() {
        if (this.template != null) {
            this.template.flush(-1910835832);
        } else {
            Iterator iterator = this.sectors.iterator();

            while (iterator.hasNext()) {
                Sector sector = (Sector) iterator.next();
                sector.commit(-581619473);
            }
        }
    }

    /**
     * Same test as hasAnyObject: for tiles with children, any child with a map icon id other than
     * -1; otherwise the tile's own id.
     */
    static boolean hasAnyModel(RegionTile tile) {
        if (null != tile.childIds) {
            int[] childIds = tile.childIds;

            for (int i = 0; i < childIds.length; ++i) {
                if (-1 != -2095029315 * ObjectLoader.load(childIds[i], 568414460).mapIconId) {
                    return true;
                }
            }
        } else if (tile.mapIconId * -2095029315 != -1) {
            return true;
        }

        return false;
    }

    /**
     * Looks up the alignment for id and builds its label with buildLabel.
     */
    Label createLabelById(int id) {
        return this.buildLabel(AlignmentLookup.lookup(id, 1499549700), -394843873);
    }

    /**
     * Looks up the alignment for key and builds its label with buildLabel.
     */
    Label createLabelByKey(int key) {
        return this.buildLabel(AlignmentLookup.lookup(key, 1946241397), -1017023376);
    }

    /**
     * Walls first, then sprites, for one tile.
     */
    void renderTileAll(int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots) {
        this.renderWalls(x, y, locDef, 1851164670);
        this.renderObjectsTile(x, y, locDef, slots, -792473288);
    }

    /**
     * Static marker pass for pending icons whose alignment key is in set.
     */
    public static void drawInteractivesStatic(MapRegion region, HashSet set, int x, int y) {
        Iterator iterator = region.extraObjects.iterator();

        while (iterator.hasNext()) {
            AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
            if (!AbstractWorldMapIcon.hasValidType(icon, -1813651259)) {
                continue;
            }

            IconAlignment iconAlignment = AlignmentLookup.lookup(icon.getIconType(-586058757), 1433866949);
            if (null != iconAlignment && set.contains(IconAlignment.getKey(iconAlignment, (short) 201))) {
                region.drawMarker(iconAlignment, -1414655745 * icon.originX, icon.originY * -1232753195, x, y, 605564061);
            }
        }
    }

    /**
     * Calls refresh on every placed LabelHandler, with failures wrapped.
     */
    void updateHandlers2(byte flag) {
        try {
            Iterator iterator = this.objects.values().iterator();

            while (iterator.hasNext()) {
                AbstractWorldMapIcon icon = (AbstractWorldMapIcon) iterator.next();
                if (icon instanceof LabelHandler) {
                    if (flag >= -1) {
                        throw new IllegalStateException();
                    }

                    ((LabelHandler) icon).refresh(379300209);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.au(" + ')');
        }
    }

    /**
     * Same label building as buildLabel: widest line as width, half of line height times line
     * count as height.
     */
    Label createLabelFromHi2(IconAlignment icon) {
        if (icon.source != null && this.fonts != null && this.fonts.get(FontKey.DEFAULT) != null) {
            int keyId = icon.keyId * 226207541;
            FontKey[] fontKeys = FontKey.all(-2071479638);
            FontKey fontKey = null;
            for (int index = 0; index < fontKeys.length; ++index) {
                FontKey candidate = fontKeys[index];
                if (1894825463 * candidate.id == keyId) {
                    fontKey = candidate;
                    break;
                }
            }

            if (fontKey == null) {
                return null;
            }

            TextPainter painter = (TextPainter) this.fonts.get(fontKey);
            if (null == painter) {
                return null;
            }

            String[] lines = new String[painter.measure(icon.source, 1000000)];
            painter.splitInto(icon.source, null, lines);
            int height = painter.lineHeight * lines.length / 2;
            int maxWidth = 0;
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                int width = painter.measureWidth(lines[lineIndex]);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }

            return new Label(icon.source, maxWidth, height, fontKey);
        }
        return null;
    }

    /**
     * Same horizontal anchoring as getOffsetX: 0 left, 2 centred, others right.
     */
    int getOffsetXB(Bitmap bitmap, OffsetSpec offset) {
        switch (1209226381 * offset.type) {
            case 0:
                return 0;
            case 2:
                return -bitmap.width / 2;
            default:
                return -bitmap.width;
        }
    }

    /**
     * Same square test and hit collection as getEntitiesInArea: placed icons, then pending ones.
     */
    List getEntitiesInAreaA(int areaX, int areaY, int size, int pointX, int pointY) {
        LinkedList list = new LinkedList();
        if (pointX >= areaX && pointY >= areaY) {
            if (pointX < areaX + size && pointY < size + areaY) {
                Iterator iterator = this.objects.values().iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, -1851881413)) {
                        list.add(entity);
                    }
                }

                iterator = this.extraObjects.iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, 1632992596)) {
                        list.add(entity);
                    }
                }

                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Same vertical anchoring as getOffsetY.
     */
    public static int getOffsetYStatic(MapRegion region, Bitmap bitmap, Direction direction) {
        if (region == null) {
            region.getObjectMap();
        }

        switch (94294007 * direction.index) {
            case 0:
                return -bitmap.height / 2;
            case 1:
                return 0;
            default:
                return -bitmap.height;
        }
    }

    /**
     * Same square test and hit collection as getEntitiesInArea.
     */
    List getEntitiesInAreaB(int areaX, int areaY, int size, int pointX, int pointY) {
        LinkedList list = new LinkedList();
        if (pointX >= areaX && pointY >= areaY) {
            if (pointX < areaX + size && pointY < size + areaY) {
                Iterator iterator = this.objects.values().iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, 1350049368)) {
                        list.add(entity);
                    }
                }

                iterator = this.extraObjects.iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, -1194983474)) {
                        list.add(entity);
                    }
                }

                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Same square test and hit collection as getEntitiesInArea.
     */
    List getEntitiesInAreaC(int areaX, int areaY, int size, int pointX, int pointY) {
        LinkedList list = new LinkedList();
        if (pointX >= areaX && pointY >= areaY) {
            if (pointX < areaX + size && pointY < size + areaY) {
                Iterator iterator = this.objects.values().iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, 1440623173)) {
                        list.add(entity);
                    }
                }

                iterator = this.extraObjects.iterator();

                while (iterator.hasNext()) {
                    AbstractWorldMapIcon entity = (AbstractWorldMapIcon) iterator.next();
                    if (AbstractWorldMapIcon.hasValidType(entity, -1813651259) && entity.isInside(pointX, pointY, -987472033)) {
                        list.add(entity);
                    }
                }

                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Static form of render for the given region, with the same early returns, cache store and
     * final flush.
     */
    public static void renderRegionStatic(MapRegion region, int level, SceneRenderer renderer, ResourceSlot[] slots, Archive archive1, Archive archive2, double scale) {
        if (region == null) {
            region.renderRegion(level, renderer, slots, archive1, archive1, scale);
        }

        region.plane = -52236857 * level;
        if (null == region.template && region.sectors.isEmpty()) {
            return;
        }

        if (getCachedSprite(region.regionX * -1240236437, region.regionY * 2047519367, level) != null) {
            return;
        }

        if (Trig.getScale() != scale) {
            Trig.setScale(scale);
        }

        boolean ready = true & region.loadRegion(archive1, -2031123867);
        int archiveId;
        if (region.template != null) {
            archiveId = region.template.id * -2078793049;
        } else {
            archiveId = ((LocDefinition) region.sectors.getFirst()).id * -2078793049;
        }

        if (!(ready & archive2.isReady(archiveId, (byte) -8))) {
            return;
        }

        byte[] data = archive2.getBytes(archiveId, 1072957770);
        MinimapState minimap;
        if (data == null) {
            minimap = new MinimapState();
        } else {
            minimap = new MinimapState(ServerWorld.decodeImage(data, -542596808).pixels);
        }

        MinimapState minimapState = minimap;
        Bitmap bitmap = new Bitmap(region.plane * -1464795712, -1464795712 * region.plane);
        bitmap.prepare();
        if (region.template != null) {
            region.renderTerrain(renderer, slots, minimapState, (byte) -65);
        } else {
            renderObjectsAll(region, renderer, slots, minimapState, (byte) -73);
        }

        int x = region.regionX * -1240236437;
        int y = region.regionY * 2047519367;
        int z = -492649481 * region.plane;
        cache.put(bitmap, packTileKey(x, y, z), 4 * bitmap.pixels.length);
        region.flushUpdates((byte) -4);
    }

    /**
     * Static form of addPendingObjects: icons with a valid alignment inside the region are copied
     * into extraObjects.
     */
    public static void addEntitiesStatic(MapRegion region, List list) {
        if (region == null) {
            region.addEntities(list);
        }

        for (MapIcon icon : (List<MapIcon>) list) {
            if (!AlignmentLookup.lookup(icon.definitionId * -1711510341, 1202241219).valid || icon.position.localX * 177892159 >> 6 != -1240236437 * region.regionX
                    || -1098615431 * icon.position.localY >> 6 != 2047519367 * region.regionY) {
                continue;
            }

            MapIcon copy = new MapIcon(icon.position, icon.position, icon.definitionId * -1711510341, region.createLabelForKey(-1711510341 * icon.definitionId, 672428564));
            region.extraObjects.add(copy);
        }
    }

    /**
     * Walls first, then sprites, for one tile.
     */
    void renderTileAllB(int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots) {
        this.renderWalls(x, y, locDef, -1114787553);
        this.renderObjectsTile(x, y, locDef, slots, -1019256859);
    }

    /**
     * Edge drawing by orientation modulo 4, with the same four branches as drawEdge.
     */
    void drawWallEdgeB(int x, int y, int orientation, int colour) {
        int edge = orientation % 4;
        if (0 == edge) {
            Graphics2D2.drawVerticalLine(x * (-492649481 * this.plane), this.plane * -492649481 * (63 - y), this.plane * -492649481, colour);
        }

        if (1 == edge) {
            Graphics2D2.drawLine(-492649481 * this.plane * x, -492649481 * this.plane * (-114540679 - y), this.plane * 484888950, colour);
        }

        if (2 == edge) {
            Graphics2D2.drawVerticalLine(1904255325 * this.plane * x + this.plane * -492649481 - 1, (215069000 - y) * (-932339382 * this.plane), -1437599861 * this.plane, colour);
        }

        if (3 == edge) {
            Graphics2D2.drawLine(x * (-1324837473 * this.plane), -1810948388 * this.plane + this.plane * -492649481 * (-972370622 - y) - 1, this.plane * 1850306785, colour);
        }
    }

    /**
     * Returns 1 after setting client.mapReloadState when code is 5630, and 2 for any other code.
     */
    static int checkChangeCode(int code, ScriptContext changeCode, boolean flag, int token) {
        try {
            if (5630 == code) {
                if (token == -962432221) {
                    throw new IllegalStateException();
                }

                client.mapReloadState = -1156153186;
                return 1;
            }
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bl(" + ')');
        }
    }

    /**
     * Same two sector passes as renderObjectsAll: every block's ground and overlays, then every
     * block's walls and sprites.
     */
    void renderObjectsAllB(SceneRenderer renderer, ResourceSlot[] slots, MinimapState minimap, byte flag) {
        try {
            for (Sector sector : (LinkedList<Sector>) this.sectors) {
                for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                    if (flag == 46) {
                        throw new IllegalStateException();
                    }

                    for (int y = Sector.minTileY(sector, (byte) 31) * 8; y < Sector.minTileY(sector, (byte) 120) * 8 + 8; ++y) {
                        if (flag == 46) {
                            throw new IllegalStateException();
                        }

                        this.renderGround(x, y, sector, renderer, minimap, -1611075253);
                        this.renderTileColours(x, y, sector, renderer, 165575083);
                    }
                }
            }

            Iterator iterator = this.sectors.iterator();
            while (iterator.hasNext()) {
                if (flag == 46) {
                    return;
                }

                Sector sector = (Sector) iterator.next();
                for (int x = Sector.minTileX(sector, (byte) 0) * 8; x < Sector.minTileX(sector, (byte) 0) * 8 + 8; ++x) {
                    if (flag == 46) {
                        throw new IllegalStateException();
                    }

                    for (int y = Sector.minTileY(sector, (byte) 112) * 8; y < Sector.minTileY(sector, (byte) 96) * 8 + 8; ++y) {
                        if (flag == 46) {
                            throw new IllegalStateException();
                        }

                        renderBlock(this, x, y, sector, renderer, slots, (byte) 70);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ak(" + ')');
        }
    }

    /**
     * Picks fillColour when the base-level overlay id is 0, and the minimap sample otherwise.
     */
    int getTileColourB(int x, int y, LocDefinition locDef, MinimapState minimap, int salt) {
        try {
            if (locDef.overlayIds[0][x][y] == 0) {
                if (salt == -824443291) {
                    throw new IllegalStateException();
                }

                return -1870481773 * this.fillColour;
            } else {
                return minimap.sample(x, y, (short) 1612);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ay(" + ')');
        }
    }

    /**
     * Blinking marker: a centred sprite, and circles during the first half of each period.
     */
    public static void drawFlashStatic(MapRegion region, IconAlignment icon, int x, int y, int tick, int period) {
        if (region == null) {
            region.createLabelFromHi(icon);
        }

        Bitmap bitmap = icon.getSprite(false, 1350107597);
        if (bitmap == null) {
            return;
        }

        bitmap.draw(x - bitmap.width / 2, y - bitmap.height / 2);
        if (tick % period < period / 2) {
            Graphics2D2.drawCircle(x, y, 15, 16776960, 128);
            Graphics2D2.drawCircle(x, y, 7, 16777215, 256);
        }
    }

    /**
     * Anchored sprite draw like drawSprite, but through drawAlpha.
     */
    void drawSpriteAtC(IconAlignment icon, int x, int y, int salt) {
        try {
            Bitmap bitmap = icon.getSprite(false, 1182759676);
            if (null != bitmap) {
                if (salt >= 1485019695) {
                    throw new IllegalStateException();
                }

                bitmap.drawAlpha(this.getOffsetX(bitmap, icon.offsetX, (byte) -75) + x, y + this.getOffsetY(bitmap, icon.offsetY, 1099362771));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bm(" + ')');
        }
    }

    /**
     * Draws the region's cached bitmap, unscaled when level matches and scaled otherwise.
     */
    void drawFlagB(int x, int y, int level) {
        Bitmap bitmap = getCachedSprite(this.regionX * -1240236437, this.regionY * 2047519367, this.plane * -492649481);
        if (null == bitmap) {
            return;
        }

        if (this.plane * -1464795712 == level) {
            bitmap.drawAlpha(x, y);
        } else {
            bitmap.drawScaled(x, y, level, level);
        }
    }

    /**
     * Walls first, then sprites, for one tile, with failures wrapped.
     */
    void renderTileBlock(int x, int y, LocDefinition locDef, SceneRenderer renderer, ResourceSlot[] slots, byte flag) {
        try {
            this.renderWalls(x, y, locDef, -1222261406);
            this.renderObjectsTile(x, y, locDef, slots, -1273235228);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ap(" + ')');
        }
    }

    /**
     * Makes template the source, clears placed icons and gathers pending ones, with failures
     * wrapped.
     */
    void setTemplateSafe(RegionTemplate template, List list, int salt) {
        try {
            this.objects.clear();
            this.template = template;
            this.addPendingObjects(list, -1739602138);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.ao(" + ')');
        }
    }

    /**
     * Static form of loadSectors: clear placed icons, add matching sectors, then gather pending
     * icons.
     */
    public static void loadSectorsStatic(MapRegion region, HashSet set, List list) {
        region.objects.clear();
        for (Sector sector : (HashSet<Sector>) set) {
            if (sector.getRegionX((byte) -13) == -1240236437 * region.regionX && sector.getRegionY((short) -14095) == 2047519367 * region.regionY) {
                region.sectors.add(sector);
            }
        }

        region.addPendingObjects(list, -1739602138);
    }

    /**
     * Anchored like drawSprite, drawn the same way.
     */
    void drawSpriteAtD(IconAlignment icon, int x, int y) {
        Bitmap bitmap = icon.getSprite(false, 1051248755);
        if (null != bitmap) {
            bitmap.draw(this.getOffsetX(bitmap, icon.offsetX, (byte) -93) + x, y + this.getOffsetY(bitmap, icon.offsetY, -27988203));
        }
    }

    /** Lets this region's cached image go, so the next render draws it again. */
    void reset(byte flag) {
        // The key uses the current plane, so after a render for another level it removes that
        // level's image.
        cache.remove(packTileKey(this.regionX * -1240236437, this.regionY * 2047519367, this.plane * -492649481));
    }

    /** Draws the region's image at size by size pixels and its icons and labels over it, skipping the types in the set. */
    void draw(int x, int y, int size, HashSet skipSet, int salt) {
        // drawTile returns without drawing when this region is not cached at the current plane,
        // while the icons below are still drawn.
        this.drawTile(x, y, size, 0);
        // The same size serves as the icon pass's level, so icon positions scale with the drawn
        // image.
        this.drawObjectsIn(x, y, size, skipSet, 0);
    }

    /** Draws the flashing markers of the icons whose types are in the set. */
    void mark(HashSet markSet, int tick, int period, int salt) {
        // tick and period go to drawMarker, which draws circles during the first half of each
        // period, so period must not be zero.
        this.drawMapIcons(markSet, tick, period, 0);
    }
}
