/*
 * Loads a set of 4x4 frame matrices from a buffer and derives from them, per index, world frames,
 * their inverses, Euler angles and translations. It also keeps one combined matrix and one output
 * matrix built from a settable transform. World frames chain through the parent at the same index,
 * and the combined matrix chains through the parent's combined matrix, so a parent must hold at
 * least as many frames as the child that reaches into it. The per-index world and inverse caches
 * are filled on first request and never cleared in this class. setScratch marks the combined and
 * output matrices dirty so that the next read rebuilds them. Static helpers build a matrix from a
 * transform and open an archive for loading.
 */
package unnamed;

public class FrameSkeleton {

	/**
	 * Per-index cache for getWorldFrame; an entry stays null until it is first requested.
	 */
	Mat4[] worldFrames;
	/**
	 * Optional; when set, world frames and the combined matrix are composed with the parent's.
	 */
	public FrameSkeleton parent;
	float[][] origins;
	final Mat4[] frames;
	public final int isbeta;
	Mat4[] inverseWorldFrames;
	/**
	 * Local transform set through setScratch and setFrame. Both dirty flags start true, so the
	 * first reads build combined and output.
	 */
	Mat4 transform = new Mat4();
	boolean combinedDirty = true;
	float[][] angles;
	Mat4 combined = new Mat4();
	/**
	 * One matrix shared by every index; see getOutput.
	 */
	Mat4 output;
	/**
	 * Euler angles of each inverted local frame; the getPosition methods return rows of this
	 * table.
	 */
	float[][] inverseAngles;
	float[][] translations;
	boolean outputDirty = true;

	float[] getPositionChecked(int index, int check) {
		try {
			return this.inverseAngles[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.au(" + ')');
		}
	}

	/**
	 * Recomputes the three per-frame tables from the local frames, not the world frames.
	 * inverseAngles comes from the inverted frame, translations from m12 to m14, and angles from
	 * the frame itself. The constructor calls this after reading the frames.
	 */
	void rebuild(byte check) {
		try {
			this.inverseAngles = new float[this.frames.length][3];
			this.translations = new float[this.frames.length][3];
			this.angles = new float[this.frames.length][3];
			Mat4 scratch = Mat4.obtainFromPool();

			for (int i = 0; i < this.frames.length; ++i) {
				Mat4 frame = getFrameOf(this, i, -782179739);
				// Inversion is applied to scratch, not to frame, whose m12 to m14 and angles are
				// read afterwards.
				scratch.copyFrom(frame, 1441206299);
				scratch.invertChecked(2056560020);
				this.inverseAngles[i] = scratch.eulerAnglesZyxChecked((byte) -35);
				this.translations[i][0] = frame.m12;
				this.translations[i][1] = frame.m13;
				this.translations[i][2] = frame.m14;
				this.angles[i] = frame.rowEulerAngles(1610620738);
			}

			// The pooled matrix is returned once, after the loop, so one scratch serves every
			// frame.
			scratch.releaseInternal(1953712247);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.ab(" + ')');
		}
	}

	public float[] getPositions(int index) {
		return this.getPositionChecked(index, 1867751175);
	}

	Mat4 getFrame(int index) {
		return this.frames[index];
	}

	/**
	 * The inverse is built in a new Mat4 made from the world frame, so the cached world-frame
	 * object is not the one inverted. A check at or below -1096951046 throws, but only when the
	 * entry is still empty.
	 */
	Mat4 getInverseFrame(int index, int check) {
		try {
			if (null == this.inverseWorldFrames[index]) {
				if (check <= -1096951046) {
					throw new IllegalStateException();
				}

				this.inverseWorldFrames[index] = new Mat4(getWorldFrame(this, index, 1274876318));
				this.inverseWorldFrames[index].invertChecked(1969701937);
			}

			return this.inverseWorldFrames[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.ae(" + ')');
		}
	}

	/**
	 * Clears the cache: its entries and their weight.
	 */
	public static void reset(LruCache context) {
		if (context == null) {
			context.size();
		}

		context.clearEntries(0);
	}

	Mat4 getTransform(byte check) {
		try {
			return this.transform;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.ac(" + ')');
		}
	}

	/**
	 * Same lazy inverse cache as getInverseFrame but without the check guard. findInverseFrame,
	 * getCachedFrame and getInverseFrameOf repeat it, and getCachedAt repeats the guarded form.
	 */
	Mat4 inverseFrame(int index) {
		if (null == this.inverseWorldFrames[index]) {
			this.inverseWorldFrames[index] = new Mat4(getWorldFrame(this, index, 1274876318));
			this.inverseWorldFrames[index].invertChecked(1978562870);
		}

		return this.inverseWorldFrames[index];
	}

	/**
	 * output is shared by all indices. It is built from the inverse world frame of whichever index
	 * is asked for first after a change, then returned for every index until setScratch marks it
	 * dirty again. When a rebuild is due, check must stay below 1844017653.
	 */
	public Mat4 getOutput(int index, int check) {
		try {
			if (this.outputDirty) {
				if (check >= 1844017653) {
					throw new IllegalStateException();
				}

				this.output.copyFrom(this.getInverseFrame(index, 380638082), -1455109141);
				Mat4.multiplyStatic(this.output, this.getCombined((byte) 51), -1905404680);
				this.outputDirty = false;
			}

			return this.output;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.av(" + ')');
		}
	}

	/**
	 * Recurses up the parent chain at the same index until it reaches a skeleton without a parent,
	 * whose entry is its local frame multiplied by Mat4.IDENTITY. Each level caches its own
	 * result, so later calls at that index return the stored object. A check other than 1274876318
	 * throws when the entry has to be built.
	 */
	public static Mat4 getWorldFrame(FrameSkeleton skeleton, int index, int check) {
		if (skeleton == null) {
			skeleton.getCachedAt(index, index);
		}

		try {
			if (skeleton.worldFrames[index] == null) {
				if (check != 1274876318) {
					throw new IllegalStateException();
				}

				skeleton.worldFrames[index] = new Mat4(getFrameOf(skeleton, index, -1574284240));
				if (skeleton.parent != null) {
					Mat4.multiplyStatic(skeleton.worldFrames[index], getWorldFrame(skeleton.parent, index, 1274876318), -187472675);
				} else {
					Mat4.multiplyStatic(skeleton.worldFrames[index], Mat4.IDENTITY, -1662034501);
				}
			}

			return skeleton.worldFrames[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.at(" + ')');
		}
	}

	/**
	 * Same as getOutput, with the same single matrix for all indices; getOutputRow and
	 * getOutputFrame repeat it.
	 */
	public Mat4 getOutputAt(int index) {
		if (this.outputDirty) {
			this.output.copyFrom(this.getInverseFrame(index, 846518261), -163791182);
			Mat4.multiplyStatic(this.output, this.getCombined((byte) 91), -1052470552);
			this.outputDirty = false;
		}

		return this.output;
	}

	float[] getDirection(int index, int check) {
		try {
			return this.angles[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.af(" + ')');
		}
	}

	Mat4 findInverseFrame(int index) {
		if (null == this.inverseWorldFrames[index]) {
			this.inverseWorldFrames[index] = new Mat4(getWorldFrame(this, index, 1274876318));
			this.inverseWorldFrames[index].invertChecked(2086749563);
		}

		return this.inverseWorldFrames[index];
	}

	/**
	 * Static form of rebuild for the given skeleton; rebuildAll repeats it on this instance.
	 */
	public static void rebuildStatic(FrameSkeleton skeleton) {
		skeleton.inverseAngles = new float[skeleton.frames.length][3];
		skeleton.translations = new float[skeleton.frames.length][3];
		skeleton.angles = new float[skeleton.frames.length][3];
		Mat4 scratch = Mat4.obtainFromPool();

		for (int i = 0; i < skeleton.frames.length; ++i) {
			Mat4 frame = getFrameOf(skeleton, i, -1874237291);
			scratch.copyFrom(frame, -1161725767);
			scratch.invertChecked(1953882084);
			skeleton.inverseAngles[i] = scratch.eulerAnglesZyxChecked((byte) -27);
			skeleton.translations[i][0] = frame.m12;
			skeleton.translations[i][1] = frame.m13;
			skeleton.translations[i][2] = frame.m14;
			skeleton.angles[i] = frame.rowEulerAngles(-824142419);
		}

		scratch.releaseInternal(1953712247);
	}

	// Builds a rotation and translation matrix from the transform's quaternion and position.
	public static void setMatrixFrom(Mat4 matrix, Transform transform) {
		if (matrix == null) {
			matrix.formatMatrix();
		}

		float xx = transform.rotation.x * transform.rotation.x;
		float xy = transform.rotation.x * transform.rotation.y;
		float xz = transform.rotation.x * transform.rotation.z;
		float wx = transform.rotation.w * transform.rotation.x;
		float yy = transform.rotation.y * transform.rotation.y;
		float zy = transform.rotation.z * transform.rotation.y;
		float yw = transform.rotation.y * transform.rotation.w;
		float zz = transform.rotation.z * transform.rotation.z;
		float zw = transform.rotation.z * transform.rotation.w;
		float ww = transform.rotation.w * transform.rotation.w;
		matrix.m0 = yy + xx - ww - zz;
		matrix.m1 = wx + (wx + zy + zy);
		matrix.m2 = yw + (yw - xz - xz);
		matrix.m4 = zy - wx - wx + zy;
		matrix.m5 = xx + zz - yy - ww;
		matrix.m6 = xy + (zw + (xy + zw));
		matrix.m8 = xz + (yw + (yw + xz));
		matrix.m9 = zw - xy - xy + zw;
		matrix.m10 = ww + xx - zz - yy;
		// m3, m7 and m11 are zeroed and m15 is set to 1, with the position in m12 to m14. These
		// are the three slots rebuild reads back as translations.
		matrix.elements[7] = matrix.elements[3] = 0.0F;
		matrix.m11 = 0.0F;
		matrix.m12 = transform.position.x;
		matrix.m13 = transform.position.y;
		matrix.m14 = transform.position.z;
		matrix.m15 = 1.0F;
	}

	/**
	 * Recomputes only when combinedDirty is set, pulling in the parent's combined matrix on
	 * demand. setScratch marks only its own skeleton dirty, so a child that has already cached its
	 * combined matrix keeps the parent's earlier result. When there is a parent, a check of 4 or
	 * less throws.
	 */
	Mat4 getCombined(byte check) {
		try {
			if (this.combinedDirty) {
				this.combined.copyFrom(this.getTransform((byte) 9), 373289018);
				if (this.parent != null) {
					if (check <= 4) {
						throw new IllegalStateException();
					}

					Mat4.multiplyStatic(this.combined, this.parent.getCombined((byte) 33), -1162135459);
				}

				this.combinedDirty = false;
			}

			return this.combined;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.aj(" + ')');
		}
	}

	public static Mat4 getFrameOf(FrameSkeleton skeleton, int index, int check) {
		if (skeleton == null) {
			skeleton.getFrameAt(index, index);
		}

		try {
			return skeleton.frames[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.aw(" + ')');
		}
	}

	/**
	 * Same as getWorldFrame on this skeleton without the check guard; getLocalFrame repeats it.
	 */
	Mat4 worldFrame(int index) {
		if (this.worldFrames[index] == null) {
			this.worldFrames[index] = new Mat4(getFrameOf(this, index, -2008333224));
			if (this.parent != null) {
				Mat4.multiplyStatic(this.worldFrames[index], getWorldFrame(this.parent, index, 1274876318), -1961090909);
			} else {
				Mat4.multiplyStatic(this.worldFrames[index], Mat4.IDENTITY, -1624737815);
			}
		}

		return this.worldFrames[index];
	}

	void rebuildAll() {
		this.inverseAngles = new float[this.frames.length][3];
		this.translations = new float[this.frames.length][3];
		this.angles = new float[this.frames.length][3];
		Mat4 scratch = Mat4.obtainFromPool();

		for (int i = 0; i < this.frames.length; ++i) {
			Mat4 frame = getFrameOf(this, i, -1322341316);
			scratch.copyFrom(frame, -1716240112);
			scratch.invertChecked(2109887201);
			this.inverseAngles[i] = scratch.eulerAnglesZyxChecked((byte) -128);
			this.translations[i][0] = frame.m12;
			this.translations[i][1] = frame.m13;
			this.translations[i][2] = frame.m14;
			this.angles[i] = frame.rowEulerAngles(756178126);
		}

		scratch.releaseInternal(1953712247);
	}

	/**
	 * Same as getCombined without the check guard, as are getCombinedX, getCombinedY and
	 * getCombinedZ.
	 */
	Mat4 computeCombined() {
		if (this.combinedDirty) {
			this.combined.copyFrom(this.getTransform((byte) 9), 156399338);
			if (this.parent != null) {
				Mat4.multiplyStatic(this.combined, this.parent.getCombined((byte) 58), -1233304722);
			}

			this.combinedDirty = false;
		}

		return this.combined;
	}

	/**
	 * Raises both dirty flags so the next getCombined and getOutput rebuild from the new
	 * transform. The world and inverse caches are not touched.
	 */
	void setScratch(Mat4 matrix, byte check) {
		try {
			this.transform.copyFrom(matrix, 1669428615);
			this.combinedDirty = true;
			this.outputDirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.ao(" + ')');
		}
	}

	Mat4 getCachedFrame(int index) {
		if (null == this.inverseWorldFrames[index]) {
			this.inverseWorldFrames[index] = new Mat4(getWorldFrame(this, index, 1274876318));
			this.inverseWorldFrames[index].invertChecked(2130259377);
		}

		return this.inverseWorldFrames[index];
	}

	/**
	 * Reads one int for isbeta, then for each of count frames a matrix built by new Mat4(buffer,
	 * flag) followed by three floats into origins. The buffer must hold exactly this layout in
	 * this order. A count of 0 yields empty tables.
	 */
	public FrameSkeleton(int count, ByteBuffer2 buffer, boolean flag) {
		this.output = new Mat4();
		this.isbeta = ByteBuffer2.readIntRaw(buffer, -708806774) * -1375682113;
		this.frames = new Mat4[count];
		this.worldFrames = new Mat4[this.frames.length];
		this.inverseWorldFrames = new Mat4[this.frames.length];
		this.origins = new float[this.frames.length][3];

		for (int i = 0; i < this.frames.length; ++i) {
			this.frames[i] = new Mat4(buffer, flag);
			this.origins[i][0] = buffer.readFloat(-1146333929);
			this.origins[i][1] = buffer.readFloat(162960336);
			this.origins[i][2] = buffer.readFloat(1065241386);
		}

		this.rebuild((byte) -112);
	}

	Mat4 getCombinedX() {
		if (this.combinedDirty) {
			this.combined.copyFrom(this.getTransform((byte) 9), 693023987);
			if (this.parent != null) {
				Mat4.multiplyStatic(this.combined, this.parent.getCombined((byte) 19), -131182320);
			}

			this.combinedDirty = false;
		}

		return this.combined;
	}

	Mat4 getCombinedY() {
		if (this.combinedDirty) {
			this.combined.copyFrom(this.getTransform((byte) 9), 1605292616);
			if (this.parent != null) {
				Mat4.multiplyStatic(this.combined, this.parent.getCombined((byte) 20), -1550952328);
			}

			this.combinedDirty = false;
		}

		return this.combined;
	}

	Mat4 getCombinedZ() {
		if (this.combinedDirty) {
			this.combined.copyFrom(this.getTransform((byte) 9), -776595514);
			if (this.parent != null) {
				Mat4.multiplyStatic(this.combined, this.parent.getCombined((byte) 26), -928261764);
			}

			this.combinedDirty = false;
		}

		return this.combined;
	}

	public float[] getFrameRow(int index) {
		return getFrameRowOf(this, index, (byte) 67);
	}

	public Mat4 getOutputRow(int index) {
		if (this.outputDirty) {
			this.output.copyFrom(this.getInverseFrame(index, -571862555), -1540760307);
			Mat4.multiplyStatic(this.output, this.getCombined((byte) 116), -1936931810);
			this.outputDirty = false;
		}

		return this.output;
	}

	/**
	 * Returns the translation row that rebuild copied from m12 to m14 of the local frame.
	 */
	public static float[] getFrameRowOf(FrameSkeleton skeleton, int index, byte check) {
		if (skeleton == null) {
			skeleton.getDirectionAt(index, check);
		}

		try {
			return skeleton.translations[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.an(" + ')');
		}
	}

	public float[] getDirectionRow(int index) {
		return this.getDirection(index, -998102561);
	}

	public Mat4 getOutputFrame(int index) {
		if (this.outputDirty) {
			this.output.copyFrom(this.getInverseFrame(index, 1869094142), -1050701823);
			Mat4.multiplyStatic(this.output, this.getCombined((byte) 62), -2038211473);
			this.outputDirty = false;
		}

		return this.output;
	}

	Mat4 getLocalFrame(int index) {
		if (this.worldFrames[index] == null) {
			this.worldFrames[index] = new Mat4(getFrameOf(this, index, -1253335101));
			if (this.parent != null) {
				Mat4.multiplyStatic(this.worldFrames[index], getWorldFrame(this.parent, index, 1274876318), -1278723136);
			} else {
				Mat4.multiplyStatic(this.worldFrames[index], Mat4.IDENTITY, -369094077);
			}
		}

		return this.worldFrames[index];
	}

	float[] getPositionEntry(int index) {
		return this.inverseAngles[index];
	}

	Mat4 currentTransform() {
		return this.transform;
	}

	public static float[] getPositionOf(FrameSkeleton skeleton, int index) {
		return skeleton.inverseAngles[index];
	}

	float[] getPositionAt(int index) {
		return this.inverseAngles[index];
	}

	public void setFrame(Mat4 matrix) {
		this.setScratch(matrix, (byte) 9);
	}

	public static Mat4 getInverseFrameOf(FrameSkeleton skeleton, int index) {
		if (null == skeleton.inverseWorldFrames[index]) {
			skeleton.inverseWorldFrames[index] = new Mat4(getWorldFrame(skeleton, index, 1274876318));
			skeleton.inverseWorldFrames[index].invertChecked(1980196141);
		}

		return skeleton.inverseWorldFrames[index];
	}

	Mat4 getFrameAt(int index, int check) {
		try {
			return this.frames[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.aw(" + ')');
		}
	}

	Mat4 getCachedAt(int index, int check) {
		try {
			if (null == this.inverseWorldFrames[index]) {
				if (check <= -1096951046) {
					throw new IllegalStateException();
				}

				this.inverseWorldFrames[index] = new Mat4(getWorldFrame(this, index, 1274876318));
				this.inverseWorldFrames[index].invertChecked(1969701937);
			}

			return this.inverseWorldFrames[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.ae(" + ')');
		}
	}

	float[] getDirectionAt(int index, byte check) {
		try {
			return this.angles[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fe.an(" + ')');
		}
	}

	/**
	 * Opens an archive for the boot stages: its groups are kept in the disk cache (when there is
	 * one) and fetched through the request queue, which checks its index against the server's
	 * checksum table.
	 */
	static BlockLoader openArchive(int id, boolean releaseGroups, boolean releaseFiles, boolean keepAll, boolean fullyLoaded, byte check) {
		DataSource primary = null;
		// Without a disk data file, the loader gets a null primary source. Otherwise the source
		// pairs the data file with this archive's index file, so StoreFiles.indexFiles must have
		// an entry at id.
		if (DiskStore.dataFile != null) {
			primary = new DataSource(id, DiskStore.dataFile, StoreFiles.indexFiles[id], 1000000);
		}
		return new BlockLoader(primary, NetQueue.requests, DiskQueue.worker, id, releaseGroups, releaseFiles, keepAll, fullyLoaded, false);
	}
}
