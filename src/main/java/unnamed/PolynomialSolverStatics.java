package unnamed;

/**
 * PolynomialSolver's static for another job, moved unchanged: the region rebuild packet (scene);
 * it joins the build with that job.
 */
public class PolynomialSolverStatics {

	/**
	 * Rebuilds the region key and file tables from a packet. Flag picks the instanced layout.
	 * Returns normally go through onRegionRebuildEnd, paired with the start call above. Runtime
	 * exceptions are wrapped.
	 */
	static final void loadMapRegions(boolean flag, ByteBuffer2 buffer, int guard) {
		client.onRegionRebuildStart(flag, buffer);
		try {
			client.instancedRegion = flag;
			if (!client.instancedRegion) {
				if (guard != -1520405361) {
					client.onRegionRebuildEnd(flag, buffer);
					return;
				}
				buffer.prepareRead(1593910171);
				int regionX = buffer.readUnsignedShortAlt(216494960);
				int regionY = buffer.readUnsignedShort(2053224048);
				int count = ByteBuffer2.readCount(buffer, 1071294338);
				client.regionKeys = new int[count][4];
				for (int k = 0; k < count; k++) {
					if (guard != -1520405361) {
						client.onRegionRebuildEnd(flag, buffer);
						return;
					}
					for (int j = 0; j < 4; j++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						client.regionKeys[k][j] = ByteBuffer2.readInt(buffer, 1000571147);
					}
				}
				RegionState.regionIds = new int[count];
				MapFiles.mapFileIds = new int[count];
				LandscapeFiles.landscapeFileIds = new int[count];
				MapChunkData.chunks = new byte[count][];
				LandscapeData.landscapes = new byte[count][];
				int index = 0;
				// Covers centre ±6 in region units of 8. Example: regionX 3200 gives sx from
				// 3194/8 = 399 to 3206/8 = 400. Count from the packet must be at least the number
				// of cells, or the writes below overrun the arrays.
				for (int sx = (regionX - 6) / 8; sx <= (regionX + 6) / 8; sx++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int sy = (regionY - 6) / 8; sy <= (6 + regionY) / 8; sy++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						// Packs sx into the bits above 8 and sy into the low 8. Example: sx 50, sy
						// 53 gives 12853.
						RegionState.regionIds[index] = (sx << 8) + sy;
						MapFiles.mapFileIds[index] = Archives.mapArchive.getGroupId("m" + sx + "_" + sy, (byte) 122);
						LandscapeFiles.landscapeFileIds[index] = Archives.mapArchive.getGroupId("l" + sx + "_" + sy, (byte) 53);
						index++;
					}
				}
				SceneLoader.loadRegion(regionX, regionY, true, -553828434);
			} else {
				int regionX = buffer.readUnsignedShort(2053224048);
				int flagBit;
				if (buffer.readUnsignedByte(772319999) == 1) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					flagBit = 1;
				} else {
					flagBit = 0;
				}
				int flagCopy = flagBit;
				int regionY = buffer.readUnsignedShort(2053224048);
				int count = ByteBuffer2.readCount(buffer, -761725929);
				// Bit reads must stay between startBitAccess and endBitAccess. The key ints after
				// endBitAccess are read bytewise.
				buffer.startBitAccess((byte) 88);
				// 4 planes of 13x13 template chunks, each present flag followed by a 26-bit packed value
				for (int plane = 0; plane < 4; plane++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int tx = 0; tx < 13; tx++) {
						if (guard != -1520405361) {
							throw new IllegalStateException();
						}
						for (int ty = 0; ty < 13; ty++) {
							if (guard != -1520405361) {
								throw new IllegalStateException();
							}
							if (ByteBuffer2.readBitsStatic(buffer, 1, -2121284135) == 1) {
								if (guard != -1520405361) {
									throw new IllegalStateException();
								}
								client.templateChunks[plane][tx][ty] = ByteBuffer2.readBitsStatic(buffer, 26, -2124109326);
							} else {
								// -1 marks an empty template slot, which the second pass skips.
								client.templateChunks[plane][tx][ty] = -1;
							}
						}
					}
				}
				buffer.endBitAccess(-1507095311);
				client.regionKeys = new int[count][4];
				for (int k = 0; k < count; k++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int j = 0; j < 4; j++) {
						if (guard != -1520405361) {
							throw new IllegalStateException();
						}
						client.regionKeys[k][j] = ByteBuffer2.readInt(buffer, -436913621);
					}
				}
				RegionState.regionIds = new int[count];
				MapFiles.mapFileIds = new int[count];
				LandscapeFiles.landscapeFileIds = new int[count];
				MapChunkData.chunks = new byte[count][];
				LandscapeData.landscapes = new byte[count][];
				int regionCount = 0;
				for (int plane = 0; plane < 4; plane++) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					for (int tx = 0; tx < 13; tx++) {
						if (guard != -1520405361) {
							client.onRegionRebuildEnd(flag, buffer);
							return;
						}
						for (int ty = 0; ty < 13; ty++) {
							if (guard != -1520405361) {
								throw new IllegalStateException();
							}
							int tile = client.templateChunks[plane][tx][ty];
							if (-1 != tile) {
								if (guard != -1520405361) {
									throw new IllegalStateException();
								}
								// Bits 14-23 and 3-13 of the template value are divided by 8 into
								// region x and y. Example: fields 3200 and 3208 give regions 400
								// and 401, packed as 102801.
								int packed = (((tile >> 14 & 0x3ff) / 8) << 8) + (tile >> 3 & 0x7ff) / 8;
								// skip regions that were already collected
								int k = 0;
								while (k < regionCount) {
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									if (RegionState.regionIds[k] != packed) {
										k++;
										continue;
									}
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									// -1 marks a region already listed, so each region id is
									// stored once. Only the first regionCount slots are filled.
									packed = -1;
									break;
								}
								if (packed != -1) {
									if (guard != -1520405361) {
										throw new IllegalStateException();
									}
									RegionState.regionIds[regionCount] = packed;
									int mapX = packed >> 8 & 0xff;
									int mapY = packed & 0xff;
									MapFiles.mapFileIds[regionCount] = Archives.mapArchive.getGroupId("m" + mapX + "_" + mapY, (byte) 57);
									LandscapeFiles.landscapeFileIds[regionCount] = Archives.mapArchive.getGroupId("l" + mapX + "_" + mapY, (byte) 123);
									regionCount++;
								}
							}
						}
					}
				}
				boolean flagClear;
				// The scene load gets true only when the byte read before regionY was not 1.
				if (flagCopy == 0) {
					if (guard != -1520405361) {
						throw new IllegalStateException();
					}
					flagClear = true;
				} else {
					flagClear = false;
				}
				SceneLoader.loadRegion(regionX, regionY, flagClear, -553828434);
			}
			client.onRegionRebuildEnd(flag, buffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qc.kk(" + ')');
		}
	}
}
