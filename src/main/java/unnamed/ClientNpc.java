/*
 * Holds the client-side state of one non-player character and answers the NPC interface from it:
 * the definition (composition), an optional name override, two override sets, per-instance model
 * and recolor slots, and a five-bit flag set. The model builders pick the action and pose
 * sequences and build a base model from either the definition or the local player's appearance.
 * They then record its height, apply effects and render priority, and add a color override that is
 * limited to a cycle window. The movement methods push target tiles onto the path arrays held by
 * the ActorOps base class, or snap the actor to a tile for teleports and long jumps. The
 * composition-change hook turns definition changes into spawn, change and despawn events. The file
 * also holds static helpers that work on global client state: a staged start-up loader, a varbit
 * writer, a bit test and an audio channel factory.
 */
package unnamed;

import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import net.runelite.api.NPC;
import net.runelite.api.NPCComposition;
import net.runelite.api.NpcOverrides;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;

/**
 * Inherits animation, path, recolor and position fields from ActorOps and serves the NPC interface
 * from the fields declared here. A new instance has a null composition, so isDefined and
 * hasComposition report false until a composition is assigned elsewhere.
 */
public final class ClientNpc extends ActorOps implements NPC {

   static int seedValue;
   /**
    * 31 is the five bits 0 through 4, the same range that the flag tests accept.
    */
   static final int FLAG_MASK = 31;
   static int markerValue = -256076907;

   /**
    * Bit set read by isFlagSet, checkFlag, isFlagSetAlt and hasFlag, each of which multiplies it
    * by 1212501177 before masking. The setters store the given value multiplied by a constant.
    */
   int flags;
   /**
    * Slot index that getIndex reports and setIndex writes; nothing in this class derives it.
    */
   public int index;

   /**
    * getNpcId, getNpcIdChecked, getNpcIdAlt and getIdNumber all return this times 589043955, and
    * getScaledId uses a different multiplier. None of them consult the composition, whereas getId
    * goes through the transformed definition.
    */
   int encodedId;
   /**
    * Per-instance name override, where the empty string means none and getNameInternal then falls
    * back to the definition's name. Every setter turns null into "", so after any setter call the
    * field is non-null.
    */
   String name = "";

   /**
    * The combat level the menu shows (read {@code levelOverride * 867603811}): -1 takes the
    * definition's, 0 shows none.
    */
   int levelOverride = -1 * 1742181451;
   /**
    * Per-instance model ids and colors. It is built from the current composition the first time a
    * setter needs it, and from then on getModelFaces and the color getters read from it instead of
    * the composition. Nothing here rebuilds it when the composition changes; only clearCustomModel
    * or clearModelData drop it.
    */
   IndexedSlots customModel;
   /**
    * Override set passed to the definition's model builder. When its usePlayerModel flag is on,
    * the builders draw the local player's appearance instead. Null means the definition's own
    * model with no overrides.
    */
   ChangeSet modelOverrides;
   /**
    * Stored, returned and cleared by this class; no model builder here reads it.
    */
   ChangeSet chatheadOverrides;
   /**
    * Current definition. While it is null the model builders return null, getName returns null and
    * getId and getCombatLevel return -1.
    */
   ByteReader composition;

   static {
      seedValue = 466519905;
   }

   /**
    * Sizes the polygon by the transformed composition, so an NPC two tiles wide gets a 2x2 tile
    * area. It returns null when there is no composition or when the transform resolves to nothing.
    */
   @Override
   public Polygon getCanvasTilePoly() {
      NPCComposition transformed = this.getTransformedComposition();
      if (transformed == null) {
         return null;
      } else {
         int tileSize = transformed.getSize();
         return Perspective.getCanvasTileAreaPoly(ChangeSet.client, this.getLocalLocation(), tileSize);
      }
   }

   void setFlagsRaw(int value) {
      this.flags = -483289360 * value;
   }

   void setFlagsChecked(int value, int check) {
      // As in most methods here, a RuntimeException is rethrown wrapped by ErrorWrapper with a
      // short tag string, so callers see the wrapped exception.
      try {
         this.flags = -459605623 * value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.az(" + ')');
      }
   }

   /**
    * Bits outside 0 to 4 report as set; an in-range bit is tested by shifting, so bit 3 checks
    * mask 8. Callers pass 56694662 as check; any other value throws IllegalStateException once bit
    * is non-negative.
    */
   boolean isFlagSet(int bit, int check) {
      try {
         if (bit >= 0) {
            if (check != 56694662) {
               throw new IllegalStateException();
            }

            if (bit <= 4) {
               if (check != 56694662) {
                  throw new IllegalStateException();
               }

               if ((this.flags * 1212501177 & 1 << bit) != 0) {
                  if (check != 56694662) {
                     throw new IllegalStateException();
                  }

                  return true;
               } else {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ak(" + ')');
      }
   }

   @Override
   @Nullable
   public NpcOverrides getChatheadOverrides() {
      return this.getChatheadOverridesAlt();
   }

   public static void clearModelOverridesOf(ClientNpc npc, int check) {
      if (npc == null) {
         npc.clearModelOverridesAlt(check);
      } else {
         try {
            // Once cleared, the next model build uses the definition's own model with no overrides
            // and never the player appearance.
            npc.modelOverrides = null;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ec.bk(" + ')');
         }
      }
   }

   /**
    * Creates the slot set from the current composition on first use, then replaces its model ids
    * and colors in one call; an existing slot set is reused as is.
    */
   public static void applyModelDataOf(ClientNpc npc, int[] models, short[] colors) {
      if (npc.customModel == null) {
         npc.customModel = new IndexedSlots(npc.composition);
      }

      IndexedSlots.setSlotsStatic(npc.customModel, models, colors, -1170336741);
   }

   /**
    * Builds the model drawn for this NPC for the current frame, or returns null without a
    * composition or when the base model cannot be built. Steps in order: choose the action
    * sequence, choose the pose sequence, build the base model, compute bounds and record the
    * height, apply effects, set priority, then set or clear the color override.
    */
   public Model2 buildModel() {
      ClientNpc npc = this;
      // This local check is below the -1368820432 threshold, so none of the IllegalStateException
      // guards in this method fire.
      int check = -1562991930;

      try {
         Model2 result;
         if (npc.composition == null) {
            if (check >= -1368820432) {
               throw new IllegalStateException();
            }

            result = null;
         } else {
            AnimationDefinition sequence;
            // The action animation is used only while it is set and its delay reads 0, so a
            // delayed action leaves the model in its pose animation alone.
            if (-1 != npc.animation * 1400873349) {
               if (check >= -1368820432) {
                  throw new IllegalStateException();
               }

               if (npc.animationDelay * -103666323 == 0) {
                  sequence = AnimationDefinition.getAnimation(npc.animation * 1400873349);
               } else {
                  sequence = null;
               }
            } else {
               sequence = null;
            }

            AnimationDefinition poseSequence;
            if (-1 != npc.poseAnimation * 590400839) {
               if (check >= -1368820432) {
                  throw new IllegalStateException();
               }

               // When the pose is the idle pose and an action sequence was chosen, the pose
               // sequence is dropped so the action animates alone. A pose other than the idle one
               // keeps playing alongside the action.
               if (1827642847 * npc.idlePoseAnimation == 590400839 * npc.poseAnimation) {
                  if (sequence != null) {
                     poseSequence = null;
                  } else {
                     if (check >= -1368820432) {
                        throw new IllegalStateException();
                     }

                     poseSequence = AnimationDefinition.getAnimation(npc.poseAnimation * 590400839);
                  }
               } else {
                  poseSequence = AnimationDefinition.getAnimation(npc.poseAnimation * 590400839);
               }
            } else {
               poseSequence = null;
            }

            Model2 baseModel;
            if (null != npc.modelOverrides) {
               if (check >= -1368820432) {
                  throw new IllegalStateException();
               }

               // With usePlayerModel set, the model comes from the local player's appearance,
               // using the same two sequences and frames; otherwise the definition builds it and
               // applies the override set.
               if (npc.modelOverrides.usePlayerModel) {
                  if (check >= -1368820432) {
                     throw new IllegalStateException();
                  }

                  baseModel = AppearanceModels.build(LocalState.localPlayer.appearance, sequence, npc.animationFrame * -1043355907, poseSequence, npc.poseAnimationFrame * 1333693095, (short)-17730);
               } else {
                  baseModel = ByteReader.createModel(npc.composition, sequence, -1043355907 * npc.animationFrame, poseSequence, npc.poseAnimationFrame * 1333693095, npc.modelOverrides, (byte)1);
               }
            } else {
               // With no override set at all, the definition builds the model and receives a null
               // override set.
               baseModel = ByteReader.createModel(npc.composition, sequence, -1043355907 * npc.animationFrame, poseSequence, npc.poseAnimationFrame * 1333693095, npc.modelOverrides, (byte)1);
            }

            if (null == baseModel) {
               if (check >= -1368820432) {
                  throw new IllegalStateException();
               }

               result = null;
            } else {
               // Bounds must be computed before height and bottomY are read. The height goes into
               // modelHeight, which getAnimationSlot returns when the definition has no fixed
               // height, and bottomY is captured before applyEffects can change the model.
               baseModel.calculateBounds();
               npc.modelHeight = baseModel.height * -1156225163;
               int bottomY = baseModel.bottomY;
               Model2 model = npc.applyEffects(baseModel, -2020656560);
               // A renderPriority that reads 1 sets priorityFlag on the model; any other value
               // leaves the flag as the model already had it.
               if (1 == -658711519 * npc.composition.renderPriority) {
                  if (check >= -1368820432) {
                     throw new IllegalStateException();
                  }

                  model.priorityFlag = true;
               }

               // The color override applies only while recolorAmount is nonzero and the client
               // cycle lies in the half-open window from recolorStartCycle up to, but not
               // including, recolorEndCycle. With a start of 100 and an end of 150, cycle 149
               // tints the model and cycle 150 writes 0. Every path that does not tint writes 0 to
               // overrideAmount explicitly.
               if (0 != npc.recolorAmount) {
                  if (check >= -1368820432) {
                     throw new IllegalStateException();
                  }

                  if (client.cycle * -2073252979 >= -1068540955 * npc.recolorStartCycle) {
                     if (check >= -1368820432) {
                        throw new IllegalStateException();
                     }

                     if (-2073252979 * client.cycle < npc.recolorEndCycle * -1568966553) {
                        if (check >= -1368820432) {
                           throw new IllegalStateException();
                        }

                        model.overrideHue = npc.recolorHue;
                        model.overrideSaturation = npc.recolorSaturation;
                        model.overrideLuminance = npc.recolorLuminance;
                        model.overrideAmount = npc.recolorAmount;
                        // The override height is the bottom of the base model as measured before
                        // effects were applied.
                        model.overrideHeight = (short)bottomY;
                     } else {
                        model.overrideAmount = 0;
                     }
                  } else {
                     model.overrideAmount = 0;
                  }
               } else {
                  model.overrideAmount = 0;
               }

               result = model;
            }
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.af(" + ')');
      }
   }

   /**
    * Resolution order: a non-empty instance name wins; otherwise the definition's name is used,
    * taken from the transformed definition when the definition has transforms. It falls back to
    * the base definition if the transform resolves to null. With no override, the composition must
    * be non-null or the call throws. check must be above 45 whenever the transform branch runs.
    */
   final String getNameInternal(byte check) {
      try {
         if (!this.name.isEmpty()) {
            return this.name;
         } else {
            ByteReader definition = this.composition;
            if (definition.transforms != null) {
               if (check <= 45) {
                  throw new IllegalStateException();
               }

               definition = definition.resolveTransform(-1998597941);
               if (null == definition) {
                  if (check <= 45) {
                     throw new IllegalStateException();
                  }

                  definition = this.composition;
               }
            }

            return definition.name;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ap(" + ')');
      }
   }

   /**
    * Returns the name with any non-breaking spaces still in place; getName is the variant that
    * replaces them.
    */
   public String getRawName() {
      return this.getNameInternal((byte)58);
   }

   /**
    * Once a slot set exists its colors are returned; before that, the composition's colors are.
    */
   short[] getColorOverrides() {
      return this.customModel != null ? this.customModel.getSlotFlagsAt(2008578300) : ByteReader.getColorsOf(this.composition, 1137274357);
   }

   /**
    * Builds the model through buildModel, but when the client's animation filter accepts the
    * active animation id it first rewrites the action, pose and spot-animation frames into a
    * packed form. It restores them afterwards.
    */
   @Override
   protected final Model2 buildAnimatedModel(int check) {
      // The filter is given the action animation id, or the pose animation id when no action is
      // set. Without a filter, or when it returns false, the frames are used unchanged.
      if (client.animationFilter != null && client.animationFilter.test(this.animation * 1400873349 != -1 ? this.animation * 1400873349 : this.poseAnimation * 590400839)) {
         int frame = this.getAnimationFrame();
         int poseFrame = this.getPoseAnimationFrame();

         try {
            // Packing: the frame sits in the low 16 bits, the previous cycle (never below 0) from
            // bit 16 up, and a fixed high part on top. For example, an action frame of 5 at cycle
            // 3 becomes 0x80000000 | (2 << 16) | 5. Pose frames use 0xC0000000 as their high part.
            this.setAnimationFrame(-2147483648 | Math.max(this.getAnimationCycle() - 1, 0) << 16 | frame);
            this.setPoseAnimationFrame(-1073741824 | Math.max(this.getPoseAnimationCycle() - 1, 0) << 16 | poseFrame);

            // Spot animations whose frame is -1 are left alone both here and in the restore loop.
            for (AnimFrame spotAnim : (Iterable<AnimFrame>)this.getSpotAnims()) {
               int spotFrame = spotAnim.getFrame();
               if (spotFrame != -1) {
                  spotAnim.setFrame(-2147483648 | Math.max(spotAnim.getCycle() - 1, 0) << 16 | spotFrame);
               }
            }

            return this.buildModel();
         } finally {
            // The finally block restores the saved action and pose frames even when buildModel
            // throws. Spot-animation frames are restored by keeping only the low 16 bits, which is
            // where the original frame was packed.
            this.setAnimationFrame(frame);
            this.setPoseAnimationFrame(poseFrame);

            for (AnimFrame spotAnim : (Iterable<AnimFrame>)this.getSpotAnims()) {
               int spotFrame = spotAnim.getFrame();
               if (spotFrame != -1) {
                  spotAnim.setFrame(spotFrame & '\uffff');
               }
            }
         }
      } else {
         return this.buildModel();
      }
   }

   @Override
   final boolean hasComposition(int check) {
      try {
         return null != this.composition;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.bv(" + ')');
      }
   }

   /**
    * Model ids come from the slot set once it exists and from the composition otherwise. On the
    * slot-set path check must be below 4, or the method throws IllegalStateException.
    */
   int[] getModelFaces(byte check) {
      try {
         if (null != this.customModel) {
            if (check >= 4) {
               throw new IllegalStateException();
            }

            return this.customModel.getSlotIdsAt(-918743814);
         } else {
            return this.composition.getModels(102933772);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ay(" + ')');
      }
   }

   public static boolean hasFlag(ClientNpc npc, int bit) {
      if (npc == null) {
         npc.clearChatheadOverridesAlt();
      }

      // Same rule as checkFlag: bits 0 to 4 are tested against flags, and any other bit reads as
      // set.
      if (bit >= 0 && bit <= 4) {
         return (npc.flags * 1212501177 & 1 << bit) != 0;
      } else {
         return true;
      }
   }

   /**
    * Same source choice as getColorOverrides. When a slot set exists, check must be above
    * 197472341 or the method throws instead of returning its colors.
    */
   short[] getRecolorsChecked(int check) {
      try {
         if (this.customModel != null) {
            if (check <= 197472341) {
               throw new IllegalStateException();
            } else {
               return this.customModel.getSlotFlagsAt(1277210973);
            }
         } else {
            return ByteReader.getColorsOf(this.composition, 1903078373);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ax(" + ')');
      }
   }

   public static int[] getModelFacesOf(ClientNpc npc) {
      return null != npc.customModel ? npc.customModel.getSlotIdsAt(-876768893) : npc.composition.getModels(102933772);
   }

   /**
    * Writes one slot of the slot set, creating the set from the composition first if needed. slot,
    * value and color are passed to setSlotStatic unchanged.
    */
   void setModelRecolor(int slot, int value, short color, int check) {
      try {
         if (this.customModel == null) {
            this.customModel = new IndexedSlots(this.composition);
         }

         IndexedSlots.setSlotStatic(this.customModel, slot, value, color, (byte)19);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.aa(" + ')');
      }
   }

   /**
    * Turns a definition change into client events, comparing against the composition currently
    * stored, so it has to run before the field takes the new value. A null new definition posts
    * NpcDespawned at once through the callbacks. A first definition queues NpcSpawned, and a
    * definition with a different id queues NpcChanged carrying the old one. A new definition with
    * the same id produces no event.
    */
   public void onCompositionChanged(ByteReader newComposition) {
      if (newComposition == null) {
         ChangeSet.client.getCallbacks().post(new NpcDespawned(this));
      } else {
         ByteReader current = this.getComposition();
         if (current == null) {
            client.npcSpawnEvents.add(new NpcSpawned(this));
         } else if (newComposition.getId() == current.getId()) {
            return;
         } else {
            client.npcChangeEvents.add(new NpcChanged(this, current));
         }
      }
   }

   /**
    * Returns null without a composition. Otherwise it returns the raw name with each U+00A0
    * non-breaking space replaced by an ordinary space, so a name stored with a non-breaking space
    * between two words comes back with a normal space.
    */
   @Override
   public String getName() {
      return this.getComposition() == null ? null : this.getRawName().replace('\u00a0', ' ');
   }

   /**
    * Same lazy creation and bulk write as applyModelDataOf. A check equal to -2059254072 throws
    * when the slot set still has to be created.
    */
   void applyModelDataChecked(int[] models, short[] colors, int check) {
      try {
         if (this.customModel == null) {
            if (check == -2059254072) {
               throw new IllegalStateException();
            }

            this.customModel = new IndexedSlots(this.composition);
         }

         IndexedSlots.setSlotsStatic(this.customModel, models, colors, -1254862484);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.aq(" + ')');
      }
   }

   /**
    * When the definition carries configs, the id comes from its transformed form, so it follows
    * the current transform; a transform resolving to null yields -1, as does having no
    * composition.
    */
   @Override
   public int getId() {
      ByteReader definition = this.getComposition();
      if (definition != null && definition.getConfigs() != null) {
         definition = definition.transform();
      }

      return definition == null ? -1 : definition.getId();
   }

   /**
    * After clearing, model ids and colors are read from the composition again until a setter
    * rebuilds the slot set.
    */
   void clearCustomModel(int check) {
      try {
         this.customModel = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.am(" + ')');
      }
   }

   void setChatheadOverridesChecked(ChangeSet overrides, byte check) {
      try {
         this.chatheadOverrides = overrides;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ag(" + ')');
      }
   }

   /**
    * Takes the same steps as buildModel (sequence choice, base model, bounds and height, effects,
    * priority, color window) but without the check-argument guards.
    */
   @Override
   protected final Model2 buildPrimaryModel() {
      if (this.composition == null) {
         return null;
      } else {
         // Action sequence only when an animation is set and its delay reads 0.
         AnimationDefinition sequence = -1 != this.animation * 1400873349 && this.animationDelay * -103666323 == 0 ? AnimationDefinition.getAnimation(1400873349 * this.animation) : null;
         // The pose sequence is kept unless the pose is the idle pose while an action sequence is
         // present.
         AnimationDefinition poseSequence = -1 != this.poseAnimation * 590400839 && (1827642847 * this.idlePoseAnimation != 590400839 * this.poseAnimation || sequence == null) ? AnimationDefinition.getAnimation(this.poseAnimation * 590400839) : null;
         Model2 baseModel;
         if (null != this.modelOverrides && this.modelOverrides.usePlayerModel) {
            baseModel = AppearanceModels.build(LocalState.localPlayer.appearance, sequence, this.animationFrame * -1043355907, poseSequence, this.poseAnimationFrame * 1333693095, (short)-32196);
         } else {
            baseModel = ByteReader.createModel(this.composition, sequence, -1043355907 * this.animationFrame, poseSequence, this.poseAnimationFrame * 1333693095, this.modelOverrides, (byte)1);
         }

         if (null == baseModel) {
            return null;
         } else {
            baseModel.calculateBounds();
            this.modelHeight = baseModel.height * -1156225163;
            int bottomY = baseModel.bottomY;
            Model2 model = this.applyEffects(baseModel, -1771600568);
            if (1 == -658711519 * this.composition.renderPriority) {
               model.priorityFlag = true;
            }

            // Same half-open cycle window as buildModel; outside it, or with a zero amount, the
            // override amount is written as 0.
            if (0 != this.recolorAmount && client.cycle * -2073252979 >= -1068540955 * this.recolorStartCycle && -2073252979 * client.cycle < this.recolorEndCycle * -1568966553) {
               model.overrideHue = this.recolorHue;
               model.overrideSaturation = this.recolorSaturation;
               model.overrideLuminance = this.recolorLuminance;
               model.overrideAmount = this.recolorAmount;
               model.overrideHeight = (short)bottomY;
            } else {
               model.overrideAmount = 0;
            }

            return model;
         }
      }
   }

   @Override
   final boolean isDefined() {
      return null != this.composition;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public int getNpcId() {
      return 589043955 * this.encodedId;
   }

   /**
    * Returns the definition's fixedHeight unless it reads -1. In that case it returns the
    * modelHeight recorded by the last model build, which stays at its previous value until a build
    * runs. On the modelHeight path check must be 1, or the method throws.
    */
   @Override
   int getAnimationSlot(byte check) {
      try {
         if (this.composition.fixedHeight * -2107515917 == -1) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            return -1055308123 * this.modelHeight;
         } else {
            return -2107515917 * this.composition.fixedHeight;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.dr(" + ')');
      }
   }

   @Override
   public int getNpcIdChecked(byte check) {
      try {
         return 589043955 * this.encodedId;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.at(" + ')');
      }
   }

   /**
    * null becomes "" so that getNameInternal falls back to the definition's name. A null name with
    * check at 226 or above throws instead of being stored.
    */
   void setNameChecked(String newName, short check) {
      try {
         String value;
         if (newName == null) {
            if (check >= 226) {
               throw new IllegalStateException();
            }

            value = "";
         } else {
            value = newName;
         }

         this.name = value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.as(" + ')');
      }
   }

   @Override
   public int getNpcIdAlt() {
      return 589043955 * this.encodedId;
   }

   ChangeSet getChatheadOverridesChecked(int check) {
      try {
         return this.chatheadOverrides;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.bw(" + ')');
      }
   }

   /**
    * Same lazy creation and single-slot write as setModelRecolor, without the exception wrapping.
    */
   void setModelRecolorAt(int slot, int value, short color) {
      if (this.customModel == null) {
         this.customModel = new IndexedSlots(this.composition);
      }

      IndexedSlots.setSlotStatic(this.customModel, slot, value, color, (byte)70);
   }

   /**
    * Follows the same sequence of steps as buildPrimaryModel: choose sequences, build from the
    * player appearance or the definition, compute bounds, apply effects, set priority, and set or
    * clear the color override.
    */
   @Override
   protected final Model2 buildSecondaryModel() {
      if (this.composition == null) {
         return null;
      } else {
         AnimationDefinition sequence = -1 != this.animation * 1114140343 && this.animationDelay * -1122550181 == 0 ? AnimationDefinition.getAnimation(1400873349 * this.animation) : null;
         AnimationDefinition poseSequence = -1 != this.poseAnimation * 1203138167 && (-1330785050 * this.idlePoseAnimation != -35268409 * this.poseAnimation || sequence == null) ? AnimationDefinition.getAnimation(this.poseAnimation * -1676877238) : null;
         Model2 baseModel;
         if (null != this.modelOverrides && this.modelOverrides.usePlayerModel) {
            baseModel = AppearanceModels.build(LocalState.localPlayer.appearance, sequence, this.animationFrame * -919614536, poseSequence, this.poseAnimationFrame * 1333693095, (short)-6000);
         } else {
            baseModel = ByteReader.createModel(this.composition, sequence, 872507714 * this.animationFrame, poseSequence, this.poseAnimationFrame * 1333693095, this.modelOverrides, (byte)1);
         }

         if (null == baseModel) {
            return null;
         } else {
            baseModel.calculateBounds();
            this.modelHeight = baseModel.height * 373498651;
            int bottomY = baseModel.bottomY;
            Model2 model = this.applyEffects(baseModel, -1729224151);
            if (1 == -658711519 * this.composition.renderPriority) {
               model.priorityFlag = true;
            }

            if (0 != this.recolorAmount && client.cycle * -1460962199 >= 1751403112 * this.recolorStartCycle && -269352416 * client.cycle < this.recolorEndCycle * -1568966553) {
               model.overrideHue = this.recolorHue;
               model.overrideSaturation = this.recolorSaturation;
               model.overrideLuminance = this.recolorLuminance;
               model.overrideAmount = this.recolorAmount;
               model.overrideHeight = (short)bottomY;
            } else {
               model.overrideAmount = 0;
            }

            return model;
         }
      }
   }

   public static void applyModelDataFor(ClientNpc npc, int[] models, short[] colors) {
      if (npc == null) {
         ((NPC)npc).getComposition();
      }

      // The slot set is created from the current composition only when absent, then its model ids
      // and colors are replaced together.
      if (npc.customModel == null) {
         npc.customModel = new IndexedSlots(npc.composition);
      }

      IndexedSlots.setSlotsStatic(npc.customModel, models, colors, 1064174042);
   }

   public static void setFlagsOf(ClientNpc npc, int value) {
      if (npc == null) {
         npc.clearModelOverrides();
      } else {
         npc.flags = -459605623 * value;
      }
   }

   void clearChatheadOverrides(int check) {
      try {
         this.chatheadOverrides = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.bt(" + ')');
      }
   }

   /**
    * Same effect as clearCustomModel, without the exception wrapping.
    */
   void clearModelData() {
      this.customModel = null;
   }

   /**
    * null is stored as "" so that the definition's name is used instead.
    */
   void setNameField(String newName) {
      this.name = newName == null ? "" : newName;
   }

   /**
    * Same choice as getAnimationSlot: the definition's fixed height when one is set, otherwise the
    * height recorded by the last build.
    */
   @Override
   int getAnimationSlotOther() {
      return this.composition.fixedHeight * -2107515917 == -1 ? -466576307 * this.modelHeight : 1620903762 * this.composition.fixedHeight;
   }

   @Override
   public int getIdNumber() {
      return 589043955 * this.encodedId;
   }

   /**
    * Moves the newest path target one tile in one of eight directions and pushes the result onto
    * the path history, first resetting the action animation if its restart mode requires it.
    */
   final void moveStep(int direction, MoveKind moveKind, int check) {
      try {
         int x = this.pathX[0];
         int y = this.pathY[0];
         // Direction to tile offset: 0 is (-1,+1), 1 is (0,+1), 2 is (+1,+1), 3 is (-1,0), 4 is
         // (+1,0), 5 is (-1,-1), 6 is (0,-1) and 7 is (+1,-1). From (10,20), direction 2 gives
         // (11,21). Any other direction pushes the same tile again.
         if (0 == direction) {
            if (check == -710006607) {
               return;
            }

            --x;
            ++y;
         }

         if (1 == direction) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            ++y;
         }

         if (direction == 2) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            ++x;
            ++y;
         }

         if (3 == direction) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            --x;
         }

         if (direction == 4) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            ++x;
         }

         if (direction == 5) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            --x;
            --y;
         }

         if (direction == 6) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            --y;
         }

         if (direction == 7) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            ++x;
            --y;
         }

         animationReset: {
            // When the action animation's definition has a restart mode reading 1, movement
            // overwrites the animation field. It then either posts AnimationChanged through the
            // callbacks or, while deferEvents is on, sets bit 2 of pendingEvents to post it later.
            if (-1 != 1400873349 * this.animation && AnimationDefinition.getAnimation(1400873349 * this.animation).restartMode * -1554960293 == 1) {
               if (check == -710006607) {
                  return;
               }

               this.animation = 609145011;
               ActorOps actor = this;
               if (actor instanceof ClientNpc) {
                  // NPC ids 8615 through 8622 leave the labelled block right after the field is
                  // overwritten, so for them no event is posted or deferred.
                  switch(((ClientNpc)actor).getId()) {
                  case 8615:
                  case 8616:
                  case 8617:
                  case 8618:
                  case 8619:
                  case 8620:
                  case 8621:
                  case 8622:
                     break animationReset;
                  default:
                     break;
                  }
               }

               if (ActorOps.deferEvents) {
                  actor.pendingEvents |= 2;
               } else {
                  AnimationChanged changed = new AnimationChanged();
                  changed.setActor(actor);
                  ChangeSet.client.getCallbacks().post(changed);
               }
            }
         }

         // The stored length is raised only while it reads below 9; once it reads 9, each push
         // moves the entry at index 8 into index 9 and the old index-9 entry is lost.
         if (this.pathLength * -1820678361 < 9) {
            if (check == -710006607) {
               throw new IllegalStateException();
            }

            this.pathLength += 1283348631;
         }

         // The shift runs from the stored length down to 1, moving every entry one slot up so that
         // index 0 is free for the new target.
         for(int step = this.pathLength * -1820678361; step > 0; --step) {
            this.pathX[step] = this.pathX[step - 1];
            this.pathY[step] = this.pathY[step - 1];
            this.pathMoveKinds[step] = this.pathMoveKinds[step - 1];
         }

         // Index 0 always holds the newest target, and the next relative step or distance check
         // measures from it.
         this.pathX[0] = x;
         this.pathY[0] = y;
         this.pathMoveKinds[0] = moveKind;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ah(" + ')');
      }
   }

   /**
    * Returns the definition after applying its transform when it carries configs, which may be
    * null even when a composition is set.
    */
   @Override
   public NPCComposition getTransformedComposition() {
      ByteReader definition = this.getComposition();
      if (definition != null && definition.getConfigs() != null) {
         definition = definition.transform();
      }

      return definition;
   }

   @Override
   @Nullable
   public NpcOverrides getModelOverrides() {
      return this.modelOverrides;
   }

   public static void moveToOf(ClientNpc npc, int x, int y, boolean teleport, byte check) {
      if (npc == null) {
         npc.walkTo(x, x, teleport, check);
      } else {
         try {
            animationReset: {
               if (-1 != npc.animation * 1400873349) {
                  if (check == 16) {
                     throw new IllegalStateException();
                  }

                  if (AnimationDefinition.getAnimation(npc.animation * 1400873349).restartMode * -1554960293 == 1) {
                     if (check == 16) {
                        return;
                     }

                     npc.animation = 609145011;
                     ActorOps actor = npc;
                     if (actor instanceof ClientNpc) {
                        switch(((ClientNpc)actor).getId()) {
                        case 8615:
                        case 8616:
                        case 8617:
                        case 8618:
                        case 8619:
                        case 8620:
                        case 8621:
                        case 8622:
                           break animationReset;
                        default:
                           break;
                        }
                     }

                     if (ActorOps.deferEvents) {
                        actor.pendingEvents |= 2;
                     } else {
                        AnimationChanged changed = new AnimationChanged();
                        changed.setActor(actor);
                        ChangeSet.client.getCallbacks().post(changed);
                     }
                  }
               }
            }

            // A non-teleport move that stays within 8 tiles on both axes of the newest target is
            // queued as a standard step. From (50,50), a move to (58,42) queues, while a move to
            // (59,50) has dx 9 and falls through to the snap below, as does any teleport.
            if (!teleport) {
               if (check == 16) {
                  throw new IllegalStateException();
               }

               int dx = x - npc.pathX[0];
               int dy = y - npc.pathY[0];
               if (dx >= -8) {
                  if (check == 16) {
                     throw new IllegalStateException();
                  }

                  if (dx <= 8) {
                     if (check == 16) {
                        throw new IllegalStateException();
                     }

                     if (dy >= -8 && dy <= 8) {
                        if (check == 16) {
                           return;
                        }

                        // Same capped shift as moveStep, pushing the new tile onto index 0 and
                        // shifting older entries up.
                        if (npc.pathLength * -1820678361 < 9) {
                           if (check == 16) {
                              throw new IllegalStateException();
                           }

                           npc.pathLength += 1283348631;
                        }

                        for(int step = npc.pathLength * -1820678361; step > 0; --step) {
                           if (check == 16) {
                              throw new IllegalStateException();
                           }

                           npc.pathX[step] = npc.pathX[step - 1];
                           npc.pathY[step] = npc.pathY[step - 1];
                           npc.pathMoveKinds[step] = npc.pathMoveKinds[step - 1];
                        }

                        npc.pathX[0] = x;
                        npc.pathY[0] = y;
                        npc.pathMoveKinds[0] = MoveKind.standard;
                        return;
                     }
                  }
               }
            }

            // Snap: clears path length, progress and move delay, stores the tile as the only
            // target, and recomputes the fine local position from the tile and the actor's size.
            // The onLocalXChanged and onLocalYChanged hooks run after each coordinate is written,
            // in that order.
            npc.pathLength = 0;
            npc.pathProgress = 0;
            npc.moveDelay = 0;
            npc.pathX[0] = x;
            npc.pathY[0] = y;
            npc.localX = -1132413824 * npc.pathX[0] + npc.size * 511562560;
            npc.onLocalXChanged(-1);
            npc.localY = -1308929408 * npc.pathY[0] + npc.size * 1786911296;
            npc.onLocalYChanged(-1);
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ec.ad(" + ')');
         }
      }
   }

   /**
    * Same source choice as getModelFaces, without the check guard or wrapping.
    */
   int[] getModelFacesAlt() {
      return null != this.customModel ? this.customModel.getSlotIdsAt(-725097985) : this.composition.getModels(102933772);
   }

   void setNameAlt(String newName) {
      this.name = newName == null ? "" : newName;
   }

   @Override
   final boolean hasCompositionAlt() {
      return null != this.composition;
   }

   public static void setNameOf(ClientNpc npc, String newName) {
      if (npc == null) {
         npc.buildDefaultModel();
      }

      npc.name = newName == null ? "" : newName;
   }

   @Override
   protected final Model2 buildDefaultModel() {
      if (this.composition == null) {
         return null;
      } else {
         AnimationDefinition sequence = -1 != this.animation * 1400873349 && this.animationDelay * -103666323 == 0 ? AnimationDefinition.getAnimation(1400873349 * this.animation) : null;
         AnimationDefinition poseSequence = -1 != this.poseAnimation * 590400839 && (1827642847 * this.idlePoseAnimation != 590400839 * this.poseAnimation || sequence == null) ? AnimationDefinition.getAnimation(this.poseAnimation * 590400839) : null;
         Model2 baseModel;
         if (null != this.modelOverrides && this.modelOverrides.usePlayerModel) {
            baseModel = AppearanceModels.build(LocalState.localPlayer.appearance, sequence, this.animationFrame * -1043355907, poseSequence, this.poseAnimationFrame * 1333693095, (short)-12119);
         } else {
            baseModel = ByteReader.createModel(this.composition, sequence, -1043355907 * this.animationFrame, poseSequence, this.poseAnimationFrame * 1333693095, this.modelOverrides, (byte)1);
         }

         if (null == baseModel) {
            return null;
         } else {
            baseModel.calculateBounds();
            this.modelHeight = baseModel.height * -1156225163;
            int bottomY = baseModel.bottomY;
            Model2 model = this.applyEffects(baseModel, -1951951288);
            if (1 == -658711519 * this.composition.renderPriority) {
               model.priorityFlag = true;
            }

            if (0 != this.recolorAmount && client.cycle * -2073252979 >= -1068540955 * this.recolorStartCycle && -2073252979 * client.cycle < this.recolorEndCycle * -1568966553) {
               model.overrideHue = this.recolorHue;
               model.overrideSaturation = this.recolorSaturation;
               model.overrideLuminance = this.recolorLuminance;
               model.overrideAmount = this.recolorAmount;
               model.overrideHeight = (short)bottomY;
            } else {
               model.overrideAmount = 0;
            }

            return model;
         }
      }
   }

   /**
    * Returns null when no model can be built. The hull is positioned at the actor's local
    * position, and the tile height is sampled at the footprint's center. That center is offset by
    * (size*64 - 64) on each axis: no offset for a one-tile NPC, 64 for a two-tile one, on the
    * world view's current plane. The size comes from the untransformed composition.
    */
   @Override
   public Shape getConvexHull() {
      Model2 model = this.getModel();
      if (model == null) {
         return null;
      } else {
         int tileSize = this.getComposition().getSize();
         LocalPoint point = new LocalPoint(tileSize * 64 - 64 + this.getPositionX(), tileSize * 64 - 64 + this.getPositionY(), this.worldViewId);
         int tileHeight = Perspective.getTileHeight(ChangeSet.client, point, this.getWorldView().encodedPlane * 1779737937);
         return model.convexHull(this.getPositionX(), this.getPositionY(), this.getCurrentOrientation(), tileHeight);
      }
   }

   /**
    * Bits 0 to 4 are tested against flags (bit 0 is mask 1, bit 4 is mask 16); negative bits and
    * bits above 4 always report true.
    */
   boolean checkFlag(int bit) {
      if (bit >= 0 && bit <= 4) {
         return (this.flags * 1212501177 & 1 << bit) != 0;
      } else {
         return true;
      }
   }

   @Override
   int getAnimationSlotAlt() {
      return this.composition.fixedHeight * -2107515917 == -1 ? -1055308123 * this.modelHeight : -2107515917 * this.composition.fixedHeight;
   }

   /**
    * Same step-or-snap rule as the static move above: queue within 8 tiles, otherwise reset and
    * snap. It posts no AnimationChanged event, has no NPC id exception and calls no
    * coordinate-change hooks after snapping.
    */
   final void moveToChecked(int x, int y, boolean teleport) {
      if (-1 != this.animation * 1400873349 && AnimationDefinition.getAnimation(this.animation * 1400873349).restartMode * -1691171973 == 1) {
         this.animation = 609145011;
      }

      if (!teleport) {
         int dx = x - this.pathX[0];
         int dy = y - this.pathY[0];
         if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
            if (this.pathLength * -1820678361 < 9) {
               this.pathLength += 1283348631;
            }

            for(int step = this.pathLength * -1820678361; step > 0; --step) {
               this.pathX[step] = this.pathX[step - 1];
               this.pathY[step] = this.pathY[step - 1];
               this.pathMoveKinds[step] = this.pathMoveKinds[step - 1];
            }

            this.pathX[0] = x;
            this.pathY[0] = y;
            this.pathMoveKinds[0] = MoveKind.standard;
            return;
         }
      }

      // The snap writes the fine local coordinates directly, so any listener on those coordinates
      // is not notified from here.
      this.pathLength = 0;
      this.pathProgress = 0;
      this.moveDelay = 0;
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.localX = -1132413824 * this.pathX[0] + this.size * 511562560;
      this.localY = -1308929408 * this.pathY[0] + this.size * 1786911296;
   }

   @Override
   public ByteReader getComposition() {
      return this.composition;
   }

   /**
    * Behaves exactly like moveToChecked: the restart-mode reset, the 8-tile queue test and the
    * snap are identical.
    */
   final void moveToChecked2(int x, int y, boolean teleport) {
      if (-1 != this.animation * 1400873349 && AnimationDefinition.getAnimation(this.animation * 1400873349).restartMode * -1691171973 == 1) {
         this.animation = 609145011;
      }

      if (!teleport) {
         int dx = x - this.pathX[0];
         int dy = y - this.pathY[0];
         if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
            if (this.pathLength * -1820678361 < 9) {
               this.pathLength += 1283348631;
            }

            for(int step = this.pathLength * -1820678361; step > 0; --step) {
               this.pathX[step] = this.pathX[step - 1];
               this.pathY[step] = this.pathY[step - 1];
               this.pathMoveKinds[step] = this.pathMoveKinds[step - 1];
            }

            this.pathX[0] = x;
            this.pathY[0] = y;
            this.pathMoveKinds[0] = MoveKind.standard;
            return;
         }
      }

      this.pathLength = 0;
      this.pathProgress = 0;
      this.moveDelay = 0;
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.localX = -1132413824 * this.pathX[0] + this.size * 511562560;
      this.localY = -1308929408 * this.pathY[0] + this.size * 1786911296;
   }

   final void moveToWithRecord(int x, int y, boolean teleport) {
      if (-1 != this.animation * 1715693721 && AnimationDefinition.getAnimation(this.animation * 1400873349).restartMode * 289895871 == 1) {
         this.animation = 1049351779;
      }

      if (!teleport) {
         int dx = x - this.pathX[0];
         int dy = y - this.pathY[0];
         if (dx >= -8 && dx <= 8 && dy >= 1013290297 && dy <= 8) {
            if (this.pathLength * -1820678361 < 9) {
               this.pathLength += 194065299;
            }

            for(int step = this.pathLength * 1846511934; step > 0; --step) {
               this.pathX[step] = this.pathX[step - 1];
               this.pathY[step] = this.pathY[step - 1];
               this.pathMoveKinds[step] = this.pathMoveKinds[step - 1];
            }

            this.pathX[0] = x;
            this.pathY[0] = y;
            this.pathMoveKinds[0] = MoveKind.standard;
            return;
         }
      }

      // When the step is not queued, the path is reset and the actor snapped to the tile as in
      // moveToChecked.
      this.pathLength = 0;
      this.pathProgress = 0;
      this.moveDelay = 0;
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.localX = -1132413824 * this.pathX[0] + this.size * 511562560;
      this.localY = -1308929408 * this.pathY[0] + this.size * 1786911296;
   }

   void setChatheadOverrides(ChangeSet overrides) {
      this.chatheadOverrides = overrides;
   }

   /**
    * The level comes from the transformed definition when the definition carries configs, or is -1
    * with none; levelOverride is not consulted here.
    */
   @Override
   public int getCombatLevel() {
      ByteReader definition = this.getComposition();
      if (definition != null && definition.getConfigs() != null) {
         definition = definition.transform();
      }

      return definition == null ? -1 : definition.getCombatLevel();
   }

   void setModelOverridesChecked(ChangeSet overrides, int check) {
      try {
         this.modelOverrides = overrides;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.bm(" + ')');
      }
   }

   void setFlags(int value) {
      this.flags = -1195366628 * value;
   }

   ChangeSet getChatheadOverridesAlt() {
      return this.chatheadOverrides;
   }

   void setModelRecolorChecked(int slot, int value, short color) {
      if (this.customModel == null) {
         this.customModel = new IndexedSlots(this.composition);
      }

      IndexedSlots.setSlotStatic(this.customModel, slot, value, color, (byte)106);
   }

   void applyModelDataAlt(int[] models, short[] colors) {
      if (this.customModel == null) {
         this.customModel = new IndexedSlots(this.composition);
      }

      IndexedSlots.setSlotsStatic(this.customModel, models, colors, 353155995);
   }

   /**
    * Only flags gets an explicit starting value; every other field takes its declared default,
    * including a null composition and an empty name.
    */
   ClientNpc() {
      this.flags = -1362872425;
   }

   void clearChatheadOverridesAlt() {
      this.chatheadOverrides = null;
   }

   void setChatheadOverridesAlt(ChangeSet overrides) {
      this.chatheadOverrides = overrides;
   }

   void assignChatheadOverrides(ChangeSet overrides) {
      this.chatheadOverrides = overrides;
   }

   boolean isFlagSetAlt(int bit) {
      if (bit >= 0 && bit <= 4) {
         return (this.flags * 1212501177 & 1 << bit) != 0;
      } else {
         return true;
      }
   }

   void updateChatheadOverrides(ChangeSet overrides) {
      this.chatheadOverrides = overrides;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   @Override
   public int getScaledId() {
      return -1253406320 * this.encodedId;
   }

   void setModelOverrides(ChangeSet overrides) {
      this.modelOverrides = overrides;
   }

   void assignModelOverrides(ChangeSet overrides) {
      this.modelOverrides = overrides;
   }

   void setModelRecolorAlt(int slot, int value, short color) {
      if (this.customModel == null) {
         this.customModel = new IndexedSlots(this.composition);
      }

      IndexedSlots.setSlotStatic(this.customModel, slot, value, color, (byte)111);
   }

   void clearChatheadOverridesB() {
      this.chatheadOverrides = null;
   }

   void clearModelOverrides() {
      this.modelOverrides = null;
   }

   /**
    * Writes a value into the bit range that a varbit definition covers within a shared var. It
    * loads the definition, takes its base var index and its start and end bits, and builds a mask
    * from the width. It replaces only those bits in BitmaskTable.values, then notifies the client
    * that the var changed. For example, with a mask of 7 and startBit 4 the shifted mask is 0x70;
    * value 5 clears those three bits and sets 0x50, leaving all other bits of the var unchanged.
    */
   public static void setVarbit(int varbitId, int value, byte check) {
      try {
         ObjectDefinition2 varbit = ObjectDefinitionLoader.get(varbitId, (byte)-91);
         int baseVar = varbit.index * 2146013601;
         int startBit = varbit.startBit * -1009309479;
         int endBit = varbit.endBit * -1715015457;
         int mask = BitmaskTable.masks[endBit - startBit];
         // Negative values and values above the mask are written as 0, so a value of 9 against a
         // mask of 7 clears the range. For non-negative values check must be negative, or the
         // method throws before writing.
         if (value >= 0) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            if (value > mask) {
               if (check >= 0) {
                  throw new IllegalStateException();
               }

               value = 0;
            }
         } else {
            value = 0;
         }

         int shiftedMask = mask << startBit;
         BitmaskTable.values[baseVar] = BitmaskTable.values[baseVar] & ~shiftedMask | value << startBit & shiftedMask;
         // The change notification follows the write, so listeners read the new value.
         client.onVarpChanged(baseVar);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.aw(" + ')');
      }
   }

   /**
    * Tests bit 21 of the value: 0x200000 returns true and 0x100000 returns false. On the true path
    * check must be below 1037741025, or the method throws.
    */
   public static boolean isBitSet(int value, int check) {
      try {
         if (0 != (value >> 21 & 1)) {
            if (check >= 1037741025) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ae(" + ')');
      }
   }

   /**
    * Runs client start-up as a state machine on client.loadStage, doing only the current stage's
    * work on each call. A stage still waiting on data reports progress and returns without
    * changing the stage, so the next call retries it. The order is: boot archives, audio, fonts,
    * title assets, then either the title screen or game archives, scene, configs, sprites,
    * textures, audio task, Huffman table, remaining archives and world map. check must be 14;
    * other values throw or return early depending on the branch.
    */
   static void advanceLoadState(byte check) {
      try {
         if (LoadStage.openArchives == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Opens the eight archives needed before the game archives. The wait stage that
            // follows polls their progress.
            SoundState.soundEffectsArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.soundEffects.id, false, true, true, false, (byte)12);
            FontType.musicTracksArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.musicTracks.id, true, true, true, false, (byte)12);
            SpriteState.spritesArchive = FrameSkeleton.openArchive(ArchiveId.sprites.id * -934304413, false, true, true, false, (byte)12);
            BinaryState.binaryArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.binary.id, false, true, true, false, (byte)12);
            FontState.fontsArchive = FrameSkeleton.openArchive(ArchiveId.fonts.id * -934304413, true, false, true, false, (byte)12);
            LocalState.musicSamplesArchive = FrameSkeleton.openArchive(ArchiveId.musicSamples.id * -934304413, false, true, true, false, (byte)12);
            ClientResources.musicPatchesArchive = FrameSkeleton.openArchive(ArchiveId.musicPatches.id * -934304413, false, true, true, false, (byte)12);
            GraphicsState.defaultsArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.defaults.id, true, true, true, false, (byte)12);
            LoadingScreen.setProgress(20, LoadingText.archivesRequested, -1710504943);
            StageControl.setLoadStage(LoadStage.waitArchives, 1295810712);
            return;
         } else if (LoadStage.waitArchives == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The weights are 53, 5, 36, 1, 1, 2 and 1 percent, which sum to 99; the defaults
            // archive adds the last 1 only when its index is loaded and it is complete. The total
            // is 100 when every term gives its full weight. Integer division truncates each share,
            // so sound effects at 50% add 26, not 26.5.
            int total = 0;
            total += SoundState.soundEffectsArchive.getProgress(-1277775407) * 53 / 100;
            total += FontType.musicTracksArchive.getProgress(-1277775407) * 5 / 100;
            total += SpriteState.spritesArchive.getProgress(-1277775407) * 36 / 100;
            total += BinaryState.binaryArchive.getProgress(-1277775407) * 1 / 100;
            total += FontState.fontsArchive.getProgress(-1277775407) * 1 / 100;
            total += LocalState.musicSamplesArchive.getProgress(-1277775407) * 2 / 100;
            total += ClientResources.musicPatchesArchive.getProgress(-1277775407) * 1 / 100;
            int defaultsProgress = 0;
            if (GraphicsState.defaultsArchive.isIndexLoaded(1409485971)) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               if (GraphicsState.defaultsArchive.isComplete((byte)79)) {
                  if (check != 14) {
                     throw new IllegalStateException();
                  }

                  defaultsProgress = 1;
               }
            }

            total += defaultsProgress;
            // While the total is below 100 the stage repeats; a total of 0 leaves the previous
            // loading text in place, and any other total is shown as a percentage at step 30.
            if (total != 100) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               if (0 != total) {
                  if (check != 14) {
                     throw new IllegalStateException();
                  }

                  LoadingScreen.setProgress(30, LoadingText.archivesLoading + total + "%", -1778479484);
               }

               return;
            }

            Diagnostics.logArchive(SoundState.soundEffectsArchive, "Sound FX", (byte)2);
            Diagnostics.logArchive(FontType.musicTracksArchive, "Music Tracks", (byte)2);
            Diagnostics.logArchive(SpriteState.spritesArchive, "Sprites", (byte)2);
            Diagnostics.logArchive(LocalState.musicSamplesArchive, "Music Samples", (byte)2);
            Diagnostics.logArchive(ClientResources.musicPatchesArchive, "Music Patches", (byte)2);
            // The sprite id table is read from the defaults archive here; the sprite stage later
            // uses its ids to find each sprite group.
            SpriteIds.ids = new SpriteIdTable();
            SpriteIdTable.load(SpriteIds.ids, GraphicsState.defaultsArchive, (byte)-1);
            LoadingScreen.setProgress(40, LoadingText.archivesLoaded, -1576818899);
            StageControl.setLoadStage(LoadStage.initAudio, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.initAudio) {
            if (check != 14) {
               return;
            }

            // Low-memory mode forces mono output; otherwise output is stereo.
            boolean stereo = !client.lowMemory;
            AudioConfig.sampleRate = 1250839226;
            AudioFlags.stereo = stereo;
            AudioThreading.mode = 1240727394;
            // One primary channel on index 0 with a 2048 buffer feeds an outer mixer. That mixer
            // holds ResourceState.mixer and three streams configured the same way, and the same
            // three streams are handed to MusicSystem.init with the patch, sample and sound
            // archives.
            ArrayList streams = new ArrayList(3);
            AudioOutput.primaryChannel = createAudioChannel(client.audioBackend, 0, 2048, -505785534);
            ResourceState.mixer = new Mixer();
            Mixer mixer = new Mixer();
            mixer.addChild(ResourceState.mixer);

            for(int streamIndex = 0; streamIndex < 3; ++streamIndex) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               ListUtil stream = new ListUtil(AudioOutput.primaryChannel);
               stream.configure(9, 128, 1780129952);
               mixer.addChild(stream);
               streams.add(stream);
            }

            AudioOutput.primaryChannel.setMixer(mixer, -39583368);
            MusicSystem.init(ClientResources.musicPatchesArchive, LocalState.musicSamplesArchive, SoundState.soundEffectsArchive, streams, 1602906898);
            // The resampler converts from 22050 Hz to the configured output sample rate.
            ResamplerState.resampler = new Resampler(22050, AudioConfig.sampleRate * 1869409605);
            LoadingScreen.setProgress(60, LoadingText.audioReady, -1659745221);
            StageControl.setLoadStage(LoadStage.loadFonts, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.loadFonts) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The font loader is created once and kept in FontCache, so later calls while fonts
            // are incomplete reuse the same loader.
            if (null == FontCache.fontLoader) {
               if (check != 14) {
                  return;
               }

               FontCache.fontLoader = new FontLoader(SpriteState.spritesArchive, FontState.fontsArchive);
            }

            FontType[] fontTypes = new FontType[]{FontType.plain, FontType.regular, FontType.bold, FontType.small, FontType.large, FontType.quill};
            int fontCount = fontTypes.length;
            client.fonts = FontLoader.loadFonts(FontCache.fontLoader, fontTypes, (byte)-94);
            // Progress is the loaded share of the six font types: 3 loaded shows 50%. The stage
            // repeats until all six are present.
            if (client.fonts.size() < fontCount) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(80, LoadingText.fontsLoading + client.fonts.size() * 100 / fontCount + "%", -1511907646);
               return;
            }

            // The plain, quill and small fonts are published to their holders before the saved
            // preferences are loaded and applied.
            PlainFont.font = (TextPainter)client.fonts.get(FontType.plain);
            ClientResources.quillFont = (TextPainter)client.fonts.get(FontType.quill);
            WorldMapFont.font = (TextPainter)client.fonts.get(FontType.small);
            RenderSettings.settings = client.preferenceStore.load((byte)-100);
            Options.apply(-1);
            LoadingScreen.setProgress(80, LoadingText.fontsLoaded, -1643123837);
            StageControl.setLoadStage(LoadStage.loadTitleAssets, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.loadTitleAssets) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The required count is the required sprites plus required images plus each optional
            // sprite name that exists in the sprite archive, so absent optional sprites are not
            // waited for. With 10 required and 3 of 4 optional names present the target is 13; 12
            // loaded then shows 92%.
            int loaded = TitleAssets.countLoaded(BinaryState.binaryArchive, SpriteState.spritesArchive, (short)-18389);
            Archive sprites = SpriteState.spritesArchive;
            int required = TitleSprites.requiredSprites.length + TitleSprites.requiredImages.length;
            String[] optional = TitleSprites.optionalSprites;

            for(int spriteIndex = 0; spriteIndex < optional.length; ++spriteIndex) {
               if (check != 14) {
                  return;
               }

               if (sprites.getGroupIdByName(optional[spriteIndex], (byte)104) != -1) {
                  if (check != 14) {
                     return;
                  }

                  ++required;
               }
            }

            if (loaded < required) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(90, LoadingText.titleAssetsLoading + 100 * loaded / required + "%", -1705545382);
               return;
            }

            LoadingScreen.setProgress(100, LoadingText.titleAssetsLoaded, -1709152540);
            // With fastBoot the game-archive stages are skipped here: the game state is set to 5
            // and the next stage is the title screen. Otherwise the game archives are opened next.
            if (BootFlags.fastBoot) {
               if (check != 14) {
                  return;
               }

               GameState.setState(5, (byte)114);
               StageControl.setLoadStage(LoadStage.enterTitle, 1295810712);
            } else {
               StageControl.setLoadStage(LoadStage.openGameArchives, 1295810712);
            }

            return;
         } else if (client.loadStage == LoadStage.enterTitle) {
            if (check != 14) {
               return;
            }

            // This stage sets game state 10 but does not advance loadStage, so each further call
            // repeats the same setState.
            GameState.setState(10, (byte)-87);
            return;
         } else if (client.loadStage == LoadStage.openGameArchives) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Opens the archives the game world needs. The wait stage that follows polls their
            // combined progress.
            AnimationState.animationsArchive = FrameSkeleton.openArchive(ArchiveId.animations.id * -934304413, false, true, true, false, (byte)12);
            SkeletonState.skeletonsArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.skeletons.id, false, true, true, false, (byte)12);
            ConfigState.configArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.configs.id, true, false, true, false, (byte)12);
            InterfaceState.interfacesArchive = FrameSkeleton.openArchive(ArchiveId.interfaces.id * -934304413, false, true, true, false, (byte)12);
            MapState.mapsArchive = FrameSkeleton.openArchive(ArchiveId.maps.id * -934304413, true, true, true, false, (byte)12);
            ModelState.modelsArchive = FrameSkeleton.openArchive(-934304413 * ArchiveId.models.id, false, true, true, false, (byte)12);
            Archive.texturesArchive = FrameSkeleton.openArchive(ArchiveId.textures.id * -934304413, false, true, true, false, (byte)12);
            BinaryState.musicJinglesArchive = FrameSkeleton.openArchive(ArchiveId.musicJingles.id * -934304413, false, true, true, false, (byte)12);
            ScriptState.scriptsArchive = FrameSkeleton.openArchive(ArchiveId.scripts.id * -934304413, false, true, true, false, (byte)12);
            WorldMapGeoState.geographyArchive = FrameSkeleton.openArchive(ArchiveId.geography.id * -934304413, false, true, true, false, (byte)12);
            WorldMapState.worldMapArchive = FrameSkeleton.openArchive(ArchiveId.worldMap.id * -934304413, false, true, true, false, (byte)12);
            GroundState.groundArchive = FrameSkeleton.openArchive(ArchiveId.ground.id * -934304413, false, true, true, false, (byte)12);
            ResourceState.extraArchive = FrameSkeleton.openArchive(ArchiveId.extra.id * -934304413, false, true, true, false, (byte)12);
            // The streamed archive is built directly as a BlockLoader. It gets a disk DataSource
            // only when a data file is open; otherwise diskSource stays null.
            int streamedId = ArchiveId.streamed.id * -934304413;
            DataSource diskSource = null;
            if (DiskStore.dataFile != null) {
               diskSource = new DataSource(streamedId, DiskStore.dataFile, StoreFiles.indexFiles[streamedId], 1000000);
            }

            StreamedState.streamedArchive = new BlockLoader(diskSource, NetQueue.requests, DiskQueue.worker, streamedId, false, true, true, true, true);
            LoadingScreen.setProgress(20, LoadingText.archivesRequested, -1808842223);
            StageControl.setLoadStage(LoadStage.waitGameArchives, 1295810712);
            return;
         } else if (LoadStage.waitGameArchives == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // These weights sum to exactly 100: models 65, maps 10, scripts 6, animations 5, and
            // the rest 1 or 2 each. As in the boot stage, a total of 0 shows no percentage.
            int total = 0;
            total += AnimationState.animationsArchive.getProgress(-1277775407) * 5 / 100;
            total += SkeletonState.skeletonsArchive.getProgress(-1277775407) * 2 / 100;
            total += ConfigState.configArchive.getProgress(-1277775407) * 1 / 100;
            total += InterfaceState.interfacesArchive.getProgress(-1277775407) * 1 / 100;
            total += MapState.mapsArchive.getProgress(-1277775407) * 10 / 100;
            total += ModelState.modelsArchive.getProgress(-1277775407) * 65 / 100;
            total += Archive.texturesArchive.getProgress(-1277775407) * 1 / 100;
            total += BinaryState.musicJinglesArchive.getProgress(-1277775407) * 1 / 100;
            total += ScriptState.scriptsArchive.getProgress(-1277775407) * 6 / 100;
            total += WorldMapState.worldMapArchive.getProgress(-1277775407) * 1 / 100;
            total += WorldMapGeoState.geographyArchive.getProgress(-1277775407) * 2 / 100;
            total += GroundState.groundArchive.getProgress(-1277775407) * 2 / 100;
            total += ResourceState.extraArchive.getProgress(-1277775407) * 1 / 100;
            total += StreamedState.streamedArchive.getProgress(-1277775407) * 2 / 100;
            if (total != 100) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               if (total != 0) {
                  if (check != 14) {
                     throw new IllegalStateException();
                  }

                  LoadingScreen.setProgress(30, LoadingText.archivesLoading + total + "%", -1967524666);
               }

               return;
            }

            Diagnostics.logArchive(AnimationState.animationsArchive, "Animations", (byte)2);
            Diagnostics.logArchive(SkeletonState.skeletonsArchive, "Skeletons", (byte)2);
            Diagnostics.logArchive(MapState.mapsArchive, "Maps", (byte)2);
            Diagnostics.logArchive(ModelState.modelsArchive, "Models", (byte)2);
            Diagnostics.logArchive(BinaryState.musicJinglesArchive, "Music Jingles", (byte)2);
            Diagnostics.logArchive(WorldMapState.worldMapArchive, "World Map", (byte)2);
            Diagnostics.logArchive(WorldMapGeoState.geographyArchive, "World Map Geography", (byte)2);
            Diagnostics.logArchive(GroundState.groundArchive, "World Map Ground", (byte)2);
            LoadingScreen.setProgress(30, LoadingText.archivesLoaded, -1927142456);
            StageControl.setLoadStage(LoadStage.initScene, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.initScene) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Creates a 104 by 104 scene at the current draw distance, shares it through SceneRef,
            // and allocates a 512 by 512 pixel buffer.
            SceneHolder.scene = client.sceneFactory.create(104, 104, Prefs.current.getDrawDistance(-795431702), -591302131);
            SceneRef.scene = SceneHolder.scene;
            SceneState.raster = new PixelBuffer(512, 512);
            LoadingScreen.setProgress(30, LoadingText.sceneReady, -1747856321);
            StageControl.setLoadStage(LoadStage.loadConfigs, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.loadConfigs) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // No definition loader is wired until both the config and the extra archives are
            // complete; the config wait reports that archive's percentage at step 40.
            if (!ConfigState.configArchive.isComplete((byte)-23)) {
               LoadingScreen.setProgress(40, LoadingText.configsLoading + BlockLoader.getPercentStatic(ConfigState.configArchive, 2035582178) + "%", -1972673240);
               return;
            }

            if (!ResourceState.extraArchive.isComplete((byte)-81)) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(40, LoadingText.configsLoading + (80 + BlockLoader.getPercentStatic(ScriptState.scriptsArchive, 1799707320) / 6) + "%", -1996933749);
               return;
            }

            // From here the config archive, together with the model, animation, skeleton, sprite,
            // font and interface archives where needed, is handed to each definition loader and
            // cache. This lets later lookups read definitions from them.
            MapSceneState.init(ConfigState.configArchive, (byte)112);
            ConfigDefinition.archive = ConfigState.configArchive;
            KitConfig.configArchive = ConfigState.configArchive;
            GraphicsState.modelArchive = ModelState.modelsArchive;
            BinaryState.kitGroupCount = KitConfig.configArchive.getFileCount(3, -468678363) * -470537691;
            RenderSettings.configArchive = ConfigState.configArchive;
            RenderSettings.modelArchive = ModelState.modelsArchive;
            RenderSettings.lowMemory = client.lowMemory;
            ObjConfig.configArchive = ConfigState.configArchive;
            ByteReader.modelArchive = ModelState.modelsArchive;
            VarConfig.configArchive = ConfigState.configArchive;
            WindowManager.configArchive = ConfigState.configArchive;
            ObjectDefinitionLoader.init(ConfigState.configArchive, ModelState.modelsArchive, client.membersWorld, PlainFont.font, -388457935);
            SequenceLoader.init(ConfigState.configArchive, AnimationState.animationsArchive, SkeletonState.skeletonsArchive, -2045898617);
            SpotAnimLoader.init(ConfigState.configArchive, ModelState.modelsArchive, -64756694);
            Config3.configArchive = ConfigState.configArchive;
            ObjectDef.archive = ConfigState.configArchive;
            ObjectDef.sizeCount = ObjectDef.archive.getFileCount(16, -1890194067) * 1784300163;
            Diagnostics.widgetLoader = new WidgetLoader(InterfaceState.interfacesArchive, ModelState.modelsArchive, SpriteState.spritesArchive, FontState.fontsArchive, StreamedState.streamedArchive);
            UnderlayConfig.init(ConfigState.configArchive, 1320675718);
            HslColor.init(ConfigState.configArchive, -1681769584);
            EnumConfig.configArchive = ConfigState.configArchive;
            StoreFiles.init(ConfigState.configArchive, 1692717500);
            ParamDef.init(ConfigState.configArchive, 762272001);
            AudioConfig.configArchive = ConfigState.configArchive;
            ParamConfig.init(ConfigState.configArchive, -1842639283);
            ParamTables.primaryTable = new ConfigTable(ModelState.sharedCache, 54, CacheState.cacheFactory, ConfigState.configArchive);
            TableState.secondaryTable = new ConfigTable(ModelState.sharedCache, 47, CacheState.cacheFactory, ConfigState.configArchive);
            InventoryState.store = new ItemContainerStore();
            ObjectDefinition.initArchives(ConfigState.configArchive, SpriteState.spritesArchive, FontState.fontsArchive);
            GameView.configArchive = ConfigState.configArchive;
            GameView.spriteArchive = SpriteState.spritesArchive;
            Archive configs = ConfigState.configArchive;
            IconAlignment.spriteArchive = SpriteState.spritesArchive;
            // Builds one icon alignment per file in config group 35. An entry whose file returns
            // null keeps its constructor defaults and is neither decoded nor post-processed.
            if (configs.isComplete((byte)-72)) {
               IconAlignment.count = configs.getFileCount(35, 721990266) * -601258095;
               IconAlignment.definitions = new IconAlignment[26089841 * IconAlignment.count];

               for(int areaId = 0; areaId < 26089841 * IconAlignment.count; ++areaId) {
                  if (check != 14) {
                     return;
                  }

                  byte[] data = Archive.getFile(configs, 35, areaId, (byte)12);
                  IconAlignment.definitions[areaId] = new IconAlignment(areaId);
                  if (data != null) {
                     if (check != 14) {
                        throw new IllegalStateException();
                     }

                     IconAlignment.decode(IconAlignment.definitions[areaId], new ByteBuffer2(data), (byte)68);
                     IconAlignment.definitions[areaId].postDecode(1910046304);
                  }
               }
            }

            LoadingScreen.setProgress(50, LoadingText.configsLoaded, -1863729102);
            StageControl.setLoadStage(LoadStage.loadSprites, 1295810712);
            return;
         } else if (LoadStage.loadSprites == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Each of the eleven sprite sets is loaded only when its holder is null, and counted
            // only when it was already present at its check. A call that loads sets therefore does
            // not count them, and the stage completes on a later call once all eleven are
            // non-null. A load that returns null is retried on the next call.
            int loadedSets = 0;
            if (GameView.crossSprites == null) {
               GameView.crossSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.crossId * 849823467, 0, 715575787);
            } else {
               ++loadedSets;
            }

            if (IconState.iconSprites == null) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               IconState.iconSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.iconsId * -543146313, 0, 715575787);
            } else {
               ++loadedSets;
            }

            if (MapSceneState.mapSceneSprites == null) {
               MapSceneState.mapSceneSprites = IndexedSpriteLoader.load(SpriteState.spritesArchive, SpriteIds.ids.mapScenesId * -850436881, 0, 1996202941);
            } else {
               ++loadedSets;
            }

            if (HeadIconState.headIconSprites == null) {
               HeadIconState.headIconSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.headIconsId * 688630683, 0, (short)351);
            } else {
               ++loadedSets;
            }

            if (PrayerState.prayerIconSprites == null) {
               if (check != 14) {
                  return;
               }

               PrayerState.prayerIconSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.prayerIconsId * -153861717, 0, (short)9203);
            } else {
               ++loadedSets;
            }

            if (HintState.hintIconSprites == null) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               HintState.hintIconSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.hintIconsId * -337795767, 0, (short)14390);
            } else {
               ++loadedSets;
            }

            if (null == MarkerState.markerSprites) {
               if (check != 14) {
                  return;
               }

               MarkerState.markerSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.markersId * -1583883493, 0, (short)-11041);
            } else {
               ++loadedSets;
            }

            if (null == DotState.dotSprites) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               DotState.dotSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.dotsId * 1333745085, 0, (short)7365);
            } else {
               ++loadedSets;
            }

            if (ScrollbarState.scrollbarSprites == null) {
               ScrollbarState.scrollbarSprites = ResourceState.loadSpriteSet(SpriteState.spritesArchive, SpriteIds.ids.scrollbarId * 464825913, 0, (short)5247);
            } else {
               ++loadedSets;
            }

            if (null == MapFunctionState.mapFunctionSprites) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               MapFunctionState.mapFunctionSprites = IndexedSpriteLoader.load(SpriteState.spritesArchive, 774560005 * SpriteIds.ids.mapFunctionsId, 0, 1462110);
            } else {
               ++loadedSets;
            }

            if (CompassState.compassSprites == null) {
               CompassState.compassSprites = IndexedSpriteLoader.load(SpriteState.spritesArchive, 664975929 * SpriteIds.ids.compassId, 0, 2004928054);
            } else {
               ++loadedSets;
            }

            // Fewer than eleven counted means at least one set was missing at the start of this
            // call, so progress is shown and the stage repeats.
            if (loadedSets < 11) {
               LoadingScreen.setProgress(70, LoadingText.spritesLoading + 100 * loadedSets / 12 + "%", -1956051186);
               return;
            }

            MinimapConfig.compassSprites = CompassState.compassSprites;
            PixelBuffer.setIcons(IconState.iconSprites);
            // Random tint for the first map-scene sprite only: each channel gets its own shift
            // from -10 to 10 plus a shared base from -20 to 20, so each channel moves by between
            // -30 and 30. A new draw is made every time this stage completes.
            int redShift = (int)(Math.random() * 21.0D) - 10;
            int greenShift = (int)(Math.random() * 21.0D) - 10;
            int blueShift = (int)(Math.random() * 21.0D) - 10;
            int baseShift = (int)(Math.random() * 41.0D) - 20;
            MapSceneState.mapSceneSprites[0].shiftColors(redShift + baseShift, greenShift + baseShift, baseShift + blueShift);
            LoadingScreen.setProgress(60, LoadingText.spritesLoaded, -1866889011);
            StageControl.setLoadStage(LoadStage.requestTextures, 1295810712);
            return;
         } else if (LoadStage.requestTextures == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            if (!Archive.texturesArchive.isComplete((byte)-71)) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(70, LoadingText.texturesLoading + "0%", -1525984260);
               return;
            }

            BlockLoader textures = Archive.texturesArchive;
            BlockLoader sprites = SpriteState.spritesArchive;
            double brightness = Brightness.get(Prefs.current, -442221193);
            int textureSize;
            // Low-memory mode uses 64-pixel textures, otherwise 128.
            if (client.lowMemory) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               textureSize = 64;
            } else {
               textureSize = 128;
            }

            // The texture provider is installed as the rasterizer's texture loader, and brightness
            // is read from the current preferences both for the provider and for the rasterizer.
            TextureState.provider = new TextureProvider(textures, sprites, 20, brightness, textureSize);
            Rasterizer3D.setTextureLoader(TextureState.provider);
            Rasterizer3D.setBrightness(Brightness.get(Prefs.current, -2137088726));
            StageControl.setLoadStage(LoadStage.waitTextures, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.waitTextures) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The stage repeats until the provider reports 100 percent loaded, showing the current
            // percentage at step 80.
            int percent = TextureState.provider.getLoadedPercent((byte)70);
            if (percent < 100) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(80, LoadingText.texturesLoading + percent + "%", -2006361112);
               return;
            }

            LoadingScreen.setProgress(90, LoadingText.texturesLoaded, -1614263733);
            StageControl.setLoadStage(LoadStage.startAudioTask, 1295810712);
            return;
         } else if (LoadStage.startAudioTask == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Starts the MIDI task on the audio backend with a period argument of 10, then moves
            // to the Huffman stage.
            OverlayConfig.midiTask = new MidiTask();
            client.audioBackend.schedule(OverlayConfig.midiTask, 10, (byte)-109);
            LoadingScreen.setProgress(92, LoadingText.audioTaskStarted, -1724345564);
            StageControl.setLoadStage(LoadStage.loadHuffman, 1295810712);
            return;
         } else if (LoadStage.loadHuffman == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The stage repeats until the named file "huffman" can be loaded from the binary
            // archive, then builds the shared codec from its bytes.
            if (!BinaryState.binaryArchive.tryLoad("huffman", "", 1609152341)) {
               if (check != 14) {
                  return;
               }

               LoadingScreen.setProgress(94, LoadingText.huffmanLoading + "0%", -1778550914);
               return;
            }

            HuffmanState.codec = new HuffmanCodec(BinaryState.binaryArchive.readNamedFile("huffman", "", 1238979761));
            LoadingScreen.setProgress(94, LoadingText.huffmanLoaded, -1474615259);
            StageControl.setLoadStage(LoadStage.waitRemainingArchives, 1295810712);
            return;
         } else if (client.loadStage == LoadStage.waitRemainingArchives) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // Checks four archives in a fixed order and reports only the first incomplete one,
            // each with its own scaling: interfaces and streamed show 4/5 of their percent (50%
            // shows 40), scripts show 80 plus a sixth, and fonts 96 plus a fiftieth.
            if (!InterfaceState.interfacesArchive.isComplete((byte)-37)) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(96, LoadingText.remainingLoading + BlockLoader.getPercentStatic(InterfaceState.interfacesArchive, 1938932442) * 4 / 5 + "%", -2070396562);
               return;
            }

            if (!StreamedState.streamedArchive.isComplete((byte)-54)) {
               LoadingScreen.setProgress(96, LoadingText.remainingLoading + BlockLoader.getPercentStatic(StreamedState.streamedArchive, 1904615150) * 4 / 5 + "%", -2131075747);
               return;
            }

            if (!ScriptState.scriptsArchive.isComplete((byte)-45)) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               LoadingScreen.setProgress(96, LoadingText.remainingLoading + (80 + BlockLoader.getPercentStatic(ScriptState.scriptsArchive, 2049032254) / 6) + "%", -1887149954);
               return;
            }

            if (!FontState.fontsArchive.isComplete((byte)60)) {
               LoadingScreen.setProgress(96, LoadingText.remainingLoading + (96 + BlockLoader.getPercentStatic(FontState.fontsArchive, 1798068005) / 50) + "%", -1635113704);
               return;
            }

            LoadingScreen.setProgress(98, LoadingText.remainingLoaded, -1581636708);
            // version.dat is optional and applied only when the scripts archive contains it.
            if (ScriptState.scriptsArchive.containsFile("version.dat", "", (byte)-24)) {
               ByteBuffer2.applyVersion(new ByteBuffer2(ScriptState.scriptsArchive.readNamedFile("version.dat", "", 273611245)), -397974384);
            }

            StageControl.setLoadStage(LoadStage.loadWorldMap, 1295810712);
            return;
         } else if (LoadStage.loadWorldMap == client.loadStage) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // When the world map archive has any groups, the stage waits for the world-map info
            // group, showing a tenth of its percent. An empty archive skips the wait.
            if (Archive.countGroups(WorldMapState.worldMapArchive, (short)391) > 0) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               if (!Archive.isGroupComplete(WorldMapState.worldMapArchive, InterfaceState.worldMapInfo.groupId, 665768964)) {
                  if (check != 14) {
                     throw new IllegalStateException();
                  }

                  LoadingScreen.setProgress(100, LoadingText.worldMapLoading + WorldMapState.worldMapArchive.getGroupPercent(InterfaceState.worldMapInfo.groupId, 1107500893) / 10 + "%", -1490354921);
                  return;
               }
            }

            // The world map data is created and initialised once, with the map, geography and
            // ground archives, the fonts and the map-scene sprites.
            if (WorldMapHolder.worldMap == null) {
               if (check != 14) {
                  throw new IllegalStateException();
               }

               WorldMapHolder.worldMap = new WorldMapData();
               WorldMapHolder.worldMap.init(WorldMapState.worldMapArchive, WorldMapGeoState.geographyArchive, GroundState.groundArchive, WorldMapFont.font, client.fonts, MapSceneState.mapSceneSprites, 184213022);
            }

            LoadingScreen.setProgress(100, LoadingText.worldMapLoaded, -1739746755);
            // With fastBoot the loader finishes at the complete stage, otherwise at the title
            // screen; client.loading is cleared either way.
            if (BootFlags.fastBoot) {
               if (check != 14) {
                  return;
               }

               StageControl.setLoadStage(LoadStage.complete, 1295810712);
            } else {
               StageControl.setLoadStage(LoadStage.enterTitle, 1295810712);
            }

            client.loading = false;
            return;
         } else if (client.loadStage == LoadStage.complete) {
            if (check != 14) {
               throw new IllegalStateException();
            }

            // The complete stage sets game state 20 and opens the world map on the title screen;
            // it does not advance loadStage, so further calls repeat it.
            TitleState.pending = false;
            GameState.setState(20, (byte)104);
            WorldMapState.open(Screens.title, (byte)0);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.hw(" + ')');
      }
   }

   /**
    * Flushes the pending task queue through TaskRunner, wrapping any RuntimeException with a tag.
    */
   public static void flushPendingTasks(byte check) {
      try {
         TaskRunner.flush(PendingTasks.queue);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ab(" + ')');
      }
   }

   /**
    * Creates and registers an audio output channel for index 0 or 1. A sample rate reading 0
    * throws IllegalStateException and any other index throws IllegalArgumentException, both
    * wrapped by ErrorWrapper. Failures while the channel itself is being created are reported and
    * replaced by a plain AudioChannel.
    */
   public static final AudioChannel createAudioChannel(AudioBackend backend, int channelIndex, int bufferSize, int check) {
      try {
         if (0 == 1869409605 * AudioConfig.sampleRate) {
            if (check >= 203157511) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException();
         }

         if (channelIndex >= 0) {
            if (check >= 203157511) {
               throw new IllegalStateException();
            }

            if (channelIndex < 2) {
               // Buffer sizes below 256 are raised to 256.
               if (bufferSize < 256) {
                  if (check >= 203157511) {
                     throw new IllegalStateException();
                  }

                  bufferSize = 256;
               }

               try {
                  AudioChannel channel = GameState.channelProvider.createChannel((byte)91);
                  int channelCount;
                  if (AudioFlags.stereo) {
                     if (check >= 203157511) {
                        throw new IllegalStateException();
                     }

                     channelCount = 2;
                  } else {
                     channelCount = 1;
                  }

                  // The sample buffer holds 256 frames per output channel: 512 ints in stereo, 256
                  // in mono.
                  channel.samples = new int[256 * channelCount];
                  channel.sampleRate = 667668335 * bufferSize;
                  channel.init((byte)-37);
                  // Capacity is derived from bufferSize with its low ten bits cleared, plus 1024,
                  // and is replaced by a fixed value when it reads above 16384.
                  channel.capacity = (bufferSize & -1024) * -2022630673 + 1024 * -2022630673;
                  if (956781583 * channel.capacity > 16384) {
                     channel.capacity = 1186709504;
                  }

                  channel.allocate(956781583 * channel.capacity, 379101543);
                  // When the threading mode reads above 0, one shared audio task is started on a
                  // single-thread scheduled executor at a fixed 10 ms rate. Later calls find it
                  // already set and reuse it.
                  if (529459537 * AudioThreading.mode > 0) {
                     if (check >= 203157511) {
                        throw new IllegalStateException();
                     }

                     if (MusicSystem.audioTask == null) {
                        MusicSystem.audioTask = new AudioTask();
                        AudioThreads.executor = Executors.newScheduledThreadPool(1);
                        AudioThreads.executor.scheduleAtFixedRate(MusicSystem.audioTask, 0L, 10L, TimeUnit.MILLISECONDS);
                     }
                  }

                  // Each index can hold one channel in the shared task. Registering an occupied
                  // index throws IllegalArgumentException, which the surrounding catch reports
                  // before returning a plain AudioChannel.
                  if (null != MusicSystem.audioTask) {
                     if (MusicSystem.audioTask.channels[channelIndex] != null) {
                        if (check >= 203157511) {
                           throw new IllegalStateException();
                        }

                        throw new IllegalArgumentException();
                     }

                     MusicSystem.audioTask.channels[channelIndex] = channel;
                  }

                  return channel;
               } catch (Throwable error) {
                  client.reportError(error);
                  return new AudioChannel();
               }
            }

            if (check >= 203157511) {
               throw new IllegalStateException();
            }
         }

         throw new IllegalArgumentException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ay(" + ')');
      }
   }

   void clearModelOverridesAlt(int check) {
      try {
         // Same effect as clearModelOverrides, with the exception wrapping used by the checked
         // methods.
         this.modelOverrides = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.bk(" + ')');
      }
   }

   final void walkTo(int x, int y, boolean teleport, byte check) {
      try {
         animationReset: {
            if (-1 != this.secondaryAnimation * 1400873349) {
               if (check == 16) {
                  throw new IllegalStateException();
               }

               if (AnimationDefinition.getAnimation(this.localY * 1400873349).restartMode * -1691171973 == 1) {
                  if (check == 16) {
                     return;
                  }

                  this.secondaryAnimationSlot = 609145011;
                  ActorOps actor = this;
                  if (actor instanceof ClientNpc) {
                     switch(((ClientNpc)actor).getNpcIdAlt()) {
                     case 8615:
                     case 8616:
                     case 8617:
                     case 8618:
                     case 8619:
                     case 8620:
                     case 8621:
                     case 8622:
                        break animationReset;
                     default:
                        break;
                     }
                  }

                  if (ActorOps.deferEvents) {
                     actor.pendingEvents |= 2;
                  } else {
                     AnimationChanged changed = new AnimationChanged();
                     changed.setActor(actor);
                     ChangeSet.client.getCallbacks().post(changed);
                  }
               }
            }
         }

         if (!teleport) {
            if (check == 16) {
               throw new IllegalStateException();
            }

            int dx = x - this.pathX[0];
            int dy = y - this.targetYs[0];
            if (dx >= -8) {
               if (check == 16) {
                  throw new IllegalStateException();
               }

               if (dx <= 8) {
                  if (check == 16) {
                     throw new IllegalStateException();
                  }

                  if (dy >= -8 && dy <= 8) {
                     if (check == 16) {
                        return;
                     }

                     if (this.queuedSteps * -1820678361 < 9) {
                        if (check == 16) {
                           throw new IllegalStateException();
                        }

                        this.queuedStepCounter = this.secondaryAnimation + 1283348631;
                     }

                     for(int step = this.recolorStartCycle * -1820678361; step > 0; --step) {
                        if (check == 16) {
                           throw new IllegalStateException();
                        }

                        this.stepYs[step] = this.stepYs[step - 1];
                        this.stepXs[step] = this.previousStepXs[step - 1];
                        this.pathMoveKinds[step] = this.pathMoveKinds[step - 1];
                     }

                     this.startXs[0] = x;
                     this.stepYs[0] = y;
                     this.pathMoveKinds[0] = MoveKind.secondary;
                     return;
                  }
               }
            }
         }

         this.localX = 0;
         this.pathProgress = 0;
         this.fineX = 0;
         this.stepXs[0] = x;
         this.stepYs[0] = y;
         this.fineX = -1132413824 * this.targetYs[0] + this.recolorEndCycle * 511562560;
         this.setIdleRotateRight(-1);
         this.fineY = -1308929408 * this.stepXs[0] + this.moveDelay * 1786911296;
         this.setPoseAnimation(-1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ec.ad(" + ')');
      }
   }
}
