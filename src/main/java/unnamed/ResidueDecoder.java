/*
 * Decodes one block of residue values from a bit stream into a float array, using a header read
 * once at construction. The constructor reads the layout (type, covered range, partition size,
 * number of classes, classification book). It then builds a table saying, for each class and each
 * of eight passes, which codebook supplies values, if any. Each decode method zeroes the output
 * and reads one class per partition on pass 0 through the classification book. On every pass it
 * then adds decoded vectors into the partitions whose class has a book for that pass. Codebooks
 * and the header's reader come from CodebookRegistry, and the five decode methods run the same
 * algorithm.
 */
package unnamed;

public class ResidueDecoder {
    
    /**
     * Zero spreads each vector across its partition with a fixed stride; any other value writes a
     * vector's values next to each other.
     */
    int type;
    /**
     * Index where partition p starts is begin + p * partitionSize.
     */
    int begin;
    /**
     * Used only to count partitions as (end - begin) / partitionSize.
     */
    int end;
    /**
     * Number of classes, 1 to 64 from a 6-bit field plus one; also the base in which pass-0
     * scalars pack classes.
     */
    int partitionCount;
    /**
     * At least 1 because the header adds one, so the partition count division never divides by
     * zero.
     */
    int partitionSize;
    /**
     * Codebook whose scalar decodes give the packed classes on pass 0.
     */
    int classbookIndex;
    /**
     * Flat table indexed class * 8 + pass, holding a codebook index, or -1 when that class adds
     * nothing on that pass.
     */
    int[] passBooks;

    /**
     * Checks containment first, so an absent name yields -1 instead of unboxing a null result.
     */
    public static int findIndex(ConfigSource config, String name) {
        return config.lookup.indexByName.containsKey(name) ? (Integer) config.lookup.indexByName.get(name) : -1;
    }

    /**
     * Classes are read only on pass 0 and kept in classifications for passes 1 to 7, so pass 0
     * must run first. Each pass adds onto earlier ones, which is why the array is zeroed first.
     * Bits are consumed in exactly this interleaving of class scalars and vectors, so reordering
     * steps would misread the stream.
     */
    void decodeFirst(float[] samples, int n, boolean stereo, BitBuffer bits) {
        for (int i = 0; i < n; i++) samples[i] = 0;
        // When the flag is true the block stays all zeros and no bits are read.
        if (stereo) return;

        int dimension = CodebookRegistry.codebooks[classbookIndex].dimension;
        // Integer division drops any remainder: begin 0, end 100 and partitionSize 32 give 3
        // partitions, so samples 96 to 99 get no decoded values.
        int numPartitions = (end - begin) / partitionSize;
        int[] classifications = new int[numPartitions];
        // Eight passes, one for each bit of a class's pass mask in passBooks.
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < numPartitions) {
                int i;
                // One scalar covers the next dimension partitions, and its base-partitionCount
                // digits are their classes, most significant first. Example: partitionCount 3,
                // dimension 2, scalar 7 gives partition+1 the class 7 % 3 = 1, then partition the
                // class 2 % 3 = 2. Digits past the last partition are divided out but not stored.
                if (pass == 0) {
                    int cls = CodebookRegistry.codebooks[classbookIndex].decodeScalar(bits);
                    for (i = dimension - 1; i >= 0; i--) {
                        if (partition + i < numPartitions) classifications[partition + i] = cls % partitionCount;
                        cls /= partitionCount;
                    }
                }

                // Handles this group's partitions in order; partition advances inside, so the
                // outer loop resumes at the next group.
                for (i = 0; i < dimension; i++) {
                    int partitionClass = classifications[partition];
                    int cascadeBit = passBooks[partitionClass * 8 + pass];
                    // A negative entry means this class skips this pass, and the partition still
                    // counts as handled.
                    if (cascadeBit >= 0) {
                        int offset = begin + partition * partitionSize;
                        Codebook book = CodebookRegistry.codebooks[cascadeBit];
                        int k;
                        if (type == 0) {
                            // Interleaved placement: vector k supplies element k of each stride.
                            // Example: partitionSize 8 and book dimension 2 give step 4. Vector 0
                            // goes to offsets 0 and 4, vector 1 to 1 and 5, and so on through
                            // vector 3 to 3 and 7.
                            int step = partitionSize / book.dimension;
                            for (k = 0; k < step; k++) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) samples[offset + j * step + k] += values[j];
                            }
                        } else {
                            // Consecutive placement: each vector fills the next book.dimension
                            // positions, so partitionSize 8 with dimension 2 reads four vectors
                            // for offsets 0-1, 2-3, 4-5 and 6-7.
                            k = 0;
                            while (k < partitionSize) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) {
                                    samples[offset + k] += values[j];
                                    k++;
                                }
                            }
                        }
                    }
                    partition++;
                    // Stops a final group shorter than dimension, so no class beyond numPartitions
                    // is read.
                    if (partition >= numPartitions) break;
                }
            }
        }
    }

    public static int lengthOf(MapRegion2 seq) {
        // Throws NullPointerException when seq is null
        if (seq == null) {
            seq.getSizeY(0);
        }
        // Multiplies sizeY by a fixed constant with wrapping int arithmetic.
        return -2040553571 * seq.sizeY;
    }

    /**
     * Same algorithm and bit order as decodeFirst.
     */
    void decodeSecond(float[] samples, int n, boolean stereo, BitBuffer bits) {
        for (int i = 0; i < n; i++) samples[i] = 0;
        if (stereo) return;

        int dimension = CodebookRegistry.codebooks[classbookIndex].dimension;
        int numPartitions = (end - begin) / partitionSize;
        int[] classifications = new int[numPartitions];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < numPartitions) {
                int i;
                if (pass == 0) {
                    int cls = CodebookRegistry.codebooks[classbookIndex].decodeScalar(bits);
                    for (i = dimension - 1; i >= 0; i--) {
                        if (partition + i < numPartitions) classifications[partition + i] = cls % partitionCount;
                        cls /= partitionCount;
                    }
                }

                for (i = 0; i < dimension; i++) {
                    int partitionClass = classifications[partition];
                    int cascadeBit = passBooks[partitionClass * 8 + pass];
                    if (cascadeBit >= 0) {
                        int offset = begin + partition * partitionSize;
                        Codebook book = CodebookRegistry.codebooks[cascadeBit];
                        int k;
                        if (type == 0) {
                            int step = partitionSize / book.dimension;
                            for (k = 0; k < step; k++) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) samples[offset + j * step + k] += values[j];
                            }
                        } else {
                            k = 0;
                            while (k < partitionSize) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) {
                                    samples[offset + k] += values[j];
                                    k++;
                                }
                            }
                        }
                    }
                    partition++;
                    if (partition >= numPartitions) break;
                }
            }
        }
    }

    /**
     * Same algorithm and bit order as decodeFirst.
     */
    void decodeThird(float[] samples, int n, boolean stereo, BitBuffer bits) {
        for (int i = 0; i < n; i++) samples[i] = 0;
        if (stereo) return;

        int dimension = CodebookRegistry.codebooks[classbookIndex].dimension;
        int numPartitions = (end - begin) / partitionSize;
        int[] classifications = new int[numPartitions];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < numPartitions) {
                int i;
                if (pass == 0) {
                    int cls = CodebookRegistry.codebooks[classbookIndex].decodeScalar(bits);
                    for (i = dimension - 1; i >= 0; i--) {
                        if (partition + i < numPartitions) classifications[partition + i] = cls % partitionCount;
                        cls /= partitionCount;
                    }
                }

                for (i = 0; i < dimension; i++) {
                    int partitionClass = classifications[partition];
                    int cascadeBit = passBooks[partitionClass * 8 + pass];
                    if (cascadeBit >= 0) {
                        int offset = begin + partition * partitionSize;
                        Codebook book = CodebookRegistry.codebooks[cascadeBit];
                        int k;
                        if (type == 0) {
                            int step = partitionSize / book.dimension;
                            for (k = 0; k < step; k++) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) samples[offset + j * step + k] += values[j];
                            }
                        } else {
                            k = 0;
                            while (k < partitionSize) {
                                float[] values = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) {
                                    samples[offset + k] += values[j];
                                    k++;
                                }
                            }
                        }
                    }
                    partition++;
                    if (partition >= numPartitions) break;
                }
            }
        }
    }

    /**
     * Same algorithm and bit order as decodeFirst.
     */
    void decodeFourth(float[] samples, int n, boolean stereo, BitBuffer bits) {
        for (int i = 0; i < n; i++) samples[i] = 0;
        if (stereo) return;

        int dimension = CodebookRegistry.codebooks[classbookIndex].dimension;
        int numPartitions = (end - begin) / partitionSize;
        int[] classifications = new int[numPartitions];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < numPartitions) {
                int i;
                if (pass == 0) {
                    int cls = CodebookRegistry.codebooks[classbookIndex].decodeScalar(bits);
                    for (i = dimension - 1; i >= 0; i--) {
                        if (partition + i < numPartitions) classifications[partition + i] = cls % partitionCount;
                        cls /= partitionCount;
                    }
                }

                for (i = 0; i < dimension; i++) {
                    int partitionClass = classifications[partition];
                    int cascadeBit = passBooks[partitionClass * 8 + pass];
                    if (cascadeBit >= 0) {
                        int idx = partition * partitionSize + begin;
                        Codebook book = CodebookRegistry.codebooks[cascadeBit];
                        int k;
                        if (type == 0) {
                            int step = partitionSize / book.dimension;
                            for (k = 0; k < step; k++) {
                                float[] vals = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) samples[idx + j * step + k] += vals[j];
                            }
                        } else {
                            k = 0;
                            while (k < partitionSize) {
                                float[] vals = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) { samples[idx + k] += vals[j]; k++; }
                            }
                        }
                    }
                    partition++;
                    if (partition >= numPartitions) break;
                }
            }
        }
    }

    ResidueDecoder() {
        // Header fields are read from the shared reader in this fixed order, which is the header
        // layout, so none may be moved.
        BitBuffer bits = CodebookRegistry.bitReader;
        type = bits.readBits(16, (byte) -128);
        begin = bits.readBits(24, (byte) -76);
        end = bits.readBits(24, (byte) -36);
        partitionSize = bits.readBits(24, (byte) -11) + 1;
        partitionCount = bits.readBits(6, (byte) -113) + 1;
        classbookIndex = bits.readBits(8, (byte) -112);
        // Each class gets an 8-bit pass mask: 3 low bits, a flag bit, and 5 high bits only when
        // the flag is set. Example: low 3, flag 1, high 2 gives 2 << 3 | 3 = 19, binary 10011, so
        // passes 0, 1 and 4 have books.
        int[] cascade = new int[partitionCount];
        for (int i = 0; i < partitionCount; i++) {
            int lo = bits.readBits(3, (byte) -31);
            boolean next = bits.readBit(-576132531) != 0;
            int hi = next ? bits.readBits(5, (byte) -102) : 0;
            cascade[i] = hi << 3 | lo;
        }
        passBooks = new int[partitionCount * 8];
        // Bit i & 7 of class i / 8 decides whether an 8-bit book index is read for slot i; unset
        // bits store -1 and consume no input.
        for (int i = 0; i < partitionCount * 8; i++) {
            if ((cascade[i / 8] & 1 << (i & 7)) != 0) {
                passBooks[i] = bits.readBits(8, (byte) -124);
            } else {
                passBooks[i] = -1;
            }
        }
    }

    /**
     * Same algorithm and bit order as decodeFirst.
     */
    void decodeFifth(float[] samples, int n, boolean stereo, BitBuffer bits) {
        for (int i = 0; i < n; i++) samples[i] = 0;
        if (stereo) return;

        int dimension = CodebookRegistry.codebooks[classbookIndex].dimension;
        int numPartitions = (end - begin) / partitionSize;
        int[] classifications = new int[numPartitions];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < numPartitions) {
                int i;
                if (pass == 0) {
                    int cls = CodebookRegistry.codebooks[classbookIndex].decodeScalar(bits);
                    for (i = dimension - 1; i >= 0; i--) {
                        if (partition + i < numPartitions) classifications[partition + i] = cls % partitionCount;
                        cls /= partitionCount;
                    }
                }

                for (i = 0; i < dimension; i++) {
                    int partitionClass = classifications[partition];
                    int cascadeBit = passBooks[partitionClass * 8 + pass];
                    if (cascadeBit >= 0) {
                        int idx = partition * partitionSize + begin;
                        Codebook book = CodebookRegistry.codebooks[cascadeBit];
                        int k;
                        if (type == 0) {
                            int step = partitionSize / book.dimension;
                            for (k = 0; k < step; k++) {
                                float[] vals = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) {
                                    samples[idx + j * step + k] += vals[j];
                                }
                            }
                        } else {
                            k = 0;
                            while (k < partitionSize) {
                                float[] vals = book.decodeVector(bits);
                                for (int j = 0; j < book.dimension; j++) {
                                    samples[idx + k] += vals[j];
                                    k++;
                                }
                            }
                        }
                    }
                    partition++;
                    if (partition >= numPartitions) break;
                }
            }
        }
    }
}
