/*
 * Keeps the scene, buffer, cache and sprite references together with a set of integer fields, and
 * has three reset methods that null only those four references. The static enterGame switches the
 * client between resizable and fixed layout, then sizes the canvas from the platform window mode.
 * Once the game state check passes, it also queues a window-status packet through the client's
 * packet writer.
 */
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
     * Only the object references are dropped, so they can be collected, while every int field
     * keeps its value.
     */
    void clearState() {
        scene = null;
        buffer = null;
        cache = null;
        sprite = null;
    }

    /**
     * This clears the same four references as clearState but rewraps any runtime exception with a
     * label.
     */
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

    /**
     * A mapState of 2 or more makes the client resizable, while 0 or 1 makes it fixed. The layout
     * is refreshed in both cases before the canvas is resized.
     */
    static void enterGame(int mapState, int dummy) {
        try {
            client.resizeTime = 0L;
            if (mapState >= 2) {
                if (dummy == -1391918266) {
                    throw new IllegalStateException();
                }
                client.resizable = true;
                client.refreshLayout(-1);
            } else {
                client.resizable = false;
                client.refreshLayout(-1);
            }
            // fixed-size window mode gets the classic dimensions, otherwise the maximum
            if (Platform.getWindowMode(-1891065138) == 1) {
                ScreenUtil.setCanvasSize(client.canvas, 765, 503, -434734038);
            } else {
                ScreenUtil.setCanvasSize(client.canvas, 7680, 2160, 1803119560);
            }
            // The packet is queued only when this check passes, a packet writer exists and its
            // cipher is set. Otherwise only the local layout and canvas change.
            if (client.gameState * -41867285 >= 25) {
                if (dummy == -1391918266) {
                    return;
                }
                if (client.packetWriter != null) {
                    if (dummy == -1391918266) {
                        throw new IllegalStateException();
                    }
                    if (null != client.packetWriter.cipher) {
                        PooledSprite packet = PooledSprite.createTextLayout(Opcode.windowStatus, client.packetWriter.cipher, -2142660227);
                        // The packet body is the window mode as a byte, then the canvas width and
                        // the viewport height as big-endian shorts, in that order.
                        packet.buffer.writeByte(Platform.getWindowMode(-1455241092), 1410783907);
                        packet.buffer.writeShortBE(-646372875 * LoginController.canvasWidth, -1627249595);
                        packet.buffer.writeShortBE(803297283 * Viewport.height, -1627249595);
                        client.packetWriter.queuePacket(packet, 31833196);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nn.jj(" + ')');
        }
    }
}
