/*
 * Represents an item lying on a scene tile and exposes it through RuneLite's TileItem interface.
 * Its id, quantity, flags, ownership and timer fields are read and written through multiplications
 * by fixed constants. The model factories look up the item's ItemDefinition and build a model
 * either from the quantity or from an ItemModelOverrides record, which decodeDefinition reads from
 * a byte buffer. Scene coordinates start at -1. getTile, notifyQuantityChanged and recordSpawn act
 * only once sceneX is set, and getTile also needs sceneY. drawItemMarker is a separate static
 * helper that places a marker renderable in the active region.
 */
package unnamed;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

public final class GroundItem extends ModelEntity implements TileItem {
    /**
     * Set by recordSpawn only while it is null, so it keeps the first placed item passed there.
     */
    public static GroundItem lastGroundItem;
    static final int BIT_SIZE = 31;
    /**
     * Selects the Region that getTile uses, via Region.forWorldId.
     */
    public int worldId;
    int itemId;
    int visibleTimeBase;
    /**
     * Stays -1 until the item is placed. getTile, notifyQuantityChanged and recordSpawn read -1 as
     * not on a tile.
     */
    public int sceneX;
    int despawnBase;
    int quantity;
    public int sceneY;
    boolean privateVisibility;
    int flags;
    int ownership;
    /**
     * Optional override record. When it is null, every model factory builds from the quantity
     * alone.
     */
    ItemModelOverrides definition;

    /**
     * Stores i through the same multiplication as setFlags and setFlagsRaw, so hasFlag and its
     * variants read it back the same way.
     */
    void setFlagBits(int i, byte b) {
        try {
            this.flags = -921010795 * i;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.ab(" + ')');
        }
    }

    /**
     * Returns null when either coordinate is still -1 or no Region matches worldId. Otherwise it
     * indexes the scene tiles as [plane][x][y], so x and y must fall inside that array.
     */
    public SceneTile getTile() {
        int x = this.sceneX;
        int y = this.sceneY;
        Region region = Region.forWorldId(this.worldId);
        if(x != -1 && y != -1 && region != null) {
            return region.getScene().getTiles()[region.getPlane()][x][y];
        } else {
            return null;
        }
    }

    /**
     * Indices 0 to 4 test the matching bit of the flags value after multiplication; any other
     * index returns true. For example, i=2 tests the third bit. Any i1 other than -1277724399
     * throws, even for in-range indices.
     */
    boolean isFlagSet(int i, int i1) {
        try {
            if(i >= 0 && i <= 4) {
                if(i1 != -1277724399) {
                    throw new IllegalStateException();
                }
                boolean b;
                if(0 != (2079319485 * flags & 1 << i)) {
                    if(i1 != -1277724399) {
                        throw new IllegalStateException();
                    }

                    b = true;
                } else {
                    b = false;
                }

                return b;
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.aw(" + ')');
        }
    }

    void clearDefinition() {
        this.definition = null;
    }

    @Override
    public int getOwnership() {
        return this.ownership * -1536138809;
    }

    /**
     * Clears the overrides, so later model builds fall back to the quantity path.
     */
    public static void resetDefinition(GroundItem groundItem) {
        if(groundItem == null) {
            groundItem.clearDefinition();
        }

        groundItem.definition = null;
    }

    public void setSceneY(int sceneY) {
        this.sceneY = sceneY;
    }

    void setDefinition(ItemModelOverrides definition, int i) {
        try {
            this.definition = definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.at(" + ')');
        }
    }

    void clearDefinitionAt(int i) {
        try {
            this.definition = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.ao(" + ')');
        }
    }

    @Override
    protected final Model2 createAnimModel() {
        // Both branches need this definition. They differ only in which ItemDefinition builder
        // they call.
        ItemDefinition itemDefinition = DefinitionLoader.getItemDefinition(this.itemId * 1090320351, 1019550987);
        return this.definition == null ? itemDefinition.getModelForQuantity(-298618439 * this.quantity, (byte) 62) : itemDefinition.getModelWithOverrides(this.definition, (short) 4572);
    }

    public int getSceneX() {
        return this.sceneX;
    }

    @Override
    public int getDespawnTime() {
        // Returns the stored despawn product minus the scaled client.cycle plus
        // client.cycleOffset. If the products come to 500 and 480 and the offset is 0, it returns
        // 20.
        return this.despawnBase * 1442836949 - client.cycle * -1109345317 + client.cycleOffset;
    }

    @Override
    protected final Model2 createBaseModel() {
        ItemDefinition itemDefinition = DefinitionLoader.getItemDefinition(this.itemId * 1090320351, -814437283);
        return this.definition == null ? itemDefinition.getModelForQuantity(-298618439 * this.quantity, (byte) -88) : itemDefinition.getModelWithOverrides(this.definition, (short) 18812);
    }

    /**
     * Must be called before the quantity field changes, because getQuantity() supplies the old
     * value for both the log line and the event. An unplaced item, with sceneX of -1, posts
     * nothing.
     */
    public void notifyQuantityChanged(int newQty) {
        if(this.sceneX != -1) {
            client.logger.debug("Item quantity changed: {} ({} -> {})", Integer.valueOf(getId()), Integer.valueOf(getQuantity()), Integer.valueOf(newQty));
            // getTile() can still return null here if sceneY is -1 or no region matches worldId.
            ItemQuantityChanged itemQuantityEvent = new ItemQuantityChanged(this, this.getTile(), getQuantity(), newQty);
            ChangeSet.client.getCallbacks().post(itemQuantityEvent);
        }
    }

    /**
     * setFlagsRaw, setFlags and setFlagBits use the same multiplier, so any of them can feed
     * hasFlag, hasFlagBit, checkFlag and isFlagSet.
     */
    void setFlagsRaw(int i) {
        this.flags = -921010795 * i;
    }

    void setFlagsAlt(int i) {
        this.flags = 614316574 * i;
    }

    void setFlags(int i) {
        this.flags = -921010795 * i;
    }

    public void setSceneXValue(int sceneX) {
        this.sceneX = sceneX;
    }

    @Override
    public int getId() {
        return this.itemId * 1090320351;
    }

    @Override
    public int getQuantity() {
        return this.quantity * -298618439;
    }

    @Override
    public int getVisibleTime() {
        // Uses the same shape as getDespawnTime, with visibleTimeBase in place of despawnBase.
        return this.visibleTimeBase * 1242172849 - client.cycle * -1109345317 + client.cycleOffset;
    }

    public int getSceneY() {
        return this.sceneY;
    }

    /**
     * hasFlag, hasFlagBit and checkFlag apply the isFlagSet test without its guard. For example,
     * index 7 returns true without reading the flags at all.
     */
    boolean hasFlag(int i) {
        if(i >= 0 && i <= 4) {
            return 0 != (2079319485 * this.flags & 1 << i);
        } else {
            return true;
        }
    }

    boolean hasFlagBit(int i) {
        if(i >= 0 && i <= 4) {
            return 0 != (2079319485 * this.flags & 1 << i);
        } else {
            return true;
        }
    }

    @Override
    protected final Model2 createPrimaryModel() {
        ItemDefinition itemDefinition = DefinitionLoader.getItemDefinition(this.itemId * 1090320351, -981216874);
        return this.definition == null ? itemDefinition.getModelForQuantity(-298618439 * this.quantity, (byte) -122) : itemDefinition.getModelWithOverrides(this.definition, (short) 20686);
    }

    public static ItemModelOverrides getDefinitionStatic(GroundItem groundItem, int i) {
        if (groundItem == null) {
            groundItem.getDefinitionAt(i);
        }
        try {
            // Returns the current override record, which may be null.
            return groundItem.definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.ae(" + ')');
        }
    }
    boolean checkFlag(int i) {
        if(i >= 0 && i <= 4) {
            return 0 != (2079319485 * this.flags & 1 << i);
        } else {
            return true;
        }
    }
    /**
     * Reads one flag byte, then, in fixed order, an optional recolor block, retexture block, scale
     * pair and offset pair. Each block is present only if its bit (1, 2, 4, 8) is set. Because the
     * reads run back to back, data that disagrees with the flags would shift every later read. k
     * goes to the ItemModelOverrides constructor. A b of 10 or less throws once any of the four
     * bits is set.
     */
    public static ItemModelOverrides decodeDefinition(int k, ByteBuffer2 dataBuffer, byte b) {
        try {
            int flags = dataBuffer.readUnsignedByteChecked(-1990925821);
            boolean hasRecolors = 0 != (flags & 1);
            boolean hasRetextures = (flags & 2) != 0;
            boolean hasScale;
            if(0 != (flags & 4)) {
                if (b <= 10) {
                    throw new IllegalStateException();
                }

                hasScale = true;
            } else {
                hasScale = false;
            }

            boolean hasOffset;
            if(0 != (flags & 8)) {
                if (b <= 10) {
                    throw new IllegalStateException();
                }

                hasOffset = true;
            } else {
                hasOffset = false;
            }

            ItemModelOverrides def = new ItemModelOverrides(k);
            int flagBytes;
            if(hasRecolors) {
                if (b <= 10) {
                    throw new IllegalStateException();
                }

                // Low and high nibble each pick a slot; 15 means no slot.
                flagBytes = dataBuffer.readUnsignedByteChecked(-2023252310);
                // Example: a byte of 241 gives slots 1 and 15, so one short is read and, if
                // sizeMatches holds, stored at recolors[1].
                int[] slots = new int[]{flagBytes & 15, flagBytes >> 4 & 15};
                boolean sizeMatches;
                if(def.recolors != null) {
                    if (b <= 10) {
                        throw new IllegalStateException();
                    }

                    // Values are stored only when the constructor produced a two-element recolors
                    // array; otherwise they are read and dropped.
                    sizeMatches = slots.length == def.recolors.length;
                } else {
                    sizeMatches = false;
                }

                for(int slot = 0; slot < 2; ++slot) {
                    if (b <= 10) {
                        throw new IllegalStateException();
                    }

                    if(slots[slot] != 15) {
                        // The short is consumed even when it will not be stored, which keeps the
                        // later blocks aligned.
                        short value = (short) ByteBuffer2.readShortUnsignedStatic(dataBuffer, -1805416711);
                        if(sizeMatches) {
                            if (b <= 10) {
                                throw new IllegalStateException();
                            }

                            def.recolors[slots[slot]] = value;
                        }
                    }
                }
            }

            if(hasRetextures) {
                if (b <= 10) {
                    throw new IllegalStateException();
                }

                flagBytes = dataBuffer.readUnsignedByteChecked(-1997365524);
                // Uses the same nibble layout and the same 15 sentinel as the recolor block.
                int[] slots = new int[]{flagBytes & 15, flagBytes >> 4 & 15};
                // Applies the same two-element requirement, written as a single expression.
                boolean sizeMatches = null != def.retextures && def.retextures.length == slots.length;

                for(int slot = 0; slot < 2; ++slot) {
                    if (b <= 10) {
                        throw new IllegalStateException();
                    }

                    if(slots[slot] != 15) {
                        // Consumed whether or not it is stored, as in the recolor loop.
                        short value = (short) ByteBuffer2.readShortUnsignedStatic(dataBuffer, -603107130);
                        if(sizeMatches) {
                            if (b <= 10) {
                                throw new IllegalStateException();
                            }

                            def.retextures[slots[slot]] = value;
                        }
                    }
                }
            }

            if(hasScale) {
                if (b <= 10) {
                    throw new IllegalStateException();
                }

                // Both scale values are read as unsigned shorts and stored through multiplications
                // into scaleX and scaleY.
                flagBytes = ByteBuffer2.readShortUnsignedStatic(dataBuffer, -1231700241);
                def.scaleX = flagBytes * -1226018127;
                flagBytes = ByteBuffer2.readShortUnsignedStatic(dataBuffer, -1053845311);
                def.scaleY = flagBytes * -1473681799;
            }

            if(hasOffset) {
                // Offsets are read the same way. The b check for this block already ran when
                // hasOffset was set.
                flagBytes = ByteBuffer2.readShortUnsignedStatic(dataBuffer, -1509042746);
                def.offsetX = flagBytes * -1819470965;
                flagBytes = ByteBuffer2.readShortUnsignedStatic(dataBuffer, -1724291766);
                def.offsetY = flagBytes * 551235757;
            }

            return def;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.ab(" + ')');
        }
    }

    void setDefinitionValue(ItemModelOverrides definition) {
        this.definition = definition;
    }

    ItemModelOverrides getDefinition() {
        return this.definition;
    }

    void clearDefinitionField() {
        this.definition = null;
    }

    /**
     * The -1 coordinates mark the item as not yet placed, which getTile and the event methods
     * check for. flags starts at a fixed value.
     */
    GroundItem() {
        this.sceneX = -1;
        this.sceneY = -1;
        this.flags = 1513436427;
    }

    @Override
    protected final Model2 resolveModel(int i) {
        try {
            // Any i of -1368820432 or above throws, but only on the path without overrides.
            ItemDefinition itemDefinition = DefinitionLoader.getItemDefinition(this.itemId * 1090320351, 1871958901);
            Model2 model;
            if(this.definition == null) {
                if(i >= -1368820432) {
                    throw new IllegalStateException();
                }

                model = itemDefinition.getModelForQuantity(-298618439 * this.quantity, (byte) -78);
            } else {
                model = itemDefinition.getModelWithOverrides(this.definition, (short) 8226);
            }

            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.af(" + ')');
        }
    }

    @Override
    public boolean isPrivate() {
        return this.privateVisibility;
    }

    static void drawItemMarker(Region region, int i) {
        try {
            // Acts only when region is TextUtils.activeRegion, this index is non-negative, and the
            // marker type at it in client.markers is 60. Otherwise nothing is drawn.
            int markerIndex = Timer.getMarkerIndex(-558162517);
            if(TextUtils.activeRegion == region) {
                if(i == 2089005557) {
                    throw new IllegalStateException();
                }

                if(markerIndex >= 0) {
                    if(i == 2089005557) {
                        throw new IllegalStateException();
                    }

                    if(60 == client.markers.types[markerIndex]) {
                        if(i == 2089005557) {
                            throw new IllegalStateException();
                        }

                        // The orientation times 128 becomes the angle used for both the sine and
                        // cosine terms, and is also passed to addEntity.
                        int angle = client.markers.orientations[markerIndex] * 128;
                        // Depth never drops below 384. If the scaled zoom were 1800, then 2000 -
                        // 1800 = 200, and 384 is used instead.
                        int depth = Math.max(384, 2000 - 1350659002 * client.cameraZoom);
                        // Steps back from the registry's base coordinate along the angle by depth.
                        // The y line does the same with the cosine table.
                        int x = PlayerPlacement.sharedRegistry.getBaseValue((byte) 41) - (int)(SceneRefresher.sine(angle, (byte) 8) * depth);
                        // Masking with 0x7ff keeps the table index in 0..2047 for any angle.
                        // Dividing by 65536.0 turns the table entry into a fraction before it is
                        // scaled by depth.
                        int y = PlayerPlacement.sharedRegistry.getAltValue(-1485828079) - (int)(depth * (TrigTables.cosine[angle & 0x7ff] / 65536.0));
                        // Height is taken at the registry's own position, not at the offset x and
                        // y computed above.
                        int height = PathFinder.getTileHeight(region, PlayerPlacement.sharedRegistry.getBaseValue((byte) 30), PlayerPlacement.sharedRegistry.getAltValue(1541652421), PlayerPlacement.sharedRegistry.getIndexValue((byte) 37), (byte) 92);
                        SceneEntities.addEntity(region.renderScene, 1779737937 * region.encodedPlane, x, y, height, 60, DefaultRenderables.markerRenderable, angle, 0L, false);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.jh(" + ')');
        }
    }

    @Override
    public void recordSpawn() {
        // Only a placed item is recorded, and only while lastGroundItem is null, so later calls
        // leave the first one in place.
        if(this.sceneX != -1 && lastGroundItem == null) {
            lastGroundItem = this;
        }
    }
    ItemModelOverrides getDefinitionAt(int i) {
        try {
            return this.definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ez.ae(" + ')');
        }
    }
    ItemModelOverrides peekDefinition() {
        return this.definition;
    }
}
