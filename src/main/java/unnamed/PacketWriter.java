/*
 * Batches outgoing packets onto a network stream. The enqueue methods append a packet, record its
 * length from how far its buffer was written, rewind that buffer and add the length to a running
 * pendingBytes total. The flush methods copy queued packets in order into one reusable 5000-byte
 * buffer until the next one would not fit. They then write that buffer to the stream in a single
 * call and hand each copied packet's buffer and wrapper back to their pools. Flushing does nothing
 * until a stream is attached; the close methods send a final short of 255 and detach the stream.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter {

    int writeCount;
    int queuedCount;
    /**
     * Total length of queued packets, kept scaled: enqueuing adds length * -24777043, flushing
     * subtracts the same product, and the emptiness tests read it as pendingBytes * 17610037, so
     * any new update must use these same factors.
     */
    int pendingBytes;
    /**
     * Staging area that each flush fills from index 0 and writes out in one call; its 5000-byte
     * size, set in the constructor, caps how much a single flush can send.
     */
    ByteBuffer2 buffer;
    public ByteSource cipher;
    ByteBuffer2 scratch;
    Counter lastPacket;
    int sentIndex;
    boolean enabled;
    public static TextPainter pool;
    EventQueue queue;
    static final int queueLimit = 20;
    int offset;
    Counter currentPacket;
    /**
     * Destination for flushed bytes; while it is null every flush returns at once, so packets keep
     * accumulating in the queue.
     */
    NetworkStream stream;
    Counter overflowPacket;
    /**
     * Set back to 0 after every write of the batch buffer to the stream.
     */
    int flushedCount;
    Counter head;
    /** The size of the server packet being read, read packetSize * 1214919447. */
    int packetSize;

    /**
     * Drops every queued packet and zeroes pendingBytes so the total matches the now empty queue;
     * nothing is written to the stream.
     */
    final void reset() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    /**
     * Same as reset, but any runtime failure is rethrown wrapped with a tag naming this method.
     */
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
        try {
            // With no stream attached the method returns without touching the queue or the total.
            if (null != this.stream) {
                while(true) {
                    // The guard must be positive: a non-positive value leaves this loop and
                    // reaches the IllegalStateException thrown after it.
                    if (guard <= 0) {
                        break;
                    }

                    // Nothing is written when no bytes are pending, so an empty queue costs no
                    // stream call.
                    if (17610037 * this.pendingBytes > 0) {
                        // Rewinds the batch buffer so this batch starts at index 0 and the later
                        // write length equals exactly the bytes copied in this pass.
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

                                // Copies a packet only if all of it fits in the room left; e.g.
                                // with 5000 bytes free and packets of 3000, 1500 and 1000, the
                                // first two are copied and the loop stops at the third with 500
                                // bytes free.
                                if (1083620049 * packet.length <= this.buffer.data.length - -1189653721 * this.buffer.position) {
                                    this.buffer.writeBytesChecked(packet.buffer.data, 0, 1083620049 * packet.length, 1067487801);
                                    // Keeps the pending total in step with what was copied, using
                                    // the same scaled factor as enqueuing.
                                    this.pendingBytes -= -24777043 * packet.length;
                                    // Once its bytes are in the batch, the packet is unlinked and
                                    // its buffer and wrapper go back to their pools, so neither
                                    // may be used after this.
                                    packet.unlink();
                                    ByteBuffer2.releaseStatic(packet.buffer, -387149185);
                                    PooledSprite.recycle(packet, (byte)-4);
                                } else {
                                    if (guard <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }

                            // One write sends everything copied in this pass, from index 0 up to
                            // the buffer's current position.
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

    /**
     * Returns the low three bits of holder.bits, a value from 0 to 7; e.g. bits 13 (binary 1101)
     * gives 5.
     */
    public static int extractFlags(FlagHolder holder) {
        if (holder == null) {
            holder.validate();
        }

        return 7 & holder.bits;
    }

    final void discardAll() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    /**
     * Batches like flushBuffered but without a guard: packets are copied in queue order until the
     * queue runs out or the next one would overflow the buffer, then the copied bytes go out in
     * one write. pendingBytes drops only by what was copied, so it can stay above zero and a
     * caller may need to flush again.
     */
    final void flushQueue() throws IOException {
        if (null != this.stream) {
            if (this.pendingBytes * 17610037 > 0) {
                this.buffer.position = 0;

                while(true) {
                    PooledSprite packet = (PooledSprite)this.queue.removeFirst();
                    // A null packet means the queue is exhausted and an oversized one ends the
                    // batch early; either way the copied prefix is written here, even when it is
                    // empty, as when the first packet alone exceeds 5000 bytes.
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
     * Works exactly like flushQueue: one batch of whole packets per call, written with a single
     * stream call.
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
     * Works exactly like flushQueue: one batch of whole packets per call, written with a single
     * stream call.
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
     * Starts with an empty queue, zero pending bytes, writing enabled and no stream; the 5000-byte
     * buffer batches outgoing packets, and a 40000-byte scratch buffer is allocated up front.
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

    /**
     * Replaces any current stream without closing it or sending the closing short.
     */
    void setStream(NetworkStream stream, byte guard) {
        try {
            this.stream = stream;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ae(" + ')');
        }
    }

    /**
     * Sends a short of 255 on the current stream and then forgets it, so a second call does
     * nothing; a guard of -52190792 throws before anything is written.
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
     * Forgets the stream without sending anything, unlike closeStream.
     */
    void detachStream(byte guard) {
        try {
            this.stream = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.ac(" + ')');
        }
    }

    /**
     * Returns the attached stream, or null once it has been detached or closed.
     */
    NetworkStream getStream(int guard) {
        try {
            return this.stream;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.aj(" + ')');
        }
    }

    // Folds Latin-1 accented letters to their plain ASCII letter.
    static char foldAccent(char c, Language language, int guard) {
        try {
            // Only codes 192 to 255 enter this chain; each test returns as soon as a range
            // matches, and codes in the block that no range covers, such as 215 or 247, fall
            // through and come back unchanged.
            if (c >= 192 && c <= 255) {
                if (c >= 192) {
                    // Every guard check throws when guard is 279152763, so callers must pass some
                    // other value.
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    // Codes 192 to 198 fold to 'A', e.g. 'Ä' (196) becomes 65.
                    if (c <= 198) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 65;
                    }
                }

                if (c == 199) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 67;
                }

                if (c >= 200) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 203) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 69;
                    }
                }

                if (c >= 204) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 207) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 73;
                    }
                }

                // 'Ñ' (209) folds to 'N' unless the language is Language.keepsEnye; in that case
                // it passes every later test and is returned as is.
                if (c == 209) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (language != Language.keepsEnye) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 78;
                    }
                }

                if (c >= 210) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 214) {
                        return 79;
                    }
                }

                if (c >= 217) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 220) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 85;
                    }
                }

                if (c == 221) {
                    return 89;
                }

                // 'ß' (223) becomes a lowercase 's'.
                if (c == 223) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 115;
                }

                if (c >= 224) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 230) {
                        return 97;
                    }
                }

                if (c == 231) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 99;
                }

                if (c >= 232) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 235) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 101;
                    }
                }

                if (c >= 236) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 239) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 105;
                    }
                }

                // 'ñ' (241) folds to 'n' unless the language is Language.keepsEnye, when it falls
                // through and stays unchanged.
                if (c == 241) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (language != Language.keepsEnye) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 110;
                    }
                }

                if (c >= 242) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 246) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 111;
                    }
                }

                if (c >= 249) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 252) {
                        return 117;
                    }
                }

                if (c == 253) {
                    return 121;
                }

                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                // 'ÿ' (255) shares the 'y' result with 'ý' (253).
                if (255 == c) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 121;
                }
            }

            // Outside Latin-1, 'Œ' (338) and 'œ' (339) fold to 'O' and 'o' and 'Ÿ' (U+0178) to
            // 'Y'; any other character is returned unchanged.
            if (c == 338) {
                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                return 79;
            } else if (339 == c) {
                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                return 111;
            } else {
                return '\u0178' == c ? 89 : c;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.aw(" + ')');
        }
    }

    /**
     * Appends the packet, fixes its length from how far its buffer was written, then rewinds the
     * buffer so flushing copies from index 0; e.g. a packet written up to position 12 adds 12 to
     * the pending total. The buffer's position must therefore mark the end of the data when this
     * is called.
     */
    public static void enqueuePacket(PacketWriter writer, PooledSprite packet) {
        writer.queue.add(packet);
        // The length is stored through the factor 264617079 and read elsewhere through 1083620049;
        // both must stay as they are for the flush methods to see the right length.
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        writer.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Same as enqueuePacket on this writer, with runtime failures wrapped in an exception tagged
     * with this method.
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

    /**
     * Detaches the stream without sending the closing short.
     */
    void clearStream() {
        this.stream = null;
    }

    /**
     * Same as enqueuePacket on this writer.
     */
    public final void submitPacket(PooledSprite packet) {
        this.queue.add(packet);
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        this.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Same as enqueuePacket on this writer.
     */
    public final void sendPacket(PooledSprite packet) {
        this.queue.add(packet);
        packet.length = packet.buffer.position * 264617079;
        packet.buffer.position = 0;
        this.pendingBytes += -24777043 * packet.length;
    }

    /**
     * Attaches a stream for later flushes, replacing any current one without closing it.
     */
    void attachStream(NetworkStream stream) {
        this.stream = stream;
    }

    /**
     * Attaches a stream for later flushes, replacing any current one without closing it.
     */
    void setTarget(NetworkStream stream) {
        this.stream = stream;
    }

    /**
     * Attaches a stream for later flushes, replacing any current one without closing it.
     */
    void setSink(NetworkStream stream) {
        this.stream = stream;
    }

    /**
     * Works exactly like flushQueue: one batch of whole packets per call, written with a single
     * stream call.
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

    /**
     * Detaches the stream without sending the closing short.
     */
    void dropStream() {
        this.stream = null;
    }

    /**
     * Works like closeStream without a guard: the 255 short goes out only if a stream is attached,
     * and the reference is cleared afterwards so the flush methods stop writing.
     */
    void releaseStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    /**
     * Sends the closing 255 short, if a stream is attached, and then clears the reference.
     */
    void closeOutput() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    /**
     * Sends the closing 255 short, if a stream is attached, and then clears the reference.
     */
    void shutdownStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

    /**
     * Drops every queued packet and zeroes pendingBytes so the total matches the empty queue.
     */
    final void resetBuffer() {
        this.queue.clear();
        this.pendingBytes = 0;
    }

    /**
     * Returns the attached stream, or null when none is set.
     */
    NetworkStream peekStream() {
        return this.stream;
    }

    /**
     * Returns the attached stream, or null when none is set.
     */
    NetworkStream currentStream() {
        return this.stream;
    }

    /**
     * Sends the closing 255 short, if a stream is attached, and then clears the reference.
     */
    void endStream() {
        if (this.stream != null) {
            this.stream.writeShort((short)255);
            this.stream = null;
        }
    }

}
