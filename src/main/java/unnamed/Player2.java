/*
 * Tracks an entity's movement from packet data using a main buffer and ten recycled waypoint
 * slots, and projects points through the entity's current rotation and position. Path packets
 * whose first two values fall in 0..103 push a new waypoint to the front of the slots, while
 * others clear the queue by copying the packet into both the main buffer and slot 0. Each movement
 * update starts the path stepper once per waypoint, advances it and drops a waypoint when it
 * reports arrival. Repositioning sends one x, y pair to every slot buffer, the main buffer and the
 * path stepper, so they all stay aligned.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class Player2 implements ConfigHolder, WorldEntity {

	public Region worldView;
	int sceneX = 0;
	int sceneY = 0;
	/**
	 * Fixed pool of ten waypoints, all made in the constructor and reused by swapping rather than
	 * reallocating; slot 0 always holds the newest queued waypoint.
	 */
	Waypoint[] slots = new Waypoint[10];
	/**
	 * Kept in scaled form: every read multiplies by -1299129605 and every change adds or subtracts
	 * a constant, so never assign a plain count here except zero, which reads back as zero.
	 */
	int waypointCount = 0;
	/**
	 * Main state buffer; the rotation and position used for projection are read from it, and it is
	 * the active buffer whenever no waypoint is queued.
	 */
	public final DefinitionLoader buffer;
	PathStepper pathFinder = new DefaultPathStepper();
	public int tileFlags;
	int size = 0;
	/**
	 * Set once the path stepper has begun moving toward the current front waypoint, and cleared
	 * when that waypoint is reached so the next one is begun fresh.
	 */
	boolean started;

	public Player2(int unused, Region worldView) {
		this.buffer = new DefinitionLoader();
		this.started = false;
		this.worldView = worldView;
		this.waypointCount = 0;

		// Every slot must be filled here, because the shifting, positioning and copying code
		// dereferences each slot's buffer without checks.
		for (int i = 0; i < 10; ++i) {
			this.slots[i] = new Waypoint();
		}

	}

	public void render(int x, int y) {
		this.renderRegion(x, y, -1391090453);
	}

	/**
	 * Moves every slot buffer and the main buffer to the same x, y and then tells the path
	 * stepper, so queued waypoints and the live state share one origin; a RuntimeException is
	 * rethrown wrapped with a tag naming this method.
	 */
	public void renderRegion(int x, int y, int guard) {
		try {
			for (int i = 0; i < this.slots.length; ++i) {
				if (guard != -1391090453) {
					throw new IllegalStateException();
				}
				DefinitionLoader.setPosition(this.slots[i].buffer, x, y, 714413663);
			}

			DefinitionLoader.setPosition(this.buffer, x, y, 1800742214);
			this.pathFinder.markDirty(x, y, -680568556);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ah(").append(')').toString());
		}
	}

	public void repositionAll(int x, int y) {
		for (int i = 0; i < this.slots.length; ++i) {
			DefinitionLoader.setPosition(this.slots[i].buffer, x, y, 1594396099);
		}

		DefinitionLoader.setPosition(this.buffer, x, y, 274403965);
		this.pathFinder.markDirty(x, y, 241688591);
	}

	public void repositionAllAlt(int x, int y) {
		for (int i = 0; i < this.slots.length; ++i) {
			DefinitionLoader.setPosition(this.slots[i].buffer, x, y, 51389681);
		}

		DefinitionLoader.setPosition(this.buffer, x, y, -1120390496);
		this.pathFinder.markDirty(x, y, -914716364);
	}

	/**
	 * Pushes the packet's state to the front of the waypoint queue, growing the count by one up to
	 * a cap of nine. The swap loop rotates the slot at index count to index 0 and moves the others
	 * up one place. For example, with count 2 the count becomes 3 and slots [A,B,C,D] become
	 * [D,A,B,C]; D is then overwritten with the packet and stamped with the client cycle. At the
	 * cap, the last slot is recycled, so the oldest waypoint is lost.
	 */
	void enqueueWaypoint(DefinitionLoader packet, int dx, int dz, int guard) {
		try {
			if (this.waypointCount * -1299129605 < 9) {
				if (guard == -1512233978) {
					throw new IllegalStateException();
				}
				// the count is stored scaled; subtracting this constant adds one
				this.waypointCount -= 364961741;
			}

			for (int i = this.waypointCount * -1299129605; i > 0; --i) {
				if (guard == -1512233978) {
					return;
				}
				Waypoint swap = this.slots[i];
				this.slots[i] = this.slots[i - 1];
				this.slots[i - 1] = swap;
			}

			this.slots[0].buffer.copyFromBuffer(packet, (byte) -84);
			this.slots[0].cycle = client.cycle * -1062579385;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ax(").append(')').toString());
		}
	}

	/**
	 * Same queue push as enqueueWaypoint, without the guard checks or exception wrapping.
	 */
	void pushWaypoint(DefinitionLoader packet, int dx, int dz) {
		if (this.waypointCount * -1299129605 < 9) {
			this.waypointCount -= 364961741;
		}

		for (int i = this.waypointCount * -1299129605; i > 0; --i) {
			Waypoint swap = this.slots[i];
			this.slots[i] = this.slots[i - 1];
			this.slots[i - 1] = swap;
		}

		this.slots[0].buffer.copyFromBuffer(packet, (byte) -6);
		this.slots[0].cycle = client.cycle * -1062579385;
	}

	/**
	 * The first two values decide the case: both must be in 0..103, so a negative signed byte or
	 * any value of 104 or more falls through to a full reset. For example, 50 and 104 reset the
	 * path, while 50 and 103 queue a waypoint. The differences from the front waypoint are
	 * computed but only passed on to enqueueWaypoint.
	 */
	public final void readAndApplyPath(DefinitionLoader packet) {
		int tileX = packet.readUnsignedByte((byte) -112);
		int tileY = packet.readSignedByte(-717655538);
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			int dx = packet.readShort(2038145922) - this.slots[0].buffer.readShort(1658547741);
			int dz = packet.readByte(-265243911) - this.slots[0].buffer.readByte(-2096379932);
			this.enqueueWaypoint(packet, Math.abs(dx), Math.abs(dz), 687308679);
		} else {
			this.resetPathFromBuffer(packet, (byte) 0);
		}
	}

	/**
	 * Same decision as readAndApplyPath, spelled out as nested range checks with an early return
	 * after queuing, so any value outside 0..103 reaches the reset below.
	 */
	public final void applyPathGuarded(DefinitionLoader packet, int guard) {
		try {
			int tileX = packet.readUnsignedByte((byte) -39);
			int tileY = packet.readSignedByte(-585325414);
			if (tileX >= 0) {
				if (guard <= -840037745) {
					throw new IllegalStateException();
				}
				if (tileX < 104) {
					if (guard <= -840037745) {
						throw new IllegalStateException();
					}
					if (tileY >= 0) {
						if (guard <= -840037745) {
							throw new IllegalStateException();
						}
						if (tileY < 104) {
							int dx = packet.readShort(1236954618) - this.slots[0].buffer.readShort(1947544460);
							int dz = packet.readByte(-1052637706) - this.slots[0].buffer.readByte(-723333591);
							this.enqueueWaypoint(packet, Math.abs(dx), Math.abs(dz), -632037646);
							return;
						}
						if (guard <= -840037745) {
							throw new IllegalStateException();
						}
					}
				}
			}

			this.resetPathFromBuffer(packet, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ad(").append(')').toString());
		}
	}

	public void syncWorldViewState() {
		// Stamps the view state with the region's current tick count, kept in the same scaled form
		// as the other counters.
		this.worldView.viewState.syncCycle = 1779737937 * this.worldView.tickCount;
	}

	public int getPlaneOffset() {
		return -194031808 * this.worldView.baseX - this.sceneX * 1667092467;
	}

	public int getPlaneOffsetAlt() {
		return -194031808 * this.worldView.baseX - this.sceneX * 1667092467;
	}

	/**
	 * Scene coordinates are stored scaled in this object but written plainly into the shared view
	 * state, so both stay in step from one call.
	 */
	public void setSceneCoords(int x, int y) {
		this.sceneX = 2006081851 * x;
		this.sceneY = 928411683 * y;
		this.worldView.viewState.x = x;
		this.worldView.viewState.y = y;
	}

	public int getSceneSpanX() {
		return 1935185375 * this.worldView.baseX - this.sceneX * 1667092467;
	}

	public int getSceneSpanY() {
		return -194031808 * this.worldView.baseX - this.sceneX * 1667092467;
	}

	public int getRelativeX(int guard) {
		try {
			return this.worldView.baseX * -1507305024 - 586006411 * this.sceneY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ap(").append(')').toString());
		}
	}

	/**
	 * Takes the larger of the region's two scaled base values and multiplies it by 128; for
	 * decoded values 13 and 8 the result is 13 * 128 = 1664.
	 */
	public int getSceneSize(int guard) {
		try {
			return Math.max(this.worldView.baseX * -942555843, this.worldView.baseY * 379101543) * 128;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ar(").append(')').toString());
		}
	}

	public int getMaxSceneSpan() {
		return Math.max(1657299828 * this.worldView.baseX, this.worldView.baseY * 1677766288) * 128;
	}

	public void syncWorldView(int guard) {
		try {
			this.worldView.viewState.syncCycle = 1779737937 * this.worldView.tickCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.af(").append(')').toString());
		}
	}

	public int getSceneSpan() {
		return Math.max(-942555843 * this.worldView.baseX, this.worldView.baseY * 379101543) * 128;
	}

	/**
	 * The active buffer is the main buffer when no waypoint is queued and the front slot's buffer
	 * otherwise; the other getters of this shape use the same rule.
	 */
	public DefinitionLoader getActiveBufferFor(int guard) {
		try {
			DefinitionLoader active;
			if (0 == this.waypointCount * -1299129605) {
				if (guard != 234277501) {
					throw new IllegalStateException();
				}
				active = this.buffer;
			} else {
				active = this.slots[0].buffer;
			}

			return active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.as(").append(')').toString());
		}
	}

	public int readBufferValue(int guard) {
		try {
			return this.buffer.readUnsignedShort(2054866909);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.al(").append(')').toString());
		}
	}

	public int readBufferByte(int guard) {
		try {
			return this.buffer.readSignedByte(1283398017);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ai(").append(')').toString());
		}
	}

	/**
	 * With an empty queue, resets the state from slot 0's buffer so the main buffer snaps to the
	 * last waypoint. Otherwise it calls beginMovement once for the front waypoint, then
	 * advancePath each call; a true result means the waypoint was reached, so the count drops by
	 * one and started is cleared for the next waypoint.
	 */
	public final void updateMovement(int x, int guard) {
		try {
			if (this.waypointCount * -1299129605 == 0) {
				if (guard == -1778980794) {
					throw new IllegalStateException();
				}
				this.resetPathFromBuffer(this.slots[0].buffer, (byte) 0);
			} else {
				if (!this.started) {
					if (guard == -1778980794) {
						throw new IllegalStateException();
					}
					this.pathFinder.beginMovement(this.buffer, this.slots[0], x, (byte) 0);
					this.started = true;
				}

				if (this.pathFinder.advancePath(this.buffer, x, this.waypointCount * -1299129605, 1905256684)) {
					if (guard == -1778980794) {
						throw new IllegalStateException();
					}
					// the count is stored scaled; subtracting this constant removes one
					this.waypointCount -= -364961741;
					this.started = false;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.aa(").append(')').toString());
		}
	}

	/**
	 * Same movement step as updateMovement, without guard checks or exception wrapping.
	 */
	public final void advanceMovement(int x) {
		if (this.waypointCount * -1299129605 == 0) {
			this.resetPathFromBuffer(this.slots[0].buffer, (byte) 0);
			return;
		}

		if (!this.started) {
			this.pathFinder.beginMovement(this.buffer, this.slots[0], x, (byte) 0);
			this.started = true;
		}

		if (this.pathFinder.advancePath(this.buffer, x, this.waypointCount * -1299129605, 2027361687)) {
			this.waypointCount -= -364961741;
			this.started = false;
		}
	}

	/**
	 * Projects a scene point into the entity's local frame. The rotation uses the low 11 bits of
	 * the buffer's angle over 2048 as a fraction of a full turn, so 512 gives pi/2. The transform
	 * must be applied to the pooled matrix before it is released, and the matrix is returned to
	 * its pool only after the projection is taken.
	 */
	public Vec3 getModelAt(int x, int y) {
		Transform transform = new Transform();
		Mat4 matrix = Mat4.obtainFromPool();
		transform.rotation.set((float)(((this.buffer.readUnsignedShort(-493425983) & 0x7ff) / 2048.0F) * Math.PI * 2.0), 0.0F, 0.0F, 1767843813);
		transform.position.set((float)this.buffer.readShort(1963239692), 0.0F, (float)this.buffer.readByte(-2033217089), 1353253436);
		// Both local coordinates subtract the same value from getSceneOffset.
		int localX = x - getSceneOffset(this, 773342734);
		int localY = y - getSceneOffset(this, 1011616498);
		matrix.setFromTransform(transform, -895766063);
		transform.release(1968199707);
		Vec3 point = matrix.projectPointChecked((float)localX, 0.0F, (float)localY, (byte) -53);
		matrix.releaseInternal(1953712247);
		return point;
	}

	public Vec3 getModelAtPos(int x, int y, byte guard) {
		try {
			Transform transform = new Transform();
			Mat4 matrix = Mat4.obtainFromPool();
			transform.rotation.set((float)(((this.buffer.readUnsignedShort(-1416291639) & 0x7ff) / 2048.0F) * Math.PI * 2.0), 0.0F, 0.0F, 1832913237);
			transform.position.set((float)this.buffer.readShort(1832885710), 0.0F, (float)this.buffer.readByte(-1668046198), 1483442183);
			int localX = x - getSceneOffset(this, 469821705);
			int localY = y - getSceneOffset(this, 759854083);
			matrix.setFromTransform(transform, -895766063);
			transform.release(648338812);
			Vec3 point = matrix.projectPointChecked((float)localX, 0.0F, (float)localY, (byte) -97);
			matrix.releaseInternal(1953712247);
			return point;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.aq(").append(')').toString());
		}
	}

	public int readPrimaryValue() {
		return this.buffer.readInt(1283398017);
	}

	public int readSecondaryValue() {
		return this.buffer.readInt(1283398017);
	}

	public int readTertiaryValue() {
		return this.buffer.readUnsignedShort(1982864701);
	}

	public static int getScenePlane(Player2 seq, int guard) {
		if (seq == null) {
			seq.getRelativePlane(guard);
		}

		try {
			return seq.worldView.baseY * -1507305024 - 586006411 * seq.sceneY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ap(").append(')').toString());
		}
	}

	/**
	 * Decodes the scene offset as the region's scaled base x minus this object's scaled scene x.
	 */
	public static int getSceneOffset(Player2 seq, int guard) {
		if (seq == null) {
			seq.getRelativeX(guard);
		}

		try {
			return seq.worldView.baseX * -194031808 - seq.sceneX * 1667092467;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ak(").append(')').toString());
		}
	}

	public static int getBufferValue(Player2 seq, int guard) {
		if (seq == null) {
			return seq.readBufferByte(guard);
		}

		try {
			return seq.buffer.readInt(1283398017);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ai(").append(')').toString());
		}
	}

	public static int readBufferLength(Player2 seq, int guard) {
		if (seq == null) {
			return seq.readBufferValue(guard);
		}

		try {
			return seq.buffer.readUnsignedShort(2054866909);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.al(").append(')').toString());
		}
	}

	/**
	 * Static form of getActiveBufferFor, with the same choice between the main buffer and the
	 * front slot's buffer.
	 */
	public static DefinitionLoader getActiveBuffer(Player2 seq, int guard) {
		if (seq == null) {
			seq.getActiveBufferFor(guard);
		}

		try {
			DefinitionLoader active;
			if (0 == seq.waypointCount * -1299129605) {
				if (guard != 234277501) {
					throw new IllegalStateException();
				}
				active = seq.buffer;
			} else {
				active = seq.slots[0].buffer;
			}

			return active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.as(").append(')').toString());
		}
	}

	public int getSceneOffset() {
		return this.worldView.baseX * -505908697 - this.sceneX * 1777406307;
	}

	public int getRelativePlane(int guard) {
		try {
			return this.worldView.baseOffset * -1507305024 - 586006411 * this.sceneX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ap(").append(')').toString());
		}
	}

	@Override
	public float getFloatX() {
		return this.buffer.originX * -1116351229;
	}

	@Override
	public float getFloatY() {
		return this.buffer.originY * 1564216165;
	}

	@Override
	public int getBaseValue(byte guard) {
		try {
			return this.buffer.readShort(1237438283);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ab(").append(')').toString());
		}
	}

	@Override
	public int getBaseValueAlt() {
		return this.getBaseValue((byte) 41);
	}

	@Override
	public int getOffsetValue() {
		return this.buffer.readByte(-441719680);
	}

	@Override
	public int getSpanValue() {
		return this.buffer.readShort(1651017348);
	}

	@Override
	public int getAltValue(int guard) {
		try {
			return this.buffer.readByte(-1786884447);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.aw(").append(')').toString());
		}
	}

	@Override
	public int getAltValueAlt() {
		return this.getAltValue(-399095249);
	}

	@Override
	public int getCountValue() {
		return this.buffer.readByte(-2088241978);
	}

	/**
	 * The size field is kept scaled, and several of the value getters below decode it with the
	 * same multiplier.
	 */
	@Override
	public int getIndexValue(byte guard) {
		try {
			return -348522459 * this.size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.at(").append(')').toString());
		}
	}

	@Override
	public int getIndexValueAlt() {
		return this.getIndexValue((byte) -5);
	}

	@Override
	public int getLimitValue() {
		return -348522459 * this.size;
	}

	@Override
	public int getScaleValue() {
		return -348522459 * this.size;
	}

	/**
	 * Uses a different multiplier from the other size getters, so its result is not the same
	 * decoded size.
	 */
	@Override
	public int getSizeValue() {
		return 1048947184 * this.size;
	}

	@Override
	public int getRankValue() {
		return -348522459 * this.size;
	}

	@Override
	public Region getWorldView() {
		return this.worldView;
	}

	public DefinitionLoader getPrimaryBuffer() {
		return 0 == this.waypointCount * -1299129605 ? this.buffer : this.slots[0].buffer;
	}

	public DefinitionLoader getCurrentBuffer() {
		return 0 == this.waypointCount * -1299129605 ? this.buffer : this.slots[0].buffer;
	}

	public DefinitionLoader getActivePacket() {
		return 0 == this.waypointCount * -1299129605 ? this.buffer : this.slots[0].buffer;
	}

	public static DefinitionLoader getActiveBufferStatic(Player2 seq) {
		if (seq == null) {
			seq.syncWorldViewState();
		}

		return 0 == seq.waypointCount * -1299129605 ? seq.buffer : seq.slots[0].buffer;
	}

	public static int readBufferFlag(Player2 seq) {
		return seq.buffer.readInt(1283398017);
	}

	public static void renderStatic(Player2 seq, int x, int y) {
		if (seq == null) {
			seq.getMaxSceneSpan();
		}

		for (int i = 0; i < seq.slots.length; ++i) {
			DefinitionLoader.setPosition(seq.slots[i].buffer, x, y, -1046477881);
		}

		DefinitionLoader.setPosition(seq.buffer, x, y, -901637938);
		seq.pathFinder.markDirty(x, y, 20497106);
	}

	/**
	 * Copies the packet into both the main buffer and the front slot and empties the queue, so the
	 * active buffer becomes the main buffer.
	 */
	public void applyMovementPacket(DefinitionLoader packet) {
		this.buffer.copyFromBuffer(packet, (byte) -105);
		this.slots[0].buffer.copyFromBuffer(packet, (byte) -123);
		this.waypointCount = 0;
	}

	public void applyMovement(DefinitionLoader packet) {
		this.buffer.copyFromBuffer(packet, (byte) -88);
		this.slots[0].buffer.copyFromBuffer(packet, (byte) -39);
		this.waypointCount = 0;
	}

	public void writeMovementPacket(DefinitionLoader packet) {
		this.buffer.copyFromBuffer(packet, (byte) 6);
		this.slots[0].buffer.copyFromBuffer(packet, (byte) 41);
		this.waypointCount = 0;
	}

	/**
	 * Full path reset shared by the packet handlers and the empty-queue movement step; the queue
	 * count goes to zero after both copies, and the slots keep their old objects for reuse.
	 */
	public void resetPathFromBuffer(DefinitionLoader packet, byte guard) {
		try {
			this.buffer.copyFromBuffer(packet, (byte) -5);
			this.slots[0].buffer.copyFromBuffer(packet, (byte) 65);
			this.waypointCount = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.ay(").append(')').toString());
		}
	}

	public final void applyPathChecked(DefinitionLoader packet) {
		int tileX = packet.readUnsignedByte((byte) -82);
		int tileY = packet.readSignedByte(-142711039);
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			int dx = packet.readShort(2069818798) - this.slots[0].buffer.readShort(1717597603);
			int dz = packet.readByte(-1139388766) - this.slots[0].buffer.readByte(-1292889341);
			this.enqueueWaypoint(packet, Math.abs(dx), Math.abs(dz), -132048206);
		} else {
			this.resetPathFromBuffer(packet, (byte) 0);
		}
	}

	public final void applyPathAlt(DefinitionLoader packet) {
		int tileX = packet.readUnsignedByte((byte) -87);
		int tileY = packet.readSignedByte(-1767178713);
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			int dx = packet.readShort(1618065497) - this.slots[0].buffer.readShort(1549504233);
			int dz = packet.readByte(-1377854168) - this.slots[0].buffer.readByte(-872090062);
			this.enqueueWaypoint(packet, Math.abs(dx), Math.abs(dz), 922861099);
		} else {
			this.resetPathFromBuffer(packet, (byte) 0);
		}
	}

	/**
	 * Static form of getModelAt, with the same rotation, offset and matrix pool order.
	 */
	public static Vec3 buildTileModel(Player2 seq, int x, int y) {
		if (seq == null) {
			seq.getIndexValueAlt();
		}

		Transform transform = new Transform();
		Mat4 matrix = Mat4.obtainFromPool();
		transform.rotation.set((float)(((seq.buffer.readUnsignedShort(-204745117) & 0x7ff) / 2048.0F) * Math.PI * 2.0), 0.0F, 0.0F, 1304259098);
		transform.position.set((float)seq.buffer.readShort(1361643187), 0.0F, (float)seq.buffer.readByte(-1248158323), -122923184);
		int localX = x - getSceneOffset(seq, -260837384);
		int localY = y - getSceneOffset(seq, 192536729);
		matrix.setFromTransform(transform, -895766063);
		transform.release(939332522);
		Vec3 point = matrix.projectPointChecked((float)localX, 0.0F, (float)localY, (byte) -3);
		matrix.releaseInternal(1953712247);
		return point;
	}

	/**
	 * Same scene-coordinate update as setSceneCoords, with any RuntimeException rethrown wrapped.
	 */
	public void setSceneCoordsWithFlag(int x, int y, byte guard) {
		try {
			this.sceneX = x * 2006081851;
			this.sceneY = y * 928411683;
			this.worldView.viewState.x = x;
			this.worldView.viewState.y = y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sh.az(").append(')').toString());
		}
	}

	public static Vec3 buildTileModelAt(Player2 seq, int x, int y) {
		if (seq == null) {
			seq.getFloatX();
		}

		Transform transform = new Transform();
		Mat4 matrix = Mat4.obtainFromPool();
		transform.rotation.set((float)(((seq.buffer.readUnsignedShort(1190149531) & 0x7ff) / 2048.0F) * Math.PI * 2.0), 0.0F, 0.0F, 1879533648);
		transform.position.set((float)seq.buffer.readShort(2020413249), 0.0F, (float)seq.buffer.readByte(-357681771), -753552304);
		int localX = x - getSceneOffset(seq, 1703788666);
		int localY = y - getSceneOffset(seq, 16425637);
		matrix.setFromTransform(transform, -895766063);
		transform.release(255866778);
		Vec3 point = matrix.projectPointChecked((float)localX, 0.0F, (float)localY, (byte) -30);
		matrix.releaseInternal(1953712247);
		return point;
	}
}
