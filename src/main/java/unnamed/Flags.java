/*
 * Holds integer flag constants and a helper that queues a heartbeat: it builds a packet for
 * Opcode.heartbeat with the packet writer's cipher, writes one zero byte and queues it on
 * client.packetWriter.
 */
package unnamed;

public final class Flags
{
    public static final int FLAG_16 = 16;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_1 = 1;
    public static final int FLAG_12 = 12;
    public static final int FLAG_47 = 47;
    static final int FLAG_10 = 10;
    public static final int FLAG_6 = 6;

    /**
     * Construction always throws, so the class is used only through its static members.
     */
    Flags() throws Throwable {
        throw new Error();
    }

    static final void sendHeartbeat(int token) {
        try {
            PooledSprite s = PooledSprite.createTextLayout(Opcode.heartbeat, client.packetWriter.cipher, -1904230796);
            s.buffer.writeByte(0, 1346976820);
            client.packetWriter.queuePacket(s, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ox.oy(" + ')');
        }
    }

}
