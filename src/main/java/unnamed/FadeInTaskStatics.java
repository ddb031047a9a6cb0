package unnamed;

/**
 * Scattered statics the first commit kept in FadeInTask that serve other jobs: a script op and a
 * rotated sprite draw. Moved here unchanged so the fade task comes into the build with the audio
 * job; this file joins the build with those jobs.
 */
public class FadeInTaskStatics {

    /**
     * Returns 1 when the code is handled and 2 for any other code, which is left untouched.
     */
    static int handleCode(int code, ScriptContext context, boolean flag, int guard) {
        try {
            if(7463 == code) {
                Mode.counter -= 2009565481;
                // Pops one int. Only the value 1 enables the list.
                boolean enabled = ScriptStack.intStack[Mode.counter * 957031193] == 1;
                PlayerList.setEnabled(enabled, 1193257189);
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.bs(" + ')');
        }
    }

    // Copies the sprite into the raster rotated by angle and scaled by zoom, row by row.
    public static void drawRotated(Bitmap sprite, int x, int y, int width, int height,
                                   int anchorX, int anchorY, int angle, int zoom,
                                   int[] lineStarts, int[] lineWidths) {
        // Deliberately fails with a NullPointerException for a null sprite.
        if (sprite == null) {
            sprite.prepare();
            return;
        }
        try {
            int xOffset = -width / 2;
            int yOffset = -height / 2;
            // Sine and cosine are in 16.16 fixed point, so 65536 stands for 1.0.
            int sinValue = (int) (Math.sin(angle / 326.11) * 65536.0);
            int cosValue = (int) (Math.cos(angle / 326.11) * 65536.0);
            // zoom is in 1/256 units, so zoom 256 keeps the sprite at its original size.
            int sinScaled = sinValue * zoom >> 8;
            int cosScaled = cosValue * zoom >> 8;
            // The start is shifted back by half the width and height, so the anchor maps to the
            // centre of the destination box.
            int startPixelX = (anchorX << 16) + (yOffset * sinScaled + xOffset * cosScaled);
            int startPixelY = (anchorY << 16) + (yOffset * cosScaled - xOffset * sinScaled);
            int index = x + y * Bitmap.rasterWidth;
            for (int row = 0; row < height; row++) {
                // lineStarts and lineWidths give each destination row's span and need at least
                // height entries.
                int lineStart = lineStarts[row];
                int pixelIndex = index + lineStart;
                int pixelX = startPixelX + cosScaled * lineStart;
                int pixelY = startPixelY - sinScaled * lineStart;
                for (int col = -lineWidths[row]; col < 0; col++) {
                    // Source coordinates are not clamped. An out-of-range sample throws, the catch
                    // below ends drawing silently, and rows already drawn stay on the raster.
                    Bitmap.rasterPixels[pixelIndex++] = sprite.pixels[(pixelX >> 16) + (pixelY >> 16) * sprite.width];
                    pixelX += cosScaled;
                    pixelY -= sinScaled;
                }
                // Moving down one destination row steps the source position by (sin, cos).
                startPixelX += sinScaled;
                startPixelY += cosScaled;
                index += Bitmap.rasterWidth;
            }
        } catch (Exception e) {

        }
    }
}
