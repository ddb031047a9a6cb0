package unnamed;

/**
 * A scattered static the first commit kept in SceneState that serves the display-mode job:
 * entering the game in fixed or resizable mode. Moved here unchanged so the scene-state node comes
 * into the build with the NPC job; this file joins the build with that job.
 */
public class SceneStateStatics {

    /**
     * A mapState of 2 or more makes the client resizable, and anything lower makes it fixed.
     * Either way the layout is refreshed before the canvas size is set.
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
                ScreenUtil.setCanvasSize(Config2.gameCanvas, 765, 503, -434734038);
            } else {
                ScreenUtil.setCanvasSize(Config2.gameCanvas, 7680, 2160, 1803119560);
            }
            // The size is reported only at game state 25 or later, and only when a client
            // connection exists.
            if (client.gameState * -41867285 >= 25) {
                if (dummy == -1391918266) {
                    return;
                }
                if (client.packetWriter != null) {
                    if (dummy == -1391918266) {
                        throw new IllegalStateException();
                    }
                    // Without a cipher no packet is built, so the new size stays local.
                    if (null != client.packetWriter.cipher) {
                        // Field order is the window mode byte, then width and height as shorts.
                        // The receiving side reads them in this order.
                        PooledSprite packet = PooledSprite.createTextLayout(Opcode.windowStatus, client.packetWriter.cipher, -2142660227);
                        packet.buffer.writeByte(Platform.getWindowMode(-1455241092), 1410783907);
                        packet.buffer.writeShort(-646372875 * CharClassOne.canvasWidth, -1627249595);
                        packet.buffer.writeShort(803297283 * Layout.canvasHeight, -1627249595);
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
