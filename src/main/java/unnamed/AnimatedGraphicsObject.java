/*
 * Plays a spot animation and also holds several static client helpers. The full constructor stores
 * id, level, coordinates, height and start cycle, looks up the frame set, picks its sequence or
 * marks the object done, and then posts a creation event. Each call to advanceFrames,
 * advanceObject or tickObject moves the frame forward and applies it through FrameBuilder until
 * the sequence runs out; after that the model getters ask the frame set for frame -1.
 * decodeUpdates parses a bit-packed, then byte-packed, entity update packet into a Region and the
 * client's added and removed lists, and on success brackets its work with client.beginUpdate and
 * finishUpdate.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GraphicsObjectCreated;

public class AnimatedGraphicsObject extends ModelEntity implements GraphicsObject {
	
	/**
	 * Holds ticks not yet spent on frame delays in the delay-driven mode; it is stored through
	 * 1053565129 and read through 35256697, and the frame-set mode never touches it.
	 */
	int elapsed;
	
	/**
	 * The animation frame of this SpotAnimation object.
	 */
	int frame;

	/**
	 * The sequence definition to use to animate this SpotAnimation object.
	 */
	AnimationDefinition animation;

	/**
	 * The ID of the SpotAnimation configuration located in the cache.
	 */
	int objectId;
	
	int level;
	
	/**
	 * Stored through setLocalX's multiplier and read through getLocalX's. Assign it only through
	 * the setter or the constructor so that every reader, including the applyFrame calls, sees the
	 * same value.
	 */
	int localX;
	
	int localY;
	
	static BlockLoader objectCache;
	
	/**
	 * Set from the sum cycle + graphicsDelay, so getStartCycle reports the creation cycle pushed
	 * back by the delay.
	 */
	int startCycle;
	/**
	 * Filled from GameContext.context.getId() by both constructors and passed by getLocation as
	 * the third LocalPoint argument.
	 */
	public int plane;
	int z;
	
	/**
	 * Becomes true when the sequence runs past its last frame, when the frame set has no sequence
	 * (-1), or through setFinished. Once it is true, the tick methods return at once and the model
	 * getters request frame -1.
	 */
	boolean done;
	
	static final int PLANE_BITS = 17;
	
	/**
	 * Only plane is filled here; the other fields keep Java defaults, so done starts false and
	 * animation null.
	 */
	public AnimatedGraphicsObject() {
		plane = GameContext.context.getId();
	}
	
	AnimatedGraphicsObject(int id, int level, int localX, int localY, int z, int graphicsDelay, int cycle)
	{
		this.plane = GameContext.context.getId();
		this.frame = 0;
		this.elapsed = 0;
		this.done = false;

		// Each id and coordinate is stored through its own multiplier, and the getters below apply
		// the matching reader, so these lines and the getters must change together.
		this.objectId = id * -1737124181;
		this.level = level * 2037286973;
		this.localX = localX * 414465039;
		this.localY = localY * 1312452281;
		this.z = z * 1287373709;
		this.startCycle = (cycle + graphicsDelay) * 306484777;

		// The frame set for this spot animation id decides, through its definitionId, whether
		// there is a sequence to play.
		FrameSet set = FrameSetCache.getFrameSet(-1509051389 * objectId, -734000087);
		int definitionId = set.definitionId * -178987099;
		// A definitionId of -1 means no sequence. The object is done from the start and animation
		// stays null, which the tick methods never reach because they return first on done.
		if (definitionId != -1) {
			this.done = false;
			AnimationDefinition seq = AnimationDefinition.getAnimation(definitionId);
			animation = seq;
		} else {
			this.done = true;
		}
		
		// Posted last, so listeners receive an object whose fields and done flag are already set.
		postCreatedEvent();
	}
	
	/**
	 * Moves the animation forward by the given number of ticks and applies the resulting frame at
	 * the object's local coordinates. Any runtime failure is rethrown through ErrorWrapper.wrap.
	 */
	public void advanceFrames(int elapsed) {
		// constant guard value; the checks against it never fire
		int guard = 812001498;
		try {
			// This early return also keeps objects with no sequence, whose animation is null, away
			// from the lookups below.
			if (done) {
				return;
			}

			this.elapsed += elapsed * 1053565129;

			// There are two stepping modes. Without a frame set, ticks are spent against per-frame
			// delays; with one, the frame index moves forward by the tick count directly.
			if (!animation.isFrameSet((short) 2442)) {
				if (guard <= -886650900) {
					throw new IllegalStateException();
				}
				// Spends whole frame delays while elapsed exceeds the current frame's delay. For
				// example, with delays 4,4,4 from frame 0 and 9 ticks: 9>4 leaves 5 at frame 1,
				// 5>4 leaves 1 at frame 2, then 1<=4 stops.
				while (35256697 * this.elapsed > animation.frameDelays[1251605919 * frame]) {
					if (guard <= -886650900) {
						throw new IllegalStateException();
					}
					this.elapsed -= animation.frameDelays[1251605919 * frame] * 1053565129;
					// Subtracting 1690968481 equals adding 1 * -1690968481, the step the frame-set
					// branch uses per tick, so this moves exactly one frame forward.
					this.frame -= 1690968481;
					// The end check comes before applyFrame, so a frame index past the end of
					// frames is never applied.
					if (1251605919 * frame >= animation.frames.length) {
						if (guard <= -886650900) {
							throw new IllegalStateException();
						}
						done = true;
						return;
					}
					FrameBuilder.applyFrame(animation, 1251605919 * frame, -1225837841 * localX,
							2079930249 * localY, false, (byte) 1);
				}
			} else {
				// Frame-set mode ignores delays: five ticks move the frame index forward by five,
				// and reaching getFrameCountOf marks the object done without applying a frame.
				this.frame += elapsed * -1690968481;
				if (1251605919 * frame >= AnimationDefinition.getFrameCountOf(animation, 772956604)) {
					if (guard <= -886650900) {
						throw new IllegalStateException();
					}
					done = true;
				} else {
					FrameBuilder.applyFrame(animation, 1251605919 * frame, -1225837841 * localX,
							2079930249 * localY, false, (byte) 1);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.ab(" + ')');
		}
	}

	/**
	 * Ignores guard and forwards the tick count to advanceFrames.
	 */
	final void update(int ticks, int guard) {
		advanceFrames(ticks);
	}

	@Override
	public boolean finished() {
		return done;
	}

	@Override
	public int getId() {
		return objectId * -1509051389;
	}

	@Override
	public int getLevel() {
		return -541831403 * level;
	}

	@Override
	public int getZ() {
		return z * 1394947909;
	}

	@Override
	public LocalPoint getLocation() {
		// Builds a new LocalPoint on every call from the decoded coordinates and the plane taken
		// at construction.
		return new LocalPoint(getLocalX(), getLocalY(), plane);
	}

	@Override
	public int getAnimationFrame() {
		return frame * 1251605919;
	}

	@Override
	public AnimationDefinition getAnimation() {
		return animation;
	}
	
	public int getLocalX() {
		return -1225837841 * localX;
	}
	
	public int getLocalY() {
		return localY * 2079930249;
	}
	
	public void setLocalX(int localX) {
		this.localX = localX * 414465039;
	}
	
	public void setLocalY(int localY) {
		this.localY = localY * 1312452281;
	}
	
	/**
	 * Finished objects ask the frame set for frame -1 and running ones for the current frame. A
	 * null model from the set is returned as null.
	 */
	public Model2 getFrameModel() {
		// constant guard value; the checks against it never fire
		int guard = -1562991930;
		try {
			FrameSet set = FrameSetCache.getFrameSet(objectId * -1509051389, -1800956061);

			Model2 model;
			if (!done) {
				if (guard >= -1368820432) {
					throw new IllegalStateException();
				}
				model = set.getModel(1251605919 * frame, -1783715862);
			} else {
				model = set.getModel(-1, -1638664116);
			}

			if (model == null) {
				if (guard >= -1368820432) {
					throw new IllegalStateException();
				}
				return null;
			} else
				return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.af(" + ')');
		}
	}
	
	@Override
	protected final Model2 resolveModel(int guard) {
		return getFrameModel();
	}
	
	@Override
	protected final Model2 createPrimaryModel() {
		FrameSet set = FrameSetCache.getFrameSet(objectId * -1509051389, -318763149);

		Model2 model = !done ? set.getModel(1251605919 * frame, -2101459866) : set.getModel(-1, -1924321891);
				
		if (model == null)
			return null;
		else
			return model;
	}
	
	@Override
	protected final Model2 createAnimModel() {
		FrameSet set = FrameSetCache.getFrameSet(objectId * -1509051389, -1411232878);

		Model2 model = !done ? set.getModel(1251605919 * frame, -1735433667) : set.getModel(-1, -1858446937);
				
		if (model == null)
			return null;
		else
			return model;
	}
	
	@Override
	protected final Model2 createBaseModel() {
		FrameSet set = FrameSetCache.getFrameSet(objectId * -1509051389, -1499519824);

		Model2 model = !done ? set.getModel(1251605919 * frame, -1722116560) : set.getModel(-1, -1939771623);
				
		if (model == null)
			return null;
		else
			return model;
	}
	
	@Override
	public int getStartCycle() {
		return startCycle * 1825662489;
	}
	
	@Override
	public void setFinished(boolean finished) {
		this.done = finished;
	}
	
	/**
	 * Static form of advanceFrames with the same two modes. After the last frame it breaks out of
	 * the loop instead of returning, which has the same effect because nothing follows the loop.
	 */
	public static void advanceObject(AnimatedGraphicsObject obj, int ticks) {
		if (obj.done) {
			return;
		}
		
		obj.elapsed += ticks * 1053565129;
		
		if (!obj.animation.isFrameSet((short) -20337)) {
			while (35256697 * obj.elapsed > obj.animation.frameDelays[obj.frame * 1251605919]) {
				obj.elapsed -= obj.animation.frameDelays[1251605919 * obj.frame] * 1053565129;
				obj.frame -= 1690968481;
				if (1251605919 * obj.frame >= obj.animation.frames.length) {
					obj.done = true;
					break;
				}
				FrameBuilder.applyFrame(obj.animation, 1251605919 * obj.frame, -1225837841 * obj.localX,
						2079930249 * obj.localY, false, (byte) 1);
			}
		} else {
			obj.frame += ticks * -1690968481;
			if (1251605919 * obj.frame >= AnimationDefinition.getFrameCountOf(obj.animation, 923375583)) {
				obj.done = true;
			} else {
				FrameBuilder.applyFrame(obj.animation, 1251605919 * obj.frame, -1225837841 * obj.localX,
						2079930249 * obj.localY, false, (byte) 1);
			}
		}
	}
	
	/**
	 * Wraps this object in a GraphicsObjectCreated event and posts it to the client's callbacks;
	 * the full constructor calls it as its last step.
	 */
	public void postCreatedEvent() {
		GraphicsObjectCreated event = new GraphicsObjectCreated(this);
		ChangeSet.client.getCallbacks().post(event);
	}
	
	public static void verifyTarget(ByteReader rs) {
		if(rs == null) {
			rs.isMinimapVisible();
		}
	}
	
	/**
	 * Builds a new three-element array on each call, so a caller can change its copy without
	 * affecting others.
	 */
	static AnimationType[] getSupportedTypes(int guard) {
		try {
			return new AnimationType[] {
				AnimationType.SEQUENCE, AnimationType.SKELETON, AnimationType.EFFECT
			};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.ab(" + ')');
		}
	}
	
	/**
	 * Exponential scale of 2 to the power zoomLevel/256 + 7, truncated to int: zoomLevel 0 gives
	 * 128, 256 gives 256, and 128 gives (int)181.02 = 181.
	 */
	static int computeZoom(int zoomLevel, int guard) {
		try {
			return (int) (Math.pow(2.0D, zoomLevel / 256.0F + 7.0F));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.bi(" + ')');
		}
	}
	
	/**
	 * Returns true when date falls before the start of tomorrow's calendar day thirteen years
	 * back. The Calendar field numbers are YEAR (1), DAY_OF_MONTH (5), HOUR_OF_DAY (11), MINUTE
	 * (12), SECOND (13) and MILLISECOND (14).
	 */
	static boolean isBeforeCutoffDate(Date date, int guard) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.set(1, calendar.get(1) - 13);
			// Moving one day ahead and zeroing the time means any moment on today's calendar day
			// thirteen years ago still counts as before the cutoff.
			calendar.set(5, calendar.get(5) + 1);
			calendar.set(11, 0);
			calendar.set(12, 0);
			calendar.set(13, 0);
			calendar.set(14, 0);
			Date cutoff = calendar.getTime();
			boolean before = date.before(cutoff);
			return before;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.al(" + ')');
		}
	}
	
	public static long fileLength(CacheFile fileOnDisk) throws IOException {
		return fileOnDisk.file.length();
	}
	
	/**
	 * Applies the same stepping rules as advanceObject to the given object: delay-driven stepping
	 * without a frame set, direct frame counting with one.
	 */
	public static void tickObject(AnimatedGraphicsObject obj, int elapsed) {
		if (obj.done) {
			return;
		}

		obj.elapsed += elapsed * 1053565129;
		
		if (!obj.animation.isFrameSet((short) -30974)) {
			while (35256697 * obj.elapsed > obj.animation.frameDelays[obj.frame * 1251605919]) {
				obj.elapsed -= obj.animation.frameDelays[1251605919 * obj.frame] * 1053565129;
				obj.frame -= 1690968481;

				if (1251605919 * obj.frame >= obj.animation.frames.length) {
					obj.done = true;
					break;
				}

				FrameBuilder.applyFrame(obj.animation, 1251605919 * obj.frame, -1225837841 * obj.localX,
						2079930249 * obj.localY, false, (byte) 1);
			}
		} else {
			obj.frame += elapsed * -1690968481;
			if (1251605919 * obj.frame >= AnimationDefinition.getFrameCountOf(obj.animation, 2054804409)) {
				obj.done = true;
			} else {
				FrameBuilder.applyFrame(obj.animation, 1251605919 * obj.frame, -1225837841 * obj.localX,
						2079930249 * obj.localY, false, (byte) 1);
			}
		}
	}
	
	/**
	 * Reads the tracked-entity section bit by bit, then new entities, then per-entity mask blocks
	 * byte by byte, and finally drops removed entities and checks that the whole packet was used.
	 */
	static final void decodeUpdates(Region region, boolean large, ByteBuffer2 stream, int guard) {
		// Every check against guard below returns early through finishUpdate or throws when the
		// caller passes 1994639604; any other value lets decoding run to the end.
		client.beginUpdate(region, large, stream);
		try {
			// Both lists are rebuilt for this packet. Ids in addedIds get a mask block after the
			// bit section, and ids in removedIds are dropped at the end.
			client.removedCount = 0;
			client.addedCount = 0;

			stream.startBitAccess((byte) 23);
			// An 8-bit count of how many already-tracked entries the packet describes, in the
			// order of region.ids.
			int knownCount = ByteBuffer2.readBitsStatic(stream, 8, -2145927225);

			// Tracked entries past the count are not described and are queued for removal. For
			// example, size 10 with count 7 queues region.ids[7] to region.ids[9].
			if (knownCount < 1031812205 * region.size) {
				if (guard == 1994639604) {
					client.finishUpdate(region, large, stream);
					return;
				}
				for (int index = knownCount; index < region.size * 1031812205; index++) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// The counter is bumped first and the write goes to its reader value minus
					// one, which appends. addedIds and region.ids use the same pattern.
					client.removedIds[(client.removedCount -= 1134345955) * -1474852555 - 1] = region.ids[index];
				}
			}

			// A count above the tracked size cannot be matched to entries, so the packet is
			// rejected.
			if (knownCount > 1031812205 * region.size) {
				if (guard == 1994639604) {
					client.finishUpdate(region, large, stream);
					return;
				}
				throw new RuntimeException("");
			}

			// region.ids is compacted in place. Kept entries are rewritten from slot 0, and the
			// write slot never passes the slot being read.
			region.size = 0;

			for (int index = 0; index < knownCount; index++) {
				if (guard == 1994639604) {
					client.finishUpdate(region, large, stream);
					return;
				}
				int npcIndex = region.ids[index];
				ClientNpc npc = region.entities[npcIndex];
				// A 0 bit means no change: the entity is kept and stamped with this cycle.
				if (ByteBuffer2.readBitsStatic(stream, 1, -2145608431) == 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					region.ids[(region.size += 1440478565) * 1031812205 - 1] = npcIndex;
					// A lastUpdate equal to the current cycle is what later spares an entry in the
					// removal loop.
					npc.lastUpdate = client.cycle * 1127362819;
				} else {
					// Two bits select the case: 0 keeps the entity with a mask block, 1 is one
					// walk step, 2 is a run or teleport step, and 3 removes it.
					int moveType = ByteBuffer2.readBitsStatic(stream, 2, -2131646726);
					if (moveType == 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						region.ids[(region.size += 1440478565) * 1031812205 - 1] = npcIndex;
						npc.lastUpdate = 1127362819 * client.cycle;
						client.addedIds[(client.addedCount += 1672562339) * -978281205 - 1] = npcIndex;
					} else if (moveType == 1) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						region.ids[(region.size += 1440478565) * 1031812205 - 1] = npcIndex;
						npc.lastUpdate = 1127362819 * client.cycle;
						// Three bits give the step direction, and the bit after them asks for a
						// mask block.
						npc.moveStep(ByteBuffer2.readBitsStatic(stream, 3, -2125077285), MoveKind.WALK, 448368548);
						if (ByteBuffer2.readBitsStatic(stream, 1, -2146450960) == 1) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							client.addedIds[(client.addedCount += 1672562339) * -978281205 - 1] = npcIndex;
						}
					} else if (2 == moveType) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						region.ids[(region.size += 1440478565) * 1031812205 - 1] = npcIndex;
						npc.lastUpdate = client.cycle * 1127362819;
						// A 1 bit means two run steps, each with its own 3-bit direction; a 0 bit
						// means one teleport step.
						if (ByteBuffer2.readBitsStatic(stream, 1, -2146364658) == 1) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							npc.moveStep(ByteBuffer2.readBitsStatic(stream, 3, -2122863191), MoveKind.RUN, -1465407935);
							npc.moveStep(ByteBuffer2.readBitsStatic(stream, 3, -2125850337), MoveKind.RUN, -94802015);
						} else {
							npc.moveStep(ByteBuffer2.readBitsStatic(stream, 3, -2118128159), MoveKind.TELEPORT, 812104191);
						}
						if (ByteBuffer2.readBitsStatic(stream, 1, -2130885742) == 1) {
							if (guard == 1994639604) {
								client.finishUpdate(region, large, stream);
								return;
							}
							client.addedIds[(client.addedCount += 1672562339) * -978281205 - 1] = npcIndex;
						}
					} else if (moveType == 3) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						// Type 3 neither keeps the id in region.ids nor stamps the cycle, so the
						// removal loop will drop it.
						client.removedIds[(client.removedCount -= 1134345955) * -1474852555 - 1] = npcIndex;
					}
				}
			}

			// Adds new entities until the terminator index, or until bitPosition reports fewer
			// than indexBits + 12 = 28 bits for this packet size.
			while (true) {
				int indexBits = 16;
				int indexLimit = 1 << indexBits;
				if (stream.bitPosition(client.packetWriter.packetSize * 1214919447, -665032512) < indexBits + 12) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					break;
				}
				int npcIndex = ByteBuffer2.readBitsStatic(stream, indexBits, -2117241612);
				// Index 65535 (indexLimit - 1) ends the list of new entities.
				if (npcIndex != indexLimit - 1) {
					int sceneId = 1114271039 * SceneSettings.sceneId;
					boolean created = false;
					// Only an empty slot gets a new ClientNpc; created records this so that the
					// size from the stream is applied only to fresh entities.
					if (region.entities[npcIndex] == null) {
						region.entities[npcIndex] = new ClientNpc();
						region.initEntity(npcIndex);
						created = true;
					}

					ClientNpc npc = region.entities[npcIndex];
					npc.encodedId = 1190182971 * sceneId;
					region.ids[(region.size += 1440478565) * 1031812205 - 1] = npcIndex;
					npc.lastUpdate = client.cycle * 1127362819;

					int deltaX;
					// Deltas are two's complement. Large areas use 8 bits (200 becomes 200 - 256 =
					// -56) and small ones 6 bits (40 becomes 40 - 64 = -24).
					if (large) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						deltaX = ByteBuffer2.readBitsStatic(stream, 8, -2147088315);
						if (deltaX > 127) {
							if (guard == 1994639604) {
								client.finishUpdate(region, large, stream);
								return;
							}
							deltaX -= 256;
						}
					} else {
						deltaX = ByteBuffer2.readBitsStatic(stream, 6, -2141912757);
						if (deltaX > 31) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							deltaX -= 64;
						}
					}

					// The teleport bit sits between the two deltas in the stream, so this order of
					// reads is fixed.
					int teleportBit = ByteBuffer2.readBitsStatic(stream, 1, -2126193671);

					int deltaY;
					if (large) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						deltaY = ByteBuffer2.readBitsStatic(stream, 8, -2142584457);
						if (deltaY > 127) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							deltaY -= 256;
						}
					} else {
						deltaY = ByteBuffer2.readBitsStatic(stream, 6, -2120389195);
						if (deltaY > 31) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							deltaY -= 64;
						}
					}

					// A 14-bit id selects the composition, and onCompositionChanged sees the new
					// value before the field is replaced.
					ByteReader composition = ModelLoader.load(ByteBuffer2.readBitsStatic(stream, 14, -2121825928), -1853388102);
					npc.onCompositionChanged(composition);
					npc.composition = composition;

					boolean hasExtra;
					if (ByteBuffer2.readBitsStatic(stream, 1, -2144375805) == 1) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						hasExtra = true;
					} else {
						hasExtra = false;
					}
					if (hasExtra) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						// The 32-bit value is read only to move past it.
						ByteBuffer2.readBitsStatic(stream, 32, -2141219030);
					}

					if (ByteBuffer2.readBitsStatic(stream, 1, -2116930439) == 1) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						client.addedIds[(client.addedCount += 1672562339) * -978281205 - 1] = npcIndex;
					}

					// Three bits index sizeTable. The value is always read, but only newly created
					// entities take it.
					int nextSize = client.sizeTable[ByteBuffer2.readBitsStatic(stream, 3, -2145241147)];
					if (created) {
						npc.renderSize = (npc.sizeSetting = nextSize * 637913249) * 1258476803;
					}

					ObjectUpdater.refresh(npc, -1886936515);
					// After refresh, a renderFlags value of zero clears sizeSetting.
					if (1990161443 * npc.renderFlags == 0) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						npc.sizeSetting = 0;
					}

					// The absolute position is the signed delta added to the camera base
					// coordinates.
					int x = deltaX + -270031907 * CameraState.cameraX;
					int y = ChatSender.cameraY * -1094704919 + deltaY;
					boolean teleport;
					if (teleportBit == 1) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						teleport = true;
					} else {
						teleport = false;
					}
					ClientNpc.moveToOf(npc, x, y, teleport, (byte) -30);
					continue;
				}
				if (guard == 1994639604) {
					client.finishUpdate(region, large, stream);
					return;
				}
				break;
			}

			// Realigns to a byte boundary, because the mask blocks that follow are read byte-wise
			// in the order of addedIds.
			stream.alignBits(-2050866956);

			for (int index = 0; index < -978281205 * client.addedCount; index++) {
				int npcIndex = client.addedIds[index];
				ClientNpc npc = region.entities[npcIndex];
				// The mask takes one to three bytes. Bit 2 pulls a second byte into bits 8-15, and
				// bit 256 of that pulls a third into bits 16-23; for example, bytes 0x02, 0x01,
				// 0x04 give 0x040102.
				int mask = stream.readUnsignedByteChecked(-1715336381);

				// The blocks below consume bytes only when their bit is set, so their order must
				// match the stream exactly.
				if (0 != (mask & 2)) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					mask += stream.readUnsignedByteChecked(-1985065618) << 8;
				}

				if ((mask & 256) != 0) {
					mask += stream.readUnsignedByteChecked(-1827523869) << 16;
				}

				if (0 != (mask & 8)) {
					// Mask 8 carries a short and a smart that are read and discarded.
					stream.readUShortUnsigned();
					stream.readSmartUnsigned((byte) 0);
				}

				if ((mask & 262144) != 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// Each of the 8 bits in slotFlags says whether that slot carries a model and a
					// colour, and unset slots get -1. A value of 0 clears the custom model
					// instead.
					int slotFlags = stream.readByteSubUnsigned(-1015390048);
					if (0 == slotFlags) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						npc.clearCustomModel(344487603);
					} else {
						int[] models = new int[8];
						short[] colors = new short[8];

						for (int slot = 0; slot < 8; slot++) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							if (0 != (slotFlags & 1 << slot)) {
								models[slot] = stream.readSmartNeg((byte) 32);
								colors[slot] = (short) stream.readSmartC();
							} else {
								models[slot] = -1;
								colors[slot] = -1;
							}
						}

						npc.applyModelDataChecked(models, colors, -1744717501);
					}
				}

				if (0 != (mask & 128)) {
					if (guard == 1994639604) {
						client.finishUpdate(region, large, stream);
						return;
					}
					// Mask 128 swaps the composition and refreshes the entity, the same steps the
					// new-entity path takes.
					ByteReader composition = ModelLoader.load(stream.readShortSigned2(-1541663945), -2001937751);
					npc.onCompositionChanged(composition);
					npc.composition = composition;
					ObjectUpdater.refresh(npc, -1812973973);
				}

				if (0 != (mask & 16)) {
					int level = stream.readShortSigned2(-1119086322);
					int count = stream.readShortByteAddChecked(2053224048);
					boolean flag;
					if (stream.readByteSubUnsigned(-1094313877) == 1) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						flag = true;
					} else {
						flag = false;
					}
					npc.overrideFlag = flag;
					npc.overrideLevel = -1486851835 * level;
					npc.overrideCount = count * -1058531285;
				}

				if ((mask & 32) != 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// The colour code is built from a 16-bit low part and an 8-bit high part, with
					// applyColorChange after each. The all-ones 24-bit value 16777215 is replaced
					// by a fixed value.
					npc.colorCode = stream.readUShortUnsigned() * 426442443;
					npc.applyColorChange(-1);
					npc.colorCode += (stream.readByteSubUnsigned(-1501003530) << 16) * 426442443;
					npc.applyColorChange(-1);
					if ((-1245972765 * npc.colorCode) == 16777215) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						npc.colorCode = -426442443;
						npc.applyColorChange(-1);
					}
				}

				if ((mask & 2048) != 0) {
					npc.hashOverride = stream.readSmartUnsigned((byte) 0) * 1742181451;
				}

				if (0 != (mask & 8192)) {
					String name = stream.readCString((short) 18103);
					npc.setNameChecked(name, (short) -26316);
				}

				if ((mask & 16384) != 0) {
					if (guard == 1994639604) {
						client.finishUpdate(region, large, stream);
						return;
					}
					// Mask 16384 reads seven values. Two timings are offset by client.cycle, and
					// four fields then get the first entries of baseArray and deltaArray added.
					npc.colorBase = stream.readSignedByte() * -88569769;
					npc.colorAlt = stream.readUShortLE(1723079258) * 1908560271;
					npc.offsetA = ByteBuffer2.readIntSmartStatic(stream) * -38596339;
					npc.offsetB = stream.readSignedByte() * -1496034525;
					npc.tintA = (stream.readShortByteAddChecked(2053224048) + client.cycle * -2073252979) * -348407903;
					npc.tintB = (ByteBuffer2.readShortByteAddStatic2(stream) + -2073252979 * client.cycle) * 1677497091;
					npc.tintC = stream.readUShortUnsigned() * -1657935317;
					npc.tintD = 1283348631;
					npc.tintE = 0;
					npc.colorBase += -88569769 * npc.baseArray[0];
					npc.colorAlt += npc.deltaArray[0] * 1908560271;
					npc.offsetA += npc.baseArray[0] * -38596339;
					npc.offsetB += npc.deltaArray[0] * -1496034525;
				}

				if ((mask & 4096) != 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// Bit 1 of changeFlags clears the chathead overrides. Otherwise bits 2, 4, 8
					// and 16 bring models, recolors, retextures and a flag, and any part that is
					// absent stays null or false.
					int changeFlags = stream.readSmartAlt();
					if ((changeFlags & 1) == 1) {
						npc.clearChatheadOverrides(-1716271904);
					} else {
						int[] models = null;

						if (2 == (changeFlags & 2)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int modelCount = stream.readUnsignedByteChecked(-1721858078);
							models = new int[modelCount];

							for (int slot = 0; slot < modelCount; slot++) {
								if (guard == 1994639604) {
									client.finishUpdate(region, large, stream);
									return;
								}
								int value = ByteBuffer2.readShortByteAddStatic2(stream);
								int model;
								// 65535 stands for no model and becomes -1.
								if (value == 65535) {
									if (guard == 1994639604) {
										throw new IllegalStateException();
									}
									model = -1;
								} else {
									model = value;
								}
								models[slot] = model;
							}
						}

						short[] recolors = null;

						if (4 == (changeFlags & 4)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int recolorCount = 0;

							// The recolor count is not in the stream: it is the length of the
							// composition's recolorTargets, or 0 when that is null, so the
							// composition must already be the one the sender assumed.
							if (null != npc.composition.recolorTargets) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								recolorCount = npc.composition.recolorTargets.length;
							}

							recolors = new short[recolorCount];

							for (int slot = 0; slot < recolorCount; slot++) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								recolors[slot] = (short) ByteBuffer2.readShortByteAddStatic2(stream);
							}
						}

						short[] retextures = null;

						if (8 == (changeFlags & 8)) {
							int retextureCount = 0;
							if (npc.composition.retextureTargets != null) {
								retextureCount = npc.composition.retextureTargets.length;
							}

							retextures = new short[retextureCount];

							for (int slot = 0; slot < retextureCount; slot++) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								retextures[slot] = (short) stream.readShortByteAddChecked(2053224048);
							}
						}

						boolean flag = false;

						if (0 != (changeFlags & 16)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							boolean read;
							if (stream.readByteSubUnsigned(-929522660) == 1) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								read = true;
							} else {
								read = false;
							}
							flag = read;
						}

						// Each change set gets a new key from the shared ClientNpc.seedValue
						// counter.
						long key = (ClientNpc.seedValue += 466519905) * 1010195617 - 1;
						ChangeSet changeSet = new ChangeSet(key, models, recolors, retextures, flag);
						npc.setChatheadOverridesChecked(changeSet, (byte) 76);
					}
				}

				if ((mask & 512) != 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// Mask 512 follows the 4096 layout for model overrides but reads some values
					// with different stream methods, so the two blocks cannot share one reader.
					int changeFlags = stream.readSmartAlt();
					if ((changeFlags & 1) == 1) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						ClientNpc.clearModelOverridesOf(npc, 1054709288);
					} else {
						int[] models = null;

						if (2 == (changeFlags & 2)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int modelCount = stream.readUnsignedByteChecked(-1956378502);
							models = new int[modelCount];

							for (int slot = 0; slot < modelCount; slot++) {
								if (guard == 1994639604) {
									client.finishUpdate(region, large, stream);
									return;
								}
								int value = stream.readShortByteAddChecked(2053224048);
								int model;
								if (65535 == value) {
									if (guard == 1994639604) {
										client.finishUpdate(region, large, stream);
										return;
									}
									model = -1;
								} else {
									model = value;
								}
								models[slot] = model;
							}
						}

						short[] recolors = null;

						if ((changeFlags & 4) == 4) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int recolorCount = 0;
							if (npc.composition.recolorTargets != null) {
								recolorCount = npc.composition.recolorTargets.length;
							}

							recolors = new short[recolorCount];

							for (int slot = 0; slot < recolorCount; slot++) {
								if (guard == 1994639604) {
									client.finishUpdate(region, large, stream);
									return;
								}
								recolors[slot] = (short) stream.readShortByteAddChecked(2053224048);
							}
						}

						short[] retextures = null;

						if (8 == (changeFlags & 8)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int retextureCount = 0;
							if (npc.composition.retextureTargets != null) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								retextureCount = npc.composition.retextureTargets.length;
							}

							retextures = new short[retextureCount];

							for (int slot = 0; slot < retextureCount; slot++) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								retextures[slot] = (short) stream.readUShortUnsigned();
							}
						}

						boolean flag = false;

						if (0 != (changeFlags & 16)) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							boolean read;
							if (stream.readByteSubUnsigned(-1768425862) == 1) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								read = true;
							} else {
								read = false;
							}
							flag = read;
						}

						// Model override keys come from ClientNpc.markerValue, a counter separate
						// from the chathead one.
						long key = (ClientNpc.markerValue -= 256076907) * -112713795 - 1;
						ChangeSet changeSet = new ChangeSet(key, models, recolors, retextures, flag);
						npc.setModelOverridesChecked(changeSet, 1372460941);
					}
				}

				if ((mask & 1024) != 0) {
					// Mask 1024 reads two timings offset by client.cycle, then a smart int and
					// three bytes.
					npc.moveX = (client.cycle * -2073252979 + ByteBuffer2.readShortByteAddStatic2(stream)) * 722168301;
					npc.moveY = (client.cycle * -2073252979 + stream.readUShortUnsigned()) * -1739840681;
					npc.moveZ = ByteBuffer2.readIntSmartStatic(stream);
					npc.moveFlagA = stream.readSignedByte();
					npc.moveFlagB = stream.readSignedByte();
					npc.moveFlagC = (byte) stream.readByteSubUnsigned(-1074164039);
				}

				if (0 != (mask & 65536)) {
					// Each entry packs two 16-bit values into one int; for example, 0x00030005
					// gives 3 (packed >> 16) and 5 (packed & 0xffff).
					int overrideCount = stream.readByteSubUnsigned(-2083715112);

					for (int slot = 0; slot < overrideCount; slot++) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						int type = stream.readByteSubUnsigned(-1206456413);
						int value = stream.readShortSigned2(1103813033);
						int packed = stream.readIntPacked(425217253);
						npc.addModelOverride(type, value, packed >> 16, packed & 0xffff, -1170682826);
					}
				}

				if (0 != (mask & 64)) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					npc.nameOverride = stream.readCString((short) 18110);
					npc.refreshName(-1);
					npc.nameCacheKey = 1291656044;
				}

				if ((mask & 32768) != 0) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					npc.setFlagsChecked(stream.readByteSubUnsigned(-1132463146), 616401275);
				}

				// The labelled block lets two early exits skip the reset below: a repeat of the
				// running animation only restarts it or keeps it, and a lower-reach animation
				// never replaces a running one.
				animation: {
					if ((mask & 1) != 0) {
						int animationId = stream.readUShortUnsigned();
						if (65535 == animationId) {
							animationId = -1;
						}
						int delay = stream.readUnsignedByteChecked(-1939762295);
						// The id matches the running animation. restartMode 1 restarts from frame
						// 0 with the new delay, 2 clears only the loop count, and any other mode
						// changes nothing.
						if (animationId == 1400873349 * npc.animation) {
							if (guard == 1994639604) {
								client.finishUpdate(region, large, stream);
								return;
							}
							if (-1 != animationId) {
								if (guard == 1994639604) {
									client.finishUpdate(region, large, stream);
									return;
								}
								int restartMode = AnimationDefinition.getAnimation(animationId).restartMode * -1554960293;
								if (restartMode == 1) {
									if (guard == 1994639604) {
										throw new IllegalStateException();
									}
									npc.animationFrame = 0;
									npc.animationCycle = 0;
									npc.animationDelay = -1245977499 * delay;
									npc.animationLoops = 0;
								}
								if (restartMode == 2) {
									npc.animationLoops = 0;
								}
								break animation;
							}
						}
						if (-1 != animationId) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							if (1400873349 * npc.animation != -1) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								// A new animation with less reach than the running one is ignored;
								// for example, a running reach of 5 keeps playing when one of
								// reach 3 arrives. A stop (-1) skips this test and is always
								// applied.
								if (AnimationDefinition.getAnimation(animationId).reach * -648215969
										< AnimationDefinition.getAnimation(1400873349 * npc.animation).reach * -648215969) {
									break animation;
								}
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
							}
						}
						npc.animation = -609145011 * animationId;
						int actorIndex = -1;
						ActorOps actor = npc;
						notify: {
							if (actor instanceof ClientNpc) {
								// these NPC ids do not fire animation events
								switch (((ClientNpc) actor).getId()) {
									case 8615:
									case 8616:
									case 8617:
									case 8618:
									case 8619:
									case 8620:
									case 8621:
									case 8622:
										break notify;
									default:
										break;
								}
							}
							// When events are deferred, bit 2 of pendingEvents records the change
							// instead of posting AnimationChanged now.
							if (ActorOps.deferEvents) {
								actor.pendingEvents |= 2;
							} else {
								AnimationChanged changed = new AnimationChanged();
								changed.setActor(actor);
								ChangeSet.client.getCallbacks().post(changed);
							}
						}
						// Playback state is reset for every accepted change, including a change to
						// -1.
						npc.animationFrame = 0;
						npc.animationCycle = 0;
						npc.animationDelay = -1245977499 * delay;
						npc.animationLoops = 0;
						npc.tintE = npc.tintD * -1033576261;
					}
				}

				if (0 != (mask & 131072)) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					// Each of the 15 bits chooses a stream value for that override, otherwise the
					// composition default, and the reads go from bit 1 up to bit 16384.
					int overrideFlags = stream.readSmartUnsigned((byte) 0);
					int value;
					if (0 != (overrideFlags & 1)) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						value = stream.readShortByteAddChecked(2053224048);
					} else {
						value = npc.composition.defaultAnimA * 854945681;
					}
					npc.animOverrideA = value * 2028192191;
					npc.animOverrideB = ((overrideFlags & 2) != 0 ? ByteBuffer2.readShortByteAddStatic2(stream) : npc.composition.defaultAnimB * -1139649681) * -1184485087;
					if (0 != (overrideFlags & 4)) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = ByteBuffer2.readShortByteAddStatic2(stream);
					} else {
						value = npc.composition.defaultAnimC * -1311512733;
					}
					npc.animOverrideC = value * 1835360875;
					npc.animOverrideD = (0 != (overrideFlags & 8) ? stream.readUShortUnsigned() : npc.composition.defaultAnimD * 219841045) * 1073131251;
					if ((overrideFlags & 16) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readShortByteAddChecked(2053224048);
					} else {
						value = -727609081 * npc.composition.defaultAnimE;
					}
					npc.animOverrideE = value * 171332651;
					if ((overrideFlags & 32) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readUShortUnsigned();
					} else {
						value = npc.composition.defaultAnimF * -1518239291;
					}
					npc.animOverrideF = value * 592648397;
					if ((overrideFlags & 64) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readShortByteAddChecked(2053224048);
					} else {
						value = -1659198939 * npc.composition.defaultAnimG;
					}
					npc.animOverrideG = value * -477890017;
					if ((overrideFlags & 128) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readShortByteAddChecked(2053224048);
					} else {
						value = npc.composition.defaultAnimH * -1722709863;
					}
					npc.animOverrideH = value * -106052083;
					if ((overrideFlags & 256) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readUShortUnsigned();
					} else {
						value = npc.composition.defaultAnimI * -1845517273;
					}
					npc.animOverrideI = value * -1647353753;
					if (0 != (overrideFlags & 512)) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						value = ByteBuffer2.readShortByteAddStatic2(stream);
					} else {
						value = 785250831 * npc.composition.defaultAnimJ;
					}
					npc.animOverrideJ = value * 1174107775;
					if (0 != (overrideFlags & 1024)) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readShortByteAddChecked(2053224048);
					} else {
						value = npc.composition.defaultAnimK * 853298921;
					}
					npc.animOverrideK = value * -687693301;
					if ((overrideFlags & 2048) != 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = ByteBuffer2.readShortByteAddStatic2(stream);
					} else {
						value = 34376483 * npc.composition.defaultAnimL;
					}
					npc.animOverrideL = value * 1832191199;
					if (0 != (overrideFlags & 4096)) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						value = stream.readUShortUnsigned();
					} else {
						value = -196142553 * npc.composition.defaultAnimM;
					}
					npc.animOverrideM = value * 282872089;
					npc.animOverrideN = ((overrideFlags & 8192) != 0 ? stream.readUShortUnsigned() : -793797429 * npc.composition.defaultAnimN) * 1805860253;
					npc.animOverrideO = (0 != (overrideFlags & 16384) ? stream.readShortSigned2(61378411) : npc.composition.defaultAnimO * -225422369) * 92036639;
				}

				if (0 != (mask & 4)) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					int addCount = stream.readSmartAlt();
					if (addCount > 0) {
						if (guard == 1994639604) {
							throw new IllegalStateException();
						}
						for (int slot = 0; slot < addCount; slot++) {
							if (guard == 1994639604) {
								throw new IllegalStateException();
							}
							int thirdValue = -1;
							int secondValue = -1;
							int fourthValue = -1;
							// Type 32767 introduces an extended entry with a type and three
							// values; 32766 means type -1 with no values; any other type carries
							// one value. A delay follows in all three cases.
							int type = stream.readSmartAlt();
							if (32767 == type) {
								if (guard == 1994639604) {
									throw new IllegalStateException();
								}
								type = stream.readSmartAlt();
								secondValue = stream.readSmartAlt();
								thirdValue = stream.readSmartAlt();
								fourthValue = stream.readSmartAlt();
							} else if (type != 32766) {
								if (guard == 1994639604) {
									client.finishUpdate(region, large, stream);
									return;
								}
								secondValue = stream.readSmartAlt();
							} else {
								type = -1;
							}

							int delay = stream.readSmartAlt();
							npc.addOverride(type, secondValue, thirdValue, fourthValue, client.cycle * -2073252979, delay, -687771977);
						}
					}

					int updateCount = stream.readSmartAlt();
					if (updateCount > 0) {
						if (guard == 1994639604) {
							client.finishUpdate(region, large, stream);
							return;
						}
						for (int slot = 0; slot < updateCount; slot++) {
							int type = stream.readSmartAlt();
							int duration = stream.readSmartAlt();
							// A duration of 32767 removes the entry of that type. Otherwise a
							// delay and a current byte follow, plus a previous byte only when
							// duration is positive; otherwise previous equals current.
							if (32767 != duration) {
								int delay = stream.readSmartAlt();
								int current = stream.readByteSubUnsigned(-1375135183);
								int previous;
								if (duration > 0) {
									if (guard == 1994639604) {
										throw new IllegalStateException();
									}
									previous = stream.readUnsignedByteChecked(-2004937053);
								} else {
									previous = current;
								}
								npc.addOverrideB(type, client.cycle * -2073252979, duration, delay, current, previous, 2097504196);
							} else {
								npc.removeOverride(type, -1867246206);
							}
						}
					}
				}
			}

			// A queued removal is skipped for an entity stamped this cycle, so an id re-added by
			// the new-entity loop survives. The others lose their composition and their slot.
			for (int index = 0; index < -1474852555 * client.removedCount; index++) {
				if (guard == 1994639604) {
					throw new IllegalStateException();
				}
				int npcIndex = client.removedIds[index];
				if (-2073252979 * client.cycle != -1400511441 * region.entities[npcIndex].lastUpdate) {
					if (guard == 1994639604) {
						throw new IllegalStateException();
					}
					ClientNpc npc = region.entities[npcIndex];
					region.entities[npcIndex].onCompositionChanged((ByteReader) null);
					npc.composition = null;
					region.entities[npcIndex] = null;
					region.initEntity(npcIndex);
				}
			}

			// The whole packet must be consumed; a mismatch throws with both the stream position
			// and the packet size.
			if (stream.position * -1189653721 != client.packetWriter.packetSize * 1214919447) {
				if (guard == 1994639604) {
					client.finishUpdate(region, large, stream);
					return;
				}
				throw new RuntimeException(stream.position * -1189653721 + Strings.separator + client.packetWriter.packetSize * 1214919447);
			}

			// Every id left in region.ids must point at a live entity.
			for (int index = 0; index < 1031812205 * region.size; index++) {
				if (region.entities[region.ids[index]] == null) {
					throw new RuntimeException(index + Strings.separator + 1031812205 * region.size);
				}
			}

			client.finishUpdate(region, large, stream);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cr.lo(" + ')');
		}
	}
}
