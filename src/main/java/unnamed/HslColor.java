/*
 * Holds color definitions that are loaded by id from an archive and kept in a shared LRU cache.
 * getById and loadById fetch the bytes and run decodeFields, which reads opcodes until a zero byte
 * and hands each one to readOption to fill baseColor, delay, enabled and rgb. refresh then
 * converts rgb, when it is set, into the cached HSL fields, and converts baseColor into the main
 * hue, saturation and lightness fields. Each integer field is kept multiplied by a constant and
 * read through a getter. The static shade and releaseSlot helpers work on packed colors and on
 * ResourceStore slots.
 */
package unnamed;

// Integer fields are stored multiplied by constant keys; the getters decode them.
public class HslColor extends CacheDefinition {

    /**
     * Starts in encoded form; getDelay multiplies it by its own constant to read it back, and
     * opcode 2 replaces it.
     */
    public int delay = -1977379345;
    public boolean enabled;
    public int hue;
    static Archive FloorUnderlayDefinition_archive;
    /**
     * Shared by getById and loadById, keyed by definition id and built with 64 as its argument.
     */
    public static LruCache cache = new LruCache(64);
    public int rgb;
    public int baseColor;
    public int saturation;
    public int cachedSaturation;
    public int lightness;
    public int cachedLightness;
    public int cachedHue;
    public static short[][] FloorUnderlayDefinition_colorPalette;
    static Tile FloorUnderlayDefinition_underlayPerspectivePixels;

    /**
     * rgb starts at an encoded value that refresh checks against -1 after decoding, and enabled
     * stays true unless opcode 5 is read.
     */
    HslColor() {
        this.rgb = -1406211253;
        this.enabled = true;
    }

    /**
     * Splits color into three 8-bit channels, each divided by 256 so full intensity is 255/256,
     * then applies the usual RGB-to-HSL formulas and stores encoded results in hue, saturation and
     * lightness.
     */
    void rgbToHsl(int color, int guard) {
        try {
            double red = (double)(color >> 16 & 255) / 256.0D;
            double green = (double)(color >> 8 & 255) / 256.0D;
            double blue = (double)(color & 255) / 256.0D;
            double min = red;
            if (green < red) {
                min = green;
            }

            if (blue < min) {
                min = blue;
            }

            double max = red;
            if (green > red) {
                // If guard equals the checked value, the method throws or returns early and never
                // finishes the conversion; every shown caller passes a different value.
                if (guard == -517268744) {
                    throw new IllegalStateException();
                }

                max = green;
            }

            if (blue > max) {
                if (guard == -517268744) {
                    throw new IllegalStateException();
                }

                max = blue;
            }

            // Gray input such as 0x808080 gives max equal to min, so h and s stay 0 and l is
            // 128/256 = 0.5, which stores lightness 128.
            double h = 0.0D;
            double s = 0.0D;
            double l = (min + max) / 2.0D;
            if (max != min) {
                if (guard == -517268744) {
                    return;
                }

                // The conditions l < 0.5 and l >= 0.5 are complementary, so exactly one saturation
                // formula runs; the second one divides by the distance of max+min from 2.
                if (l < 0.5D) {
                    if (guard == -517268744) {
                        return;
                    }

                    s = (max - min) / (max + min);
                }

                if (l >= 0.5D) {
                    if (guard == -517268744) {
                        throw new IllegalStateException();
                    }

                    s = (max - min) / (2.0D - max - min);
                }

                // The hue sector comes from the brightest channel, tested red, then green, then
                // blue, so on a tie the earlier channel wins. For magenta 0xFF00FF, red is tested
                // first and h is (0 - 255/256)/(255/256) = -1.
                if (red == max) {
                    if (guard == -517268744) {
                        throw new IllegalStateException();
                    }

                    h = (green - blue) / (max - min);
                } else if (green == max) {
                    if (guard == -517268744) {
                        throw new IllegalStateException();
                    }

                    h = 2.0D + (blue - red) / (max - min);
                } else if (max == blue) {
                    if (guard == -517268744) {
                        throw new IllegalStateException();
                    }

                    h = (red - green) / (max - min) + 4.0D;
                }
            }

            // h runs from -1 to 5 and is scaled by 256/6 with no clamp, so green 0x00FF00 gives h
            // = 2 and hue 85, while magenta gives int(-42.67) = -42, a negative hue.
            this.hue = (int)(256.0D * (h / 6.0D)) * -578220011;
            this.saturation = -1732579547 * (int)(s * 256.0D);
            this.lightness = -1122241581 * (int)(l * 256.0D);
            // Only saturation and lightness are bounded. Pure red 0xFF0000 has min 0 and l just
            // under 0.5, so s = 1.0 and s*256 = 256, which takes the upper branch and stores a
            // fixed constant in its place.
            if (this.saturation * -816868179 < 0) {
                if (guard == -517268744) {
                    throw new IllegalStateException();
                }

                this.saturation = 0;
            } else if (this.saturation * -816868179 > 255) {
                this.saturation = 573847003;
            }

            // With every channel at most 255/256, l*256 is at most 255, so lightness reaches this
            // check already inside 0..255 unless the input is unusual.
            if (this.lightness * -822223781 < 0) {
                this.lightness = 0;
            } else if (this.lightness * -822223781 > 255) {
                if (guard == -517268744) {
                    throw new IllegalStateException();
                }

                this.lightness = 1591205677;
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper.wrap with a fixed label for
            // this method.
            throw ErrorWrapper.wrap(e, "ik.ac(" + ')');
        }

    }

    /**
     * Uses the same opcode table as readOption but writes to this instance and makes no guard
     * checks. An opcode with no branch consumes no bytes.
     */
    void readOptionsB(ByteBuffer2 buffer, int opcode, int guard) {
        if (1 == opcode) {
            this.baseColor = buffer.readMediumChecked(1159652471) * -433101217;
        } else if (opcode == 2) {
            this.delay = buffer.readUnsignedByteChecked(-2007703075) * 1977379345;
        } else if (opcode == 5) {
            this.enabled = false;
        } else if (7 == opcode) {
            this.rgb = buffer.readMediumChecked(1159652471) * 1406211253;
        }

    }

    /**
     * Order matters here: the rgb conversion is copied into the cached fields first, and then the
     * baseColor conversion overwrites hue, saturation and lightness.
     */
    void refresh(byte guard) {
        try {
            if (851589533 * this.rgb != -1) {
                // Returns before any conversion when guard is 80 or more; the shown callers pass
                // 33, 9 and -40.
                if (guard >= 80) {
                    return;
                }

                this.rgbToHsl(851589533 * this.rgb, 1075993810);
                // The copies are re-multiplied so that the getCached getters can read them back
                // with their own constants.
                this.cachedHue = this.hue * 335005567;
                this.cachedSaturation = 39741459 * this.saturation;
                this.cachedLightness = this.lightness * 1912771473;
            }

            this.rgbToHsl(1526363551 * this.baseColor, -48930687);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.at(" + ')');
        }
    }

    public int getBaseColor() {
        return this.baseColor * 1526363551;
    }

    /**
     * Runs the same conversion as rgbToHsl, with the same clamping, but has no guard checks and no
     * exception wrapping.
     */
    void convertRgbB(int color) {
        double red = (double)(color >> 16 & 255) / 256.0D;
        double green = (double)(color >> 8 & 255) / 256.0D;
        double blue = (double)(color & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double h = 0.0D;
        double s = 0.0D;
        double l = (min + max) / 2.0D;
        if (max != min) {
            if (l < 0.5D) {
                s = (max - min) / (max + min);
            }

            if (l >= 0.5D) {
                s = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
                h = (red - green) / (max - min) + 4.0D;
            }
        }

        this.hue = (int)(256.0D * (h / 6.0D)) * -578220011;
        this.saturation = -1732579547 * (int)(s * 256.0D);
        this.lightness = -1122241581 * (int)(l * 256.0D);
        if (this.saturation * -816868179 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -816868179 > 255) {
            this.saturation = 573847003;
        }

        if (this.lightness * -822223781 < 0) {
            this.lightness = 0;
        } else if (this.lightness * -822223781 > 255) {
            this.lightness = 1591205677;
        }

    }

    /**
     * Another copy of the opcode table in readOptions; here too, unknown opcodes leave the buffer
     * position untouched.
     */
    void readOptionsC(ByteBuffer2 buffer, int opcode, int guard) {
        if (1 == opcode) {
            this.baseColor = buffer.readMediumChecked(1159652471) * -433101217;
        } else if (opcode == 2) {
            this.delay = buffer.readUnsignedByteChecked(-1847942899) * 1977379345;
        } else if (opcode == 5) {
            this.enabled = false;
        } else if (7 == opcode) {
            this.rgb = buffer.readMediumChecked(1159652471) * 1406211253;
        }

    }

    /** Sets the archive the definitions are read from (group 4). */
    public static void init(Archive archive, int guard) {
        // getById and loadById read group files from this field, so it has to be set before either
        // of them is called.
        FloorUnderlayDefinition_archive = archive;
    }

    public static void clearCache(int guard) {
        try {
            // Clears FontName's shared font cache. The LRU cache of this class is left as it is.
            FontName.FontName_cachedFonts.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.an(" + ')');
        }
    }

    /**
     * Shades a packed color by a lightness value. -2 maps to a fixed result, -1 returns the light
     * value itself, and other colors scale their low 7 bits.
     */
    static final int shade(int color, int light, int guard) {
        try {
            int result;
            if (color == -2) {
                // When guard is at or below the checked value, any branch taken here throws
                // IllegalStateException.
                if (guard <= -1898780395) {
                    throw new IllegalStateException();
                }

                result = 12345678;
            } else if (-1 == color) {
                if (guard <= -1898780395) {
                    throw new IllegalStateException();
                }

                // For -1, light is held within 2..126, so 0 becomes 2 and 200 becomes 126.
                if (light < 2) {
                    if (guard <= -1898780395) {
                        throw new IllegalStateException();
                    }

                    light = 2;
                } else if (light > 126) {
                    if (guard <= -1898780395) {
                        throw new IllegalStateException();
                    }

                    light = 126;
                }

                result = light;
            } else {
                // The low 7 bits are scaled by light/128, clamped to 2..126, and put back over
                // bits 7 to 15. For example, color 0x1234 with light 64 gives 64*52/128 = 26, and
                // adding 0x1200 yields 0x121A.
                int shaded = light * (color & 127) / 128;
                if (shaded < 2) {
                    if (guard <= -1898780395) {
                        throw new IllegalStateException();
                    }

                    shaded = 2;
                } else if (shaded > 126) {
                    if (guard <= -1898780395) {
                        throw new IllegalStateException();
                    }

                    shaded = 126;
                }

                result = shaded + (color & 65408);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.ap(" + ')');
        }
    }

    void decodeFields(ByteBuffer2 buffer, int id, int guard) {
        try {
            while(true) {
                // Opcode 0 ends the stream. A buffer that has no zero byte leaves the loop running
                // until the read fails, and that failure is then wrapped.
                int opcode = buffer.readUnsignedByteChecked(-2016108992);
                if (opcode == 0) {
                    return;
                }

                readOption(this, buffer, opcode, id, 1839673689);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.ae(" + ')');
        }
    }

    public void reset() {
        // Passes 33, which is below the cutoff of 80 in refresh, so both conversions take place.
        this.refresh((byte)33);
    }

    public int getLightness() {
        return this.lightness * -822223781;
    }

    void updateCache() {
        // Follows the same steps as refreshCache but decodes rgb and re-keys the cached fields
        // with different multipliers.
        if (404220546 * this.rgb != -1) {
            this.rgbToHsl(1785966943 * this.rgb, -1351406352);
            this.cachedHue = this.hue * 335005567;
            this.cachedSaturation = 27093456 * this.saturation;
            this.cachedLightness = this.lightness * -212510013;
        }

        this.rgbToHsl(1526363551 * this.baseColor, 732837363);
    }

    public int getCachedLightness() {
        return this.cachedLightness * 916349739;
    }

    /**
     * Same four opcodes as readOption: 1 reads a medium value into baseColor, 2 reads an unsigned
     * byte into delay, 5 clears enabled, and 7 reads a medium value into rgb.
     */
    void readOptions(ByteBuffer2 buffer, int opcode, int guard) {
        if (1 == opcode) {
            this.baseColor = buffer.readMediumChecked(1159652471) * -433101217;
        } else if (opcode == 2) {
            this.delay = buffer.readUnsignedByteChecked(-1880881638) * 1977379345;
        } else if (opcode == 5) {
            this.enabled = false;
        } else if (7 == opcode) {
            this.rgb = buffer.readMediumChecked(1159652471) * 1406211253;
        }

    }

    public int getCachedSaturation() {
        return this.cachedSaturation * 453716031;
    }

    /**
     * Does what refresh does without its early return: the cached fields come from rgb when it is
     * set, and then the main fields from baseColor.
     */
    void refreshCache() {
        if (851589533 * this.rgb != -1) {
            this.rgbToHsl(851589533 * this.rgb, -347659057);
            this.cachedHue = this.hue * 335005567;
            this.cachedSaturation = 39741459 * this.saturation;
            this.cachedLightness = this.lightness * 1912771473;
        }

        this.rgbToHsl(1526363551 * this.baseColor, 867617930);
    }

    public int getCachedHue() {
        return this.cachedHue * 498825027;
    }

    public int getRgb() {
        return this.rgb * 851589533;
    }

    public void decode(ByteBuffer2 buffer, int id) {
        // Hands off to decodeFields with a fixed guard. The opcode loop has no guard checks of its
        // own.
        this.decodeFields(buffer, id, -1278516349);
    }

    public static void decodeAll(HslColor definition, ByteBuffer2 buffer, int id) {
        if (definition == null) {
            definition.readOptionsC(buffer, id, id);
        }

        while(true) {
            // Reads opcodes until the zero terminator, exactly as decodeFields does, but without
            // the exception wrapping.
            int opcode = buffer.readUnsignedByteChecked(-1836620797);
            if (opcode == 0) {
                return;
            }

            readOption(definition, buffer, opcode, id, 1148538009);
        }
    }

    /**
     * Returns the cached definition if there is one. Otherwise it builds a new one, and when the
     * archive has no file for the id, the defaults are refreshed and cached anyway, so later
     * lookups get that same default instance.
     */
    public static HslColor getById(int id) {
        HslColor definition = (HslColor)cache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = Archive.getFile(FloorUnderlayDefinition_archive, 4, id, (byte)12);
            definition = new HslColor();
            if (data != null) {
                definition.decodeFields(new ByteBuffer2(data), id, 1941952592);
            }

            // Converts the colors only after all opcodes are applied, so the HSL fields reflect
            // the final rgb and baseColor.
            definition.refresh((byte)9);
            LruCache.put(cache, definition, id);
            return definition;
        }
    }

    public int getSaturation() {
        return -816868179 * this.saturation;
    }

    void convertRgbA(int color) {
        double red = (double)(color >> 16 & 255) / 256.0D;
        double green = (double)(color >> 8 & 255) / 256.0D;
        double blue = (double)(color & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double h = 0.0D;
        double s = 0.0D;
        double l = (min + max) / 2.0D;
        if (max != min) {
            if (l < 0.5D) {
                s = (max - min) / (max + min);
            }

            if (l >= 0.5D) {
                s = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
                h = (red - green) / (max - min) + 4.0D;
            }
        }

        this.hue = (int)(256.0D * (h / 6.0D)) * -578220011;
        this.saturation = -1732579547 * (int)(s * 256.0D);
        this.lightness = -1122241581 * (int)(l * 256.0D);
        if (this.saturation * -816868179 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -816868179 > 255) {
            this.saturation = 573847003;
        }

        if (this.lightness * -822223781 < 0) {
            this.lightness = 0;
        } else if (this.lightness * -822223781 > 255) {
            this.lightness = 1591205677;
        }

    }

    /**
     * Follows the steps of convertRgbA, but uses other masks for the red and blue channels and
     * other constants for the stored fields and the bound checks.
     */
    void convertRgbMasked(int color) {
        double red = (double)(color >> 16 & 0x77b25e4e) / 256.0D;
        double green = (double)(color >> 8 & 255) / 256.0D;
        double blue = (double)(color & 0x4a741028) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double h = 0.0D;
        double s = 0.0D;
        double l = (min + max) / 2.0D;
        if (max != min) {
            if (l < 0.5D) {
                s = (max - min) / (max + min);
            }

            if (l >= 0.5D) {
                s = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
                h = (red - green) / (max - min) + 4.0D;
            }
        }

        this.hue = (int)(256.0D * (h / 6.0D)) * 1735069032;
        this.saturation = -3913070 * (int)(s * 256.0D);
        this.lightness = -1122241581 * (int)(l * 256.0D);
        if (this.saturation * 1627099435 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -140773557 > 255) {
            this.saturation = -1603127058;
        }

        if (this.lightness * 1801157460 < 0) {
            this.lightness = 0;
        } else if (this.lightness * 1880572771 > 255) {
            this.lightness = -1556494993;
        }

    }

    /**
     * Reads the same opcodes as readOption, but opcodes 1 and 2 write cachedLightness and opcode 7
     * writes lightness. Opcodes 2 and 5 throw when guard is at or below the checked value.
     */
    void readFieldsAlt(ByteBuffer2 buffer, int opcode, int id, int guard) {
        try {
            if (1 == opcode) {
                this.cachedLightness = buffer.readMediumChecked(1159652471) * -433101217;
            } else if (opcode == 2) {
                if (guard <= 758686263) {
                    throw new IllegalStateException();
                }

                this.cachedLightness = buffer.readUnsignedByteChecked(-1988233400) * 1977379345;
            } else if (opcode == 5) {
                if (guard <= 758686263) {
                    throw new IllegalStateException();
                }

                this.enabled = false;
            } else if (7 == opcode) {
                this.lightness = buffer.readMediumChecked(1159652471) * 1406211253;
            } else if (8 == opcode && guard <= 758686263) {
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.ao(" + ')');
        }

    }

    /**
     * Does the same as getById, passing different guard values to decodeFields and refresh. -40 is
     * below 80, so refresh still converts the colors.
     */
    public static HslColor loadById(int id) {
        HslColor definition = (HslColor)cache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = Archive.getFile(FloorUnderlayDefinition_archive, 4, id, (byte)12);
            definition = new HslColor();
            if (data != null) {
                definition.decodeFields(new ByteBuffer2(data), id, 1308530559);
            }

            definition.refresh((byte)-40);
            LruCache.put(cache, definition, id);
            return definition;
        }
    }

    public int getDelay() {
        return this.delay * -83376399;
    }

    /**
     * Applies one opcode to definition. The only throws are the guard checks on opcodes 2 and 5,
     * and the values that decodeFields and decodeAll pass are above the limit. Opcode 8 and any
     * unlisted opcode read nothing from the buffer.
     */
    public static void readOption(HslColor definition, ByteBuffer2 buffer, int opcode, int id, int guard) {
        if (definition == null) {
            definition.readFieldsAlt(buffer, opcode, opcode, opcode);
        }

        try {
            if (1 == opcode) {
                // The decoded medium value becomes baseColor, which refresh later converts into
                // the main HSL fields.
                definition.baseColor = buffer.readMediumChecked(1159652471) * -433101217;
            } else if (opcode == 2) {
                if (guard <= 758686263) {
                    throw new IllegalStateException();
                }

                definition.delay = buffer.readUnsignedByteChecked(-1988233400) * 1977379345;
            } else if (opcode == 5) {
                if (guard <= 758686263) {
                    throw new IllegalStateException();
                }

                definition.enabled = false;
            } else if (7 == opcode) {
                // Setting rgb here turns on the cached-HSL step in refresh, since that step only
                // runs when the decoded rgb is not -1.
                definition.rgb = buffer.readMediumChecked(1159652471) * 1406211253;
            } else if (8 == opcode && guard <= 758686263) {
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ik.ao(" + ')');
        }

    }

    /**
     * Releases a slot of store: it unloads the slot's group from the source, then drops the slot's
     * file entries.
     */
    public static void releaseSlot(ResourceStore store, int slot) {
        if (store != null) {
            // -1 marks no slot, so nothing is released.
            if (slot != -1) {
                // loaded is static, so it is shared by every store.
                if (ResourceStore.loaded[slot]) {
                    store.source.unloadGroup(slot, -2040929095);
                    // Entries are nulled and the slot is marked unloaded only when an entries
                    // array exists. Otherwise loaded stays true after the provider release.
                    if (store.files[slot] != null) {
                        // Each non-null entry is cleared before the array itself is dropped, so no
                        // references to the slot's files remain in store.
                        for(int index = 0; index < store.files[slot].length; ++index) {
                            if (null != store.files[slot][index]) {
                                store.files[slot][index] = null;
                            }
                        }

                        store.files[slot] = null;
                        ResourceStore.loaded[slot] = false;
                    }

                }
            }
        } else {
            store.release(slot);
        }
    }
}
