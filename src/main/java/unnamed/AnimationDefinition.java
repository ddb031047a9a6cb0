/*
 * Decodes animation definitions from an opcode byte stream and uses them to produce transformed
 * copies of a Model2, either from one definition's frame or from two definitions blended together.
 * Decoded definitions, per-group frame data (EntryIndex) and whole Frame objects sit in three
 * shared static LRU caches, filled from the three static archives that setArchives must install
 * before any load. A definition takes one of two paths: packed references in frames (high 16 bits
 * pick a data group, low 16 bits a part inside it), or a single Frame named by primaryFrame that
 * every frame index addresses. Most int fields are kept scaled: writers multiply by one constant
 * and readers by another.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Animation;

/**
 * Each instance holds one decoded definition; the getAnimation loaders create it, decode it,
 * resolve its hand-item defaults and cache it by id, so a cached instance is shared by every
 * caller asking for that id.
 */
public class AnimationDefinition extends CacheDefinition implements Animation {

    /**
     * Scaled by 410408735 when opcode 8 writes it; that opcode also sets hasPriority, which lets a
     * stored value be told apart from the constructor's default.
     */
    public int priority;
    static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    /**
     * Read by the blend methods: when true and neither definition uses primaryFrame, they hand the
     * pair to blendModels instead of layering frames. This class never assigns it beyond the
     * initializer.
     */
    static boolean fastPath = false;
    public boolean hasPriority;
    /**
     * Model archive; loadModelData refuses to build frame data until each model id named by a
     * skeleton file is present here.
     */
    static Archive modelArchive;
    /**
     * Animation ids whose final frame has no following frame to interpolate toward;
     * buildFrameModel and buildFrameModelF set the next index to -1 for them instead of stepping
     * back by frameStep.
     */
    public static final Set loopSkipIds;
    /**
     * Decoded definitions keyed by animation id; misses are filled by getAnimation,
     * getAnimationAlt and getAnimationAlt2, and clearCaches empties it.
     */
    static LruCache definitionCache;
    /**
     * This class never assigns it beyond the initializer; getId returns it and the interpolating
     * builders test it against loopSkipIds.
     */
    public int animationId = -1;
    /**
     * EntryIndex objects keyed by skeleton group id, shared by all loadModelData variants.
     */
    static LruCache modelDataCache;
    /**
     * Frame objects keyed by primary frame id, filled by getFrameType and by each method that
     * loads the primary Frame.
     */
    static LruCache frameCache;
    /**
     * Opcode 13 stores the raw int times 1517798241 and every reader multiplies by -880664415; the
     * initializer equals what opcode 13 would store for -1. When the read-back value is zero or
     * more, isFrameSet reports true and the Frame path replaces the frames array.
     */
    public int primaryFrame = -1517798241;
    /**
     * Written by opcode 11, setRestartMode and setRestartModeInternal as value times -490176557;
     * the constructor stores twice that constant, which is what those writers store for 2.
     */
    public int restartMode;
    /**
     * Paired with maxDelay; opcode 15 writes both and the delay-range getters return the
     * scaled-back difference.
     */
    int minDelay = 0;
    int maxDelay = 0;
    /**
     * Each entry packs a group id in its high 16 bits and a part index in its low 16 bits. For
     * group 5, part 3 the entry is (5 << 16) + 3 = 327683, and builders call loadModelData(327683
     * >> 16 = 5) and use part 327683 & 0xffff = 3.
     */
    public int[] frames;
    /**
     * Same packing as frames and indexed in parallel with it by buildDualModel, buildFrameModelE
     * and buildFrameModelG; an entry beyond the array or with part 0xffff means no overlay at that
     * index.
     */
    int[] overlayFrames;
    static Archive skeletonArchive;
    /**
     * Opcode 2 stores value times 1451527655 and readers multiply by 1322530263; the initializer
     * equals what opcode 2 would store for -1.
     */
    public int frameStep = -1451527655;
    public int leftHandItem;
    /**
     * 256 flags from opcode 17, handed to applyFrameSkeletonB by the blend methods; when null and
     * both definitions use the Frame path, the first frame is applied whole and the second is
     * skipped.
     */
    boolean[] frameMask;
    public boolean stretches = false;
    /**
     * Created lazily by opcode 14; maps each smart-encoded key to an ArrayList of the valid
     * FrameDescriptors read for it, so duplicate keys append to one list.
     */
    public Map soundEffects;
    public int moveSpeed;
    public int rotation;
    static Archive animationArchive;
    public int reach = 2114404379;
    public int rightHandItem;
    /**
     * Opcode 3 sizes it one longer than its count and fills the last slot with a fixed value.
     * Blends pass it as the third argument of applyAnimation and applyFramePair, and its absence
     * keeps the blend to the first frame alone; together with frameMask it also decides the
     * resolved hand-item defaults.
     */
    int[] soundIds;
    /**
     * One delay per frame, same length as frames because opcode 1 fills both from one count; the
     * interpolating builders pass frameDelays[index] to applyFrame.
     */
    public int[] frameDelays;

    static {
        // Sizes: 64 definitions, 100 frame-data groups and 100 frames.
        definitionCache = new LruCache(64);
        modelDataCache = new LruCache(100);
        frameCache = new LruCache(100);

        // Immutable, so the shared set cannot be changed at run time.
        loopSkipIds = ImmutableSet.of(472, 1729);
    }

    /**
     * Returns the frame data for one skeleton group, building it only when every piece it needs is
     * already in the archives. A cache hit returns at once; otherwise each file of the group is
     * checked, then the model each file names, and any gap yields null without caching, so a later
     * call checks again. Callers treat null as not ready and fall back to an unanimated copy of
     * their input model. setArchives must have run first, since skeletonArchive is dereferenced
     * here.
     */
    static EntryIndex loadModelData(int id) {
        EntryIndex modelData = (EntryIndex) modelDataCache.get(id);
        if (modelData != null) {
            return modelData;
        } else {
            Archive skeleton = skeletonArchive;
            Archive models = modelArchive;
            boolean allDataPresent = true;
            // Every file id in the group; an empty array skips the loop, leaving allDataPresent
            // true.
            int[] groupIds = skeleton.getFileIds(id, 1085097899);

            for (int i = 0; i < groupIds.length; ++i) {
                // The loop keeps going after a gap instead of stopping early, so each file and
                // model is requested.
                byte[] fileData = Archive.getFile(skeleton, id, groupIds[i], (byte) 12);
                if (fileData == null) {
                    allDataPresent = false;
                } else {
                    // The first two bytes form a big-endian model id: bytes 0x01 and 0x2C give (1
                    // << 8) | 44 = 300. A file shorter than two bytes would throw here, outside
                    // the try below.
                    int modelId = (fileData[0] & 0xff) << 8 | fileData[1] & 0xff;
                    if (Archive.getFile(models, modelId, 0, (byte) 12) == null) {
                        allDataPresent = false;
                    }
                }
            }

            if (!allDataPresent) {
                return null;
            } else {
                // A constructor failure is treated like missing data: null is returned and nothing
                // is cached.
                try {
                    EntryIndex newModelData = new EntryIndex(skeleton, models, id, false);
                    modelData = newModelData;
                } catch (Exception var9) {
                    return null;
                }

                if (modelData != null) {
                    // Only a built object is cached, so a later call for this id returns it
                    // without touching the archives.
                    LruCache.put(modelDataCache, modelData, id);
                }

                return modelData;
            }
        }
    }


    /**
     * Applies one opcode's payload to this definition; the readers loop over opcodes and stop at
     * 0. Multi-byte counts and ids use readSmartValue, small fields use readUnsignedByteChecked,
     * and each scalar is stored in scaled form. If the third argument equals 324638294, most
     * branches throw IllegalStateException, and opcodes 1, 4, 10, 12 and 13 return early instead.
     * Opcode 16 and codes above 17 read nothing. Any RuntimeException, including ones from the
     * buffer, is rethrown through ErrorWrapper.wrap.
     */
    void readOpcode(ByteBuffer2 buffer, int opcode, int var3) {
        try {
            if (1 == opcode) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                // Opcode 1 reads a count, then that many delays, then that many low halves and
                // then that many high halves of frame references, so frames and frameDelays always
                // end up with equal length.
                int count = buffer.readSmartValue();
                frameDelays = new int[count];

                int i;
                for (i = 0; i < count; ++i) {
                    if (var3 == 324638294) {
                        return;
                    }

                    frameDelays[i] = buffer.readSmartValue();
                }

                frames = new int[count];

                for (i = 0; i < count; ++i) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    frames[i] = buffer.readSmartValue();
                }

                for (i = 0; i < count; ++i) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    // Second pass adds the group id: low 3 followed by high 5 gives 3 + (5 << 16)
                    // = 327683.
                    frames[i] = frames[i] + (buffer.readSmartValue() << 16);
                }

                return;
            } else if (2 == opcode) {
                // Opcode 2: one smart value, read back through getFrameStep.
                frameStep = buffer.readSmartValue() * 1451527655;
                return;
            } else if (3 == opcode) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                // Opcode 3: a byte count, that many byte values, then the fixed value in the extra
                // last slot. A count of 0 gives a one-element array holding only that value.
                int var13 = buffer.readUnsignedByteChecked(-1971227785);
                soundIds = new int[1 + var13];

                for (int var5 = 0; var5 < var13; ++var5) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    soundIds[var5] = buffer.readUnsignedByteChecked(-1725608263);
                }

                soundIds[var13] = 9999999;
                return;
            } else if (4 == opcode) {
                if (var3 == 324638294) {
                    return;
                }

                // Opcode 4 carries no payload; its presence alone sets the flag.
                stretches = true;
                return;
            } else if (opcode == 5) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                // Opcodes 5 to 11 each store one value in scaled form: 5, 8, 9, 10 and 11 read a
                // byte, while 6 and 7 read a smart value.
                reach = buffer.readUnsignedByteChecked(-1792183297) * 1281874335;
                return;
            } else if (opcode == 6) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                moveSpeed = buffer.readSmartValue() * -1711635749;
                return;
            } else if (7 == opcode) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                rotation = buffer.readSmartValue() * -1168977707;
                return;
            } else if (opcode == 8) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                priority = buffer.readUnsignedByteChecked(-1879512455) * 410408735;
                hasPriority = true;
                return;
            } else if (opcode == 9) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                rightHandItem = buffer.readUnsignedByteChecked(-1874023986) * 1869977815;
                return;
            } else if (10 == opcode) {
                if (var3 == 324638294) {
                    return;
                }

                leftHandItem = buffer.readUnsignedByteChecked(-1824248434) * 268346291;
                return;
            } else if (11 == opcode) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                restartMode = buffer.readUnsignedByteChecked(-2132141984) * -490176557;
                return;
            } else if (12 == opcode) {
                // Opcode 12: a byte count, then the low halves and high halves of overlay
                // references, packed like opcode 1 but with no delays.
                int count = buffer.readUnsignedByteChecked(-1708861576);
                overlayFrames = new int[count];

                int i;
                for (i = 0; i < count; ++i) {
                    overlayFrames[i] = buffer.readSmartValue();
                }

                for (i = 0; i < count; ++i) {
                    if (var3 == 324638294) {
                        return;
                    }

                    overlayFrames[i] += buffer.readSmartValue() << 16;
                }

                return;
            } else if (13 == opcode) {
                if (var3 == 324638294) {
                    return;
                }

                // Opcode 13 reads a full four-byte int, so the stored id may be any int, including
                // negative values that leave isFrameSet false.
                primaryFrame = ByteBuffer2.readIntRaw(buffer, 1008419190) * 1517798241;
                return;
            } else if (opcode == 14) {
                // Opcode 14: a count of (key, descriptor) pairs, each merged into soundEffects.
                // The map is created only on first use, so a definition without this opcode keeps
                // it null.
                int var11 = buffer.readSmartValue();
                if (null == soundEffects) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    soundEffects = new HashMap();
                }

                for (int var4 = 0; var4 < var11; ++var4) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    int var12 = buffer.readSmartValue();
                    // readFrameDescriptor consumes all its bytes before validating them, so a
                    // rejected descriptor is skipped without throwing the stream out of step.
                    FrameDescriptor var6 = readFrameDescriptor(buffer);
                    if (var6 == null) {
                        if (var3 == 324638294) {
                            throw new IllegalStateException();
                        }
                    } else {
                        if (!soundEffects.containsKey(var12)) {
                            soundEffects.put(var12, new ArrayList());
                        }

                        ((ArrayList) soundEffects.get(var12)).add(var6);
                    }
                }

                return;
            } else if (15 == opcode) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                // Opcode 15: two smart values, minimum first, then maximum.
                minDelay = buffer.readSmartValue() * 1482411791;
                maxDelay = buffer.readSmartValue() * -341198257;
                return;
            } else if (opcode == 17) {
                if (var3 == 324638294) {
                    throw new IllegalStateException();
                }

                // Opcode 17: a fresh 256-slot mask replaces any earlier one; a byte count follows,
                // then that many indices to switch on.
                frameMask = new boolean[256];

                for (int i = 0; i < frameMask.length; ++i) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    frameMask[i] = false;
                }

                int var10 = buffer.readUnsignedByteChecked(-1884395036);

                for (int i = 0; i < var10; ++i) {
                    if (var3 == 324638294) {
                        throw new IllegalStateException();
                    }

                    int var7 = buffer.readUnsignedByteChecked(-1722505176);
                    // An index of 256 or more would throw ArrayIndexOutOfBoundsException, which
                    // the catch below wraps.
                    frameMask[var7] = true;
                }
            }
        } catch (RuntimeException var9) {
            throw ErrorWrapper.wrap(var9, "iy.ae(" + ')');
        }
    }

    /**
     * Frame count for callers: on the Frame path it returns getFrameCount, the scaled-back
     * maxDelay minus minDelay; otherwise the length of frames, or 1 when no frames were decoded.
     */
    @Override
    public int getNumFrames() {
        if (isAnimated()) {
            return getFrameCount();
        } else if (this.frames != null) {
            return this.frames.length;
        } else {
            return 1;
        }
    }

    /**
     * Builds the model for one frame, optionally interpolating toward the next frame and rotating
     * the model around the transform. A negative index on a frames-path definition carries an
     * encoded frame number and sub-step; otherwise the index selects a frames entry or, on the
     * Frame path, a frame inside the primary Frame. Missing data never throws: the input is copied
     * with flag true and returned untransformed. The last argument is not read.
     */
    Model2 buildFrameModel(Model2 inputModel, int var2, int var3, byte var4) {
        if (var2 < 0 && !isAnimated()) {
            // Clears the sign bit; bits 16 to 29 become the sub-step and bits 0 to 15 the frame
            // index. For var2 = MIN_VALUE | (3 << 16) | 7 this gives sub-step 3 and index 7, with
            // 8 as the next index.
            var2 = var2 ^ Integer.MIN_VALUE;
            int var5 = var2 >> 16;
            var5 &= 16383;

            int var6 = var2 & '\uffff';
            int var7 = var6 + 1;
            // Past the end, the next index either becomes -1 for ids in loopSkipIds or steps back
            // by getFrameStep's value: with 10 frames, index 9 and a step of 4, the next index is
            // 10 - 4 = 6.
            if (var7 >= this.frames.length) {
                if (loopSkipIds.contains(this.animationId)) {
                    var7 = -1;
                } else {
                    var7 -= this.frameStep * 1322530263;
                }
            }

            int var8 = this.frames[var6];
            EntryIndex var9 = loadModelData(var8 >> 16);
            int var10 = var8 & '\uffff';
            EntryIndex var11 = null;
            int var12 = -1;
            // Any next index still outside the array leaves the second data null and part -1, so
            // applyFrame gets no target frame.
            if (var7 >= 0 && var7 < this.frames.length) {
                var8 = this.frames[var7];
                var11 = loadModelData(var8 >> 16);
                var12 = var8 & '\uffff';
            }

            if (var9 == null) {
                return Model2.copyOf(inputModel, true);
            } else {
                // The copy flag is the negation of the current part's flagged entry, read straight
                // from the entries array.
                Model2 outputModel = Model2.copyOf(inputModel, !var9.entries[var10].flagged);

                // The low two bits pick a quarter turn: 1 rotates 90, 2 rotates 180 and 3 rotates
                // 270 before the transform.
                int var15 = var3 & 3;
                if (var15 == 1) {
                    outputModel.rotate90();
                } else if (var15 == 2) {
                    outputModel.rotate180();
                } else if (var15 == 3) {
                    outputModel.rotate270();
                }

                // The sub-step decoded above and this frame's delay go in with both frames.
                outputModel.applyFrame(var9, var10, var11, var12, var5, this.frameDelays[var6]);
                // The opposite turn after the transform adds up to a full circle, so the result
                // keeps the input's orientation while the frame data is applied in the rotated
                // frame.
                if (var15 == 1) {
                    outputModel.rotate270();
                } else if (var15 == 2) {
                    outputModel.rotate180();
                } else if (var15 == 3) {
                    outputModel.rotate90();
                }

                return outputModel;
            }
        } else {
            if (var2 < 0) {
                // A negative index on the Frame path keeps only its low 16 bits: 0x80000005
                // becomes 5.
                var2 &= '\uffff';
            }

            try {
                Model2 outputModel;
                EntryIndex modelData;
                Frame cachedFrame;
                // frames path: the index selects a packed reference; group data missing gives an
                // untransformed copy.
                if (!this.isFrameSet((short) -23863)) {
                    int var10 = this.frames[var2];
                    modelData = loadModelData(var10 >> 16);
                    int var11 = var10 & '\uffff';

                    if (modelData == null) {
                        outputModel = Model2.copyOf(inputModel, true);
                    } else {
                        // Copy flag is true only when the part is not flagged in its group.
                        boolean b = !EntryIndex.isFlaggedIn(modelData, var11, -1859345343);
                        outputModel = Model2.copyOf(inputModel, b);
                        int rotation = var3 & 3;

                        if (rotation == 1) {
                            outputModel.rotate90();
                        } else if (2 == rotation) {
                            outputModel.rotate180();
                        } else if (rotation == 3) {
                            outputModel.rotate270();
                        }

                        outputModel.applyPart(modelData, var11);
                        if (rotation == 1) {
                            outputModel.rotate270();
                        } else if (rotation == 2) {
                            outputModel.rotate180();
                        } else if (rotation == 3) {
                            outputModel.rotate90();
                        }
                    }
                } else {
                    // Frame path: the primary Frame is used only when getFrameType reports 0;
                    // types 1 and 2 give an untransformed copy.
                    int frameId = -880664415 * this.primaryFrame;
                    if (getFrameType(frameId) != 0) {
                        cachedFrame = null;
                    } else {
                        // A zero type means getFrameType loaded a non-null frame and offered it to
                        // frameCache; this lookup and the load below repeat that fetch.
                        Frame cached = (Frame) frameCache.get(frameId);
                        if (cached != null) {
                            cachedFrame = cached;
                        } else {
                            Frame loaded = FrameLoader.load(skeletonArchive, modelArchive, frameId, false, 1794738705);
                            if (loaded != null) {
                                LruCache.put(frameCache, loaded, frameId);
                            }

                            cachedFrame = loaded;
                        }
                    }

                    if (cachedFrame == null) {
                        outputModel = Model2.copyOf(inputModel, true);
                    } else {
                        Model2 model = Model2.copyOf(inputModel, !Frame.isVisible(cachedFrame, 1570739578));
                        int rotation = var3 & 3;
                        if (1 == rotation) {
                            model.rotate90();
                        } else if (2 == rotation) {
                            model.rotate180();
                        } else if (3 == rotation) {
                            model.rotate270();
                        }

                        // The whole index, not a packed part, selects the frame inside the primary
                        // Frame.
                        model.applyFrameDirect(cachedFrame, var2);
                        if (1 == rotation) {
                            model.rotate270();
                        } else if (rotation == 2) {
                            model.rotate180();
                        } else if (3 == rotation) {
                            model.rotate90();
                        }

                        outputModel = model;
                    }
                }

                return outputModel;
            } catch (RuntimeException var16) {
                // Failures on this path, such as an index outside frames, are rethrown through
                // ErrorWrapper.wrap with this method's tag.
                throw ErrorWrapper.wrap(var16, "iy.aj(" + ')');
            }
        }
    }

    /**
     * Static form of blendFrames with the first definition passed explicitly; it layers the first
     * definition's frame and the second's onto one copy, following the same branches and
     * fallbacks.
     */
    public static Model2 blendAnimation(AnimationDefinition first, Model2 inputModel, int firstFrame, AnimationDefinition second, int secondFrame) {
        if (first == null) {
            first.getFrameStep();
        }

        // Fast path: when the flag is on and neither definition uses primaryFrame, the pair goes
        // to blendModels.
        if (fastPath && !first.isFrameSet((short) -26334) && !second.isFrameSet((short) -4709)) {
            return blendModels(first, inputModel, firstFrame, second, secondFrame, (byte) 33);
        }

        // The layered result starts from a copy made with flag false, unlike the single-frame
        // builders.
        Model2 outputModel = Model2.copyOf(inputModel, false);
        boolean var10 = false;
        EntryIndex var11 = null;
        Skeleton var12 = null;
        // First definition on the Frame path: without its Frame the untouched copy is returned.
        if (first.isFrameSet((short) 487)) {
            Frame frame = getFrame(first, 1733629772);
            if (null == frame) {
                return outputModel;
            }

            // With the second also on the Frame path and no mask, the first Frame is applied whole
            // and the second frame is not applied.
            if (second.isFrameSet((short) -29304) && null == first.frameMask) {
                outputModel.applyFrameDirect(frame, firstFrame);
                return outputModel;
            }

            var12 = frame.skeleton;
            // Otherwise the first Frame is applied through the mask; the last argument is true
            // only when the second uses the frames path. Its skeleton is kept for the second step.
            outputModel.applyFrameSkeletonB(var12, frame, firstFrame, first.frameMask, false, !second.isFrameSet((short) -22261));
        } else {
            // frames path for the first definition; firstFrame is overwritten with the part index,
            // and later uses of firstFrame see that part.
            int var6 = first.frames[firstFrame];
            var11 = loadModelData(var6 >> 16);
            firstFrame = var6 & 0xffff;
            if (null == var11) {
                // Without the first frame's data the result is just the second definition's frame
                // built alone.
                return second.buildFrameModelF(inputModel, secondFrame, (byte) 55);
            }

            // With no soundIds or a second index of -1, only the first frame is applied; the
            // second check returns in the same cases whatever the second definition's path.
            if (!second.isFrameSet((short) -31515) && (null == first.soundIds || secondFrame == -1)) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            if (null == first.soundIds || -1 == secondFrame) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            // When the second definition uses the Frame path, the first frame is held back and
            // applied after the second; otherwise it is applied now with false as the last
            // argument.
            var10 = second.isFrameSet((short) -23891);
            if (!var10) {
                outputModel.applyAnimation(var11, firstFrame, first.soundIds, false);
            }
        }

        // Second definition on the Frame path: without its Frame the copy is returned as built so
        // far.
        if (second.isFrameSet((short) -32042)) {
            Frame var13 = getFrame(second, 1016177937);
            if (var13 == null) {
                return outputModel;
            }

            // The first definition's skeleton wins when there was one; otherwise the second
            // Frame's own is used.
            if (null == var12) {
                var12 = var13.skeleton;
            }

            outputModel.applyFrameSkeletonB(var12, var13, secondFrame, first.frameMask, true, true);
        } else {
            // frames path for the second definition; missing data falls back to the first
            // definition's frame built alone.
            int var6 = second.frames[secondFrame];
            EntryIndex var16 = loadModelData(var6 >> 16);
            int var17 = var6 & 65535;
            if (var16 == null) {
                return first.buildFrameModelF(inputModel, firstFrame, (byte) 15);
            }

            // The second frame is applied with true as the last argument, the first with false.
            outputModel.applyAnimation(var16, var17, first.soundIds, true);
        }

        // Applies the held-back first frame, only when the second definition used the Frame path.
        if (var10 && null != var11) {
            outputModel.applyAnimation(var11, firstFrame, first.soundIds, false);
        }

        // Called only after a layered result; the early-return paths skip it.
        outputModel.finish();
        return outputModel;
    }

    /**
     * Same test as hasPrimaryFrame and isFrameSet, taking the definition as an argument.
     */
    public static boolean hasPrimaryFrameOf(AnimationDefinition var0) {
        return var0.primaryFrame * -880664415 >= 0;
    }

    /**
     * Like buildFrameModel without rotation; at the end of frames the next index is always -1, so
     * the last frame never interpolates and frameStep is not consulted. The last argument is not
     * read.
     */
    Model2 buildFrameModelSimple(Model2 var1, int var2, int var3) {
        if (var2 < 0 && !isAnimated()) {
            var2 = var2 ^ Integer.MIN_VALUE;
            int var5 = var2 >> 16;
            var5 &= 16383;

            int var6 = var2 & '\uffff';
            int var7 = var6 + 1;
            int var8;
            if (var7 >= this.frames.length) {
                var7 = -1;
            }

            var8 = this.frames[var6];
            EntryIndex var9 = loadModelData(var8 >> 16);
            int var10 = var8 & '\uffff';
            EntryIndex var11 = null;
            int var12 = -1;

            if (var7 != -1) {
                var8 = this.frames[var7];
                var11 = loadModelData(var8 >> 16);
                var12 = var8 & '\uffff';
            }

            if (var9 == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var13 = Model2.copyOf(var1, !var9.entries[var10].flagged);
                var13.applyFrame(var9, var10, var11, var12, var5, this.frameDelays[var6]);

                return var13;
            }
        } else {
            if (var2 < 0) {
                var2 &= '\uffff';
            }

            try {
                Model2 outputModel;
                EntryIndex modelData;
                Frame cachedFrame;
                if (!this.isFrameSet((short) -15881)) {
                    int var10 = this.frames[var2];
                    modelData = loadModelData(var10 >> 16);
                    int var11 = var10 & '\uffff';

                    if (modelData == null) {
                        outputModel = Model2.copyOf(var1, true);
                    } else {
                        Model2 var12 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(modelData, var11, -1859345343));
                        var12.applyPart(modelData, var11);
                        outputModel = var12;
                    }
                } else {
                    int var16 = this.primaryFrame * -880664415;
                    if (getFrameType(var16) != 0) {
                        cachedFrame = null;
                    } else {
                        Frame var18 = (Frame) frameCache.get(var16);
                        if (null != var18) {
                            cachedFrame = var18;
                        } else {
                            Frame var19 = FrameLoader.load(skeletonArchive, modelArchive,
                                    var16, false, 1794738705);

                            if (null != var19) {
                                LruCache.put(frameCache, var19, var16);
                            }

                            cachedFrame = var19;
                        }
                    }

                    if (cachedFrame == null) {
                        outputModel = Model2.copyOf(var1, true);
                    } else {
                        Model2 var13 = Model2.copyOf(var1, !Frame.isVisible(cachedFrame, -87071904));
                        var13.applyFrameDirect(cachedFrame, var2);
                        outputModel = var13;
                    }
                }

                return outputModel;
            } catch (RuntimeException var15) {
                throw ErrorWrapper.wrap(var15, "iy.av(" + ')');
            }
        }
    }

    /**
     * Must run before any load: loadModelData, the frame loaders and getAnimation all read these
     * fields.
     */
    public static void setArchives(Archive animation, Archive skeleton, Archive model) {
        animationArchive = animation;
        skeletonArchive = skeleton;
        modelArchive = model;
    }

    @Override
    public int getId() {
        return animationId;
    }

    /**
     * Scaled-back maxDelay minus minDelay; getDelayRangeCopy, getDelayOffset and getFrameCountOf
     * compute the same value.
     */
    public int getDelayRange() {
        return this.maxDelay * -292086609 - this.minDelay * -1336197137;
    }

    /**
     * True when the scaled-back primaryFrame is zero or more. With a primary frame set, an
     * argument of 3151 or more throws, wrapped; callers here pass values below that.
     */
    public boolean isFrameSet(short var1) {
        try {
            boolean set;
            if (this.primaryFrame * -880664415 >= 0) {
                if (var1 >= 3151) {
                    throw new IllegalStateException();
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "iy.ai(" + ')');
        }
    }

    /**
     * Always reads one smart value and four bytes before validating, so the stream advances by the
     * same amount whether or not a descriptor is returned. It returns null when the buffer is
     * null, the smart value is below 1 or the third field is below 1.
     */
    static FrameDescriptor readFrameDescriptor(ByteBuffer2 var0) {
        if (var0 != null) {
            int var1 = 0;
            int var2 = -1;
            int var3 = 0;
            int var4 = 0;
            int var5 = 0;
            int var6 = var0.readSmartValue();
            int var7 = var0.readUnsignedByteChecked(-2065030124);
            int var8 = var0.readUnsignedByteChecked(-1916406026);
            int var9 = var0.readUnsignedByteChecked(-2093158381);
            int var10 = var0.readUnsignedByteChecked(-2121201912);
            if (var6 >= 1 && var8 >= 1 && var9 >= 0 && var10 >= 0) {
                return new FrameDescriptor(var6, var7, var8, var9, var10);
            }
        }

        return null;
    }

    /**
     * True when the definition uses the Frame path; the builders take this as the switch away from
     * encoded negative indices.
     */
    public boolean isAnimated() {
        return this.isFrameSet((short) -17082);
    }

    /**
     * Reads opcodes until a zero byte and applies each through readOpcode; a stream without a zero
     * byte runs until the buffer throws.
     */
    public static void readOpcodes(AnimationDefinition var0, ByteBuffer2 var1) {
        if (var0 == null) {
            var0.getDelayRange();
        }

        while (true) {
            int var2 = var1.readUnsignedByteChecked(-1702328586);
            if (0 == var2) {
                return;
            }

            var0.readOpcode(var1, var2, -1484963606);
        }
    }

    /**
     * Single frame, no rotation, no overlay: a frames entry or a frame inside the primary Frame,
     * with an untransformed copy when data is missing.
     */
    Model2 blendPairWithJ(Model2 inputModel, int index) {
        if (!isFrameSet((short) -6872)) {
            int var2 = frames[index];
            EntryIndex frameData = loadModelData(var2 >> 16);
            int var3 = var2 & 0xFFFF;

            if (frameData == null) {
                return Model2.copyOf(inputModel, true);
            }

            Model2 var5 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(frameData, var3, -1859345343));
            var5.applyPart(frameData, var3);
            return var5;
        } else {
            int frameId = primaryFrame * -880664415;
            Frame frame;
            if (getFrameType(frameId) != 0) {
                frame = null;
            } else {
                Frame cached = (Frame) frameCache.get(frameId);
                if (null != cached) {
                    frame = cached;
                } else {
                    Frame loaded = FrameLoader.load(skeletonArchive, modelArchive, frameId, false, 1794738705);
                    if (null != loaded) {
                        LruCache.put(frameCache, loaded, frameId);
                    }

                    frame = loaded;
                }
            }

            if (frame == null) {
                return Model2.copyOf(inputModel, true);
            } else {
                Model2 model = Model2.copyOf(inputModel, !Frame.isVisible(frame, 84227088));
                model.applyFrameDirect(frame, index);
                return model;
            }
        }
    }

    /**
     * Returns the cached definition for id or builds and caches one. A missing file still yields a
     * definition with constructor defaults, which is cached too, so later calls do not retry the
     * archive.
     */
    public static AnimationDefinition getAnimation(int id) {
        AnimationDefinition animation = (AnimationDefinition) definitionCache.get(id);
        if (animation == null) {
            byte[] data = Archive.loadFile(animationArchive, 12, id, (byte) 12);
            animation = new AnimationDefinition();
            if (null != data) {
                decodeFrom(animation, new ByteBuffer2(data), 889393074);
            }

            // Resolves the hand-item defaults only after decoding, since they depend on whether
            // soundIds and frameMask were read. The constant passed is below the threshold that
            // resolveDefaultsStatic rejects.
            resolveDefaultsStatic(animation, -2086994272);
            LruCache.put(definitionCache, animation, id);
        }

        return animation;
    }

    /**
     * Same loop as readOpcodes on this instance.
     */
    void readOpcodesLoop(ByteBuffer2 var1) {
        while (true) {
            int var2 = var1.readUnsignedByteChecked(-1788156612);
            if (0 == var2) {
                return;
            }

            this.readOpcode(var1, var2, -1560324985);
        }
    }

    /**
     * buildFrameModelSimple with an argument that method does not read.
     */
    public Model2 buildSimpleModel(Model2 var1, int var2) {
        return this.buildFrameModelSimple(var1, var2, 1707961966);
    }

    /**
     * Decodes one opcode like readOpcode but without the guard argument or error wrapping. Opcodes
     * 7, 8, 10, 11 and 15 here and the final slot of opcode 3 use different constants from
     * readOpcode, so their stored values differ from what readOpcode would store.
     */
    void readOpcodesLegacy(ByteBuffer2 var1, int opcode) {
        if (1 == opcode) {
            int var3 = var1.readSmartValue();
            this.frameDelays = new int[var3];

            int var4;
            for (var4 = 0; var4 < var3; ++var4) {
                this.frameDelays[var4] = var1.readSmartValue();
            }

            this.frames = new int[var3];

            for (var4 = 0; var4 < var3; ++var4) {
                this.frames[var4] = var1.readSmartValue();
            }

            for (var4 = 0; var4 < var3; ++var4) {
                this.frames[var4] += var1.readSmartValue() << 16;
            }

        } else if (2 == opcode) {
            this.frameStep = var1.readSmartValue() * 1451527655;
        } else if (3 == opcode) {
            int var2 = var1.readUnsignedByteChecked(-1879794885);
            this.soundIds = new int[1 + var2];

            for (int i = 0; i < var2; ++i) {
                this.soundIds[i] = var1.readUnsignedByteChecked(-1774015530);
            }

            this.soundIds[var2] = 1868547730;
        } else if (4 == opcode) {
            this.stretches = true;
        } else if (opcode == 5) {
            this.reach = var1.readUnsignedByteChecked(-2114435960) * 1281874335;
        } else if (opcode == 6) {
            this.moveSpeed = var1.readSmartValue() * -1711635749;
        } else if (7 == opcode) {
            this.rotation = var1.readSmartValue() * -786868286;
        } else if (opcode == 8) {
            this.priority = var1.readUnsignedByteChecked(-2121975010) * -304005109;
            this.hasPriority = true;
        } else if (opcode == 9) {
            this.rightHandItem = var1.readUnsignedByteChecked(-1947450877) * 1869977815;
        } else if (10 == opcode) {
            this.leftHandItem = var1.readUnsignedByteChecked(-1792834615) * -1678297812;
        } else if (11 == opcode) {
            this.restartMode = var1.readUnsignedByteChecked(-1945659923) * -1831726459;
        } else if (12 == opcode) {
            int var2 = var1.readUnsignedByteChecked(-1772280844);
            this.overlayFrames = new int[var2];

            for (int i = 0; i < var2; ++i) {
                this.overlayFrames[i] = var1.readSmartValue();
            }

            for (int i = 0; i < var2; ++i) {
                this.overlayFrames[i] += var1.readSmartValue() << 16;
            }
        } else if (13 == opcode) {
            this.primaryFrame = ByteBuffer2.readIntRaw(var1, 819504996) * 1517798241;
        } else if (opcode == 14) {
            int var2 = var1.readSmartValue();
            if (null == this.soundEffects) {
                this.soundEffects = new HashMap();
            }

            for (int i = 0; i < var2; ++i) {
                int var5 = var1.readSmartValue();
                FrameDescriptor var6 = readFrameDescriptor(var1);
                if (var6 != null) {
                    if (!this.soundEffects.containsKey(var5)) {
                        this.soundEffects.put(var5, new ArrayList());
                    }

                    ((ArrayList) this.soundEffects.get(var5)).add(var6);
                }
            }
        } else if (15 == opcode) {
            this.minDelay = var1.readSmartValue() * 1575968231;
            this.maxDelay = var1.readSmartValue() * 1694996364;
        } else if (opcode == 17) {
            this.frameMask = new boolean[256];

            for (int i = 0; i < this.frameMask.length; ++i) {
                this.frameMask[i] = false;
            }

            int var2 = var1.readUnsignedByteChecked(-1774840026);

            for (int i = 0; i < var2; ++i) {
                int var3 = var1.readUnsignedByteChecked(-1964208282);
                this.frameMask[var3] = true;
            }
        }
    }

    /**
     * Each constant is what the matching opcode would store for -1 (move speed, rotation, both
     * hand items) or, for restartMode, for 2; hasPriority false marks priority as not decoded.
     */
    AnimationDefinition() {
        this.moveSpeed = 1711635749;
        this.rotation = 1168977707;
        this.priority = 1975759101;
        this.hasPriority = false;
        this.rightHandItem = -1869977815;
        this.leftHandItem = -268346291;
        this.restartMode = -980353114;
    }

    /**
     * For each hand item still at -1 after decoding, picks 0 when the definition has neither
     * soundIds nor frameMask, and a fixed stored value otherwise. Items set by opcodes 9 or 10 to
     * other values stay unchanged.
     */
    void resolveDefaults() {
        if (-1180378393 * this.rightHandItem == -1) {
            if (this.soundIds == null && null == this.frameMask) {
                this.rightHandItem = 0;
            } else {
                this.rightHandItem = -555011666;
            }
        }

        if (-1691171973 * this.leftHandItem == -1) {
            if (null == this.soundIds && this.frameMask == null) {
                this.leftHandItem = 0;
            } else {
                this.leftHandItem = 536692582;
            }
        }

    }

    /**
     * Same as resolveDefaults except for the constant stored for the right-hand item when soundIds
     * or frameMask exists.
     */
    void resolveDefaultsAlt() {
        if (-1180378393 * this.rightHandItem == -1) {
            if (this.soundIds == null && null == this.frameMask) {
                this.rightHandItem = 0;
            } else {
                this.rightHandItem = 973333217;
            }
        }

        if (-1691171973 * this.leftHandItem == -1) {
            if (null == this.soundIds && this.frameMask == null) {
                this.leftHandItem = 0;
            } else {
                this.leftHandItem = 536692582;
            }
        }

    }

    /**
     * Same behaviour as blendPairWithJ: one frame, no rotation or overlay.
     */
    public Model2 buildFrameModelB(Model2 var1, int var2) {
        if (!isFrameSet((short) -20441)) {
            int var2A = frames[var2];
            EntryIndex frameData = loadModelData(var2A >> 16);
            int var3 = var2A & '\uFFFF';

            if (null == frameData) {
                return Model2.copyOf(var1, true);
            }

            Model2 var4 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(frameData, var3, -1859345343));
            var4.applyPart(frameData, var3);
            return var4;
        } else {
            int frameId = primaryFrame * -880664415;
            Frame frame;
            if (getFrameType(frameId) != 0) {
                frame = null;
            } else {
                Frame cached = (Frame) frameCache.get(frameId);
                if (cached != null) {
                    frame = cached;
                } else {
                    Frame loaded = FrameLoader.load(skeletonArchive, modelArchive, frameId, false, 1794738705);
                    if (null != loaded) {
                        LruCache.put(frameCache, loaded, frameId);
                    }

                    frame = loaded;
                }
            }

            if (frame == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var4 = Model2.copyOf(var1, !Frame.isVisible(frame, 1980850043));

                var4.applyFrameDirect(frame, var2);
                return var4;
            }
        }
    }

    /**
     * Same as getAnimation, with a different pass-through value for decoding and default
     * resolution.
     */
    public static AnimationDefinition getAnimationAlt(int id) {
        AnimationDefinition animation = (AnimationDefinition) definitionCache.get(id);
        if (animation == null) {
            byte[] data = Archive.loadFile(animationArchive, 12, id, (byte) 12);
            animation = new AnimationDefinition();
            if (null != data) {
                decodeFrom(animation, new ByteBuffer2(data), 1673290317);
            }

            resolveDefaultsStatic(animation, -1932279452);
            LruCache.put(definitionCache, animation, id);
        }

        return animation;
    }

    /**
     * Read-back form of frameStep; the interpolating builders step back by this much when the next
     * frame runs past the end.
     */
    public int getFrameStep() {
        return this.frameStep * 1322530263;
    }

    /**
     * Builds one frame and, when overlayFrames has an entry at the same index, applies that
     * overlay part on top. Frame-path definitions go to buildFrameModelF. An argument equal to
     * 743966681 throws, wrapped by the catch.
     */
    public Model2 buildDualModel(Model2 inputModel, int frameIndex, int rotation) {
        try {
            if (!this.isFrameSet((short) -12801)) {
                if (rotation == 743966681) {
                    throw new IllegalStateException();
                }

                int frameId = this.frames[frameIndex];
                EntryIndex primaryData = loadModelData(frameId >> 16);
                int primaryPart = frameId & '\uffff';

                if (primaryData == null) {
                    if (rotation == 743966681) {
                        throw new IllegalStateException();
                    }

                    return Model2.copyOf(inputModel, true);
                } else {
                    EntryIndex overlayData = null;
                    int overlayPart = 0;
                    if (this.overlayFrames != null) {
                        if (rotation == 743966681) {
                            throw new IllegalStateException();
                        }

                        if (frameIndex < this.overlayFrames.length) {
                            if (rotation == 743966681) {
                                throw new IllegalStateException();
                            }

                            int overlayFrameId = this.overlayFrames[frameIndex];
                            overlayData = loadModelData(overlayFrameId >> 16);
                            overlayPart = overlayFrameId & '\uffff';
                        }
                    }

                    // A loaded overlay whose part is 0xffff counts as no overlay.
                    if (null != overlayData && '\uffff' != overlayPart) {
                        boolean primaryPartVisible;
                        if (!EntryIndex.isFlaggedIn(primaryData, primaryPart, -1859345343)) {
                            if (rotation == 743966681) {
                                throw new IllegalStateException();
                            }

                            primaryPartVisible = true;
                        } else {
                            primaryPartVisible = false;
                        }

                        boolean overlayPartVisible;
                        if (!EntryIndex.isFlaggedIn(overlayData, overlayPart, -1859345343)) {
                            if (rotation == 743966681) {
                                throw new IllegalStateException();
                            }

                            overlayPartVisible = true;
                        } else {
                            overlayPartVisible = false;
                        }

                        // The copy flag is true only when neither part is flagged; the primary
                        // part is applied before the overlay part.
                        Model2 outputModel = Model2.copyOf(inputModel, primaryPartVisible & overlayPartVisible);

                        outputModel.applyPart(primaryData, primaryPart);
                        outputModel.applyPart(overlayData, overlayPart);
                        return outputModel;
                    } else {
                        boolean primaryPartVisible;
                        if (!EntryIndex.isFlaggedIn(primaryData, primaryPart, -1859345343)) {
                            if (rotation == 743966681) {
                                throw new IllegalStateException();
                            }

                            primaryPartVisible = true;
                        } else {
                            primaryPartVisible = false;
                        }

                        Model2 outputModel = Model2.copyOf(inputModel, primaryPartVisible);
                        outputModel.applyPart(primaryData, primaryPart);
                        return outputModel;
                    }
                }
            } else {
                // The Frame path ignores overlays.
                return this.buildFrameModelF(inputModel, frameIndex, (byte) -56);
            }
        } catch (RuntimeException var12) {
            throw ErrorWrapper.wrap(var12, "iy.af(" + ')');
        }
    }

    /**
     * Same behaviour as buildFrameModelB.
     */
    public Model2 buildFrameModelD(Model2 var1, int var2) {
        if (!isFrameSet((short) -23519)) {
            int var2A = frames[var2];
            EntryIndex var3 = loadModelData(var2A >> 16);
            int var4 = var2A & '\uFFFF';

            if (null == var3) {
                return Model2.copyOf(var1, true);
            }

            Model2 var5 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(var3, var4, -1859345343));
            var5.applyPart(var3, var4);
            return var5;
        } else {
            int frameId = primaryFrame * -880664415;
            Frame frame;
            if (getFrameType(frameId) != 0) {
                frame = null;
            } else {
                Frame cached = (Frame) frameCache.get(frameId);
                if (cached != null) {
                    frame = cached;
                } else {
                    Frame loaded = FrameLoader.load(skeletonArchive, modelArchive, frameId, false, 1794738705);
                    if (null != loaded) {
                        LruCache.put(frameCache, loaded, frameId);
                    }

                    frame = loaded;
                }
            }

            if (frame == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var4 = Model2.copyOf(var1, !Frame.isVisible(frame, 1331592259));
                var4.applyFrameDirect(frame, var2);
                return var4;
            }
        }
    }

    /**
     * Same as buildDualModel without the guard argument or error wrapping: primary part, then
     * overlay part when one exists at this index.
     */
    public Model2 buildFrameModelE(Model2 var1, int var2) {
        if (!isFrameSet((short) -22116)) {
            int var2A = frames[var2];
            EntryIndex var3 = loadModelData(var2A >> 16);
            int var5 = var2A & '\uffff';

            if (var3 == null) {
                return Model2.copyOf(var1, true);
            } else {
                EntryIndex var6 = null;
                int var7 = 0;
                if (this.overlayFrames != null && var2 < this.overlayFrames.length) {
                    int var8 = this.overlayFrames[var2];
                    var6 = loadModelData(var8 >> 16);
                    var7 = var8 & '\uffff';
                }

                if (null != var6 && '\uffff' != var7) {
                    boolean var10 = !EntryIndex.isFlaggedIn(var3, var5, -1859345343);
                    boolean var11 = !EntryIndex.isFlaggedIn(var6, var7, -1859345343);
                    Model2 var9 = Model2.copyOf(var1, var10 & var11);

                    var9.applyPart(var3, var5);
                    var9.applyPart(var6, var7);
                    return var9;
                } else {
                    Model2 var9 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(var3, var5, -1859345343));
                    var9.applyPart(var3, var5);
                    return var9;
                }
            }
        } else {
            return this.buildFrameModelF(var1, var2, (byte) -44);
        }
    }

    /**
     * Layers this definition's frame and the second definition's frame onto one copy. Each side is
     * applied either from frames data or from its primary Frame through frameMask; when the second
     * uses the Frame path, this side's frames-path frame is applied after it instead of before.
     * Missing data on one side falls back to the other side built alone, and only a full layered
     * result goes through finish.
     */
    public Model2 blendFrames(Model2 inputModel, int firstFrame, AnimationDefinition second, int secondFrame) {
        if (fastPath && !isFrameSet((short) -24350) && !second.isFrameSet((short) -24363)) {
            return blendModels(this, inputModel, firstFrame, second, secondFrame, (byte) -78);
        }

        Model2 outputModel = Model2.copyOf(inputModel, false);
        boolean var10 = false;
        EntryIndex var11 = null;
        Skeleton var12 = null;
        // This side on the Frame path: without its Frame the bare copy returns; with the second
        // also on the Frame path and no mask, only this Frame is applied.
        if (isFrameSet((short) 385)) {
            Frame frame = getFrame(this, 1444488556);
            if (null == frame) {
                return outputModel;
            }

            if (second.isFrameSet((short) -15092) && null == frameMask) {
                outputModel.applyFrameDirect(frame, firstFrame);
                return outputModel;
            }

            var12 = frame.skeleton;
            outputModel.applyFrameSkeletonB(var12, frame, firstFrame, frameMask, false, !second.isFrameSet((short) -930));
        } else {
            // frames path for this side; firstFrame now holds the part index, which is also what a
            // later fallback passes on.
            int var6 = frames[firstFrame];
            var11 = loadModelData(var6 >> 16);
            firstFrame = var6 & 0xffff;
            if (null == var11) {
                return second.buildFrameModelF(inputModel, secondFrame, (byte) 107);
            }

            // No soundIds or a second index of -1 keeps only this side's frame.
            if (!second.isFrameSet((short) -16525) && (null == soundIds || secondFrame == -1)) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            if (null == soundIds || -1 == secondFrame) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            // Defers this side when the second uses the Frame path; otherwise applies it now.
            var10 = second.isFrameSet((short) -18696);
            if (!var10) {
                outputModel.applyAnimation(var11, firstFrame, soundIds, false);
            }
        }

        // The second side's skeleton is used only when this side supplied none.
        if (second.isFrameSet((short) -15474)) {
            Frame var13 = getFrame(second, 986446622);
            if (var13 == null) {
                return outputModel;
            }

            if (null == var12) {
                var12 = var13.skeleton;
            }

            outputModel.applyFrameSkeletonB(var12, var13, secondFrame, frameMask, true, true);
        } else {
            // Missing data for the second frame falls back to this side's frame built alone.
            int var6 = second.frames[secondFrame];
            EntryIndex var16 = loadModelData(var6 >> 16);
            int var17 = var6 & 0xffff;
            if (var16 == null) {
                return buildFrameModelF(inputModel, firstFrame, (byte) 58);
            }

            outputModel.applyAnimation(var16, var17, soundIds, true);
        }

        // Deferred application of this side after the second.
        if (var10 && null != var11) {
            outputModel.applyAnimation(var11, firstFrame, soundIds, false);
        }

        outputModel.finish();
        return outputModel;
    }

    /**
     * Same branches and fallbacks as blendFrames; only the guard values passed to isFrameSet and
     * getFrame differ.
     */
    public Model2 blendFramesAlt(Model2 inputModel, int firstFrame, AnimationDefinition second, int secondFrame) {
        if (fastPath && !isFrameSet((short) -8976) && !second.isFrameSet((short) -30844)) {
            return blendModels(this, inputModel, firstFrame, second, secondFrame, (byte) 22);
        }

        Model2 outputModel = Model2.copyOf(inputModel, false);
        boolean var10 = false;
        EntryIndex var11 = null;
        Skeleton var12 = null;
        if (isFrameSet((short) -29836)) {
            Frame frame = getFrame(this, 1385304154);
            if (null == frame) {
                return outputModel;
            }

            if (second.isFrameSet((short) -29528) && null == frameMask) {
                outputModel.applyFrameDirect(frame, firstFrame);
                return outputModel;
            }

            var12 = frame.skeleton;
            outputModel.applyFrameSkeletonB(var12, frame, firstFrame, frameMask, false, !second.isFrameSet((short) -31833));
        } else {
            int var6 = frames[firstFrame];
            var11 = loadModelData(var6 >> 16);
            firstFrame = var6 & 0xffff;
            if (null == var11) {
                return second.buildFrameModelF(inputModel, secondFrame, (byte) 30);
            }

            if (!second.isFrameSet((short) -18495) && (null == soundIds || secondFrame == -1)) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            if (null == soundIds || -1 == secondFrame) {
                outputModel.applyPart(var11, firstFrame);
                return outputModel;
            }

            var10 = second.isFrameSet((short) 2942);
            if (!var10) {
                outputModel.applyAnimation(var11, firstFrame, soundIds, false);
            }
        }

        if (second.isFrameSet((short) 84)) {
            Frame var13 = getFrame(second, 1752411531);
            if (var13 == null) {
                return outputModel;
            }

            if (null == var12) {
                var12 = var13.skeleton;
            }

            outputModel.applyFrameSkeletonB(var12, var13, secondFrame, frameMask, true, true);
        } else {
            int var6 = second.frames[secondFrame];
            EntryIndex var16 = loadModelData(var6 >> 16);
            int var17 = var6 & 0xffff;
            if (var16 == null) {
                return buildFrameModelF(inputModel, firstFrame, (byte) 69);
            }

            outputModel.applyAnimation(var16, var17, soundIds, true);
        }

        if (var10 && null != var11) {
            outputModel.applyAnimation(var11, firstFrame, soundIds, false);
        }

        outputModel.finish();
        return outputModel;
    }

    /**
     * The general single-frame builder that the other builders and blends fall back to; unlike
     * buildFrameModel it never rotates. An encoded negative index also carries a wrap bit, and the
     * next frame is chosen by loopSkipIds, then a positive frameStep, then the wrap bit. The byte
     * argument is not read.
     */
    public Model2 buildFrameModelF(Model2 var1, int var2, byte var3) {
        if (var2 < 0 && !isAnimated()) {
            var2 = var2 ^ Integer.MIN_VALUE;
            int var4 = var2 >> 16;
            var4 &= 16383;

            // Bit 30 is the wrap flag; bits 16 to 29 still hold the sub-step, since 16383 masks
            // fourteen bits.
            int var6 = (var2 & 1073741824) != 0 ? 1 : 0;
            int var5 = var2 & '\uffff';
            int var8 = var5 + 1;
            // Past the end: -1 for ids in loopSkipIds, else step back when getFrameStep is
            // positive, else 0 if the wrap bit is set. With none of these the index stays out of
            // range and no next frame is used. With 6 frames, index 5 and step 0, wrap gives next
            // index 0.
            if (var8 >= this.frames.length) {
                if (loopSkipIds.contains(animationId)) {
                    var8 = -1;
                } else if (frameStep * 1322530263 > 0) {
                    var8 -= frameStep * 1322530263;
                } else if (var6 != 0) {
                    var8 = 0;
                }
            }

            int var9 = this.frames[var5];
            EntryIndex var10 = loadModelData(var9 >> 16);
            int var11 = var9 & '\uffff';
            EntryIndex var12 = null;
            int var13 = -1;
            if (var8 >= 0 && var8 < this.frames.length) {
                var9 = this.frames[var8];
                var12 = loadModelData(var9 >> 16);
                var13 = var9 & '\uffff';
            }

            if (var10 == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var14 = Model2.copyOf(var1, !var10.entries[var11].flagged);
                var14.applyFrame(var10, var11, var12, var13, var4, this.frameDelays[var5]);

                return var14;
            }
        } else {
            if (var2 < 0) {
                var2 &= '\uffff';
            }

            try {
                Model2 outputModel;
                EntryIndex modelData;
                Frame cachedFrame;
                // Same two non-interpolating paths as buildFrameModel, without rotation.
                if (!this.isFrameSet((short) -26669)) {
                    int var10 = this.frames[var2];
                    modelData = loadModelData(var10 >> 16);
                    int var11 = var10 & '\uffff';

                    if (modelData == null) {
                        outputModel = Model2.copyOf(var1, true);
                    } else {
                        Model2 var12 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(modelData, var11, -1859345343));
                        var12.applyPart(modelData, var11);
                        outputModel = var12;
                    }
                } else {
                    int var16 = this.primaryFrame * -880664415;
                    if (getFrameType(var16) != 0) {
                        cachedFrame = null;
                    } else {
                        Frame var18 = (Frame) frameCache.get(var16);
                        if (var18 != null) {
                            cachedFrame = var18;
                        } else {
                            Frame var19 = FrameLoader.load(skeletonArchive, modelArchive,
                                    var16, false, 1794738705);

                            if (null != var19) {
                                LruCache.put(frameCache, var19, var16);
                            }

                            cachedFrame = var19;
                        }
                    }

                    if (cachedFrame == null) {
                        outputModel = Model2.copyOf(var1, true);
                    } else {
                        Model2 var13 = Model2.copyOf(var1, !Frame.isVisible(cachedFrame, -213925968));
                        var13.applyFrameDirect(cachedFrame, var2);
                        outputModel = var13;
                    }
                }

                return outputModel;
            } catch (RuntimeException var15) {
                throw ErrorWrapper.wrap(var15, "iy.ac(" + ')');
            }
        }
    }

    /**
     * Fast blend of two frames-path definitions: the first parameter supplies the first frame and
     * its soundIds, the fourth parameter the second frame, and applyFramePair applies both in one
     * call. A missing first frame falls back to the second built alone, a missing second frame to
     * the first alone. The last argument equal to 100 throws, wrapped by the catch.
     */
    public static Model2 blendModels(AnimationDefinition secondDef, Model2 inputModel, int primaryFrameId, AnimationDefinition firstDef, int secondaryFrameId, byte var5) {
        if (secondDef == null) {
            secondDef.blendPairWithAlt(inputModel, primaryFrameId, secondDef, primaryFrameId, var5);
        }

        try {
            int var6 = secondDef.frames[primaryFrameId];
            EntryIndex var7 = loadModelData(var6 >> 16);
            int var8 = var6 & '\uffff';
            if (null == var7) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                return firstDef.buildFrameModelF(inputModel, secondaryFrameId, (byte) -4);
            }

            int var9 = firstDef.frames[secondaryFrameId];
            EntryIndex var10 = loadModelData(var9 >> 16);
            int var11 = var9 & '\uffff';
            if (null == var10) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                Model2 var13 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(var7, var8, -1859345343));
                var13.applyPart(var7, var8);
                return var13;
            }

            boolean var12;
            if (!EntryIndex.isFlaggedIn(var7, var8, -1859345343)) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                var12 = true;
            } else {
                var12 = false;
            }

            boolean var13x;
            if (!EntryIndex.isFlaggedIn(var10, var11, -1859345343)) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                var13x = true;
            } else {
                var13x = false;
            }

            // The copy flag is true only when neither part is flagged.
            Model2 var14 = Model2.copyOf(inputModel, var12 & var13x);
            var14.applyFramePair(var7, var8, var10, var11, secondDef.soundIds);
            return var14;
        } catch (RuntimeException var15) {
            throw ErrorWrapper.wrap(var15, "iy.an(" + ')');
        }
    }

    /**
     * Single frame with a quarter-turn rotation applied around the transform and undone
     * afterwards, on either path; no interpolation or overlay.
     */
    Model2 buildRotatedModel(Model2 var1, int var2, int var3) {
        if (!isFrameSet((short) -16475)) {
            int var2A = frames[var2];
            EntryIndex var4 = loadModelData(var2A >> 16);
            int var5 = var2A & '\uFFFF';

            if (var4 == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var6 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(var4, var5, -1859345343));
                int var7 = var3 & 3;
                if (var7 == 1) {
                    var6.rotate90();
                } else if (2 == var7) {
                    var6.rotate180();
                } else if (var7 == 3) {
                    var6.rotate270();
                }

                var6.applyPart(var4, var5);
                if (var7 == 1) {
                    var6.rotate270();
                } else if (var7 == 2) {
                    var6.rotate180();
                } else if (var7 == 3) {
                    var6.rotate90();
                }

                return var6;
            }
        } else {
            int var4 = -880664415 * primaryFrame;
            Frame frame;
            if (getFrameType(var4) != 0) {
                frame = null;
            } else {
                Frame var6 = (Frame) frameCache.get(var4);
                if (var6 != null) {
                    frame = var6;
                } else {
                    Frame var7 = FrameLoader.load(AnimationDefinition.skeletonArchive,
                            modelArchive, var4, false, 1794738705);

                    if (var7 != null) {
                        LruCache.put(frameCache, var7, var4);
                    }

                    frame = var7;
                }
            }

            if (frame == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var6 = Model2.copyOf(var1, !Frame.isVisible(frame, 2029373627));
                int var7 = var3 & 3;
                if (1 == var7) {
                    var6.rotate90();
                } else if (2 == var7) {
                    var6.rotate180();
                } else if (3 == var7) {
                    var6.rotate270();
                }

                var6.applyFrameDirect(frame, var2);
                if (1 == var7) {
                    var6.rotate270();
                } else if (var7 == 2) {
                    var6.rotate180();
                } else if (3 == var7) {
                    var6.rotate90();
                }

                return var6;
            }
        }
    }

    /**
     * Identical to loadModelData and sharing its cache.
     */
    static EntryIndex loadModelDataAlt(int id) {
        EntryIndex modelData = (EntryIndex) modelDataCache.get(id);
        if (modelData != null) {
            return modelData;
        } else {
            Archive skeleton = skeletonArchive;
            Archive models = modelArchive;
            boolean allDataPresent = true;
            int[] groupIds = skeleton.getFileIds(id, 1085097899);

            for (int i = 0; i < groupIds.length; ++i) {
                byte[] fileData = Archive.getFile(skeleton, id, groupIds[i], (byte) 12);
                if (fileData == null) {
                    allDataPresent = false;
                } else {
                    int modelId = (fileData[0] & 0xff) << 8 | fileData[1] & 0xff;
                    if (Archive.getFile(models, modelId, 0, (byte) 12) == null) {
                        allDataPresent = false;
                    }
                }
            }

            if (!allDataPresent) {
                return null;
            } else {
                try {
                    EntryIndex newModelData = new EntryIndex(skeleton, models, id, false);
                    modelData = newModelData;
                } catch (Exception var9) {
                    return null;
                }

                if (modelData != null) {
                    LruCache.put(modelDataCache, modelData, id);
                }

                return modelData;
            }
        }
    }

    /**
     * Same as getAnimation with different pass-through values.
     */
    public static AnimationDefinition getAnimationAlt2(int id) {
        AnimationDefinition animation = (AnimationDefinition) definitionCache.get(id);
        if (animation == null) {
            byte[] data = Archive.loadFile(animationArchive, 12, id, (byte) 12);
            animation = new AnimationDefinition();
            if (null != data) {
                decodeFrom(animation, new ByteBuffer2(data), -135878063);
            }

            resolveDefaultsStatic(animation, -1942210289);
            LruCache.put(definitionCache, animation, id);
        }

        return animation;
    }

    /**
     * Returns the primary Frame when the definition uses the Frame path and getFrameType reports
     * 0, otherwise null; a loaded frame is cached.
     */
    public static Frame getPrimaryFrame(AnimationDefinition var0) {
        if (var0 == null) {
            var0.hasPrimaryFrame();
        }

        Frame var1;
        if (var0.isFrameSet((short) -10873)) {
            int var3 = var0.primaryFrame * -880664415;
            if (getFrameType(var3) != 0) {
                var1 = null;
            } else {
                Frame var4 = (Frame) frameCache.get(var3);
                if (null != var4) {
                    var1 = var4;
                } else {
                    Frame var5 = FrameLoader.load(skeletonArchive, modelArchive,
                            var3, false, 1794738705);

                    if (var5 != null) {
                        LruCache.put(frameCache, var5, var3);
                    }

                    var1 = var5;
                }
            }
        } else {
            var1 = null;
        }

        return var1;
    }

    /**
     * Read-back form of restartMode.
     */
    @Override
    public int getRestartMode() {
        return this.restartMode * -1554960293;
    }

    /**
     * Same reading and validation as readFrameDescriptor.
     */
    static FrameDescriptor readFrameDescriptorB(ByteBuffer2 var0) {
        if (var0 != null) {
            int var1 = 0;
            int var2 = -1;
            int var3 = 0;
            int var4 = 0;
            int var5 = 0;
            int var6 = var0.readSmartValue();
            int var7 = var0.readUnsignedByteChecked(-2112500989);
            int var8 = var0.readUnsignedByteChecked(-1974609724);
            int var9 = var0.readUnsignedByteChecked(-1898517528);
            int var10 = var0.readUnsignedByteChecked(-1965250285);
            if (var6 >= 1 && var8 >= 1 && var9 >= 0 && var10 >= 0) {
                return new FrameDescriptor(var6, var7, var8, var9, var10);
            }
        }

        return null;
    }

    /**
     * Zero counts as set, so only negative read-back values mean no primary frame.
     */
    public boolean hasPrimaryFrame() {
        return this.primaryFrame * -880664415 >= 0;
    }

    /**
     * Static form of buildRotatedModel taking the definition as its first argument.
     */
    public static Model2 buildStaticModel(AnimationDefinition var0, Model2 var1, int var2, int var3) {
        if (var0 == null) {
            return var0.buildFrameModelG(var1, var2);
        }

        if (!var0.isFrameSet((short) -25640)) {
            int var2A = var0.frames[var2];
            EntryIndex var4 = loadModelData(var2A >> 16);
            int var5 = var2A & '\uffff';

            if (var4 == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var6 = Model2.copyOf(var1, !EntryIndex.isFlaggedIn(var4, var5, -1859345343));
                int var7 = var3 & 3;
                if (var7 == 1) {
                    var6.rotate90();
                } else if (2 == var7) {
                    var6.rotate180();
                } else if (var7 == 3) {
                    var6.rotate270();
                }

                var6.applyPart(var4, var5);
                if (var7 == 1) {
                    var6.rotate270();
                } else if (var7 == 2) {
                    var6.rotate180();
                } else if (var7 == 3) {
                    var6.rotate90();
                }
                return var6;
            }
        } else {
            int var4 = -880664415 * var0.primaryFrame;
            Frame frame;
            if (getFrameType(var4) != 0) {
                frame = null;
            } else {
                Frame var6 = (Frame) frameCache.get(var4);
                if (var6 != null) {
                    frame = var6;
                } else {
                    Frame var7 = FrameLoader.load(skeletonArchive, modelArchive,
                            var4, false, 1794738705);

                    if (var7 != null) {
                        LruCache.put(frameCache, var7, var4);
                    }

                    frame = var7;
                }
            }

            if (frame == null) {
                return Model2.copyOf(var1, true);
            } else {
                Model2 var6 = Model2.copyOf(var1, !Frame.isVisible(frame, 797219684));
                int var7 = var3 & 3;
                if (1 == var7) {
                    var6.rotate90();
                } else if (2 == var7) {
                    var6.rotate180();
                } else if (3 == var7) {
                    var6.rotate270();
                }

                var6.applyFrameDirect(frame, var2);
                if (1 == var7) {
                    var6.rotate270();
                } else if (var7 == 2) {
                    var6.rotate180();
                } else if (3 == var7) {
                    var6.rotate90();
                }
                return var6;
            }
        }
    }

    /**
     * Uses different constants from getDelayRange, so its result is not the same difference.
     */
    public int getDelayRangeOffset() {
        return maxDelay * -92734642 - minDelay * 1908693660;
    }

    /**
     * Stores the value scaled by the constant opcode 11 uses, so getRestartMode sees it like a
     * decoded value.
     */
    @Override
    public void setRestartMode(int var1) {
        this.restartMode = var1 * -490176557;
    }

    public int getDelayRangeCopy() {
        return this.maxDelay * -292086609 - this.minDelay * -1336197137;
    }

    /**
     * Static form of blendPairAlt: same steps, with the first definition passed in explicitly.
     */
    public static Model2 blendStatic(AnimationDefinition var0, Model2 var1, int var2, AnimationDefinition var3, int var4, short var5) {
        if (var0 == null) {
            return var0.blendPairAlt(var1, var2, var0, var2, var5);
        }

        // Negative indices keep only their low 16 bits before any use, so encoded indices can be
        // passed in: 0x80000004 becomes 4.
        if (var2 < 0) {
            var2 &= '\uffff';
        }

        if (var4 < 0) {
            var4 &= '\uffff';
        }

        if (fastPath && !var0.isFrameSet((short) -5987) && !var3.isFrameSet((short) -3775)) {
            return blendModels(var0, var1, var2, var3, var4, (byte) 22);
        }

        Model2 var7 = Model2.copyOf(var1, false);
        boolean var6 = false;
        EntryIndex var8 = null;
        Skeleton var10 = null;

        if (!var0.isFrameSet((short) -18196)) {
            int var9 = var0.frames[var2];
            var8 = loadModelData(var9 >> 16);
            var2 = var9 & '\uffff';
            if (null == var8) {
                return var3.buildFrameModelF(var1, var4, (byte) -32);
            }

            // The first of two matching checks; either returns only this side's part when soundIds
            // is null or the second index is -1.
            if (!var3.isFrameSet((short) -5723)) {
                if (null == var0.soundIds) {
                    var7.applyPart(var8, var2);
                    return var7;
                }

                if (var4 == -1) {
                    var7.applyPart(var8, var2);
                    return var7;
                }
            }

            if (null == var0.soundIds) {
                var7.applyPart(var8, var2);
                return var7;
            }

            if (-1 == var4) {
                var7.applyPart(var8, var2);
                return var7;
            }

            // Defers this side's frame until after the second when the second definition uses the
            // Frame path.
            var6 = var3.isFrameSet((short) -25500);
            if (!var6) {
                var7.applyAnimation(var8, var2, var0.soundIds, false);
            }
        } else {
            // Frame path for the first definition: same direct-apply shortcut and masked
            // application as blendFrames.
            Frame var18 = getFrame(var0, -436390314);
            if (null == var18) {
                return var7;
            }

            if (var3.isFrameSet((short) -9261) && null == var0.frameMask) {
                var7.applyFrameDirect(var18, var2);
                return var7;
            }

            var10 = var18.skeleton;
            var7.applyFrameSkeletonB(var10, var18, var2, var0.frameMask, false, !var3.isFrameSet((short) -32506));
        }

        if (var3.isFrameSet((short) 307)) {
            Frame var14 = getFrame(var3, 1463077959);
            if (var14 == null) {
                return var7;
            }

            if (null == var10) {
                var10 = var14.skeleton;
            }

            var7.applyFrameSkeletonB(var10, var14, var4, var0.frameMask, true, true);
        } else {
            int var11 = var3.frames[var4];
            EntryIndex var17 = loadModelData(var11 >> 16);
            int var12 = var11 & '\uffff';
            if (var17 == null) {
                return var0.buildFrameModelF(var1, var2, (byte) 6);
            }

            var7.applyAnimation(var17, var12, var0.soundIds, true);
        }

        // Deferred first frame, applied after the second.
        if (var6) {
            if (null != var8) {
                var7.applyAnimation(var8, var2, var0.soundIds, false);
            }
        }

        var7.finish();
        return var7;
    }

    /**
     * Identical to loadModelData and sharing its cache.
     */
    static EntryIndex loadModelDataAlt3(int id) {
        EntryIndex modelData = (EntryIndex) modelDataCache.get(id);
        if (modelData != null) {
            return modelData;
        } else {
            Archive skeleton = skeletonArchive;
            Archive models = modelArchive;
            boolean allDataPresent = true;
            int[] groupIds = skeleton.getFileIds(id, 1085097899);

            for (int i = 0; i < groupIds.length; ++i) {
                byte[] fileData = Archive.getFile(skeleton, id, groupIds[i], (byte) 12);
                if (fileData == null) {
                    allDataPresent = false;
                } else {
                    int modelId = (fileData[0] & 0xff) << 8 | fileData[1] & 0xff;
                    if (Archive.getFile(models, modelId, 0, (byte) 12) == null) {
                        allDataPresent = false;
                    }
                }
            }

            if (!allDataPresent) {
                return null;
            } else {
                try {
                    EntryIndex newModelData = new EntryIndex(skeleton, models, id, false);
                    modelData = newModelData;
                } catch (Exception var9) {
                    return null;
                }

                if (modelData != null) {
                    LruCache.put(modelDataCache, modelData, id);
                }

                return modelData;
            }
        }
    }

    /**
     * Same as buildFrameModelE: primary part plus optional overlay part, with Frame-path
     * definitions sent to buildFrameModelF.
     */
    public Model2 buildFrameModelG(Model2 inputModel, int frameIndex) {
        if (!this.isFrameSet((short) -15970)) {
            int var2A = this.frames[frameIndex];
            EntryIndex frameData = loadModelData(var2A >> 16);
            int var4 = var2A & '\uFFFF';

            if (frameData == null) {
                return Model2.copyOf(inputModel, true);
            } else {
                EntryIndex var5 = null;
                int var6 = 0;
                if (this.overlayFrames != null && frameIndex < this.overlayFrames.length) {
                    int var7 = this.overlayFrames[frameIndex];
                    var5 = loadModelData(var7 >> 16);
                    var6 = var7 & '\uffff';
                }

                if (null != var5 && '\uffff' != var6) {
                    boolean var9 = !EntryIndex.isFlaggedIn(frameData, var4, -1859345343);
                    boolean var10 = !EntryIndex.isFlaggedIn(var5, var6, -1859345343);
                    Model2 var8 = Model2.copyOf(inputModel, var9 & var10);
                    var8.applyPart(frameData, var4);
                    var8.applyPart(var5, var6);
                    return var8;
                } else {
                    Model2 var8 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(frameData, var4, -1859345343));
                    var8.applyPart(frameData, var4);
                    return var8;
                }
            }
        } else {
            return this.buildFrameModelF(inputModel, frameIndex, (byte) 15);
        }
    }

    /**
     * Empties all three caches so later lookups reload from the archives; the Alt variants do the
     * same.
     */
    public static void clearCaches() {
        LruCache.clear(definitionCache);
        LruCache.clear(modelDataCache);
        LruCache.clear(frameCache);
    }

    public static void clearCachesAlt() {
        LruCache.clear(definitionCache);
        LruCache.clear(modelDataCache);
        LruCache.clear(frameCache);
    }

    public static void clearCachesAlt2() {
        LruCache.clear(definitionCache);
        LruCache.clear(modelDataCache);
        LruCache.clear(frameCache);
    }

    public static void clearCachesAlt3() {
        LruCache.clear(definitionCache);
        LruCache.clear(modelDataCache);
        LruCache.clear(frameCache);
    }

    /**
     * Static form of resolveDefaults that throws, wrapped, when the second argument is -1890186884
     * or more and a hand item still needs resolving. The loaders pass values below that.
     */
    public static void resolveDefaultsStatic(AnimationDefinition var0, int var1) {
        if (var0 == null) {
            var0.setRestartModeInternal(var1);
        } else {
            try {
                // A right-hand item decoded as -1 becomes 0 without soundIds and frameMask; with
                // either present it gets the fixed stored value resolveDefaults uses.
                if (-1180378393 * var0.rightHandItem == -1) {
                    if (var1 >= -1890186884) {
                        throw new IllegalStateException();
                    }
                    if (var0.soundIds == null) {
                        if (null == var0.frameMask) {
                            var0.rightHandItem = 0;
                        } else {
                            if (var1 >= -1890186884) {
                                throw new IllegalStateException();
                            }
                            var0.rightHandItem = -555011666;
                        }
                    } else {
                        var0.rightHandItem = -555011666;
                    }
                }

                // Same rule for the left-hand item, using the left-hand fixed value.
                if (-1691171973 * var0.leftHandItem == -1) {
                    if (var1 >= -1890186884) {
                        throw new IllegalStateException();
                    }

                    if (null == var0.soundIds) {
                        if (var1 >= -1890186884) {
                            throw new IllegalStateException();
                        }

                        if (var0.frameMask == null) {
                            var0.leftHandItem = 0;
                        } else {
                            if (var1 >= -1890186884) {
                                throw new IllegalStateException();
                            }

                            var0.leftHandItem = 536692582;
                        }
                    } else {
                        var0.leftHandItem = 536692582;
                    }
                }
            } catch (RuntimeException var3) {
                throw ErrorWrapper.wrap(var3, "iy.ao(" + ')');
            }
        }
    }

    /**
     * Decodes opcodes until a zero byte; the second argument throws, wrapped, only when it equals
     * 1441554248 at the terminator.
     */
    void readAllOpcodes(ByteBuffer2 var1, int var3) {
        try {
            while (true) {
                int opcode = var1.readUnsignedByteChecked(-2101187614);
                if (0 == opcode) {
                    if (var3 == 1441554248) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                this.readOpcode(var1, opcode, 575227238);
            }
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "iy.at(" + ')');
        }
    }


    /**
     * Same scaling as setRestartMode.
     */
    void setRestartModeInternal(int var1) {
        this.restartMode = var1 * -490176557;
    }

    /**
     * Layers this definition's frame and the second definition's frame like blendFrames, after
     * first masking negative indices to their low 16 bits. The short argument is not read.
     */
    public Model2 blendPairAlt(Model2 var1, int var2, AnimationDefinition var3, int var4, short var5) {
        if (var2 < 0) {
            var2 = var2 & '\uffff';
        }

        if (var4 < 0) {
            var4 = var4 & '\uffff';
        }

        if (fastPath && !this.isFrameSet((short) -5987) && !var3.isFrameSet((short) -3775)) {
            return blendModels(this, var1, var2, var3, var4, (byte) 22);
        }

        Model2 var7 = Model2.copyOf(var1, false);
        boolean var6 = false;
        EntryIndex var8 = null;
        Skeleton var10 = null;

        if (!this.isFrameSet((short) -18196)) {
            int var9 = this.frames[var2];
            var8 = loadModelData(var9 >> 16);
            var2 = var9 & '\uffff';
            if (null == var8) {
                return var3.buildFrameModelF(var1, var4, (byte) -32);
            }

            if (!var3.isFrameSet((short) -5723)) {
                if (null == this.soundIds) {
                    var7.applyPart(var8, var2);
                    return var7;
                }

                if (var4 == -1) {
                    var7.applyPart(var8, var2);
                    return var7;
                }
            }

            if (null == this.soundIds) {
                var7.applyPart(var8, var2);
                return var7;
            }

            if (-1 == var4) {
                var7.applyPart(var8, var2);
                return var7;
            }

            var6 = var3.isFrameSet((short) -25500);
            if (!var6) {
                var7.applyAnimation(var8, var2, this.soundIds, false);
            }
        } else {
            Frame var18 = getFrame(this, -436390314);
            if (null == var18) {
                return var7;
            }

            if (var3.isFrameSet((short) -9261) && null == this.frameMask) {
                var7.applyFrameDirect(var18, var2);
                return var7;
            }

            var10 = var18.skeleton;
            var7.applyFrameSkeletonB(var10, var18, var2, this.frameMask, false, !var3.isFrameSet((short) -32506));
        }

        if (var3.isFrameSet((short) 307)) {
            Frame var14 = getFrame(var3, 1463077959);
            if (var14 == null) {
                return var7;
            }

            if (null == var10) {
                var10 = var14.skeleton;
            }

            var7.applyFrameSkeletonB(var10, var14, var4, this.frameMask, true, true);
        } else {
            int var11 = var3.frames[var4];
            EntryIndex var17 = loadModelData(var11 >> 16);
            int var12 = var11 & '\uffff';
            if (var17 == null) {
                return this.buildFrameModelF(var1, var2, (byte) 6);
            }

            var7.applyAnimation(var17, var12, this.soundIds, true);
        }

        if (var6) {
            if (null != var8) {
                var7.applyAnimation(var8, var2, this.soundIds, false);
            }
        }

        var7.finish();
        return var7;
    }

    /**
     * Despite its name it returns the delay difference that getDelayRange computes; getFrameCount
     * and getNumFrames rely on it for Frame-path definitions.
     */
    public static int getFrameCountOf(AnimationDefinition var0, int var1) {
        if (var0 == null) {
            var0.getDelayOffset(var1);
        }

        try {
            return var0.maxDelay * -292086609 - var0.minDelay * -1336197137;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "iy.al(" + ')');
        }
    }

    /**
     * Same value as getDelayRange; the argument is not read.
     */
    public int getDelayOffset(int var1) {
        try {
            return this.maxDelay * -292086609 - this.minDelay * -1336197137;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "iy.al(" + ')');
        }
    }

    /**
     * Instance form of getFrame: the primary Frame when set and of type 0, otherwise null. An
     * argument of -590966623 or less throws, wrapped, once the Frame path is taken.
     */
    Frame getFrameForIndex(int var1) {
        try {
            if (this.isFrameSet((short) -10366)) {
                if (var1 <= -590966623) {
                    throw new IllegalStateException();
                }

                int var2 = primaryFrame * -880664415;
                if (getFrameType(var2) != 0) {
                    if (var1 <= -590966623) {
                        throw new IllegalStateException();
                    }

                    return null;
                } else {
                    Frame var3 = (Frame) frameCache.get(var2);
                    if (null != var3) {
                        if (var1 <= -590966623) {
                            throw new IllegalStateException();
                        }

                        return var3;
                    } else {
                        Frame var4 = FrameLoader.load(skeletonArchive, modelArchive,
                                var2, false, 1794738705);

                        if (var4 != null) {
                            if (var1 <= -590966623) {
                                throw new IllegalStateException();
                            }

                            LruCache.put(frameCache, var4, var2);
                        }

                        return var4;
                    }
                }
            } else {
                return null;
            }
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrap(var6, "iy.az(" + ')');
        }
    }

    /**
     * Instance form of blendModels with this definition as the first side and its soundIds for the
     * pair.
     */
    Model2 blendPairWithAlt(Model2 inputModel, int firstIndex, AnimationDefinition firstDef, int secondIndex, byte var5) {
        try {
            int var6 = frames[firstIndex];
            EntryIndex var7 = loadModelData(var6 >> 16);
            int var8 = var6 & '\uffff';
            if (null == var7) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                return firstDef.buildFrameModelF(inputModel, secondIndex, (byte) -4);
            }

            int var9 = firstDef.frames[secondIndex];
            EntryIndex var10 = loadModelData(var9 >> 16);
            int var11 = var9 & '\uffff';
            if (null == var10) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                Model2 var12 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(var7, var8, -1859345343));
                var12.applyPart(var7, var8);
                return var12;
            }

            boolean var12;
            if (!EntryIndex.isFlaggedIn(var7, var8, -1859345343)) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                var12 = true;
            } else {
                var12 = false;
            }

            boolean var13;
            if (!EntryIndex.isFlaggedIn(var10, var11, -1859345343)) {
                if (var5 == 100) {
                    throw new IllegalStateException();
                }

                var13 = true;
            } else {
                var13 = false;
            }

            Model2 var14 = Model2.copyOf(inputModel, var12 & var13);
            var14.applyFramePair(var7, var8, var10, var11, soundIds);
            return var14;
        } catch (RuntimeException var15) {
            throw ErrorWrapper.wrap(var15, "iy.an(" + ')');
        }
    }

    /**
     * blendModels without the guard argument or error wrapping, using this definition's soundIds.
     */
    Model2 blendPair(Model2 inputModel, int firstIndex, AnimationDefinition firstDef, int secondIndex) {
        int var5 = frames[firstIndex];
        EntryIndex var6 = loadModelData(var5 >> 16);
        int var7 = var5 & '\uffff';
        if (null == var6) {
            return firstDef.buildFrameModelF(inputModel, secondIndex, (byte) 6);
        } else {
            int var8 = firstDef.frames[secondIndex];
            EntryIndex var9 = loadModelData(var8 >> 16);
            int var10 = var8 & '\uffff';
            if (null == var9) {
                Model2 var11 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(var6, var7, -1859345343));
                var11.applyPart(var6, var7);
                return var11;
            } else {
                Model2 var11 = Model2.copyOf(inputModel, !EntryIndex.isFlaggedIn(var6, var7, -1859345343) & !EntryIndex.isFlaggedIn(var9, var10, -1859345343));
                var11.applyFramePair(var6, var7, var9, var10, soundIds);
                return var11;
            }
        }
    }

    /**
     * Identical to loadModelData and sharing its cache.
     */
    static EntryIndex loadModelDataAlt2(int id) {
        EntryIndex modelData = (EntryIndex) modelDataCache.get(id);
        if (modelData != null) {
            return modelData;
        } else {
            Archive skeleton = skeletonArchive;
            Archive models = modelArchive;
            boolean allDataPresent = true;
            int[] groupIds = skeleton.getFileIds(id, 1085097899);

            for (int i = 0; i < groupIds.length; ++i) {
                byte[] fileData = Archive.getFile(skeleton, id, groupIds[i], (byte) 12);
                if (fileData == null) {
                    allDataPresent = false;
                } else {
                    int modelId = (fileData[0] & 0xff) << 8 | fileData[1] & 0xff;
                    if (Archive.getFile(models, modelId, 0, (byte) 12) == null) {
                        allDataPresent = false;
                    }
                }
            }

            if (!allDataPresent) {
                return null;
            } else {
                try {
                    EntryIndex newModelData = new EntryIndex(skeleton, models, id, false);
                    modelData = newModelData;
                } catch (Exception var9) {
                    return null;
                }

                if (modelData != null) {
                    LruCache.put(modelDataCache, modelData, id);
                }

                return modelData;
            }
        }
    }

    /**
     * Classifies a primary frame id: 2 when no Frame loads, 0 when the Frame reports isOpaque, 1
     * otherwise. As a side effect a loaded Frame is offered to frameCache, so the Frame-path
     * builders that call this first find it there on their own lookup.
     */
    public static int getFrameType(int var0) {
        Frame frame;
        Frame var2 = (Frame) frameCache.get(var0);
        if (null != var2) {
            frame = var2;
        } else {
            Frame var1b = FrameLoader.load(skeletonArchive, modelArchive, var0, false, 1794738705);
            if (null != var1b) {
                LruCache.put(frameCache, var1b, var0);
            }

            frame = var1b;
        }
        Frame entry = frame;

        if (entry == null) {
             return 2;
        } else {
             return entry.isOpaque(-472996717) ? 0 : 1;
        }
    }

    /**
     * Identical to getFrameType.
     */
    public static int getFrameTypeAlt(int var0) {
        Frame frame;
        Frame var2 = (Frame) frameCache.get(var0);
        if (null != var2) {
            frame = var2;
        } else {
            Frame var1b = FrameLoader.load(skeletonArchive, modelArchive, var0, false, 1794738705);

            if (null != var1b) {
                LruCache.put(frameCache, var1b, var0);
            }

            frame = var1b;
        }

        Frame entry = frame;
        if (entry == null) {
            return 2;
        } else {
            return entry.isOpaque(-472996717) ? 0 : 1;
        }
    }

    /**
     * Same reading and validation as readFrameDescriptor.
     */
    static FrameDescriptor readFrameDescriptorC(ByteBuffer2 var0) {
        if (var0 != null) {
            int var1 = 0;
            int var2 = -1;
            int var3 = 0;
            int var4 = 0;
            int var5 = 0;
            int var6 = var0.readSmartValue();
            int var7 = var0.readUnsignedByteChecked(-1903187984);
            int var8 = var0.readUnsignedByteChecked(-1715454194);
            int var9 = var0.readUnsignedByteChecked(-2123535203);
            int var10 = var0.readUnsignedByteChecked(-2021145222);
            if (var6 >= 1 && var8 >= 1 && var9 >= 0 && var10 >= 0) {
                return new FrameDescriptor(var6, var7, var8, var9, var10);
            }
        }

        return null;
    }

    /**
     * Same reading and validation as readFrameDescriptor.
     */
    static FrameDescriptor readFrameDescriptorD(ByteBuffer2 var0) {
        if (var0 != null) {
            int var1 = 0;
            int var2 = -1;
            int var3 = 0;
            int var4 = 0;
            int var5 = 0;
            int var6 = var0.readSmartValue();
            int var7 = var0.readUnsignedByteChecked(-1862217679);
            int var8 = var0.readUnsignedByteChecked(-1944163170);
            int var9 = var0.readUnsignedByteChecked(-2033416841);
            int var10 = var0.readUnsignedByteChecked(-2008454172);
            if (var6 >= 1 && var8 >= 1 && var9 >= 0 && var10 >= 0) {
                return new FrameDescriptor(var6, var7, var8, var9, var10);
            }
        }

        return null;
    }

    /**
     * Static decode loop used by the loaders: reads opcodes until a zero byte and applies each to
     * the given definition. It throws, wrapped, only when the third argument equals 1441554248 at
     * the terminator; the loaders pass other values.
     */
    public static void decodeFrom(AnimationDefinition var0, ByteBuffer2 var1, int var3) {
        if (var0 == null) {
            var0.readAllOpcodes(var1, var3);
        }

        try {
            while (true) {
                int opcode = var1.readUnsignedByteChecked(-2101187614);
                if (0 == opcode) {
                    if (var3 == 1441554248) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                var0.readOpcode(var1, opcode, 575227238);
            }
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "iy.at(" + ')');
        }
    }

    /**
     * Delegates to getFrameCountOf, so it returns the delay difference rather than a count of
     * frames entries.
     */
    public int getFrameCount() {
        return getFrameCountOf(this, 1227566721);
    }

    /**
     * Primary Frame of the given definition when it uses the Frame path and getFrameType reports
     * 0, otherwise null. The blends call this; an argument of -590966623 or less throws, wrapped,
     * once the Frame path is taken, and the values they pass are all above that.
     */
    public static Frame getFrame(AnimationDefinition var0, int var1) {
        if (var0 == null) {
            return var0.getFrameForIndex(var1);
        }

        Frame var2;
        try {
            if (var0.isFrameSet((short) -10366)) {
                if (var1 <= -590966623) {
                    throw new IllegalStateException();
                }

                int var3 = var0.primaryFrame * -880664415;
                if (getFrameType(var3) != 0) {
                    if (var1 <= -590966623) {
                        throw new IllegalStateException();
                    }

                    var2 = null;
                } else {
                    Frame var4 = (Frame) frameCache.get(var3);
                    if (null != var4) {
                        if (var1 <= -590966623) {
                            throw new IllegalStateException();
                        }

                        var2 = var4;
                    } else {
                        Frame var5 = FrameLoader.load(skeletonArchive, modelArchive,
                                var3, false, 1794738705);

                        if (var5 != null) {
                            if (var1 <= -590966623) {
                                throw new IllegalStateException();
                            }

                            LruCache.put(frameCache, var5, var3);
                        }

                        var2 = var5;
                    }
                }
            } else {
                var2 = null;
            }
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrap(var6, "iy.az(" + ')');
        }

        return var2;
    }
}
