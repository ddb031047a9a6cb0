/*
 * Keeps one group's index and its per-block data in step across a primary source, a secondary
 * source and a Requester. The index is requested through setRange, either read from the secondary
 * source via BlockNotifier or fetched by the Requester. It is then checked by CRC32, format byte
 * and revision before loadIndex and resetFully run. resetFully sizes blockLoaded and hands each
 * non-empty block to BlockPreparer; block responses are compared with blockChecksums and
 * blockVersions and are then marked loaded, kept in blockObjects, or requested again. Fetched data
 * is pushed as a ResponseMessage onto MessageQueue.pending and the Scheduler is woken; the
 * progress methods report 100 for held or verified blocks and otherwise ask the Requester.
 */
package unnamed;

import java.util.zip.CRC32;

public class BlockLoader extends Archive {
    /**
     * Volatile so a read on another thread sees the latest write. Nearly every reader compares
     * 1744846875 * state with 1 or 2 (isLoaded, getPercent, the index handlers), and writers store
     * fixed constants, so a new value must survive that same product test.
     */
    volatile int state = 0;
    static final int maxGroups = 200;
    static final int loadedState = 1;
    DataSource primarySource;
    static final int maxBlocks = 200;
    DataSource secondarySource;
    int groupId;
    static final int finishedState = 2;
    /**
     * When true, a block that fails its check is requested again even if the response was not
     * urgent; otherwise only urgent failures are re-requested.
     */
    boolean keepAll = false;
    /**
     * One flag per block, sized from blockObjects.length by resetFully or initBlocks. A flag is
     * true once the block's bytes passed the CRC and version check, or after they were queued for
     * the primary source. It is null until one of those methods runs, and the block handlers index
     * it without a null test.
     */
    volatile boolean[] blockLoaded;
    /**
     * A single CRC32 shared by every instance and every thread. reset, update and getValue must
     * run as one unit, or two checks can mix their bytes.
     */
    static CRC32 crc = new CRC32();
    /**
     * Set by setRange and its variants, and read back through a multiplier as the CRC32 the whole
     * index buffer must match.
     */
    int expectedChecksum;
    boolean dirty;
    /**
     * Holds, scaled, the last block index that resetFully or initBlocks passed to BlockPreparer. A
     * non-urgent response for that block changes state.
     */
    int lastBlockIndex = 650840035;
    /**
     * When set, getPercent and getProgress also treat the second state value as complete.
     */
    boolean fullyLoaded = false;
    int expectedVersion;
    Requester requester;

    /**
     * Stores the sources and flags, registers with the Requester, and then claims a slot in
     * client.blockLoaders. The groupId field keeps a scaled form of the id, and every use
     * multiplies it back before passing it on.
     */
    public BlockLoader(DataSource primary, DataSource secondary, Requester req, int groupId, boolean priorityHighOrLocal, boolean priorityLowOrLocal, boolean b, boolean fullyLoadedFlag, boolean dirty) {
        super(priorityHighOrLocal, priorityLowOrLocal);
        this.dirty = false;
        this.primarySource = primary;
        this.secondarySource = secondary;
        this.groupId = -585890399 * groupId;
        this.keepAll = b;
        this.fullyLoaded = fullyLoadedFlag;
        this.dirty = dirty;
        this.requester = req;
        // Registration comes before registerSelf, so the Requester already knows this loader by
        // the time other code can find it through client.blockLoaders.
        this.requester.register(this, this.groupId * -1994318239, -1337744373);
        // Receives the raw groupId argument, not the scaled field. That raw value is the slot
        // index that registerSelf checks.
        this.registerSelf(primary, secondary, req, groupId, priorityHighOrLocal, priorityLowOrLocal, b);
    }

    /**
     * Hands the raw, still compressed index bytes to loadIndex. onPrimaryResponse calls this only
     * after the checksum and revision checks pass.
     */
    public void setData(byte[] data) {
        loadIndex(data, -905961518);
    }

    /**
     * Empties every per-block table and sets state. Any block lookup made after this and before a
     * new loadIndex indexes a zero-length array and throws.
     */
    void resetAll(byte flag) {
        try {
            state = -1310510042;
            blockStates = new int[0];
            blockChecksums = new int[0];
            blockVersions = new int[0];
            blockSizes = new int[0];
            blockIndexes = new int[0][];
            blockObjects = new Object[0];
            blockArrays = new Object[0][];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.ao(" + ')');
        }
    }

    public boolean isBlockLoadedFlag(int index) {
        return blockLoaded[index];
    }

    @Override
    void requestBlockLater(int blockId) {
        if (primarySource != null && null != blockLoaded && blockLoaded[blockId]) {
            BlockNotifier.submit(blockId, primarySource, this, -1933129536);
        } else {
            requester.request(this, -1994318239 * groupId, blockId, blockChecksums[blockId], (byte) 2, true, -1566802529);
        }
    }

    /**
     * isPrimary selects the index path, which forwards data to the secondary source and rebuilds
     * the tables. Otherwise data is one block, which is stamped with its version, queued for the
     * primary source and, when mustNotify is set, kept in memory. Any RuntimeException is rethrown
     * through ErrorWrapper.wrap.
     */
    void onBlockData(int blockId, byte[] data, boolean isPrimary, boolean mustNotify, int p) {
        try {
            if (isPrimary) {
                if (1744846875 * state == 1) {
                    if (p <= -1155060115) {
                        throw new IllegalStateException();
                    } else {
                        throw new RuntimeException();
                    }
                }

                // With a secondary source present, the index bytes are queued as a type 0 message
                // keyed by the group id before they are parsed here.
                if (secondarySource != null) {
                    if (p <= -1155060115) {
                        return;
                    }
                    ResponseMessage response = new ResponseMessage();
                    response.type = 0;
                    response.id = -1994318239 * groupId;
                    response.data = data;
                    response.source = secondarySource;
                    // MessageQueue.pending is a shared static queue, so every push is made while
                    // holding its monitor.
                    synchronized (MessageQueue.pending) {
                        MessageQueue.pending.push(response);
                    }
                    Scheduler.wakeUp(-333942658);
                }

                // resetFully sizes blockLoaded from blockObjects.length, so it has to run after
                // loadIndex and not before.
                loadIndex(data, -1901875478);
                resetFully(this, (byte) 20);
            } else {
                // the last two bytes carry the block version
                data[data.length - 2] = (byte) (blockVersions[blockId] >> 8);
                // The version is written big-endian over the last two bytes. Version 300 gives 1
                // and then 44, and the cast keeps only the low eight bits of each part. This
                // changes the caller's array in place.
                data[data.length - 1] = (byte) blockVersions[blockId];
                if (null != primarySource) {
                    if (p <= -1155060115) {
                        throw new IllegalStateException();
                    }
                    ResponseMessage response = new ResponseMessage();
                    response.type = 0;
                    response.id = blockId;
                    response.data = data;
                    response.source = primarySource;
                    synchronized (MessageQueue.pending) {
                        MessageQueue.pending.push(response);
                    }
                    Scheduler.wakeUp(980276910);
                    // The block counts as verified only when it was queued for a primary source.
                    // Without one, the flag stays as it was.
                    blockLoaded[blockId] = true;
                }

                if (mustNotify) {
                    if (p <= -1155060115) {
                        throw new IllegalStateException();
                    }
                    // wrapData leaves arrays of 136 bytes or fewer as they are and wraps longer
                    // ones.
                    blockObjects[blockId] = wrapData(data, false);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.aj(" + ')');
        }
    }

    /**
     * Rebuilds blockLoaded and queues block preparation for the current tables. It is the step
     * that follows setData.
     */
    public void finishLoad() {
        resetFully(this, (byte) 12);
    }

    /**
     * Same steps as resetFully on this instance. A flag of 3 makes it throw or return early, so
     * callers pass other values.
     */
    void finishLoadChecked(byte flag) {
        try {
            // Every block begins unverified. Blocks are marked again only as their responses pass
            // the check.
            blockLoaded = new boolean[blockObjects.length];
            for (int i = 0; i < blockLoaded.length; ++i) {
                if (flag == 3) {
                    throw new IllegalStateException();
                }
                blockLoaded[i] = false;
            }

            // With no primary source there is nothing to prepare, so state is set at once.
            if (null == primarySource) {
                state = -655255021;
            } else {
                lastBlockIndex = 650840035;


                for (int i = 0; i < blockLoaded.length; ++i) {
                    if (flag == 3) {
                        return;
                    }

                    if (blockSizes[i] > 0) {
                        if (flag == 3) {
                            throw new IllegalStateException();
                        }

                        // Only blocks whose recorded size is positive are handed to BlockPreparer.
                        // Zero-size blocks keep their false flag and are never prepared.
                        BlockPreparer.prepare(i, primarySource, this, (byte) -79);
                        // The field is overwritten on each prepared block, so after the loop it
                        // holds the highest prepared index in scaled form.
                        lastBlockIndex = -650840035 * i;
                    }
                }

                // After being reset before the loop, lastBlockIndex reads back as -1 only when no
                // block was prepared; in that case state is set here, because no block response
                // will ever set it.
                if (lastBlockIndex * -1424127435 == -1) {
                    if (flag == 3) {
                        throw new IllegalStateException();
                    }

                    state = -655255021;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.au(" + ')');
        }
    }

    /**
     * Decompresses a whole buffer through Decompressor; onPrimaryResponse uses it on the verified
     * index bytes.
     */
    public static byte[] decodeData(byte[] buffer) {
        return Decompressor.decompress(buffer, (byte) 92);
    }

    public boolean isBlockMarked(int index) {
        return blockLoaded[index];
    }

    @Override
    int getBlockPercentCached(int index) {
        if (null != blockObjects[index]) {
            return 100;
        } else if (blockLoaded[index]) {
            return 100;
        } else {
            return Requester.getProgress(requester, -1994318239 * groupId, index, 895056112);
        }
    }

    /**
     * Same reset as resetAll, with no exception wrapping.
     */
    void clearState() {
        state = -1386168233;
        blockStates = new int[0];
        blockChecksums = new int[0];
        blockVersions = new int[0];
        blockSizes = new int[0];
        blockIndexes = new int[0][];
        blockObjects = new Object[0];
        blockArrays = new Object[0][];
    }

    public static int copyBytes(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
        return ArrayCopier.copy(src, srcPos, dst, dstPos, len);
    }

    /**
     * Returns null for null and the array itself for 136 bytes or fewer. A 200-byte array becomes
     * a NativeByteBuffer holding those bytes, while a 100-byte array comes back unchanged.
     */
    public static Object wrapData(byte[] data, boolean flag) {
        if (data == null) {
            return null;
        } else if (data.length > 136) {
            NativeByteBuffer wrapped = new NativeByteBuffer();
            wrapped.setBytes(data);
            return wrapped;
        } else {
            return data;
        }
    }

    /**
     * Stores the expected index checksum and revision, then starts the index fetch. p must be
     * 517405850 when a secondary source exists, or IllegalStateException is thrown and wrapped.
     */
    void setRangeChecked(int checksum, int version, int p) {
        try {
            this.expectedChecksum = -964355121 * checksum;
            this.expectedVersion = -1008736771 * version;
            if (null != this.secondarySource) {
                if (p != 517405850) {
                    throw new IllegalStateException();
                }
                // The secondary source is tried first, and onBlockResponse or its variants verify
                // what it returns.
                BlockNotifier.submit(-1994318239 * this.groupId, this.secondarySource, this, -1933129536);
            } else {
                // With no secondary source, the Requester fetches the index as block groupId of
                // the index group named by Settings.instance, with priority byte 0 and the urgent
                // flag set.
                this.requester.request(this, -934304413 * Settings.instance.indexGroupId, this.groupId * -1994318239, this.expectedChecksum * 910297903, (byte) 0, true, -1566802529);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.ac(" + ')');
        }
    }

    @Override
    int getBlockState(int index) {
        // Same three-way answer as getBlockPercentCached, written as one conditional expression.
        return null != blockObjects[index] ? 100 : (blockLoaded[index] ? 100 : Requester.getProgress(requester, -1994318239 * groupId, index, 895056112));
    }

    public int getBlockProgress(int index) {
        if (null != this.blockObjects[index]) {
            return 100;
        } else {
            return blockLoaded[index] ? 100 : Requester.getProgress(this.requester, -1994318239 * this.groupId, index, 895056112);
        }
    }

    /**
     * Rebuilds blockLoaded for the current tables and queues preparation of each non-empty block
     * on the primary source. Every index path calls this right after loadIndex.
     */
    public static void resetFully(BlockLoader loader, byte flag) {
        if (loader == null) {
            loader.finishLoadChecked(flag);
        } else {
            try {
                // A new array is allocated instead of cleared, so its length follows whatever
                // blockObjects now holds after loadIndex.
                loader.blockLoaded = new boolean[loader.blockObjects.length];

                for (int i = 0; i < loader.blockLoaded.length; ++i) {
                    if (flag == 3) {
                        throw new IllegalStateException();
                    }

                    loader.blockLoaded[i] = false;
                }

                if (null == loader.primarySource) {
                    loader.state = -655255021;
                } else {
                    // This reset value is what the check after the loop compares against, so it
                    // has to be restored before the loop.
                    loader.lastBlockIndex = 650840035;

                    for (int i = 0; i < loader.blockLoaded.length; ++i) {
                        if (flag == 3) {
                            return;
                        }

                        if (loader.blockSizes[i] > 0) {
                            if (flag == 3) {
                                throw new IllegalStateException();
                            }

                            // The prepare call for each non-empty block leads to a later response
                            // through one of the block handlers, which then checks the bytes.
                            BlockPreparer.prepare(i, loader.primarySource, loader, (byte) -79);
                            loader.lastBlockIndex = -650840035 * i;
                        }
                    }

                    // When no block had a positive size, no response will come back to set state,
                    // so it is set here.
                    if (loader.lastBlockIndex * -1424127435 == -1) {
                        if (flag == 3) {
                            throw new IllegalStateException();
                        }

                        loader.state = -655255021;
                    }

                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "oa.au(" + ')');
            }
        }
    }

    /**
     * Only reports whether getBlockData returned non-null. If data is found and p is not
     * -1712541539, an IllegalStateException is thrown and wrapped.
     */
    public boolean hasBlockData(int index, int p) {
        try {
            boolean present;
            if (this.getBlockData(index, 1085097899) != null) {
                if (p != -1712541539) {
                    throw new IllegalStateException();
                }
                present = true;
            } else {
                present = false;
            }
            return present;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.ai(" + ')');
        }
    }

    public void setFileName(String name) {
        applyFileName(name, 225697439);
    }

    /**
     * The group id in the form passed to the Requester and placed on queued index messages.
     */
    public int getGroupId() {
        return -1994318239 * this.groupId;
    }

    /**
     * Static form of resetAll. It empties every table and sets state.
     */
    public static void resetStatic(BlockLoader loader) {
        if (loader == null) {
            loader.isLoaded();
        }

        loader.state = -1310510042;
        loader.blockStates = new int[0];
        loader.blockChecksums = new int[0];
        loader.blockVersions = new int[0];
        loader.blockSizes = new int[0];
        loader.blockIndexes = new int[0][];
        loader.blockObjects = new Object[0];
        loader.blockArrays = new Object[0][];
    }

    public boolean hasBlock(int index) {
        return this.getBlockData(index, 1085097899) != null;
    }

    /**
     * Averages the progress of blocks whose size is positive. For two such blocks at 100 and 50,
     * total is 200 and loaded is 150, giving 75. Zero-size blocks are left out of both sums.
     */
    public int getOverallPercent() {
        int total = 0;
        int loaded = 0;

        for (int i = 0; i < this.blockObjects.length; ++i) {
            if (blockSizes[i] > 0) {
                total += 100;
                loaded += getBlockProgress(i, -1627454505);
            }
        }

        // If no block has a positive size, the group counts as complete instead of dividing by
        // zero.
        if (total == 0) {
            return 100;
        } else {
            return 100 * loaded / total;
        }
    }

    public boolean isBlockLoaded(int index) {
        return this.blockLoaded[index];
    }

    /**
     * Same as setRangeChecked, with no guard and no wrapping.
     */
    void setRange(int checksum, int version) {
        this.expectedChecksum = -964355121 * checksum;
        this.expectedVersion = -1008736771 * version;
        if (null != this.secondarySource) {
            BlockNotifier.submit(-1994318239 * this.groupId, this.secondarySource, this, -1933129536);
        } else {
            this.requester.request(this, -934304413 * Settings.instance.indexGroupId, this.groupId * -1994318239, this.expectedChecksum * 1968888187, (byte) 0, true, -1566802529);
        }

    }

    /**
     * Handles a response from either source. A response from secondarySource carries the index,
     * and any other response carries block index. A failed index check requests the index again
     * from the Requester, and a failed block check clears the block's flag.
     */
    void onBlockResponse(DataSource source, int index, byte[] data, boolean urgent) {
        if (this.secondarySource == source) {
            // Index data is rejected once state already reads as 1.
            if (1 == 1744846875 * this.state) {
                throw new RuntimeException();
            }

            if (data == null) {
                this.requester.request(this, Settings.instance.indexGroupId * -934304413, this.groupId * -1994318239, -746640918 * this.expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            // The CRC covers the whole compressed index buffer, including any trailing bytes.
            crc.reset();
            crc.update(data, 0, data.length);
            int checksum = (int) crc.getValue();
            if (910297903 * this.expectedChecksum != checksum) {
                this.requester.request(this, Settings.instance.indexGroupId * -934304413, -1994318239 * this.groupId, 910297903 * this.expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            // Only the first byte and, for formats 6 and 7, the following int of the decompressed
            // index are read here. The full parse is left to loadIndex.
            ByteBuffer2 buffer = new ByteBuffer2(Decompressor.decompress(data, (byte) 74));
            int format = buffer.readUnsignedByteChecked(-1719669187);
            // Formats outside 5 to 7 throw with the format, the group id and the index in the
            // message. They are not re-requested.
            if (format < 5 || format > 7) {
                throw new RuntimeException(format + "," + -1994318239 * this.groupId + "," + index);
            }

            int revision = 0;
            // Format 5 has no revision field, so its revision is taken as 0 and must match an
            // expected version of 0.
            if (format >= 6) {
                revision = ByteBuffer2.readIntRaw(buffer, -29884256);
            }

            // A revision mismatch means the buffer is not the wanted version, so it is requested
            // again from the Requester.
            if (1656430421 * this.expectedVersion != revision) {
                this.requester.request(this, -934304413 * Settings.instance.indexGroupId, -1994318239 * this.groupId, this.expectedChecksum * 910297903, (byte) 0, true, -1566802529);
                return;
            }

            // The raw compressed bytes are passed on, not the decompressed buffer used for the
            // check.
            this.loadIndex(data, -1150838834);
            resetFully(this, (byte) -40);
        } else {
            // A non-urgent response for the last prepared block sets state whether or not its
            // bytes pass. In effect, the preparation pass has reached its end.
            if (!urgent && index == -1424127435 * this.lastBlockIndex) {
                this.state = -655255021;
            }

            // Two bytes or fewer cannot hold data plus the version trailer, so the block counts as
            // missing.
            if (data == null || data.length <= 2) {
                this.blockLoaded[index] = false;
                if (this.keepAll || urgent) {
                    this.requester.request(this, this.groupId * -1994318239, index, this.blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

                return;
            }

            crc.reset();
            // The CRC leaves out the last two bytes, which carry the version stamp, so rewriting
            // the stamp does not change the checksum.
            crc.update(data, 0, data.length - 2);
            int checksum = (int) crc.getValue();
            // Reads the big-endian trailer back: bytes 1 and 44 give 44 + 256 = 300.
            int version = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
            // The checksum and the version must both match the index entry; a mismatch in either
            // one fails the block.
            if (checksum != this.blockChecksums[index] || version != this.blockVersions[index]) {
                this.blockLoaded[index] = false;
                if (this.keepAll || urgent) {
                    this.requester.request(this, -1994318239 * this.groupId, index, this.blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

            } else {
                this.blockLoaded[index] = true;
                // Only urgent responses keep the bytes in memory. Non-urgent ones just mark the
                // block as verified.
                if (urgent) {
                    this.blockObjects[index] = wrapData(data, false);
                }

            }
        }
    }

    /**
     * Static form of onBlockData without the p guards. isIndex chooses the index path, and store
     * chooses whether a block's bytes are kept in blockObjects.
     */
    public static void onDataStatic(BlockLoader loader, int blockId, byte[] data, boolean isIndex, boolean store) {
        if (loader == null) {
            loader.isBlockMarked(blockId);
        }

        if (isIndex) {
            if (1744846875 * loader.state == 1) {
                throw new RuntimeException();
            }

            if (loader.secondarySource != null) {
                ResponseMessage response = new ResponseMessage();
                response.type = 0;
                response.id = -1994318239 * loader.groupId;
                response.data = data;
                response.source = loader.secondarySource;
                synchronized (MessageQueue.pending) {
                    MessageQueue.pending.push(response);
                }

                Scheduler.wakeUp(-505723238);
            }

            loader.loadIndex(data, -1905630435);
            resetFully(loader, (byte) 43);
        } else {
            // The version is stamped over the last two bytes of the caller's array before it is
            // queued, the same layout that the block check reads back.
            data[data.length - 2] = (byte) (loader.blockVersions[blockId] >> 8);
            data[data.length - 1] = (byte) loader.blockVersions[blockId];
            if (null != loader.primarySource) {
                ResponseMessage response = new ResponseMessage();
                response.type = 0;
                response.id = blockId;
                response.data = data;
                response.source = loader.primarySource;
                synchronized (MessageQueue.pending) {
                    MessageQueue.pending.push(response);
                }

                Scheduler.wakeUp(-440826207);
                loader.blockLoaded[blockId] = true;
            }

            if (store) {
                loader.blockObjects[blockId] = wrapData(data, false);
            }

        }
    }

    /**
     * Static form of onBlockResponse. The index state test here uses its own multiplier in place
     * of the one used elsewhere.
     */
    public static void onBlockResponseStatic(BlockLoader loader, DataSource source, int index, byte[] data, boolean urgent) {
        if (loader.secondarySource == source) {
            if (1 == 348199731 * loader.state) {
                throw new RuntimeException();
            }

            if (data == null) {
                loader.requester.request(loader, Settings.instance.indexGroupId * -934304413, loader.groupId * -1994318239, -1672656037 * loader.expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            crc.reset();
            crc.update(data, 0, data.length);
            int checksum = (int) crc.getValue();
            if (910297903 * loader.expectedChecksum != checksum) {
                loader.requester.request(loader, Settings.instance.indexGroupId * 1498212981, -1994318239 * loader.groupId, 1558891549 * loader.expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            ByteBuffer2 buffer = new ByteBuffer2(Decompressor.decompress(data, (byte) 43));
            int format = buffer.readUnsignedByteChecked(-1711678076);
            if (format < 5 || format > 7) {
                throw new RuntimeException(format + "," + -1922876996 * loader.groupId + "," + index);
            }

            int revision = 0;
            if (format >= 6) {
                revision = ByteBuffer2.readIntRaw(buffer, 2111449355);
            }

            if (1656430421 * loader.expectedVersion != revision) {
                loader.requester.request(loader, -934304413 * Settings.instance.indexGroupId, -1994318239 * loader.groupId, loader.expectedChecksum * 910297903, (byte) 0, true, -1566802529);
                return;
            }

            loader.loadIndex(data, -659099029);
            resetFully(loader, (byte) 14);
        } else {
            if (!urgent && index == -1424127435 * loader.lastBlockIndex) {
                loader.state = -655255021;
            }

            if (data == null || data.length <= 2) {
                loader.blockLoaded[index] = false;
                if (loader.keepAll || urgent) {
                    loader.requester.request(loader, loader.groupId * -1994318239, index, loader.blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

                return;
            }

            crc.reset();
            crc.update(data, 0, data.length - 2);
            int checksum = (int) crc.getValue();
            int version = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
            if (checksum != loader.blockChecksums[index] || version != loader.blockVersions[index]) {
                loader.blockLoaded[index] = false;
                if (loader.keepAll || urgent) {
                    loader.requester.request(loader, 722977905 * loader.groupId, index, loader.blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

            } else {
                loader.blockLoaded[index] = true;
                if (urgent) {
                    loader.blockObjects[index] = wrapData(data, false);
                }

            }
        }
    }

    /**
     * Same result as getBlockPercentCached.
     */
    @Override
    int getBlockPercent(int index) {
        if (null != blockObjects[index]) {
            return 100;
        } else if (blockLoaded[index]) {
            return 100;
        } else {
            return Requester.getProgress(requester, groupId * -1994318239, index, 895056112);
        }
    }

    /**
     * resetFully without the flag guards or wrapping. It uses the same rules for zero-size blocks
     * and for setting state when none are prepared.
     */
    void initBlocks() {
        blockLoaded = new boolean[blockObjects.length];
        for (int i = 0; i < blockLoaded.length; ++i) {
            blockLoaded[i] = false;
        }

        if (null == primarySource) {
            state = -655255021;
        } else {
            lastBlockIndex = 650840035;


            for (int i = 0; i < blockLoaded.length; ++i) {
                if (blockSizes[i] > 0) {
                    BlockPreparer.prepare(i, primarySource, this, (byte) 78);
                    lastBlockIndex = -650840035 * i;
                }
            }

            if (lastBlockIndex * -1424127435 == -1) {
                state = -655255021;
            }

        }
    }

    void setRangeUnchecked(int checksum, int version) {
        this.expectedChecksum = -964355121 * checksum;
        this.expectedVersion = -1008736771 * version;
        if (null != this.secondarySource) {
            BlockNotifier.submit(-1994318239 * groupId, this.secondarySource, this, -1933129536);
        } else {
            this.requester.request(this, -934304413 * Settings.instance.indexGroupId, this.groupId * -1994318239, this.expectedChecksum * 910297903, (byte) 0, true, -1566802529);
        }

    }

    /**
     * Reports 100 when state reads as 1, or as 2 with fullyLoaded set. Otherwise, once the index
     * tables exist it reports 99, and before that the Requester's progress on the index fetch is
     * capped at 99.
     */
    public int getPercent() {
        if (state * 1744846875 != 1 && (!fullyLoaded || state * 1744846875 != 2)) {
            // A non-null blockObjects stands for an index that is already loaded while blocks are
            // still in progress, so the result stops just short of 100.
            if (blockObjects != null) {
                return 99;
            } else {
                int percent = Requester.getProgress(requester, -934304413 * Settings.instance.indexGroupId, groupId * -1994318239, 895056112);
                // The Requester may report 100 for the index download before it is checked and
                // loaded, so the value is held at 99.
                if (percent >= 100) {
                    percent = 99;
                }

                return percent;
            }
        } else {
            return 100;
        }
    }

    /**
     * Same result as getPercent. p must be -1277775407 once state is not 1, or
     * IllegalStateException is thrown and wrapped.
     */
    public int getProgress(int p) {
        try {
            if (state * 1744846875 == 1) {
                return 100;
            } else {
                if (p != -1277775407) {
                    throw new IllegalStateException();
                } else if (fullyLoaded) {
                    if (p != -1277775407) {
                        throw new IllegalStateException();
                    }

                    if (state * 1744846875 == 2) {
                        if (p != -1277775407) {
                            throw new IllegalStateException();
                        }

                        return 100;
                    }
                }

                if (blockObjects != null) {
                    if (p != -1277775407) {
                        throw new IllegalStateException();
                    } else {
                        return 99;
                    }
                } else {
                    int percent = Requester.getProgress(requester, Settings.instance.indexGroupId * -934304413, -1994318239 * groupId, 895056112);
                    if (percent >= 100) {
                        if (p != -1277775407) {
                            throw new IllegalStateException();
                        }

                        percent = 99;
                    }

                    return percent;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.aw(" + ')');
        }
    }

    /**
     * True only when state reads back as 1 through the usual multiplier.
     */
    public boolean isLoaded() {
        return 1744846875 * state == 1;
    }

    public boolean isBlockPresent(int index) {
        return blockLoaded[index];
    }

    /**
     * Static form of getOverallPercent with exception wrapping. It gives the same result, 100 when
     * no block has a positive size.
     */
    public static int getPercentStatic(BlockLoader loader, int index) {
        if (loader == null) {
            loader.getBlockProgress(index);
        }

        try {
            int total = 0;
            int loaded = 0;

            for (int i = 0; i < loader.blockObjects.length; ++i) {
                if (loader.blockSizes[i] > 0) {
                    total += 100;
                    loaded += loader.getBlockProgress(i, -1701153385);
                }
            }

            if (total == 0) {
                return 100;
            } else {
                return 100 * loaded / total;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.al(" + ')');
        }
    }

    public boolean hasBlockAt(int index) {
        return this.getBlockData(index, 1085097899) != null;
    }

    void resetFields() {
        state = -1310510042;
        blockStates = new int[0];
        blockChecksums = new int[0];
        blockVersions = new int[0];
        blockSizes = new int[0];
        blockIndexes = new int[0][];
        blockObjects = new Object[0];
        blockArrays = new Object[0][];
    }

    void resetArrays() {
        state = -1310510042;
        blockStates = new int[0];
        blockChecksums = new int[0];
        blockVersions = new int[0];
        blockSizes = new int[0];
        blockIndexes = new int[0][];
        blockObjects = new Object[0];
        blockArrays = new Object[0][];
    }

    /**
     * Variant of onBlockResponse that calls requestNow, locks crc around every checksum and uses
     * buffer readers that take no extra argument. Its index path ends in setData and finishLoad.
     */
    void onPrimaryResponse(DataSource source, int index, byte[] data, boolean urgent, int p) {
        if (source == this.secondarySource) {
            if (this.state * 1744846875 == 1) {
                throw new RuntimeException();
            }

            if (data == null) {
                this.requester.requestNow(this, 255, this.groupId * -1994318239, this.expectedChecksum * 910297903, (byte) 0, true);
                return;
            }

            int checksum;
            // crc is static and shared, so this lock keeps reset, update and getValue together on
            // this path.
            synchronized (crc) {
                crc.reset();
                crc.update(data, 0, data.length);
                checksum = (int) crc.getValue();
            }

            if (checksum != this.expectedChecksum * 910297903) {
                this.requester.requestNow(this, 255, this.groupId * -1994318239, this.expectedChecksum * 910297903, (byte) 0, true);
                return;
            }

            // decodeData decompresses the whole index before the format byte is read.
            ByteBuffer2 buffer = new ByteBuffer2(decodeData(data));
            int format = buffer.readUnsignedByte();
            if (format < 5 || format > 7) {
                throw new RuntimeException(format + "," + this.groupId * -1994318239 + "," + index);
            }

            int revision = 0;
            if (format >= 6) {
                revision = buffer.readIntValue();
            }

            if (revision != this.expectedVersion * 1656430421) {
                this.requester.requestNow(this, 255, this.groupId * -1994318239, this.expectedChecksum * 910297903, (byte) 0, true);
                return;
            }

            // setData must come before finishLoad, since finishLoad sizes its work from the tables
            // that setData's load produces.
            this.setData(data);
            this.finishLoad();
        } else {
            if (!urgent && index == -1424127435 * this.lastBlockIndex) {
                this.state = -655255021;
            }

            // A response too short to hold the two-byte version trailer counts as missing.
            if (data == null || data.length <= 2) {
                this.blockLoaded[index] = false;
                if (this.keepAll || urgent) {
                    this.requester.requestNow(this, this.groupId * -1994318239, index, this.blockChecksums[index], (byte) 2, urgent);
                }

                return;
            }

            int checksum;
            synchronized (crc) {
                crc.reset();
                crc.update(data, 0, data.length - 2);
                checksum = (int) crc.getValue();
            }

            // the last two bytes carry the block version
            int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
            if (checksum != this.blockChecksums[index] || version != this.blockVersions[index]) {
                this.blockLoaded[index] = false;
                if (this.keepAll || urgent) {
                    this.requester.requestNow(this, this.groupId * -1994318239, index, this.blockChecksums[index], (byte) 2, urgent);
                }

            } else {
                this.blockLoaded[index] = true;
                if (urgent) {
                    // When assertions are enabled, this requires that no object is already held
                    // for the block, so a verified block is stored only once.
                    assert this.blockObjects[index] == null;

                    this.blockObjects[index] = wrapData(data, false);
                }

            }
        }
    }

    /**
     * If the block is already verified on a primary source, it is read back through BlockNotifier
     * and the method returns. Otherwise the Requester is asked for it. A flag of 4 or more throws
     * or returns early.
     */
    @Override
    void requestBlockUrgent(int blockId, byte flag) {
        try {
            if (primarySource != null) {
                if (flag >= 4) {
                    throw new IllegalStateException();
                }
                if (null != blockLoaded) {
                    if (flag >= 4) {
                        return;
                    }
                    if (blockLoaded[blockId]) {
                        if (flag >= 4) {
                            throw new IllegalStateException();
                        }
                        BlockNotifier.submit(blockId, primarySource, this, -1933129536);
                        return;
                    }
                }
            }
            requester.request(this, -1994318239 * groupId, blockId, blockChecksums[blockId], (byte) 2, true, -1566802529);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.ae(" + ')');
        }
    }

    /**
     * Same test as isLoaded, with the p argument ignored.
     */
    public boolean isDone(int p) {
        try {
            return 1744846875 * this.state == 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.ab(" + ')');
        }
    }

    /**
     * Per-block progress used by getOverallPercent. For a block that is verified but not held, p
     * must be below -1520302695, or IllegalStateException is thrown and wrapped.
     */
    @Override
    int getBlockProgress(int blockId, int p) {
        try {
            if (null != blockObjects[blockId]) {
                return 100;
            } else if (blockLoaded[blockId]) {
                if (p >= -1520302695) {
                    throw new IllegalStateException();
                } else {
                    return 100;
                }
            } else {
                return Requester.getProgress(requester, groupId * -1994318239, blockId, 895056112);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.an(" + ')');
        }
    }

    /**
     * Claims slot slot of client.blockLoaders only for slots 0 to 20. Any other slot leaves the
     * table untouched, and the other arguments are not used here.
     */
    public void registerSelf(DataSource primary, DataSource secondary, Requester req, int slot, boolean priorityHigh, boolean priorityLow, boolean keep) {
        if (slot >= 0 && slot < 21) {
            client.blockLoaders[slot] = this;
        }

    }

    @Override
    void requestBlockNow(int index) {
        // Same choice as requestBlockLater: the primary source for verified blocks, the Requester
        // for everything else.
        if (primarySource != null && null != blockLoaded && blockLoaded[index]) {
            BlockNotifier.submit(index, primarySource, this, -1933129536);
        } else {
            requester.request(this, -1994318239 * groupId, index, blockChecksums[index], (byte) 2, true, -1566802529);
        }
    }

    @Override
    void requestBlock(int index) {
        if (primarySource != null && null != blockLoaded && blockLoaded[index]) {
            BlockNotifier.submit(index, primarySource, this, -1933129536);
        } else {
            requester.request(this, -1994318239 * groupId, index, blockChecksums[index], (byte) 2, true, -1566802529);
        }
    }

    /**
     * Tells the Requester it can drop this group's block index.
     */
    @Override
    void releaseBlock(int index) {
        this.requester.release(-1994318239 * this.groupId, index, 942865844);
    }

    @Override
    void releaseBlockChecked(int index, int p) {
        try {
            this.requester.release(-1994318239 * this.groupId, index, 1748984711);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.at(" + ')');
        }
    }

    /**
     * Another form of onBlockResponse; its index branch and block branch follow the same steps.
     * Several of its Requester calls use multipliers on the group id and checksum that differ from
     * the ones used elsewhere in this class.
     */
    void onSecondaryResponse(DataSource source, int index, byte[] data, boolean urgent) {
        if (secondarySource == source) {
            if (1 == 1744846875 * state) {
                throw new RuntimeException();
            }

            if (data == null) {
                requester.request(this, Settings.instance.indexGroupId * 2139091730, groupId * -1997238101, -1436716217 * expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            crc.reset();
            crc.update(data, 0, data.length);
            int checksum = (int) crc.getValue();
            if (910297903 * expectedChecksum != checksum) {
                requester.request(this, Settings.instance.indexGroupId * -934304413, -1994318239 * groupId, 910297903 * expectedChecksum, (byte) 0, true, -1566802529);
                return;
            }

            ByteBuffer2 buffer = new ByteBuffer2(Decompressor.decompress(data, (byte) 33));
            int format = buffer.readUnsignedByteChecked(-1979617517);
            if (format < 5 || format > 7) {
                throw new RuntimeException(format + "," + 1982486387 * groupId + "," + index);
            }

            int revision = 0;
            if (format >= 6) {
                revision = ByteBuffer2.readIntRaw(buffer, 1359401925);
            }

            if (1656430421 * expectedVersion != revision) {
                requester.request(this, 825836888 * Settings.instance.indexGroupId, 1260245876 * groupId, expectedChecksum * -1795648552, (byte) 0, true, -1566802529);
                return;
            }

            loadIndex(data, -354903099);
            resetFully(this, (byte) -30);
        } else {
            if (!urgent && index == -1424127435 * lastBlockIndex) {
                state = -655255021;
            }

            if (data == null || data.length <= 2) {
                blockLoaded[index] = false;
                if (keepAll || urgent) {
                    requester.request(this, groupId * -1246667613, index, blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

                return;
            }

            crc.reset();
            crc.update(data, 0, data.length - 2);
            int checksum = (int) crc.getValue();
            int version = (data[data.length - 1] & 255) + ((data[data.length - 2] & 255) << 8);
            if (checksum != blockChecksums[index] || version != blockVersions[index]) {
                blockLoaded[index] = false;
                if (keepAll || urgent) {
                    requester.request(this, -1994318239 * groupId, index, blockChecksums[index], (byte) 2, urgent, -1566802529);
                }

            } else {
                blockLoaded[index] = true;
                if (urgent) {
                    blockObjects[index] = wrapData(data, false);
                }

            }
        }
    }

    /**
     * Returns the verified flag. An index out of range is rethrown through ErrorWrapper.wrap.
     */
    public boolean isBlockReady(int index, int p) {
        try {
            return blockLoaded[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oa.af(" + ')');
        }
    }
}
