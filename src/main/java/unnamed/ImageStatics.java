package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The image decoder of the sprites and the world map's minimap, a scattered static the first
 * commit kept in ServerWorld; moved here unchanged from ServerWorldStatics so it comes into the
 * build with the world map.
 */
public class ImageStatics {
    /**
     * Decodes image file bytes with ImageIO into a Bitmap holding width times height pixel ints in
     * row order. Unreadable data, an unrecognised format or an interrupted grab gives an empty 0
     * by 0 Bitmap instead of an exception.
     */
    public static final Bitmap decodeImage(byte[] data, int check) {
        try {
            BufferedImage image = null;

            try {
                // Decoding holds the lock on ImageIO.class, so callers that take that lock decode
                // one at a time.
                synchronized (ImageIO.class) {
                    image = ImageIO.read(new ByteArrayInputStream(data));
                }

                if (null != image) {
                    if (check >= 1076101378) {
                        throw new IllegalStateException();
                    }

                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = new int[width * height];
                    // This PixelGrabber constructor delivers the default RGB colour model, one
                    // ARGB int per pixel, with a scan size equal to width.
                    PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                    grabber.grabPixels();
                    return new Bitmap(pixels, width, height);
                }
            } catch (IOException e) {
            } catch (InterruptedException e) {
            }

            return new Bitmap(0, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ab(" + ')');
        }
    }
}
