package unnamed;

import java.io.IOException;

public class PacketWriter {

    int writeCount;
    int queuedCount;
    int pendingBytes;
    ByteBuffer2 buffer;
    public ByteSource cipher;
    ByteBuffer2 scratch;
    Counter lastPacket;
    int sentIndex;
    boolean enabled;
    EventQueue queue;
    static final int queueLimit = 20;
    int offset;
    Counter currentPacket;
    NetworkStream stream;
    Counter overflowPacket;
    int flushedCount;
    Counter head;
    /** The size of the server packet being read, read packetSize * 1214919447. */
    int packetSize;

    /**
     * Drops every queued packet without sending it. pendingBytes is zeroed in the same step, so
     * the next flush sees nothing pending.
     */
    final void reset() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    final void clearPending(byte guard) {
        try {
            this.queue.clear();
            this.pendingBytes = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ab(" + ')');
        }
    }

    // Copies queued packets into the buffer while they fit, then writes the buffer to the stream.
    final void flushBuffered(byte guard) throws IOException {
        // A null stream makes this a no-op. With a stream, a guard of zero or less always ends in
        // IllegalStateException. Otherwise at most one buffer's worth is sent per call, and later
        // packets wait for the next call.
        try {
            if (null != this.stream) {
                while(true) {
                    if (guard <= 0) {
                        break;
                    }

                    if (17610037 * this.pendingBytes > 0) {
                        // Every flush refills the shared buffer from the front, overwriting the
                        // bytes the previous call sent.
                        this.buffer.position = 0;

                        while(true) {
                            PooledSprite packet;
                            while(true) {
                                if (guard <= 0) {
                                    break;
                                }

                                packet = (PooledSprite)this.queue.removeFirst();
                                if (null == packet) {
                                    break;
                                }

                                // The batch stops at the first packet that does not fit rather
                                // than skipping ahead to smaller ones, so bytes reach the stream
                                // in queue order.
                                if (1083620049 * packet.length <= this.buffer.data.length - -1189653721 * this.buffer.position) {
                                    this.buffer.writeBytesChecked(packet.buffer.data, 0, 1083620049 * packet.length, 1067487801);
                                    // This subtracts with the same multiplier the enqueue methods
                                    // add with. Int arithmetic wraps exactly, so the count returns
                                    // to its starting value once every queued packet has been
                                    // sent.
                                    this.pendingBytes -= -24777043 * packet.length;
                                    packet.unlink();
                                    // Payload and packet go back to their pools only after their
                                    // bytes are copied into the buffer.
                                    ByteBuffer2.releaseStatic(packet.buffer, -387149185);
                                    PooledSprite.recycle(packet, (byte)-4);
                                } else {
                                    if (guard <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }

                            // Only the filled part of the buffer, from 0 up to the current
                            // position, is written.
                            this.stream.writeFrom(this.buffer.data, 0, -1189653721 * this.buffer.position, 10916355);
                            this.flushedCount = 0;
                            break;
                        }
                    }

                    return;
                }

                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.aw(" + ')');
        }
    }

    final void discardAll() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    /**
     * This is the same single-batch flush as writePending. A null stream or nothing pending does
     * nothing.
     */
    final void flushQueue() throws IOException {
        if (null != this.stream) {
            if (this.pendingBytes * 17610037 > 0) {
                this.buffer.position = 0;

                while(true) {
                    PooledSprite packet = (PooledSprite)this.queue.removeFirst();
                    // A null packet means the queue is empty, and a packet too large for the
                    // remaining space ends the batch. Either way the filled part is sent and
                    // flushedCount restarts at 0.
                    if (null == packet || packet.length * 1083620049 > this.buffer.data.length - this.buffer.position * -1189653721) {
                        this.stream.writeFrom(this.buffer.data, 0, this.buffer.position * -1189653721, 93185269);
                        this.flushedCount = 0;
                        break;
                    }

                    this.buffer.writeBytesChecked(packet.buffer.data, 0, packet.length * 1083620049, 1588818303);
                    this.pendingBytes -= packet.length * -24777043;
                    packet.unlink();
                    ByteBuffer2.releaseStatic(packet.buffer, 384201134);
                    PooledSprite.recycle(packet, (byte)-30);
                }

            }
        }
    }

    /**
     * This is the same single-batch flush as writePending, with identical ordering and
     * bookkeeping.
     */
    final void drainQueue() throws IOException {
        if (null != this.stream) {
            if (this.pendingBytes * 17610037 > 0) {
                this.buffer.position = 0;

                while(true) {
                    PooledSprite packet = (PooledSprite)this.queue.removeFirst();
                    if (null == packet || packet.length * 1083620049 > this.buffer.data.length - this.buffer.position * -1189653721) {
                        this.stream.writeFrom(this.buffer.data, 0, this.buffer.position * -1189653721, 1160499076);
                        this.flushedCount = 0;
                        break;
                    }

                    this.buffer.writeBytesChecked(packet.buffer.data, 0, packet.length * 1083620049, 822671229);
                    this.pendingBytes -= packet.length * -24777043;
                    packet.unlink();
                    ByteBuffer2.releaseStatic(packet.buffer, 1039040966);
                    PooledSprite.recycle(packet, (byte)-47);
                }

            }
        }
    }

    /**
     * This is the same single-batch flush as writePending, with identical ordering and
     * bookkeeping.
     */
    final void pumpQueue() throws IOException {
        if (null != this.stream) {
            if (this.pendingBytes * 17610037 > 0) {
                this.buffer.position = 0;

                while(true) {
                    PooledSprite packet = (PooledSprite)this.queue.removeFirst();
                    if (null == packet || packet.length * 1083620049 > this.buffer.data.length - this.buffer.position * -1189653721) {
                        this.stream.writeFrom(this.buffer.data, 0, this.buffer.position * -1189653721, 763996509);
                        this.flushedCount = 0;
                        break;
                    }

                    this.buffer.writeBytesChecked(packet.buffer.data, 0, packet.length * 1083620049, 1216613606);
                    this.pendingBytes -= packet.length * -24777043;
                    packet.unlink();
                    ByteBuffer2.releaseStatic(packet.buffer, -1803101374);
                    PooledSprite.recycle(packet, (byte)-50);
                }

            }
        }
    }

    /**
     * The outgoing buffer is created with 5000 bytes, which bounds one flush. No stream is set, so
     * flushes do nothing until one is attached.
     */
    PacketWriter() {
        this.queue = new EventQueue();
        this.pendingBytes = 0;
        this.buffer = new ByteBuffer2(5000);
        this.scratch = new ByteBuffer2(40000);
        this.lastPacket = null;
        this.sentIndex = 0;
        this.enabled = true;
        this.queuedCount = 0;
        this.flushedCount = 0;
        this.writeCount = 0;
    }

    void setStream(NetworkStream stream, byte guard) {
        try {
            this.stream = stream;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ae(" + ')');
        }
    }

    /**
     * Writes the short 255 before dropping the stream. A guard of -52190792 throws instead
     * whenever a stream is attached. Once the stream is null, a repeat call writes nothing.
     */
    void closeStream(int guard) {
        try {
            if (this.stream != null) {
                if (guard == -52190792) {
                    throw new IllegalStateException();
                }

                this.stream.writeShort((short)255);
                this.stream = null;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ao(" + ')');
        }
    }

    /**
     * Unlike closeStream, this drops the stream without writing the short 255.
     */
    void detachStream(byte guard) {
        try {
            this.stream = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ac(" + ')');
        }
    }

    NetworkStream getStream(int guard) {
        try {
            return this.stream;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.aj(" + ')');
        }
    }

    /**
     * Call only after the payload is fully written. Its write position at this moment sets the
     * packet length, and the position is then reset to 0.
     */
    public static void enqueuePacket(PacketWriter writer, PooledSprite packet) {
        writer.queue.add(packet);
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        // This must use the same multiplier as the subtraction in the flush methods, or the
        // pending count never balances back.
        writer.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Behaves like enqueuePacket on this writer; flags is not read.
     */
    public final void queuePacket(PooledSprite packet, int flags) {
        try {
            this.queue.add(packet);
            packet.length = packet.buffer.position * 264617079;
            packet.buffer.position = 0;
            this.pendingBytes += -24777043 * packet.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.at(" + ')');
        }
    }

    void clearStream() {
        this.stream = null;
    }

    /**
     * Behaves like enqueuePacket on this writer.
     */
    public final void submitPacket(PooledSprite packet) {
        this.queue.add(packet);
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        this.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Behaves like enqueuePacket on this writer.
     */
    public final void sendPacket(PooledSprite packet) {
        this.queue.add(packet);
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        this.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Replaces any current stream without writing the short 255 to it.
     */
    void attachStream(NetworkStream stream) {
        this.stream = stream;
    }

    void setTarget(NetworkStream stream) {
        this.stream = stream;
    }

    void setSink(NetworkStream stream) {
        this.stream = stream;
    }

    /**
     * A null stream or nothing pending does nothing. Otherwise one buffer's worth of queued
     * packets is sent in order, and the rest stay queued.
     */
    final void writePending() throws IOException {
        if (null != this.stream) {
            if (this.pendingBytes * 17610037 > 0) {
                this.buffer.position = 0;

                while(true) {
                    PooledSprite packet = (PooledSprite)this.queue.removeFirst();
                    if (null == packet || packet.length * 1083620049 > this.buffer.data.length - this.buffer.position * -1189653721) {
                        this.stream.writeFrom(this.buffer.data, 0, this.buffer.position * -1189653721, 1582671753);
                        this.flushedCount = 0;
                        break;
                    }

                    this.buffer.writeBytesChecked(packet.buffer.data, 0, packet.length * 1083620049, 1698532007);
                    this.pendingBytes -= packet.length * -24777043;
                    packet.unlink();
                    ByteBuffer2.releaseStatic(packet.buffer, -998113894);
                    PooledSprite.recycle(packet, (byte)-7);
                }

            }
        }
    }

    void dropStream() {
        this.stream = null;
    }

    /**
     * Same as closeStream without the guard check. The short 255 is written at most once per
     * attached stream.
     */
    void releaseStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    void closeOutput() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    void shutdownStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    final void resetBuffer() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    NetworkStream peekStream() {
        return this.stream;
    }

    NetworkStream currentStream() {
        return this.stream;
    }

    void endStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

}
