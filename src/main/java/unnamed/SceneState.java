package unnamed;

public class SceneState extends AudioNode {

    Scene scene;
    /** The raster the boot stages make for the minimap. */
    static PixelBuffer raster;

    int state;

    int tileX;

    int tileY;

    int mode;

    int flags;

    int alpha;

    int layer;

    int index;

    int width;

    int height;

    int timer;

    int offsetX;

    int offsetY;

    Buffer2 buffer;

    int speed;

    Bitmap sprite;

    SceneRenderer cache;

    int count;

    int frameIndex;

    int frameCount;

    /**
     * Drops the references to scene, buffer, renderer and sprite. The int fields keep their
     * values.
     */
    void clearState() {
        scene = null;
        buffer = null;
        cache = null;
        sprite = null;
    }

    void resetStateChecked(byte dummy) {
        try {
            scene = null;
            buffer = null;
            cache = null;
            sprite = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nn.ab(" + ')');
        }
    }

    void resetState() {
        scene = null;
        buffer = null;
        cache = null;
        sprite = null;
    }

    SceneState() {
        return;
    }
}
