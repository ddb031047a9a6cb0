/*
 * Encodes and decodes bytes with a canonical prefix code built from a table of code lengths, one
 * length per symbol. The constructor turns the lengths into codes stored left-aligned in 32 bits
 * and into a flat binary decode tree, and it fills the shared fields tree, codes and codeLengths,
 * so it must run before any other method. The encode methods pack codes most-significant-bit first
 * into an output array and return the bytes touched. The decode methods walk the tree one bit at a
 * time to rebuild a given number of symbols and return the input bytes touched. The variants that
 * take a mode byte add guard checks and wrap runtime failures through ErrorWrapper, and a separate
 * static helper writes a 24-byte key to a ByteBuffer2.
 */
package unnamed;

import java.io.IOException;

public class HuffmanCodec {
	
	/**
	 * The flat decode tree, with the root at index 0. An internal node at i stores the index of
	 * its 1-child, and its 0-child is i + 1. A leaf stores ~symbol, so every leaf is negative and
	 * every link is zero or more.
	 */
	int[] tree;
	/**
	 * The code length in bits for each symbol, indexed by the byte value in the encoders, where 0
	 * means the symbol has no code. This is the constructor's argument array itself, not a copy.
	 */
	byte[] codeLengths;
	/**
	 * The code for each symbol, held in the top bits of the int with zeros below its length.
	 */
	int[] codes;
	static final int BIT_MASK = 7;
	static final int MAX_CODE_BITS = 12;

	

	    /**
	     * Writes a key into buffer: the whole preset array if client holds one, otherwise 24 bytes
	     * read from the start of ConnectionHolder.connection. Every Exception on the read path,
	     * including the IllegalStateException from a mode other than 7, is caught inside and turns
	     * into a 24-byte fill of -1. Only RuntimeExceptions from the buffer writes reach the outer
	     * catch.
	     */
	    static void writeKeyBytes(ByteBuffer2 buffer, byte mode) {
	        try {
	            if (null != client.presetKeyBytes) {
	                buffer.writeBytesChecked(client.presetKeyBytes, 0, client.presetKeyBytes.length, 1005305631);
	                return;
	            }
	            // The read path always produces exactly 24 bytes, while a preset key is written at
	            // its own length.
	            byte[] keyBytes = new byte[24];

	            try {
	                // Seeks to offset 0 before reading, so the key is always taken from the start
	                // of the connection.
	                NetworkStream.seekTo(ConnectionHolder.connection, 0L);
	                ConnectionHolder.connection.readFully(keyBytes, -1997583323);
	                int k = 0;

	                // Scans for the first non-zero byte, and k reaches 24 only when all 24 bytes
	                // are zero.
	                while (k < 24) {
	                    // This mode guard sits inside the inner try, so with any mode but 7 the
	                    // first pass throws and the catch below replaces the key.
	                    if (mode != 7) {
	                        throw new IllegalStateException();
	                    }

	                    if (0 == keyBytes[k]) {
	                        ++k;
	                    } else {
	                        if (mode != 7) {
	                            throw new IllegalStateException();
	                        }
	                        break;
	                    }
	                }

	                // an all-zero key counts as missing
	                if (k >= 24) {
	                    if (mode != 7) {
	                        throw new IllegalStateException();
	                    }

	                    throw new IOException();
	                }
	            } catch (Exception exception) {
	                // Any failure from the seek, the read, a mode guard or the zero check
	                // overwrites the partly read array with -1 in all 24 slots, so a key is still
	                // written.
	                for (int l = 0; l < 24; ++l) {
	                    keyBytes[l] = -1;
	                }

	            }

	            byte[] keyOut = keyBytes;
	            buffer.writeBytesChecked(keyOut, 0, keyOut.length, 2109894116);
	        } catch (RuntimeException runtimeexception) {
	            // Wraps runtime failures, such as those from writeBytesChecked, with a fixed tag.
	            throw ErrorWrapper.wrap(runtimeexception, "nw.oa(" + ')');
	        }
	    }

	
	/**
	 * Decodes length symbols from input starting at byte offset and writes them to output from
	 * startOffset. It returns the number of input bytes touched, counting the last, partly used
	 * byte. Each byte gives eight tree steps, high bit first: a 1 bit jumps to tree[treeIndex], a
	 * 0 bit moves to treeIndex + 1, and a negative entry ends a symbol.
	 */
	int decodeHuffman(byte[] input, int offset, byte[] output, int startOffset, int length, byte mode) {
		try {
			// A zero count returns before input is read.
			if (0 == length) {
				// Each mode >= 1 guard in this method throws IllegalStateException, and the catch
				// at the end wraps it. With mode below 1 none of them fires.
				if (mode >= 1) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				int treeIndex = 0;
				// end is one past the last output slot: startOffset 4 and length 3 give end 7.
				int end = length + startOffset;
				int position = offset;

				// walk the tree one bit at a time, most significant bit first
				while (true) {
					// The byte is signed, so ins < 0 tests 0x80, the first bit of the byte in code
					// order.
					byte ins = input[position];
					if (ins < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						// treeIndex is not reset between bytes unless a symbol just ended, so a
						// code can span a byte boundary.
						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					int code;
					if ((code = tree[treeIndex]) < 0) {
						// Leaves store ~symbol, so ~code gives it back: a leaf value of -3 yields
						// symbol 2.
						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						// Returns to the root so the next bit starts a new code.
						treeIndex = 0;
					}

					// The same step and leaf check repeat for masks 64 down to 1, once per
					// remaining bit.
					if (0 != (ins & 64)) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					if ((ins & 32) != 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					if ((ins & 16) != 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					if (0 != (ins & 8)) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					if (0 != (ins & 4)) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					if (0 != (ins & 2)) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							break;
						}

						treeIndex = 0;
					}

					if ((ins & 1) != 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						treeIndex = tree[treeIndex];
					} else {
						++treeIndex;
					}

					if ((code = tree[treeIndex]) < 0) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}

						output[startOffset++] = (byte) (~code);
						if (startOffset >= end) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							break;
						}

						treeIndex = 0;
					}

					// All eight bits were used without reaching the count. Because position moves
					// only here, the return adds 1 for the byte where decoding stopped.
					++position;
				}

				// For example, 3 symbols whose codes fill 5 bits of the first byte leave position
				// at offset, so the method returns 1. If input runs short, the read past the array
				// throws and the catch wraps it.
				return 1 + position - offset;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nw.aw(" + ')');
		}
	}

	/**
	 * Appends the codes for length input bytes to output from byte outOffset and returns the
	 * output bytes touched. With lengths {1, 2, 2}, symbols 1, 2, 0 pack as bits 10110 into 0xB0,
	 * and the method returns 1.
	 */
	int encodeShort(byte[] input, int inOffset, int length, byte[] output, int outOffset) {
		int size = 0;
		// lastByte is a running bit position, not a byte: outOffset 2 starts it at bit 16.
		int lastByte = outOffset << 3;
		int end = length + inOffset;

		while (true) {
			while (inOffset < end) {
				// Masking gives 0..255, so codes and codeLengths need 256 entries for arbitrary
				// input, or this lookup throws.
				int rawByte = input[inOffset] & 255;
				int code = this.codes[rawByte];
				byte bitLength = this.codeLengths[rawByte];
				// A zero length means the symbol has no code, and the message is the byte value in
				// decimal.
				if (0 == bitLength) {
					throw new RuntimeException(new StringBuilder().append("").append(rawByte).toString());
				}

				// byteOffset is the byte that holds the next free bit, and bitsFromMSB (0..7)
				// counts how many of its high bits are already filled.
				int byteOffset = lastByte >> 3;
				int bitsFromMSB = lastByte & 7;
				// Spreading the sign gives 0 when bitsFromMSB is 0 and -1 for 1..7, so a partly
				// filled byte keeps its earlier bits (size) and a fresh byte starts empty. Java
				// uses only the low five bits of a shift distance, and for these small values the
				// result matches the >> 31 used by the other encoders.
				int mask = size & -bitsFromMSB >> -1640756701;
				// This is the last byte the code reaches: bitLength 10 at bitsFromMSB 3 gives
				// (10+3-1)>>3 = 1 extra byte.
				int finalByte = (bitLength + bitsFromMSB - 1 >> 3) + byteOffset;
				// A right shift by 24 + bitsFromMSB places the code's top 8 - bitsFromMSB bits
				// just under the bits already in this byte.
				bitsFromMSB += 24;
				// size keeps the int just stored so the next symbol can merge into this byte. Its
				// bits below the code end are zero, so the OR only fills the free bits.
				output[byteOffset] = (byte) (size = mask | code >>> bitsFromMSB);
				if (byteOffset < finalByte) {
					++byteOffset;
					// Each later byte shifts 8 bits less and takes the next 8 bits of the code.
					bitsFromMSB -= 8;
					output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
					if (byteOffset < finalByte) {
						++byteOffset;
						bitsFromMSB -= 8;
						output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
						if (byteOffset < finalByte) {
							++byteOffset;
							bitsFromMSB -= 8;
							output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
							if (byteOffset < finalByte) {
								++byteOffset;
								bitsFromMSB -= 8;
								// This fifth byte is reached only when a long code starts
								// mid-byte. bitsFromMSB is now negative (start 7 gives -1), so the
								// left shift takes the code's last bits.
								output[byteOffset] = (byte) (size = code << -bitsFromMSB);
							}
						}
					}
				}

				lastByte += bitLength;
				++inOffset;
			}

			// Rounds the final bit position up to whole bytes: 5 bits from outOffset 0 gives
			// (5+7)>>3 = 1.
			return (lastByte + 7 >> 3) - outOffset;
		}
	}

	/**
	 * Packs the bytes exactly as encodeShort does, and it is the only public encoder.
	 */
	public int encodeBytes(byte[] input, int inOffset, int length, byte[] output, int outOffset) {
		int size = 0;
		int lastByte = outOffset << 3;
		int end = length + inOffset;

		while (true) {
			while (inOffset < end) {
				int rawByte = input[inOffset] & 255;
				int code = this.codes[rawByte];
				byte bitLength = this.codeLengths[rawByte];
				if (0 == bitLength) {
					throw new RuntimeException(new StringBuilder().append("").append(rawByte).toString());
				}

				int byteOffset = lastByte >> 3;
				int bitsFromMSB = lastByte & 7;
				// -bitsFromMSB >> 31 is 0 for bitsFromMSB 0 and -1 for 1..7, so only a partly
				// filled byte inherits size.
				int mask = size & -bitsFromMSB >> 31;
				int finalByte = (bitLength + bitsFromMSB - 1 >> 3) + byteOffset;
				bitsFromMSB += 24;
				output[byteOffset] = (byte) (size = mask | code >>> bitsFromMSB);
				if (byteOffset < finalByte) {
					++byteOffset;
					bitsFromMSB -= 8;
					output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
					if (byteOffset < finalByte) {
						++byteOffset;
						bitsFromMSB -= 8;
						output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
						if (byteOffset < finalByte) {
							++byteOffset;
							bitsFromMSB -= 8;
							output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
							if (byteOffset < finalByte) {
								++byteOffset;
								bitsFromMSB -= 8;
								// Taking -bitsFromMSB recovers the bits not yet written once the
								// four right shifts are used up.
								output[byteOffset] = (byte) (size = code << -bitsFromMSB);
							}
						}
					}
				}

				lastByte += bitLength;
				++inOffset;
			}

			// Counts bytes from outOffset, not from zero.
			return (lastByte + 7 >> 3) - outOffset;
		}
	}

	// builds canonical codes from the code lengths and the matching decode tree
	public HuffmanCodec(byte[] codeLengths) {
        // The lengths must lie in 0..32, because frequencies has 33 slots and a negative byte
        // would index below zero.
        int size = codeLengths.length;
        this.codes = new int[size];
        this.codeLengths = codeLengths;
        // frequencies[n] holds the next free code of length n, left-aligned. Slot 0 stays 0 and is
        // read when the codes of length 1 run out.
        int[] frequencies = new int[33];
        // The tree starts with 8 slots and doubles on demand, and treeIndex is the next free slot
        // for a new node.
        this.tree = new int[8];
        int treeIndex = 0;

        // Symbols take codes in index order, so reordering the table changes the codes. For
        // lengths {1, 2, 2} the codes are 0, 10 and 11, and the tree becomes [2, -1, 4, -2, -3].
        for (int k = 0; k < size; ++k) {
            byte length = codeLengths[k];
            if (length != 0) {
                // codeBit is the lowest bit of a left-aligned code of this length: length 1 gives
                // bit 31 and length 32 gives bit 0.
                int codeBit = 1 << 32 - length;
                int lastCode = frequencies[length];
                this.codes[k] = lastCode;
                int code;
                // When that bit is clear, setting it gives the next code of this length. Any
                // shorter length whose next code equals the one just used is then advanced, so
                // that prefix is not handed out again.
                if (0 == (lastCode & codeBit)) {
                    code = lastCode | codeBit;

                    for (int currentTop = length - 1; currentTop >= 1; --currentTop) {
                        int currentFrequency = frequencies[currentTop];
                        if (lastCode != currentFrequency) {
                            break;
                        }

                        int currentCodeBit = 1 << 32 - currentTop;
                        if (0 != (currentFrequency & currentCodeBit)) {
                            frequencies[currentTop] = frequencies[currentTop - 1];
                            break;
                        }

                        frequencies[currentTop] = currentFrequency | currentCodeBit;
                    }
                } else {
                    // When the bit is already set, the next code of this length continues from the
                    // next code one length shorter. After 11 in the example, frequencies[2]
                    // becomes frequencies[1], which is 0.
                    code = frequencies[length - 1];
                }

                frequencies[length] = code;

                int j;
                // Longer lengths that were waiting on the same code now continue from the new one.
                for (j = length + 1; j <= 32; ++j) {
                    if (lastCode == frequencies[j]) {
                        frequencies[j] = code;
                    }
                }

                j = 0;

                int nextUnused;
                // Follows or builds the tree along the code's bits, high bit first. A 1 bit
                // follows tree[j], first pointing it at treeIndex if it is still 0, and a 0 bit
                // moves to j + 1.
                for (nextUnused = 0; nextUnused < length; ++nextUnused) {
                    int styleMask = Integer.MIN_VALUE >>> nextUnused;
                    if (0 != (lastCode & styleMask)) {
                        if (this.tree[j] == 0) {
                            this.tree[j] = treeIndex;
                        }

                        j = this.tree[j];
                    } else {
                        ++j;
                    }

                    // Doubling before the next read or write keeps j inside the array, and the
                    // existing slots are copied across.
                    if (j >= this.tree.length) {
                        int[] replacementTree = new int[2 * this.tree.length];

                        for (int index = 0; index < this.tree.length; ++index) {
                            replacementTree[index] = this.tree[index];
                        }

                        this.tree = replacementTree;
                    }

                    codeBit = styleMask >>> 1;
                }

                // leaves hold the complemented symbol
                this.tree[j] = ~k;
                // treeIndex moves past the highest slot used so far, so the next internal node
                // gets unused slots.
                if (j >= treeIndex) {
                    treeIndex = j + 1;
                }
            }
        }

	}

	
	
	/**
	 * Walks the tree exactly as decodeHuffman does, with no mode guards or wrapping. end is the
	 * number of symbols wanted, and limit is the output offset to stop at.
	 */
	int decodeSimple(byte[] input, int inOffset, byte[] output, int offset, int end) {
		if (0 == end) {
			return 0;
		} else {
			int treeIndex = 0;
			int limit = end + offset;
			int position = inOffset;
			while (true) {
				// ins < 0 tests bit 0x80, and the following tests take 0x40 down to 0x1 in order.
				byte ins = input[position];
				if (ins < 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				int code;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x40))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x20))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x10) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x8))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x4))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x2))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x1) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				// The byte is used up, so the next pass continues the same walk with the next
				// byte.
				position++;
			}
			// The count includes the byte where the last symbol ended, and any bits left in it are
			// ignored.
			return 1 + position - inOffset;
		}
	}

	/**
	 * Walks the tree step for step like decodeSimple, so both read the same tree built by the
	 * constructor.
	 */
	int decodeExtended(byte[] input, int inOffset, byte[] output, int offset, int end) {
		if (0 == end) {
			return 0;
		} else {
			int treeIndex = 0;
			int limit = end + offset;
			int position = inOffset;
			while (true) {
				byte ins = input[position];
				if (ins < 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				int code;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x40))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x20))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x10) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x8))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x4))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x2))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x1) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				position++;
			}
			return 1 + position - inOffset;
		}
	}

	/**
	 * Packs the bytes exactly as encodeBytes does, writing into output from bit position outOffset
	 * * 8.
	 */
	int encodeWide(byte[] input, int inOffset, int length, byte[] output, int outOffset) {
		int size = 0;
		int lastByte = outOffset << 3;
		int end = length + inOffset;

		while (true) {
			while (inOffset < end) {
				int rawByte = input[inOffset] & 255;
				int code = this.codes[rawByte];
				byte bitLength = this.codeLengths[rawByte];
				if (0 == bitLength) {
					throw new RuntimeException(new StringBuilder().append("").append(rawByte).toString());
				}

				int byteOffset = lastByte >> 3;
				int bitsFromMSB = lastByte & 7;
				int mask = size & -bitsFromMSB >> 31;
				int finalByte = (bitLength + bitsFromMSB - 1 >> 3) + byteOffset;
				bitsFromMSB += 24;
				output[byteOffset] = (byte) (size = mask | code >>> bitsFromMSB);
				if (byteOffset < finalByte) {
					++byteOffset;
					bitsFromMSB -= 8;
					output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
					if (byteOffset < finalByte) {
						++byteOffset;
						bitsFromMSB -= 8;
						output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
						if (byteOffset < finalByte) {
							++byteOffset;
							bitsFromMSB -= 8;
							output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
							if (byteOffset < finalByte) {
								++byteOffset;
								bitsFromMSB -= 8;
								output[byteOffset] = (byte) (size = code << -bitsFromMSB);
							}
						}
					}
				}

				lastByte += bitLength;
				++inOffset;
			}

			return (lastByte + 7 >> 3) - outOffset;
		}
	}

	/**
	 * Walks the tree like decodeSimple, and a zero count returns 0 without reading input.
	 */
	int decodeCompact(byte[] input, int inOffset, byte[] output, int offset, int end) {
		if (0 == end) {
			return 0;
		} else {
			int treeIndex = 0;
			int limit = end + offset;
			int position = inOffset;
			while (true) {
				byte ins = input[position];
				if (ins < 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				int code;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x40))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x20))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x10) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x8))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x4))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if (0 != (ins & 0x2))
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				if ((ins & 0x1) != 0)
					treeIndex = tree[treeIndex];
				else
					treeIndex++;
				if ((code = tree[treeIndex]) < 0) {
					output[offset++] = (byte) ~code;
					if (offset >= limit)
						break;
					treeIndex = 0;
				}
				position++;
			}
			return 1 + position - inOffset;
		}
	}

	/**
	 * Packs the bytes like encodeBytes, with a guard on each input byte. Mode 2 throws
	 * IllegalStateException, and it, a symbol with no code and an index out of range all leave
	 * through ErrorWrapper.wrap. Bytes already written before a failure stay in output.
	 */
	int encodeChecked(byte[] input, int inOffset, int length, byte[] output, int outOffset, byte mode) {
		try {
			int size = 0;
			int lastByte = outOffset << 3;
			int end = length + inOffset;

			while (true) {
				while (inOffset < end) {
					if (mode == 2) {
						throw new IllegalStateException();
					}

					int rawByte = input[inOffset] & 255;
					int code = this.codes[rawByte];
					byte bitLength = this.codeLengths[rawByte];
					if (0 == bitLength) {
						throw new RuntimeException(new StringBuilder().append("").append(rawByte).toString());
					}

					int byteOffset = lastByte >> 3;
					int bitsFromMSB = lastByte & 7;
					int mask = size & -bitsFromMSB >> 31;
					int finalByte = (bitLength + bitsFromMSB - 1 >> 3) + byteOffset;
					bitsFromMSB += 24;
					output[byteOffset] = (byte) (size = mask | code >>> bitsFromMSB);
					if (byteOffset < finalByte) {
						++byteOffset;
						bitsFromMSB -= 8;
						output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
						// This chain stops once the last byte the code reaches is written. Each
						// stop point repeats the mode 2 guard.
						if (byteOffset >= finalByte) {
							if (mode == 2) {
								throw new IllegalStateException();
							}

						} else {
							++byteOffset;
							bitsFromMSB -= 8;
							output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
							if (byteOffset >= finalByte) {
								if (mode == 2) {
									throw new IllegalStateException();
								}
							} else {
								++byteOffset;
								bitsFromMSB -= 8;
								output[byteOffset] = (byte) (size = code >>> bitsFromMSB);
								if (byteOffset >= finalByte) {
									if (mode == 2) {
										throw new IllegalStateException();
									}
								} else {
									++byteOffset;
									bitsFromMSB -= 8;
									output[byteOffset] = (byte) (size = code << -bitsFromMSB);
								}
							}
						}
					}

					lastByte += bitLength;
					++inOffset;
				}

				return (lastByte + 7 >> 3) - outOffset;
			}
		} catch (RuntimeException runtimeexception) {
			// The fixed tag is added to any RuntimeException raised during encoding.
			throw ErrorWrapper.wrap(runtimeexception, "nw.ab(" + ')');
		}
	}

}
