/*
 * Defines four fixed render modes, NONE, NEAREST, LINEAR and CUBIC, built from codes 0 to 3 and
 * exposed through Indexed. getCode, getValueFor and getValue all return the same product of the
 * stored field. blendPixel writes one pixel when DepthRasterizer.passesDepth accepts the depth
 * entry at that position.
 */
package unnamed;

public class RenderMode implements Indexed
{
    public final int value;

    public static final RenderMode NONE = new RenderMode(0);
    public static final RenderMode NEAREST = new RenderMode(1);
    public static final RenderMode LINEAR = new RenderMode(2);
    public static final RenderMode CUBIC = new RenderMode(3);


    @Override
    public int getCode()
    {
        return this.value * -1603803711;
    }

    @Override
    public int getValueFor(int token) {
        try {
            return this.value * -1603803711;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oz.aw(" + ')');
        }
    }

    RenderMode(int code)
    {
        this.value = (code * -1758647743);
    }


    @Override
    public int getValue()
    {
        return this.value * -1603803711;
    }

    public static void blendPixel(DepthRasterizer sprite, int[] pixels, float[] alpha, int position, int color, int transparency, float threshold)
    {
        if (sprite == null) sprite.fillTriangle(pixels, pixels, position, position, position, position, position, position, position, threshold, threshold, position, position, position, position, position, position);

        float alphaValue = alpha[position];
        if (DepthRasterizer.passesDepth(alphaValue, threshold))
        {
            int currentColor = pixels[position];

            // Scales the existing pixel by transparency/256, with red and blue masked together and
            // green separately, then adds color. Example: pixel 0x000200 at transparency 128
            // becomes 0x000100 before color is added.
            pixels[position] = (color + (((currentColor & 0xFF00FF) * transparency >> 8 & 0xFF00FF) + ((currentColor & 0xFF00) * transparency >> 8 & 0xFF00)));
        }
    }

}
