/*
 * Defines a base renderable whose many draw variants all ask resolveModel for a Model2 and hand it
 * either a Mat4 or sin and cosine values with a camera-relative position. The base resolveModel
 * returns null, so these draws do nothing unless a subclass supplies a model. Before each draw,
 * the model's height is copied into modelHeight. The public submit methods forward to the variants
 * that wrap runtime failures. Two static helpers sit alongside: flagsFor, which looks up an
 * actor's flags in an LRU cache, and lowBits, which masks a long.
 */
package unnamed;

import net.runelite.api.Renderable;

public abstract class ModelEntity extends RenderNode implements Renderable {
   /**
    * Holds a value in encoded form. getModelHeight and setModelHeight convert through their own
    * multipliers, while the draw methods copy model2.modelHeight across unconverted.
    */
   public int modelHeight = 1514669992;

   /**
    * When resolveModel yields null, nothing is drawn and modelHeight keeps its previous value.
    * Otherwise the height is updated before drawing, so getModelHeight reflects the model being
    * drawn.
    */
   void renderTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      Model2 model2 = resolveModel(-1665534848);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawTransformed(orientation, mat4, x, y, z, tag);
      }
   }

   @Override // net.runelite.api.Renderable
   public Model2 getModel() {
      return resolveModel(-1562991930);
   }

   @Override // net.runelite.api.Renderable
   public int getModelHeight() {
      return this.modelHeight * -1098732439;
   }

   /**
    * Both pitch and yaw index the Trig sin and cos tables, so they must lie within those tables.
    * The position is passed relative to the camera: for example, x 640 with cameraX 512 becomes
    * 128. Unlike the render, paint, queue and push variants, this one rethrows runtime failures
    * through ErrorWrapper.
    */
   void drawOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      try {
         Model2 model2 = resolveModel(-1520794764);
         if (null != model2) {
            this.modelHeight = 1 * model2.modelHeight;
            model2.drawRotated(orientation, Trig.sin[pitch], Trig.cos[pitch], Trig.sin[yaw], Trig.cos[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ji.eo(" + ')');
      }
   }

   /**
    * Looks in client.flagTable for cached flags and falls back to the actor's own decoded flags.
    * The override bit is then added in either case.
    */
   static int flagsFor(Actor actor, int check) {
      Actor actor2 = actor;
      int guard = 102479626;
      int flags;
      try {
         // The key puts the decoded id in the upper 32 bits and adds the decoded child index. Two
         // actors with the same id but different child indices therefore get separate entries.
         ObjectInfo objectInfo = (ObjectInfo) LruCache.get(client.flagTable, ((long) (actor2.id * -1142910703) << 32) + 2106540799 * actor2.childIndex);
         if (objectInfo != null) {
            if (guard != 102479626) {
               throw new IllegalStateException();
            }
            flags = objectInfo.flags;
         } else {
            flags = actor2.flags * 934103427;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ji.om(" + ')');
      }
      int result = flags;
      // The client.flagOverride switch sets bit 21 (value 2097152) on top of whatever flags were
      // found.
      if (client.flagOverride) {
         result |= 2097152;
      }
      return result;
   }

   /**
    * Public entry point that forwards to drawTransformed, so failures come back wrapped.
    */
   public void submitTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      drawTransformed(orientation, mat4, x, y, z, tag);
   }

   @Override // net.runelite.api.Renderable
   public void setModelHeight(int height) {
      this.modelHeight = height * -651320359;
   }

   void renderOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      Model2 model2 = resolveModel(-1627458792);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawRotated(orientation, Trig.sin[pitch], Trig.cos[pitch], Trig.sin[yaw], Trig.cos[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
      }
   }

   void paintOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      Model2 model2 = resolveModel(-1717712774);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawRotated(orientation, Trig.sin[pitch], Trig.cos[pitch], Trig.sin[yaw], Trig.cos[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
      }
   }

   void queueOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      Model2 model2 = resolveModel(-1384608536);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawRotated(orientation, Trig.sin[pitch], Trig.cos[pitch], Trig.sin[yaw], Trig.cos[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
      }
   }

   /**
    * Returns null in the base class, so every draw method skips drawing unless a subclass
    * overrides this method.
    */
   protected Model2 resolveModel(int check) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ji.af(" + ')');
      }
   }

   void pushOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      Model2 model2 = resolveModel(-1823545148);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawRotated(orientation, Trig.sin[pitch], Trig.cos[pitch], Trig.sin[yaw], Trig.cos[yaw], x - cameraX, y - cameraY, z - cameraZ, tag);
      }
   }

   /**
    * Public entry point that forwards all arguments to drawOriented.
    */
   public void submitOriented(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int spareIndex, int spareValue, boolean spareFlag) {
      drawOriented(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, spareIndex, spareValue, spareFlag);
   }

   /**
    * Keeps only the lowest 7 bits, giving a result from 0 to 127. For example, 200 gives 72, and
    * -1 gives 127.
    */
   public static int lowBits(long value) {
      try {
         return (int) ((value >>> 0) & 0x7fL);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ji.ao(" + ')');
      }
   }

   void drawTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      try {
         Model2 model2 = resolveModel(-1927847708);
         if (null != model2) {
            this.modelHeight = 1 * model2.modelHeight;
            model2.drawTransformed(orientation, mat4, x, y, z, tag);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ji.je(" + ')');
      }
   }

   void paintTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      Model2 model2 = resolveModel(-1537087102);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawTransformed(orientation, mat4, x, y, z, tag);
      }
   }

   void queueTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      Model2 model2 = resolveModel(-1644597565);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawTransformed(orientation, mat4, x, y, z, tag);
      }
   }

   void pushTransformed(int orientation, Mat4 mat4, int x, int y, int z, long tag) {
      Model2 model2 = resolveModel(-1834333088);
      if (null != model2) {
         this.modelHeight = 1 * model2.modelHeight;
         model2.drawTransformed(orientation, mat4, x, y, z, tag);
      }
   }

   /**
    * This and the two factory hooks below return null here. Subclasses can override them.
    */
   protected Model2 createAnimModel() {
      return null;
   }

   protected Model2 createPrimaryModel() {
      return null;
   }

   protected Model2 createBaseModel() {
      return null;
   }

   protected ModelEntity() {
   }
}
