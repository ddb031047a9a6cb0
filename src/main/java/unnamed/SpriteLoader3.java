/*
 * Decodes sprite archive bytes into shared static arrays and builds Bitmap, ResourceSlot or
 * TextPainter results from them. Most loaders fetch a file from an Archive by group and file, by
 * flat id, or by name and type after containsFile, run decodeSpriteArchiveAlt, copy the decoded
 * fields out and set the per-sprite arrays back to null, so each decode serves a single consume.
 * The state is spread over this class, HttpResponse.colorTable (y offsets),
 * NpcHolder.spriteHeights, Palette.colors and Tile.spriteMaxHeight. Bitmaps expand palette indices
 * to int colors; ResourceSlots keep the bytes and the palette. processPending resets player, chat
 * message and friends chat state.
 */
package unnamed;

import java.util.Iterator;

public class SpriteLoader3 {
    /**
     * Largest sprite width from the header; most readers multiply it by 1828698817 before storing
     * it as maxWidth.
     */
    static int width;
    /**
     * Array sizes and loop bounds use spriteCount times 4130311 as the number of sprites.
     */
    static int spriteCount;
    /**
     * Per-sprite x offsets, indexed like spriteWidths, HttpResponse.colorTable (the y offsets) and
     * NpcHolder.spriteHeights.
     */
    static int[] xOffsets;
    static int[] spriteWidths;
    /**
     * One byte array of palette indices per sprite, width times height long, in row-major order.
     */
    static byte[][] pixelBytes;

    /**
     * Returns null when tryDecodeArchive fails. NetworkStream.createRaster is reached only
     * after a successful load.
     */
    public static Bitmap loadSpriteAt(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        return NetworkStream.createRaster(-1826497007);
    }

    static ResourceSlot takeFirstSpriteData() {
        // Takes sprite 0 only; any further decoded sprites are dropped when the arrays are nulled
        // below.
        ResourceSlot slot = new ResourceSlot();
        slot.maxWidth = 1843010274 * width;
        slot.maxHeight = 1469097757 * Tile.spriteMaxHeight;
        slot.xOffset = xOffsets[0];
        slot.yOffset = HttpResponse.colorTable[0];
        slot.width = spriteWidths[0];
        slot.height = NpcHolder.spriteHeights[0];
        slot.palette = Palette.colors;
        slot.pixels = pixelBytes[0];
        // Only references are copied, so the slot now holds the palette and pixel array; after the
        // nulling any further take call before the next decode reads null arrays.
        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return slot;
    }

    SpriteLoader3() throws Throwable {
        // Always throws, so the class is used only through its static members.
        throw new Error();
    }

    /**
     * Returns null when the file is absent. Otherwise it decodes into the static state and lets
     * takeFirstSpriteDataAlt consume it.
     */
    public static ResourceSlot loadSpriteInfo(Archive archive, int id) {
        byte[] bytes = archive.getFileFlat(id, 947877573);
        int flag;
        if(bytes == null) {
            flag = 0;
        } else {
            decodeSpriteArchiveAlt(bytes);
            flag = 1;
        }

        if(flag == 0) {
            return null;
        }

        return takeFirstSpriteDataAlt();
    }

    public static Bitmap[] loadFrames(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        // One Bitmap per decoded sprite; sprite n takes index n from every per-sprite array.
        Bitmap[] bitmaps = new Bitmap[4130311 * spriteCount];

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            Bitmap bitmap = bitmaps[n] = new Bitmap();

            bitmap.maxWidth = 1828698817 * width;
            bitmap.maxHeight = 1469097757 * Tile.spriteMaxHeight;
            bitmap.xOffset = xOffsets[n];
            bitmap.yOffset = HttpResponse.colorTable[n];
            bitmap.width = spriteWidths[n];
            bitmap.height = NpcHolder.spriteHeights[n];

            // Pixel count is this sprite's width times height, so a 16 by 8 sprite needs 128
            // palette lookups.
            int pixelCount = bitmap.width * bitmap.height;
            byte[] bytes = pixelBytes[n];
            bitmap.pixels = new int[pixelCount];

            for(int p = 0; p < pixelCount; p++) {
                // The 0xff mask turns the signed byte into an index from 0 to 255, so byte -1
                // reads Palette.colors[255]; index 0 reads the one entry decoding leaves at 0.
                bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
            }
        }

        // Cleared only after the loop, since every iteration reads these arrays.
        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;

        return bitmaps;
    }

    public static ResourceSlot[] loadSpriteArray(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        ResourceSlot[] slots = new ResourceSlot[4130311 * spriteCount];

        for(int n = 0; n < spriteCount * 4130311; n++) {
            ResourceSlot slot = slots[n] = new ResourceSlot();

            slot.maxWidth = 1828698817 * width;
            slot.maxHeight = Tile.spriteMaxHeight * 1469097757;
            slot.xOffset = xOffsets[n];
            slot.yOffset = HttpResponse.colorTable[n];
            slot.width = spriteWidths[n];
            slot.height = NpcHolder.spriteHeights[n];
            slot.palette = Palette.colors;
            // Each slot keeps its byte array and the one shared palette array instead of expanded
            // colors.
            slot.pixels = pixelBytes[n];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return slots;
    }

    static Bitmap takeFirstFrame() {
        Bitmap bitmap = new Bitmap();

        bitmap.maxWidth = 1828698817 * width;
        bitmap.maxHeight = Tile.spriteMaxHeight * 1469097757;
        bitmap.xOffset = xOffsets[0];
        bitmap.yOffset = HttpResponse.colorTable[0];
        bitmap.width = spriteWidths[0];
        bitmap.height = NpcHolder.spriteHeights[0];

        int count = bitmap.height * bitmap.width;
        byte[] bytes = pixelBytes[0];
        bitmap.pixels = new int[count];

        for(int p = 0; p < count; p++) {
            bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return bitmap;
    }

    public static TextPainter loadIndexedSprite(Archive archive, Archive data, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        // The second archive is read with the same group and file; if it lacks the file the method
        // returns null and leaves the decoded static arrays set.
        byte[] bytes = Archive.getFile(data, group, file, (byte)12);
        TextPainter result;
        if(bytes == null) {
            result = null;
        } else {
            // TextPainter receives the decoded arrays themselves before they are nulled below.
            TextPainter painter = new TextPainter(bytes, xOffsets, HttpResponse.colorTable, spriteWidths, NpcHolder.spriteHeights, Palette.colors, pixelBytes);

            xOffsets = null;
            HttpResponse.colorTable = null;
            spriteWidths = null;
            NpcHolder.spriteHeights = null;
            Palette.colors = null;
            pixelBytes = (byte[][])null;

            result = painter;
        }

        return result;
    }

    /**
     * Checks containsFile first, so getGroupIdByName and getFileIdByName run only for a name/type pair that
     * exists. Otherwise it returns null.
     */
    public static ResourceSlot[] loadSpritesByName(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -28)) {
            return null;
        }

        // The group id resolved from the name is reused to resolve the file id from the type.
        int groupId = archive.getGroupIdByName(name, (byte) 73);
        return loadSpriteArray(archive, groupId, archive.getFileIdByName(groupId, type));
    }

    public static ResourceSlot[] loadSpritesByNameAlt(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -52)) {
            return null;
        }

        int groupId = archive.getGroupIdByName(name, (byte) 92);
        return loadSpriteArray(archive, groupId, archive.getFileIdByName(groupId, type));
    }

    static boolean tryDecodeArchive(Archive archive, int group, int file) {
        byte[] bytes = Archive.getFile(archive, group, file, (byte)12);
        if(bytes == null) {
            return false;
        }

        // A true result means the static arrays now hold this file's sprites and are waiting for a
        // take or load method to consume them.
        decodeSpriteArchiveAlt(bytes);
        return true;
    }

    public static ResourceSlot loadSpriteByName(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -35)) {
            return null;
        }

        int groupId = archive.getGroupIdByName(name, (byte) 57);
        ResourceSlot slot;
        // The file id is resolved from the group before decoding; a missing file leaves slot null.
        if(!tryDecodeArchive(archive, groupId, archive.getFileIdByName(groupId, type))) {
            slot = null;
        } else {
            slot = takeFirstSpriteDataAlt();
        }

        return slot;
    }

    public static void markDirty(Entity entity) {
        if(entity == null){
            entity.invalidate();
            return;
        }

        entity.dirty = true;
    }

    public static Bitmap[] loadFramesByName(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -111)) {
            return null;
        }

        int groupId = archive.getGroupIdByName(name, (byte) 111);
        // Decoding is handed to BitMasks.decodeSprites with the resolved group and file ids.
        return BitMasks.decodeSprites(archive, groupId, archive.getFileIdByName(groupId, type), (short) -1248);
    }

    public static Bitmap[] loadFramesByNameAlt(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -25)) {
            return null;
        }

        int groupId = archive.getGroupIdByName(name, (byte) 79);
        return BitMasks.decodeSprites(archive, groupId, archive.getFileIdByName(groupId, type), (short) -5669);
    }

    static ResourceSlot takeFirstSpriteDataAlt() {
        ResourceSlot slot = new ResourceSlot();

        slot.maxWidth = width * 1828698817;
        slot.maxHeight = 1469097757 * Tile.spriteMaxHeight;
        slot.xOffset = xOffsets[0];
        slot.yOffset = HttpResponse.colorTable[0];
        slot.width = spriteWidths[0];
        slot.height = NpcHolder.spriteHeights[0];
        slot.palette = Palette.colors;
        slot.pixels = pixelBytes[0];
        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return slot;
    }

    public static ResourceSlot readSpriteInfo(Archive archive, int id) {
        // Same flow as loadSpriteInfo: a missing flat file gives null, otherwise sprite 0 of the
        // decoded file.
        byte[] bytes = archive.getFileFlat(id, 1035666917);
        int flag;
        if(bytes == null) {
            flag = 0;
        } else {
            decodeSpriteArchiveAlt(bytes);
            flag = 1;
        }

        if(flag == 0) {
            return null;
        }

        return takeFirstSpriteDataAlt();
    }

    public static ResourceSlot[] loadSpritesByNameB(Archive archive, String name, String type) {
        if(!archive.containsFile(name, type, (byte) -106)) {
            return null;
        }

        int groupId = archive.getGroupIdByName(name, (byte) 111);
        return loadSpriteArray(archive, groupId, archive.getFileIdByName(groupId, type));
    }

    public static ResourceSlot[] loadSpriteArrayAlt(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        ResourceSlot[] slots = new ResourceSlot[4130311 * spriteCount];

        for(int n = 0; n < spriteCount * 4130311; n++) {
            ResourceSlot slot = slots[n] = new ResourceSlot();

            slot.maxWidth = 1828698817 * width;
            slot.maxHeight = Tile.spriteMaxHeight * 1469097757;
            slot.xOffset = xOffsets[n];
            slot.yOffset = HttpResponse.colorTable[n];
            slot.width = spriteWidths[n];
            slot.height = NpcHolder.spriteHeights[n];
            slot.palette = Palette.colors;
            slot.pixels = pixelBytes[n];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return slots;
    }

    static ResourceSlot takeFirstSpriteDataAlt2() {
        ResourceSlot slot = new ResourceSlot();

        slot.maxWidth = width * 1828698817;
        slot.maxHeight = 1973926153 * Tile.spriteMaxHeight;
        slot.xOffset = xOffsets[0];
        slot.yOffset = HttpResponse.colorTable[0];
        slot.width = spriteWidths[0];
        slot.height = NpcHolder.spriteHeights[0];
        slot.palette = Palette.colors;
        slot.pixels = pixelBytes[0];
        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return slot;
    }

    static Bitmap takeFirstFrameIndexed() {
        Bitmap bitmap = new Bitmap();

        bitmap.maxWidth = 1904172135 * width;
        bitmap.maxHeight = Tile.spriteMaxHeight * -2097304596;
        bitmap.xOffset = xOffsets[0];
        bitmap.yOffset = HttpResponse.colorTable[0];
        bitmap.width = spriteWidths[0];
        bitmap.height = NpcHolder.spriteHeights[0];

        // Same palette expansion as loadFrames, applied to sprite 0 only.
        int count = bitmap.height * bitmap.width;
        byte[] bytes = pixelBytes[0];
        bitmap.pixels = new int[count];

        for(int p = 0; p < count; p++) {
            bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return bitmap;
    }

    static Bitmap takeFirstFrameAlt() {
        Bitmap bitmap = new Bitmap();

        bitmap.maxWidth = 1828698817 * width;
        bitmap.maxHeight = Tile.spriteMaxHeight * 1333754794;
        bitmap.xOffset = xOffsets[0];
        bitmap.yOffset = HttpResponse.colorTable[0];
        bitmap.width = spriteWidths[0];
        bitmap.height = NpcHolder.spriteHeights[0];

        int count = bitmap.height * bitmap.width;
        byte[] bytes = pixelBytes[0];
        bitmap.pixels = new int[count];

        for(int p = 0; p < count; p++) {
            bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return bitmap;
    }

    static Bitmap takeFirstFrameAlt2() {
        Bitmap bitmap = new Bitmap();

        bitmap.maxWidth = 1828698817 * width;
        bitmap.maxHeight = Tile.spriteMaxHeight * 1469097757;
        bitmap.xOffset = xOffsets[0];
        bitmap.yOffset = HttpResponse.colorTable[0];
        bitmap.width = spriteWidths[0];
        bitmap.height = NpcHolder.spriteHeights[0];

        int count = bitmap.height * bitmap.width;
        byte[] bytes = pixelBytes[0];
        bitmap.pixels = new int[count];

        for(int p = 0; p < count; p++) {
            bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return bitmap;
    }

    static boolean tryDecodeArchiveAlt(Archive archive, int group, int file) {
        byte[] bytes = Archive.getFile(archive, group, file, (byte)12);
        if(bytes == null) {
            return false;
        }

        decodeSpriteArchiveAlt(bytes);
        return true;
    }

    public static Bitmap loadSingleFrame(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        return NetworkStream.createRaster(-1316172237);
    }

    public static Bitmap[] loadFramesAlt(Archive archive, int group, int file) {
        if(!tryDecodeArchive(archive, group, file)) {
            return null;
        }

        Bitmap[] bitmaps = new Bitmap[4130311 * spriteCount];

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            Bitmap bitmap = bitmaps[n] = new Bitmap();

            bitmap.maxWidth = 1828698817 * width;
            bitmap.maxHeight = 1469097757 * Tile.spriteMaxHeight;
            bitmap.xOffset = xOffsets[n];
            bitmap.yOffset = HttpResponse.colorTable[n];
            bitmap.width = spriteWidths[n];
            bitmap.height = NpcHolder.spriteHeights[n];

            int pixelCount = bitmap.width * bitmap.height;
            byte[] bytes = pixelBytes[n];
            bitmap.pixels = new int[pixelCount];

            for(int p = 0; p < pixelCount; p++) {
                bitmap.pixels[p] = Palette.colors[bytes[p] & 0xff];
            }
        }

        xOffsets = null;
        HttpResponse.colorTable = null;
        spriteWidths = null;
        NpcHolder.spriteHeights = null;
        Palette.colors = null;
        pixelBytes = (byte[][])null;
        return bitmaps;
    }

    // The header (sprite count, sizes, offsets, palette) is stored at the end of the buffer;
    // the pixel data starts at offset 0.
    static void decodeSpriteArchive(byte[] data) {
        ByteBuffer2 reader = new ByteBuffer2(data);

        // The last two bytes of the buffer hold the sprite count.
        reader.position = (data.length - 2) * -1085453405;
        spriteCount = ByteBuffer2.readShortUnsignedStatic(reader, -447264024) * 401913854;
        xOffsets = new int[4130311 * spriteCount];
        HttpResponse.colorTable = new int[1819205931 * spriteCount];
        spriteWidths = new int[123776437 * spriteCount];
        NpcHolder.spriteHeights = new int[4130311 * spriteCount];
        pixelBytes = new byte[528175807 * spriteCount][];
        reader.position = 794269909 * (data.length - 7 - spriteCount * -688615546);
        width = ByteBuffer2.readShortUnsignedStatic(reader, -1029136412) * 1399838017;
        Tile.spriteMaxHeight = ByteBuffer2.readShortUnsignedStatic(reader, -1967513069) * -1128086937;

        // The stored byte is one less than the palette size, so 255 gives 256 entries, entry 0
        // included.
        int paletteSize = (reader.readUnsignedByteChecked(-1917049642) & 0xff) + 1;

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            xOffsets[n] = ByteBuffer2.readShortUnsignedStatic(reader, 384029248);
        }

        for(int n = 0; n < spriteCount * 1792330285; n++) {
            HttpResponse.colorTable[n] = ByteBuffer2.readShortUnsignedStatic(reader, -1291695738);
        }

        for(int n = 0; n < spriteCount * -1694862105; n++) {
            spriteWidths[n] = ByteBuffer2.readShortUnsignedStatic(reader, -1613293447);
        }

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            NpcHolder.spriteHeights[n] = ByteBuffer2.readShortUnsignedStatic(reader, -1464104546);
        }

        reader.position = -1328449780 * (data.length - 7 - spriteCount * 33042488 - (paletteSize - 1) * 3);
        Palette.colors = new int[paletteSize];

        for(int n = 1; n < paletteSize; n++) {
            Palette.colors[n] = reader.readMediumChecked(1159652471);
            // A stored 0 becomes 1, so only entry 0 is zero after decoding.
            if(Palette.colors[n] == 0) {
                Palette.colors[n] = 1;
            }
        }

        // Pixel data is read sequentially from the start of the buffer, sprite after sprite.
        reader.position = 0;

        for(int n = 0; n < 389692940 * spriteCount; n++) {
            int w = spriteWidths[n];
            int h = NpcHolder.spriteHeights[n];
            int size = w * h;
            byte[] pixels = new byte[size];
            pixelBytes[n] = pixels;

            // One mode byte per sprite picks the pixel order; a mode other than 0 or 1 reads no
            // pixel bytes and leaves the sprite all index 0.
            int mode = reader.readUnsignedByteChecked(-2014775961);
            if(0 == mode) {
                for(int p = 0; p < size; p++) {
                    pixels[p] = reader.readByteRawChecked(1128832726);
                }
            } else if(1 == mode) {
                // column-major pixel order
                for(int x = 0; x < w; x++) {
                    for(int y = 0; y < h; y++) {
                        pixels[x + y * w] = reader.readByteRawChecked(1624617625);
                    }
                }
            }
        }
    }

    static void decodeSpriteArchiveAlt(byte[] data) {
        ByteBuffer2 reader = new ByteBuffer2(data);

        reader.position = (data.length - 2) * -25498473;
        // The count is the unsigned short in the final two bytes.
        spriteCount = ByteBuffer2.readShortUnsignedStatic(reader, 491807528) * -1445754953;
        // Every array size and loop bound in this method uses spriteCount times 4130311 as the
        // count.
        xOffsets = new int[4130311 * spriteCount];
        HttpResponse.colorTable = new int[4130311 * spriteCount];
        spriteWidths = new int[4130311 * spriteCount];
        NpcHolder.spriteHeights = new int[4130311 * spriteCount];
        pixelBytes = new byte[4130311 * spriteCount][];
        // 33042488 is 8 times 4130311, so the header starts 7 bytes plus 8 per sprite before the
        // end: width, height and palette-size byte, then four shorts per sprite, ending at the
        // 2-byte count. With length 100 and one sprite the header starts at 85, the tables fill 90
        // to 97 and the count sits at 98.
        reader.position = -25498473 * (data.length - 7 - spriteCount * 33042488);
        width = ByteBuffer2.readShortUnsignedStatic(reader, 1052709087) * 1399838017;
        Tile.spriteMaxHeight = ByteBuffer2.readShortUnsignedStatic(reader, -4550509) * -752135371;

        // The stored byte is one less than the palette size, entry 0 included.
        int paletteSize = (reader.readUnsignedByteChecked(-1961878068) & 0xff) + 1;

        // The four per-sprite tables follow in this order: x offsets, y offsets, widths, heights.
        for(int n = 0; n < 4130311 * spriteCount; n++) {
            xOffsets[n] = ByteBuffer2.readShortUnsignedStatic(reader, -1900431713);
        }

        for(int n = 0; n < spriteCount * 4130311; n++) {
            HttpResponse.colorTable[n] = ByteBuffer2.readShortUnsignedStatic(reader, -1575328290);
        }

        for(int n = 0; n < spriteCount * 4130311; n++) {
            spriteWidths[n] = ByteBuffer2.readShortUnsignedStatic(reader, -941392507);
        }

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            NpcHolder.spriteHeights[n] = ByteBuffer2.readShortUnsignedStatic(reader, -475847735);
        }
        
        // The palette sits directly before the header, 3 bytes per entry from index 1; in the
        // example above with 3 entries it starts at 85 - 6 = 79.
        reader.position = -25498473 * (data.length - 7 - spriteCount * 33042488 - (paletteSize - 1) * 3);
        Palette.colors = new int[paletteSize];

        for(int n = 1; n < paletteSize; n++) {
            Palette.colors[n] = reader.readMediumChecked(1159652471);
            // A read 0 is turned into 1, so after decoding only entry 0 holds 0.
            if(Palette.colors[n] == 0) {
                Palette.colors[n] = 1;
            }
        }

        reader.position = 0;

        for(int n = 0; n < 4130311 * spriteCount; n++) {
            int w = spriteWidths[n];
            int h = NpcHolder.spriteHeights[n];
            // A zero width or height gives an empty array, but the mode byte is still read.
            int size = w * h;
            byte[] pixels = new byte[size];
            pixelBytes[n] = pixels;

            // Mode 0 stores rows in order; mode 1 stores columns, which are written back in
            // row-major order; any other mode consumes no pixel bytes and leaves the array all
            // zero.
            int mode = reader.readUnsignedByteChecked(-1985814894);
            if(0 == mode) {
                for(int p = 0; p < size; p++) {
                    pixels[p] = reader.readByteRawChecked(1474073875);
                }
            } else if (1 == mode) {
                for(int x = 0; x < w; x++) {
                    for(int y = 0; y < h; y++) {
                        // For w 2 and h 3 the stream fills indices 0, 2, 4, 1, 3, 5.
                        pixels[x + y * w] = reader.readByteRawChecked(2116173492);
                    }
                }
            }
        }
    }

    /**
     * Runs in a fixed order: tracked players in every region, then name state on every cached chat
     * message, then the friends chat members' friend state. RuntimeExceptions are rethrown through
     * ErrorWrapper.wrap.
     */
    static final void processPending(int i) {
        try {
            Iterator iterator = client.regions.iterator();
            while (iterator.hasNext()) {
                // With i at or below 746638890 the region stage returns at once, but if there are
                // no regions the message and friends chat stages throw IllegalStateException
                // instead, which the catch wraps.
                if (i <= 746638890) {
                    return;
                }
                Region region = (Region) iterator.next();
                // Walks the tracked player indices, count times -840037745 of them, and looks each
                // up in this region's players array; empty slots are skipped.
                for (int i2 = 0; i2 < -840037745 * client.trackedPlayers.count; i2++) {
                    if (i <= 746638890) {
                        return;
                    }
                    Player player = region.players[client.trackedPlayers.indices[i2]];
                    if (player != null) {
                        player.resetState(1417159249);
                    }
                }
            }
            Iterator iterator1 = CacheHolder.messages.iterator();
            while (iterator1.hasNext()) {
                if (i <= 746638890) {
                    throw new IllegalStateException();
                }
                ChatMessage.resetNameStateOf((ChatMessage) iterator1.next(), -1313927234);
            }
            // The friends chat stage runs only when a friends chat is set.
            if (SocialPackets.friendsChat != null) {
                if (i <= 746638890) {
                    throw new IllegalStateException();
                }
                SocialPackets.friendsChat.resetMembers(2122966994);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vw.op(").append(')').toString());
        }
    }
}
