/*
 * Keeps an int pixel array, a stored width and height and an optional float depth buffer, and
 * exposes them as a BufferProvider. The allocate helpers, static or instance, set depthBuffer to a
 * new array one longer than width times height when their flag is true and to null when it is
 * false. drawToScreen, drawFull and drawClipped pass the pixels, both sizes and the current
 * depthBuffer to Graphics2D2.setRaster, so a depth buffer must be allocated before drawing if the
 * target is to get one. Subclasses supply the fill, plot, mirror and blit operations.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class AbstractRaster implements BufferProvider {
    public int[] pixels;
    /**
     * Read in this class only as a product with -1867620685, as getWidth does, so the raw field is
     * not the pixel width itself.
     */
    public int width;
    /**
     * Likewise read only as -866005647 times this value, as in getHeight.
     */
    public int height;
    /**
     * Stays null until an allocate call with true; a later call with false drops it again.
     */
    protected float[] depthBuffer;

    public abstract void fillRegion(int x, int y, int w, int h, short color);

    public static void allocateFloatBuffer(AbstractRaster raster, boolean z) {
        if(null == raster){
            raster.reallocateBuffer(z);
        }

        // Sized one past width times height: with getWidth 4 and getHeight 3 the array has 13
        // entries.
        raster.depthBuffer = z ? new float[1 + raster.width * -1867620685 * (raster.height * -866005647)] : null;
    }

    public static void allocateFloatBufferChecked(AbstractRaster raster, boolean z, int i) {
        if(null == raster){
            raster.allocateFloatBufferSelf(z, i);
            return;
        }

        try {
            float[] fs;
            if (z) {
                // A true flag needs i below -831452639, otherwise IllegalStateException is thrown
                // and wrapped below; reallocateBuffer passes -1498265916, which is below the
                // bound, so it always allocates.
                if (i >= -831452639) {
                    throw new IllegalStateException();
                }

                fs = new float[1 + raster.width * -1867620685 * (raster.height * -866005647)];
            } else {
                fs = null;
            }

            raster.depthBuffer = fs;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vx.ad(").append(')').toString());
        }
    }

    public abstract void blitRegion(int p0, int p1, int p2, int p3);

    protected AbstractRaster() {
    }

    public abstract void plotPixel(int x, int y);

    public abstract void mirrorHorizontal(int x, int y);

    public abstract void mirrorVertical(int x, int y);

    public static void allocateFloatBufferAlt(AbstractRaster raster, boolean z) {
        if(null == raster){
            raster.allocateBuffer(z);
        }

        raster.depthBuffer = z ? new float[1 + raster.width * -1867620685 * (raster.height * -866005647)] : null;
    }

    public void drawDefault() {
        drawToScreen(-1859343542);
    }

    public final void drawToScreen(int i) {
        try {
            // The depth buffer is passed as it stands, null included.
            Graphics2D2.setRaster(pixels, width * -1867620685, -866005647 * height, depthBuffer);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vx.ah(").append(')').toString());
        }
    }

    public abstract void drawScaled(int p0, int p1, int p2, int p3);

    public abstract void drawTransparent(int p0, int p1, int p2, int p3);

    @Override
    public int[] getPixels() {
        return pixels;
    }

    public static void allocateFloatBufferFromRaster(AbstractRaster raster, boolean z) {
        if(null == raster){
            raster.drawDefault();
        }

        raster.depthBuffer = z ? new float[1 + raster.width * -1867620685 * (raster.height * -866005647)] : null;
    }

    public final void drawFull() {
        Graphics2D2.setRaster(pixels, width * -1867620685, -866005647 * height, depthBuffer);
    }

    public final void drawClipped() {
        Graphics2D2.setRaster(pixels, width * -1867620685, -866005647 * height, depthBuffer);
    }

    public abstract void fillRow(int p0, int p1, int p2);

    public void reallocateBuffer(boolean z) {
        allocateFloatBufferChecked(this, z, -1498265916);
    }

    public final void allocateBuffer(boolean z) {
        depthBuffer = z ? new float[1 + width * -1867620685 * (height * -866005647)] : null;
    }

    @Override
    public int getWidth() {
        return width * -1867620685;
    }

    @Override
    public int getHeight() {
        return height * -866005647;
    }

    public final void reallocateBufferSized(boolean z) {
        depthBuffer = z ? new float[1 + width * -1867620685 * (height * -866005647)] : null;
    }

    public abstract void clearRegion(int p0, int p1);

    public final void allocateFloatBufferSelf(boolean z, int i) {
        try {
            float[] fs;
            if (z) {
                if (i >= -831452639) {
                    throw new IllegalStateException();
                }

                fs = new float[1 + width * -1867620685 * (height * -866005647)];
            } else {
                fs = null;
            }

            depthBuffer = fs;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vx.ad(").append(')').toString());
        }
    }
}
