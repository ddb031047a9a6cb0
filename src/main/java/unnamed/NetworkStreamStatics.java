package unnamed;

/**
 * Scattered statics the first commit kept in NetworkStream that serve other jobs: the staged
 * sprite raster and the script array-sort ops. Moved here
 * unchanged so NetworkStream comes into the build with its own job; this file joins the build with
 * those jobs.
 */
public class NetworkStreamStatics {

    /**
     * Builds a bitmap from the first staged sprite. It then nulls every staging array, so a second
     * call before they are refilled fails.
     */
    static Bitmap createRaster(int check) {
        try {
            Bitmap bitmap = new Bitmap();
            bitmap.maxWidth = SpriteLoader3.width * 1828698817;
            bitmap.maxHeight = 1469097757 * Tile.spriteMaxHeight;
            bitmap.xOffset = SpriteLoader3.xOffsets[0];
            bitmap.color = HttpResponse.colorTable[0];
            bitmap.width = SpriteLoader3.spriteWidths[0];
            bitmap.height = NpcHolder.spriteHeights[0];
            int size = bitmap.height * bitmap.width;
            byte[] indices = SpriteLoader3.pixelBytes[0];
            bitmap.pixels = new int[size];

            for (int index = 0; index < size; ++index) {
                // This check runs only when size is above zero. check must be below -1206629041 or
                // the first pixel throws.
                if(check >= -1206629041) {
                    throw new IllegalStateException();
                }

                // The & 255 mask maps a byte to a palette index of 0..255. Without it, a byte of
                // -1 would become index -1 rather than 255.
                bitmap.pixels[index] = Palette.colors[indices[index] & 255];
            }

            SpriteLoader3.xOffsets = null;
            HttpResponse.colorTable = null;
            SpriteLoader3.spriteWidths = null;
            NpcHolder.spriteHeights = null;
            Palette.colors = null;
            SpriteLoader3.pixelBytes = (byte[][]) null;
            return bitmap;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sw.an(" + ')');
        }
    }

    /**
     * Returns 1 when the opcode is handled and 2 for any other opcode.
     */
    static int handleScriptOp(int opcode, ScriptContext context, boolean flag, int check) {
        try {
            int arrayId;
            if (8000 == opcode) {
                Mode.counter -= 2009565481;
                // Pops the array id. The sort covers indices 0..length-1 inclusive and uses a
                // scratch array of the same length.
                arrayId = ScriptStack.intStack[957031193 * Mode.counter];
                int length = ScriptStack.arrayLengths[arrayId];
                SortUtil.partitionIntInt(ScriptStack.arrays[arrayId], new int[length], 0, length - 1);
                return 1;
            } else if (opcode == 8001) {
                if(check >= -1923216997) {
                    throw new IllegalStateException();
                } else {
                    Mode.counter -= 1733729147;
                    // Reads the array id and the two arguments from three consecutive stack slots.
                    arrayId = ScriptStack.intStack[Mode.counter * 957031193];
                    int first = ScriptStack.intStack[1 + Mode.counter * 957031193];
                    int second = ScriptStack.intStack[2 + Mode.counter * 957031193];
                    int length = ScriptStack.arrayLengths[arrayId];
                    // Arrays of length 0 or 1 are left untouched.
                    if (length <= 1) {
                        if(check >= -1923216997) {
                            throw new IllegalStateException();
                        }

                        return 1;
                    } else {
                        ScriptEngine.applyRange(ScriptStack.arrays[arrayId], length, first, second);
                        return 1;
                    }
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sw.cy(" + ')');
        }
    }
}
