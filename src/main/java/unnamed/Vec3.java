/*
 * Holds a mutable three-component float vector with in-place arithmetic (add, subtract, scale,
 * cross, normalize), dot products, magnitudes, exact comparisons and text forms, many of them as
 * parallel variants that do the same work. A static array of spare instances lets the obtain,
 * acquire and copy factories reuse a released vector instead of allocating. Each of these
 * factories synchronizes on that array, steps the stored counter, resets the element at the
 * resulting index and returns it, or allocates a new Vec3 when the counter reads zero. release
 * puts an instance back while the count is under the limit. The copy-returning helpers such as
 * subtracted and scaled start from a pooled copy of their first argument and then modify that
 * copy, so the argument itself is left unchanged.
 */
package unnamed;

public class Vec3 {
   static final int POOL_CAPACITY = 24;
   /**
    * Built once in the static initializer as (0, 1, 0); the fields are mutable, so any in-place
    * method called on this shared instance changes it for every user.
    */
   public static final Vec3 UNIT_Y;
   public static final Vec3 NEG_UNIT_Z;
   float y;
   public float x;
   // Number of pooled instances, stored in an encoded (multiplied) form
   static int poolCount;
   /**
    * Spare instances for reuse, and also the monitor every pooling method synchronizes on, so
    * replacing the array through initPool, allocatePool or clearPool changes which lock later
    * calls take.
    */
   static Vec3[] pool;
   public float z;
   // Pool size limit, stored in an encoded (multiplied) form
   static int poolLimit;


   /**
    * Adds other into target component-wise; a null target throws NullPointerException from the
    * toString call before any field is touched. Example: (1, 2, 3) plus (4, 5, 6) leaves target as
    * (5, 7, 9).
    */
   public static void addStatic(Vec3 target, Vec3 other) {
      if(target == null)
      target.toString();
      target.x += other.x;
      target.y += other.y;
      target.z += other.z;
   }

   /**
    * Replaces the pool with an empty array of size slots, stores the limit derived from size and
    * resets the counter; instances held by the old array are dropped.
    */
   static void initPool(int size) {
      poolLimit = size * 526927601;
      pool = new Vec3[size];
      poolCount = 0;
   }

   public Vec3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public String describe() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * When the counter reads zero this allocates a new copy; otherwise it steps the counter,
    * overwrites the element at the resulting index through setFrom and returns that same element.
    * The step and the read use the same multiplier, so the written slot and the returned slot
    * match.
    */
   public static Vec3 copyOfPooled(Vec3 source) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(source);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].setFrom(source, (short)2006);
            return pool[poolCount * 1022055261];
         }
      }
   }

   public String asString() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Works like copyOfPooled, but the reused element is cleared to (0, 0, 0) by zero, matching
    * what the no-argument constructor gives a new instance.
    */
   static Vec3 obtain() {
      synchronized(pool) {
         if(1022055261 * poolCount == 0) {
            return new Vec3();
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].zero((byte) 0);
            return pool[poolCount * 1022055261];
         }
      }
   }

   /**
    * The guard argument has no effect on the stores; a RuntimeException is rethrown after passing
    * through ErrorWrapper.wrap with a tag.
    */
   public void set(float x, float y, float z, int guard) {
      try {
         this.x = x;
         this.y = y;
         this.z = z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ac(" + ')');
      }
   }

   /**
    * A null target fails with NullPointerException before any store.
    */
   public static void setOf(Vec3 target, float x, float y, float z) {
      if(target == null)
      target.toString();
      target.x = x;
      target.y = y;
      target.z = z;
   }

   public final void addTo(Vec3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Delegates to normalize, so a zero vector ends up with NaN components in the same way.
    */
   public void normalizeNow() {
      this.normalize(-227328486);
   }

   public final void plusEquals(Vec3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * All three new components are computed from the old values before set stores any of them;
    * writing x first would corrupt the inputs for y and z. Example: (1, 0, 0) crossed with (0, 1,
    * 0) becomes (0, 0, 1).
    */
   public final void crossInPlace(Vec3 other, byte guard) {
      try {
         this.set(this.y * other.z - other.y * this.z, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, -19945771);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.as(" + ')');
      }
   }

   /**
    * Scales by the reciprocal of the magnitude, so (3, 0, 4) with magnitude 5 becomes (0.6, 0,
    * 0.8). For a zero vector the reciprocal is infinity, and each component becomes NaN.
    */
   public final void normalizeSelf() {
      float inverse = 1.0F / this.magnitude(-687641964);
      this.x *= inverse;
      this.y *= inverse;
      this.z *= inverse;
   }

   /**
    * Exact float comparison: 0.0 and -0.0 count as equal, and a NaN component makes the result
    * false even when a vector is compared with itself.
    */
   boolean matches(Vec3 other) {
      return this.x == other.x && this.y == other.y && this.z == other.z;
   }

   void setFrom(Vec3 other, short guard) {
      try {
         this.set(other.x, other.y, other.z, -1433303470);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.aj(" + ')');
      }
   }

   /**
    * Fills the reused element through set, or allocates when the counter reads zero; the caller
    * owns the returned vector until it calls release.
    */
   public static Vec3 obtainFrom(float x, float y, float z) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(x, y, z);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].set(x, y, z, 1094811953);
            return pool[poolCount * 1022055261];
         }
      }
   }

   /**
    * A null target throws NullPointerException from toDisplay before the magnitude is computed.
    */
   public static void normalizeStatic(Vec3 target) {
      if(target == null)
      target.toDisplay();
      float inverse = 1.0F / target.magnitude(-903959405);
      target.x *= inverse;
      target.y *= inverse;
      target.z *= inverse;
   }

   void assignFrom(Vec3 other) {
      this.set(other.x, other.y, other.z, 1604623805);
   }

   public static Vec3 obtainXyz(float x, float y, float z) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(x, y, z);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].set(x, y, z, -1006071560);
            return pool[1022055261 * poolCount];
         }
      }
   }

   public final float dotProduct(Vec3 other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Returns true only when all three components match exactly. A guard of 1976249674 or more
    * throws IllegalStateException as soon as x matches, whatever y and z hold, and that exception
    * is wrapped by ErrorWrapper.wrap like any other RuntimeException.
    */
   boolean isEqualTo(Vec3 other, int guard) {
      try {
         if(this.x == other.x) {
            if(guard >= 1976249674) {
               throw new IllegalStateException();
            }
            if(this.y == other.y) {
               if(this.z == other.z) {
                  return true;
               }
               if(guard >= 1976249674) {
                  throw new IllegalStateException();
               }
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.au(" + ')');
      }
   }

   public void assign(float x, float y, float z) {
      this.set(x, y, z, -260561048);
   }

   public void setCoords(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Computes the same cross product as crossInPlace, without the exception wrapper; only the
    * guard value passed to set differs.
    */
   public final void cross(Vec3 other) {
      this.set(this.y * other.z - other.y * this.z, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, -878963608);
   }

   public final void crossWith(Vec3 other) {
      this.set(this.y * other.z - other.y * this.z, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, -822316109);
   }

   public final void crossAssign(Vec3 other) {
      this.set(this.y * other.z - other.y * this.z, this.z * other.x - this.x * other.z, other.y * this.x - other.x * this.y, -571414682);
   }

   final void scaleSelf(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   public final void addVec(Vec3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Copies left from the pool and subtracts right from the copy, leaving left unchanged: (5, 2,
    * 1) minus (1, 1, 1) gives (4, 1, 0).
    */
   public static final Vec3 subtracted(Vec3 left, Vec3 right) {
      Vec3 copy = copyOfPooled(left);
      subtractInto(copy, right, 933327650);
      return copy;
   }

   /**
    * Copies the components of other; the pooled copy methods use it when no spare instance is
    * available.
    */
   Vec3(Vec3 other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
   }

   final void subtract(Vec3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   static void allocatePool(int size) {
      poolLimit = size * 526927601;
      pool = new Vec3[size];
      poolCount = 0;
   }

   public final float dotWith(Vec3 other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Returns a pooled copy of source scaled by factor, so (1, 2, 3) with factor 2 gives (2, 4, 6).
    */
   public static final Vec3 scaledCopy(Vec3 source, float factor) {
      Vec3 copy = copyOfPooled(source);
      copy.scaleInPlace(factor, 729652208);
      return copy;
   }

   /**
    * A null target throws NullPointerException from describe before any multiplication.
    */
   public static void scaleVec(Vec3 target, float factor) {
      if(target == null)
      target.describe();
      target.x *= factor;
      target.y *= factor;
      target.z *= factor;
   }

   public static final Vec3 times(Vec3 source, float factor) {
      Vec3 copy = copyOfPooled(source);
      copy.scaleInPlace(factor, 1765813953);
      return copy;
   }

   public static float dotOf(Vec3 first, Vec3 second) {
      return first.x * second.x + first.y * second.y + first.z * second.z;
   }

   boolean sameAs(Vec3 other) {
      return this.x == other.x && this.y == other.y && this.z == other.z;
   }

   public String toText() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public final float dot(Vec3 other, int guard) {
      try {
         return this.x * other.x + this.y * other.y + this.z * other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ar(" + ')');
      }
   }

   final void subtractOther(Vec3 other, int guard) {
      try {
         this.x -= other.x;
         this.y -= other.y;
         this.z -= other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ai(" + ')');
      }
   }

   static {
      // Of the vectors constructed here only UNIT_Y and NEG_UNIT_Z are stored; the block ends with
      // a 100-slot pool and the counter at zero.
      new Vec3(0.0F, 0.0F, 0.0F);
      new Vec3(1.0F, 1.0F, 1.0F);
      new Vec3(1.0F, 0.0F, 0.0F);
      UNIT_Y = new Vec3(0.0F, 1.0F, 0.0F);
      new Vec3(0.0F, 0.0F, 1.0F);
      new Vec3(1.0F, 0.0F, 0.0F);
      new Vec3(-1.0F, 0.0F, 0.0F);
      new Vec3(0.0F, 0.0F, 1.0F);
      NEG_UNIT_Z = new Vec3(0.0F, 0.0F, -1.0F);
      new Vec3(0.0F, 1.0F, 0.0F);
      new Vec3(0.0F, -1.0F, 0.0F);
      pool = new Vec3[0];
      allocatePool(100);
   }

   public static final Vec3 scaled(Vec3 source, float factor) {
      Vec3 copy = copyOfPooled(source);
      copy.scaleInPlace(factor, -522762732);
      return copy;
   }

   public static Vec3 acquireXyz(float x, float y, float z) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(x, y, z);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].set(x, y, z, 237934217);
            return pool[poolCount * 1022055261];
         }
      }
   }

   final void zero(byte guard) {
      try {
         this.x = 0.0F;
         this.y = 0.0F;
         this.z = 0.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.av(" + ')');
      }
   }

   /**
    * All components keep the Java default of 0.0.
    */
   public Vec3() {}

   public static final Vec3 difference(Vec3 left, Vec3 right) {
      Vec3 copy = copyOfPooled(left);
      subtractInto(copy, right, -135112763);
      return copy;
   }

   public static Vec3 acquire(float x, float y, float z) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(x, y, z);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].set(x, y, z, -2066824850);
            return pool[1022055261 * poolCount];
         }
      }
   }

   final void subtractFrom(Vec3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   public String format() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public static final Vec3 minus(Vec3 left, Vec3 right) {
      Vec3 copy = copyOfPooled(left);
      subtractInto(copy, right, -148751435);
      return copy;
   }

   /**
    * The sum of squares is formed in float, widened to double only for the square root and then
    * narrowed back, so very large components can overflow to infinity before the root is taken.
    */
   final float norm() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   final float length() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   /**
    * Passes entity, its grid field, the bounds and the flag to Entity.fill and returns that
    * result; the vector pool is not involved.
    */
   public static boolean fillPool(Entity entity, int minX, int minY, int maxX, int maxY, boolean flag) {
      return Entity.fill(entity, entity.grid, minX, minY, maxX, maxY, flag);
   }

   public static Vec3 copyFrom(Vec3 source) {
      synchronized(pool) {
         if(0 == poolCount * 1022055261) {
            return new Vec3(source);
         } else {
            pool[(poolCount -= -2083350283) * 1022055261].setFrom(source, (short)-4134);
            return pool[poolCount * 1022055261];
         }
      }
   }

   /**
    * Multiplies by one reciprocal of magnitude rather than dividing each component; a
    * RuntimeException from either step is rethrown through ErrorWrapper.wrap.
    */
   public final void normalize(int guard) {
      try {
         float inverse = 1.0F / this.magnitude(957174769);
         this.x *= inverse;
         this.y *= inverse;
         this.z *= inverse;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.an(" + ')');
      }
   }

   /**
    * Keeps this instance only while the counter reads below the limit minus one; otherwise nothing
    * is stored and the instance is left to the garbage collector. The counter is stepped in the
    * direction opposite to the obtain methods, and the slot written is one below the stepped
    * reading. Once released, the instance may be handed out and overwritten by a later obtain,
    * acquire or copy call, so the caller must stop using it.
    */
   public void release(int guard) {
      try {
         synchronized(pool) {
            if(1022055261 * poolCount < 451668497 * poolLimit - 1) {
               pool[(poolCount -= 2083350283) * 1022055261 - 1] = this;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ao(" + ')');
      }
   }

   final float magnitude(int guard) {
      try {
         return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.az(" + ')');
      }
   }

   final void subtractAssign(Vec3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   public String toDisplay() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * A null target throws NullPointerException through the subtractOther call; otherwise other is
    * subtracted component-wise, with the same exception wrapping as subtractOther.
    */
   public static void subtractInto(Vec3 target, Vec3 other, int guard) {
      if(target == null) {
         target.subtractOther(target, guard);
         return;
      }
      try {
         target.x -= other.x;
         target.y -= other.y;
         target.z -= other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ai(" + ')');
      }
   }

   static void clearPool(int size) {
      poolLimit = size * 526927601;
      pool = new Vec3[size];
      poolCount = 0;
   }

   public static final Vec3 differenceOf(Vec3 left, Vec3 right) {
      Vec3 copy = copyOfPooled(left);
      subtractInto(copy, right, 1943999350);
      return copy;
   }

   final void scale(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * The guard argument does not change the result; a RuntimeException, such as a null pointer on
    * this, is wrapped through ErrorWrapper.wrap.
    */
   final void scaleInPlace(float factor, int guard) {
      try {
         this.x *= factor;
         this.y *= factor;
         this.z *= factor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.ak(" + ')');
      }
   }

   @Override
   public String toString() {
      try {
         return this.x + ", " + this.y + ", " + this.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.toString(" + ')');
      }
   }

   final void scaleBy(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * A null other raises NullPointerException inside the try block, so it surfaces already wrapped
    * by ErrorWrapper.wrap.
    */
   public final void add(Vec3 other, byte guard) {
      try {
         this.x += other.x;
         this.y += other.y;
         this.z += other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ql.af(" + ')');
      }
   }
}
