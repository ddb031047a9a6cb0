/*
 * Holds a 4×4 float matrix in the public fields m0–m15, where m0–m3 multiply a point's x, m4–m7
 * its y, m8–m11 its z, and m12–m15 are added as the translation and w terms. Around that storage
 * it offers identity, diagonal, scale, quaternion and transform setters, in-place multiplication
 * and addition, determinant and adjugate inversion, Euler-angle extraction, and point transforms
 * with or without the divide by w. A separate 16-float array, elements, serves the copy, hash,
 * data-comparison, formatting and unpacked-read paths, and no method of this class copies between
 * it and the fields. Matrices come from a ByteBuffer2 either as sixteen raw floats or as three
 * angles plus a translation built through Matrix4 and loadMatrix4. A static stack of spare
 * instances, locked on the pool array, hands out matrices reset to identity and takes them back on
 * release.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class Mat4 {

  /**
   * Writes all sixteen fields, so any earlier rotation or translation is lost. With (2, 3, 4, 1),
   * the point (1, 1, 1) later maps to (2, 3, 4) through transformPoint.
   */
  public void setDiagonal(float value0, float value1, float value2, float value3) {
    m0 = value0;
    m1 = 0.0f;
    m2 = 0.0f;
    m3 = 0.0f;
    m4 = 0.0f;
    m5 = value1;
    m6 = 0.0f;
    m7 = 0.0f;
    m8 = 0.0f;
    m9 = 0.0f;
    m10 = value2;
    m11 = 0.0f;
    m12 = 0.0f;
    m13 = 0.0f;
    m14 = 0.0f;
    m15 = value3;
  }

  /**
   * The fields are read in column order by every transform method: m0, m4, m8 and m12 produce the
   * x result, m1, m5, m9 and m13 the y result, and so on. Each field m(4c+r) is therefore row r of
   * column c.
   */
  public float m4;

  /**
   * Transforms (x, y, z, 1) and divides the three results by the fourth component, w = m3·x + m7·y
   * + m11·z + m15. An identity matrix returns the point unchanged. With m11 = 1 and m15 = 0, z = 4
   * gives w = 0.25 before the multiply. A zero divisor yields infinite or NaN coordinates.
   */
  public Vec3 projectPointPlain(float x, float y, float z) {
    float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);
    float outX = m12 + (z * m8 + (y * m4 + m0 * x));
    float outY = m9 * z + (y * m5 + x * m1) + m13;
    float outZ = m14 + (m10 * z + (m2 * x + m6 * y));
    return new Vec3(w * outX, outY * w, w * outZ);
  }

  /**
   * Delegates to setRotationInternal, which writes only the upper-left 3×3 block.
   */
  public void setRotation(Quaternion rotation) {
    this.setRotationInternal(rotation, 356861235);
  }

  /**
   * Fills out with Vec3.magnitude of the three column vectors (m0, m1, m2), (m4, m5, m6) and (m8,
   * m9, m10). The int argument is not read.
   */
  public float[] rowEulerAngles(int _ignored_) {
    try {
      float[] out = new float[3];
      Vec3 x = new Vec3(m0, m1, m2);
      Vec3 y = new Vec3(m4, m5, m6);
      Vec3 z = new Vec3(m8, m9, m10);
      out[0] = x.magnitude(-1918327403);
      out[1] = y.magnitude(-1980066279);
      out[2] = z.magnitude(-1184331408);
      return out;
    } catch (RuntimeException e) {
      // Any RuntimeException, such as one thrown inside Vec3, is rethrown through
      // ErrorWrapper.wrap with a fixed tag string. The try/catch methods below follow the same
      // pattern.
      throw ErrorWrapper.wrap(e, "qb.am(" + ")");
    }
  }

  /**
   * Replaces the pool with a new empty array of poolSize slots and derives poolCapacity from
   * poolSize through a constant multiplier. Matrices held in the old array are dropped. Resetting
   * poolCount to 0 makes the next obtain allocate a fresh Mat4.
   */
  static void initPool(int poolSize) {
    poolCapacity = poolSize * 954713551;
    pool = new Mat4[poolSize];
    poolCount = 0;
  }

  /**
   * This array is zero on construction and is kept apart from m0–m15. copyData, copyDataFrom,
   * copyElementsFrom, matchesData, matchesDataOf, hashCodeOfData, hashCodeAlt, the format methods
   * and the unpacked read branches use it.
   */
  public float[] elements = new float[16];

  /**
   * Copies the elements array only; target's m0–m15 fields keep their values. Both arrays hold 16
   * entries from the field initializer, so the copy cannot run past either end.
   */
  public static void copyData(Mat4 target, Mat4 source) {
    System.arraycopy(source.elements, 0, target.elements, 0, 16);
  }

  /**
   * Hashes the elements array rather than the fields and then adds a fixed offset. Two matrices
   * equal under equals can therefore still hash differently here.
   */
  public int hashCodeOfData() {
    int result = 166537028;
    return -1517058422 * 1 + Arrays.hashCode(this.elements);
  }

  static final float EPSILON = 0.0001f;

  public void copyFrom(Mat4 other) {
    this.copyFrom(other, 0);
  }

  public void assign(Mat4 other) {
    this.copyFrom(other, 1441206299);
  }

  /**
   * Copies the sixteen fields one by one and leaves elements alone. Passing this as other leaves
   * the matrix unchanged. The int argument is not read.
   */
  public void copyFrom(Mat4 other, int _ignored_) {
    this.m0 = other.m0;
    this.m1 = other.m1;
    this.m2 = other.m2;
    this.m3 = other.m3;
    this.m4 = other.m4;
    this.m5 = other.m5;
    this.m6 = other.m6;
    this.m7 = other.m7;
    this.m8 = other.m8;
    this.m9 = other.m9;
    this.m10 = other.m10;
    this.m11 = other.m11;
    this.m12 = other.m12;
    this.m13 = other.m13;
    this.m14 = other.m14;
    this.m15 = other.m15;
  }

  /**
   * Does exactly what initPool does: it makes a fresh empty array, sets the capacity from
   * poolSize, and sets the count to zero.
   */
  static void resizePool(int poolSize) {
    poolCapacity = poolSize * 954713551;
    pool = new Mat4[poolSize];
    poolCount = 0;
  }

  /**
   * Only the fields are copied from copy. elements is a fresh zero array, because the field
   * initializer runs before this body.
   */
  public Mat4(Mat4 copy) {
    this.assign(copy);
  }

  /**
   * Sets the four diagonal fields to 1. The other twelve fields keep their default 0, giving the
   * identity, while elements stays all zeros.
   */
  public Mat4() {
    this.m0 = 1;
    this.m5 = 1;
    this.m10 = 1;
    this.m15 = 1;
  }

  /**
   * The packed flag chooses between the six-value form and the sixteen-value form; see
   * readFromChecked.
   */
  public Mat4(ByteBuffer2 source, boolean packed) {
    this.readFrom(source, packed);
  }

  /**
   * Hands out a spare matrix from the top of the pool after resetting it to identity. When the
   * count, read through its multiplier, is zero, it allocates a new identity matrix instead.
   */
  public static Mat4 obtain() {
    synchronized (Mat4.pool) {
      if (0 == -1356761281 * Mat4.poolCount) {
        return new Mat4();
      }
      // The compound assignment updates poolCount before the index is taken, so the next line
      // reads back the very entry that was just reset.
      Mat4.pool[(Mat4.poolCount -= -1559202319) * 406051601].loadIdentity((short) 6638);
      return Mat4.pool[406051601 * Mat4.poolCount];
    }
  }

  /**
   * Stack of spare matrices. The array object itself is the lock for every pool method, so after
   * initPool or its twins replace it, later callers synchronize on the new array.
   */
  static Mat4[] pool = new Mat4[0];

  /**
   * Stored count of spare entries, always read through a constant multiplier before it is compared
   * or used as an index. Since 0 times any constant is 0, every empty test holds while poolCount
   * is 0, and the pool starts empty.
   */
  static int poolCount;

  /**
   * Makes target a uniform scale by value, as setScale(value, value, value), resetting everything
   * else to identity.
   */
  public static void setUniformScale(Mat4 target, float value, int check) {
    if (target == null) {
      target.setUniformScaleE(value, check);
    }
    try {
      target.setScale(value, value, value, (byte) 89);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.an(" + ")");
    }
  }

  public float m15;

  /**
   * Returns only the third transformed coordinate, m2·x + m6·y + m10·z + m14, with no divide by w.
   * For an identity matrix and the point (2, 3, 4) the result is 4.
   */
  public float projectPointPlainZChecked(float x, float y, float z, int _ignored_) {
    try {
      return this.m2 * x + y * this.m6 + this.m10 * z + this.m14;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.aq(" + ")");
    }
  }

  /**
   * Forwards to setDiagonalChecked, so all sixteen fields are overwritten.
   */
  public void setDiagonal2(float value0, float value1, float value2, float value3) {
    this.setDiagonalChecked(value0, value1, value2, value3, 171668238);
  }

  /**
   * Follows the same sequence as obtain: if the count is zero it allocates, otherwise it resets
   * and returns the top entry.
   */
  public static Mat4 acquire() {
    synchronized (Mat4.pool) {
      if (0 == 208507521 * Mat4.poolCount) {
        return new Mat4();
      }
      Mat4.pool[(Mat4.poolCount -= -1559202319) * 406051601].loadIdentity((short) 6638);
      return Mat4.pool[406051601 * Mat4.poolCount];
    }
  }

  /**
   * Writes only the upper-left 3×3 block; m3, m7, m11 and m12–m15 keep their old values. The
   * products treat rotation.x as the scalar part. x = 1 with y = z = w = 0 gives the identity
   * block, and y = 1 alone gives m0 = 1, m5 = −1, m10 = −1, a half turn about the first axis.
   * Every entry scales with the quaternion's squared length, so a quaternion that is not unit
   * length also scales the result.
   */
  public void setRotationCopy(Quaternion rotation) {
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float zx = rotation.z * rotation.x;
    float wx = rotation.x * rotation.w;
    float yy = rotation.y * rotation.y;
    float zy = rotation.y * rotation.z;
    float wy = rotation.y * rotation.w;
    float zz = rotation.z * rotation.z;
    float wz = rotation.w * rotation.z;
    float ww = rotation.w * rotation.w;
    this.m0 = yy + xx - ww - zz;
    // Each off-diagonal entry is a doubled sum or difference written out as four terms. Here that
    // is m1 = 2(x·w + y·z).
    this.m1 = wx + (zy + (zy + wx));
    this.m2 = wy - zx - zx + wy;
    this.m4 = zy - wx - wx + zy;
    this.m5 = xx + zz - yy - ww;
    this.m6 = wz + yx + wz + yx;
    this.m8 = wy + (zx + wy) + zx;
    this.m9 = wz + (wz - yx - yx);
    this.m10 = ww + xx - zz - yy;
  }

  /**
   * Pushes this onto the pool only when the count is below capacity minus one; otherwise the
   * matrix is simply not kept. The store goes to the slot one below the updated count. Afterwards
   * the caller must stop using the matrix, because obtain may hand it to someone else. Releasing
   * the same matrix twice would place it in two slots.
   */
  public void release2() {
    synchronized (Mat4.pool) {
      if (Mat4.poolCount * 406051601 < Mat4.poolCapacity * 329064751 - 1) {
        Mat4.pool[(Mat4.poolCount -= 1559202319) * 406051601 - 1] = this;
      }
    }
  }

  /**
   * Compares the elements arrays with !=, unlike equals. Any NaN never matches and 0.0 matches
   * −0.0. Since instanceof is false for null, a null or non-Mat4 other returns false.
   */
  public static boolean matchesDataOf(Mat4 a, Object other) {
    if (a == null) {
      a.setIdentity();
    }
    if (!(other instanceof Mat4)) {
      return false;
    }
    Mat4 otherMat = (Mat4) other;
    for (int i = 0; i < 16; ++i) {
      if (otherMat.elements[i] != a.elements[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * In packed form it reads three floats, each decoded with ResourceKeys.decodeAngle, and applies
   * them as rotateX, rotateY and rotateZ on a fresh Matrix4. Three more floats become the
   * translation through Matrix4.translateOf, and loadMatrix4 copies the result into the fields, so
   * six floats are consumed. In unpacked form it reads sixteen floats into elements, not into
   * m0–m15.
   */
  void readPacked(ByteBuffer2 source, boolean packed) {
    if (packed) {
      Matrix4 mat = new Matrix4();
      mat.rotateX(ResourceKeys.decodeAngle(source.readFloat(1004416991), (byte) 25), 1219571022);
      mat.rotateY(ResourceKeys.decodeAngle(source.readFloat(-447661500), (byte) 55), -645634484);
      mat.rotateZ(ResourceKeys.decodeAngle(source.readFloat(1227810202), (byte) 26), -1707450029);
      // Java evaluates the three readFloat arguments left to right, so the stream values fill
      // translateOf's parameters in the order written.
      Matrix4.translateOf(mat, source.readFloat(1378791231), source.readFloat(-1554810061),
          source.readFloat(-1662154665), 699298277);
      this.loadMatrix4(mat, -582896559);
    } else {
      for (int i = 0; i < 16; ++i) {
        this.elements[i] = source.readFloat(-1054731002);
      }
    }
  }

  public float m9;

  public float m10;

  /**
   * Follows the same steps as readPacked: six floats in packed form, or sixteen floats into
   * elements otherwise.
   */
  void readPackedAlt(ByteBuffer2 source, boolean packed) {
    if (packed) {
      Matrix4 mat = new Matrix4();
      mat.rotateX(ResourceKeys.decodeAngle(source.readFloat(1881285600), (byte) 98), 991678694);
      mat.rotateY(ResourceKeys.decodeAngle(source.readFloat(-1538862815), (byte) 21), -645634484);
      mat.rotateZ(ResourceKeys.decodeAngle(source.readFloat(1040347081), (byte) 64), -1778599303);
      Matrix4.translateOf(mat, source.readFloat(-132888657), source.readFloat(1537082971),
          source.readFloat(-703338658), 843792390);
      this.loadMatrix4(mat, 103330275);
    } else {
      for (int i = 0; i < 16; ++i) {
        this.elements[i] = source.readFloat(505315687);
      }
    }
  }

  /**
   * Extracts three angles from the rotation block of matrix, choosing a branch by how close m2 is
   * to ±1.
   */
  public static float[] eulerAnglesOf(Mat4 matrix) {
    if (matrix == null) {
      return matrix.rowEulerAnglesAlt();
    }
    float[] angles = new float[3];
    // Bounding |m2| below 0.999 keeps cos(angles[1]) well away from zero. NaN fails both tests and
    // falls into the else branch.
    if ((matrix.m2 < 0.999) && (matrix.m2 > -0.999)) {
      angles[1] = (float) -Math.asin(matrix.m2);
      // c is positive here because |angles[1]| < π/2, so dividing both atan2 arguments by it
      // leaves each angle unchanged. For example, m2 = 0.5 gives angles[1] ≈ −0.5236 and c ≈
      // 0.866.
      double c = Math.cos(angles[1]);
      angles[0] = (float) Math.atan2(matrix.m6 / c, matrix.m10 / c);
      angles[2] = (float) Math.atan2(matrix.m1 / c, matrix.m0 / c);
    } else {
      // Near gimbal lock the first angle is fixed at 0 and the third is taken from m9 and m5.
      // atan2(m2, 0) is +π/2 for positive m2 and −π/2 for negative m2, so m2 = 1 gives 1.5708.
      angles[0] = 0;
      angles[1] = (float) Math.atan2(matrix.m2, 0);
      angles[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
    }
    return angles;
  }

  /**
   * Returns only the first transformed coordinate, m0·x + m4·y + m8·z + m12. For an identity
   * matrix and (2, 3, 4) the result is 2.
   */
  public static float transformPoint(Mat4 matrix, float x, float y, float z) {
    return matrix.m12 + (matrix.m4 * y + matrix.m0 * x + matrix.m8 * z);
  }

  public float transformPoint2(float x, float y, float z) {
    return m12 + (m4 * y + m0 * x + m8 * z);
  }

  /**
   * Resets the fields to identity through loadIdentity, the same call the pool methods use.
   */
  public void reset() {
    this.loadIdentity((short) 6638);
  }

  static boolean initialized;

  /**
   * Performs the same extraction and branch choice as eulerAnglesOf, applied to this matrix.
   */
  float[] eulerAnglesDirect() {
    float[] angles = new float[3];
    if ((m2 < 0.999) && (m2 > -0.999)) {
      angles[1] = (float) -Math.asin(m2);
      double c = Math.cos(angles[1]);
      angles[0] = (float) Math.atan2(m6 / c, m10 / c);
      angles[2] = (float) Math.atan2(m1 / c, m0 / c);
    } else {
      angles[0] = 0;
      angles[1] = (float) Math.atan2(m2, 0);
      angles[2] = (float) Math.atan2(-m9, m5);
    }
    return angles;
  }

  /**
   * Produces the same angles as eulerAnglesDirect, but a check value of 494885402 with m2 < 0.999
   * raises an IllegalStateException, which is then wrapped. When m2 ≥ 0.999, m2 ≤ −0.999 or m2 is
   * NaN, control falls through to the gimbal-lock assignments.
   */
  float[] eulerAngles(int check) {
    try {
      float[] angles = new float[3];
      if (m2 < 0.999) {
        if (check == 494885402) {
          throw new IllegalStateException();
        }
        if (m2 > -0.999) {
          angles[1] = (float) -Math.asin(m2);
          double c = Math.cos(angles[1]);
          angles[0] = (float) Math.atan2(m6 / c, m10 / c);
          angles[2] = (float) Math.atan2(m1 / c, m0 / c);
          return angles;
        }
      }
      angles[0] = 0;
      angles[1] = (float) Math.atan2(m2, 0);
      angles[2] = (float) Math.atan2(-m9, m5);
      return angles;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ao(" + ")");
    }
  }

  /**
   * Does what initPool does. The static initializer calls it with 100.
   */
  static void allocPool(int poolSize) {
    poolCapacity = poolSize * 954713551;
    pool = new Mat4[poolSize];
    poolCount = 0;
  }

  /**
   * out needs at least three slots. A fourth slot, when present, receives w = m3·x + m7·y + m11·z
   * + m15 so the caller can divide. No divide happens here, and an identity matrix writes w = 1.
   */
  public void transformPointIntoFast(float x, float y, float z, float[] out) {
    out[0] = m8 * z + (m0 * x + m4 * y) + m12;
    out[1] = m13 + (x * m1 + y * m5 + m9 * z);
    out[2] = z * m10 + (m2 * x + m6 * y) + m14;
    if (out.length > 3) {
      out[3] = m15 + (z * m11 + (x * m3 + m7 * y));
    }
  }

  /**
   * Writes the same values as transformPointIntoFast. When out has a fourth slot, check must be
   * non-zero, or an IllegalStateException is raised and wrapped.
   */
  public void transformPointIntoChecked(float x, float y, float z, float[] out, byte check) {
    try {
      out[0] = m8 * z + (m0 * x + m4 * y) + m12;
      out[1] = m13 + (x * m1 + y * m5 + m9 * z);
      out[2] = z * m10 + (m2 * x + m6 * y) + m14;
      if (out.length > 3) {
        if (check == 0) {
          throw new IllegalStateException();
        }
        out[3] = m15 + (z * m11 + (x * m3 + m7 * y));
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ad(" + ")");
    }
  }

  /**
   * Writes the identity into all sixteen fields and leaves elements untouched.
   */
  void resetIdentity() {
    this.m0 = 1.0f;
    this.m1 = 0.0f;
    this.m2 = 0.0f;
    this.m3 = 0.0f;
    this.m4 = 0.0f;
    this.m5 = 1.0f;
    this.m6 = 0.0f;
    this.m7 = 0.0f;
    this.m8 = 0.0f;
    this.m9 = 0.0f;
    this.m10 = 1.0f;
    this.m11 = 0.0f;
    this.m12 = 0.0f;
    this.m13 = 0.0f;
    this.m14 = 0.0f;
    this.m15 = 1.0f;
  }

  public float m13;

  /**
   * Writes the same sixteen values as setDiagonal. The int argument is not read.
   */
  public void setDiagonalChecked(float value0, float value1, float value2, float value3,
      int _ignored_) {
    try {
      this.m0 = value0;
      this.m1 = 0.0f;
      this.m2 = 0.0f;
      this.m3 = 0.0f;
      this.m4 = 0.0f;
      this.m5 = value1;
      this.m6 = 0.0f;
      this.m7 = 0.0f;
      this.m8 = 0.0f;
      this.m9 = 0.0f;
      this.m10 = value2;
      this.m11 = 0.0f;
      this.m12 = 0.0f;
      this.m13 = 0.0f;
      this.m14 = 0.0f;
      this.m15 = value3;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ah(" + ")");
    }
  }

  /**
   * Performs the same identity write as resetIdentity and setIdentity.
   */
  void makeIdentity() {
    this.m0 = 1.0f;
    this.m1 = 0.0f;
    this.m2 = 0.0f;
    this.m3 = 0.0f;
    this.m4 = 0.0f;
    this.m5 = 1.0f;
    this.m6 = 0.0f;
    this.m7 = 0.0f;
    this.m8 = 0.0f;
    this.m9 = 0.0f;
    this.m10 = 1.0f;
    this.m11 = 0.0f;
    this.m12 = 0.0f;
    this.m13 = 0.0f;
    this.m14 = 0.0f;
    this.m15 = 1.0f;
  }

  /**
   * Computes the full 4×4 determinant as 24 signed products of four entries each. Identity gives
   * 1, and setDiagonal(2, 3, 4, 1) gives 2·3·4·1 = 24, since only the m0·m5·m10·m15 term is
   * nonzero. All sums are done in float.
   */
  public static float determinantOf(Mat4 m) {
    return m.m9 * (m.m6 * m.m3) * m.m12 + (m.m10 * (m.m3 * m.m4) * m.m13 + (m.m13
        * (m.m8 * (m.m2 * m.m7)) + (m.m9 * (m.m7 * m.m0) * m.m14 + (m.m0 * m.m5 * m.m10
        * m.m15 - m.m14 * (m.m0 * m.m5 * m.m11) - m.m9 * (m.m0 * m.m6) * m.m15
        + m.m13 * (m.m11 * (m.m0 * m.m6))) - m.m7 * m.m0 * m.m10 * m.m13
        - m.m4 * m.m1 * m.m10 * m.m15 + m.m11 * (m.m1 * m.m4) * m.m14
        + m.m8 * (m.m6 * m.m1) * m.m15 - m.m12 * (m.m11 * (m.m6 * m.m1))
        - m.m14 * (m.m8 * (m.m7 * m.m1)) + m.m7 * m.m1 * m.m10 * m.m12
        + m.m15 * (m.m4 * m.m2 * m.m9) - m.m13 * (m.m11 * (m.m2 * m.m4))
        - m.m15 * (m.m8 * (m.m2 * m.m5)) + m.m5 * m.m2 * m.m11 * m.m12)
        - m.m2 * m.m7 * m.m9 * m.m12 - m.m3 * m.m4 * m.m9 * m.m14)
        + m.m8 * (m.m3 * m.m5) * m.m14 - m.m12 * (m.m10 * (m.m5 * m.m3))
        - m.m13 * (m.m8 * (m.m6 * m.m3)));
  }

  /**
   * Uses the same 24-term expansion as determinantOf.
   */
  public static float determinantStatic(Mat4 m) {
    return m.m9 * (m.m6 * m.m3) * m.m12 + (m.m10 * (m.m3 * m.m4) * m.m13 + (m.m13
        * (m.m8 * (m.m2 * m.m7)) + (m.m9 * (m.m7 * m.m0) * m.m14 + (m.m0 * m.m5 * m.m10
        * m.m15 - m.m14 * (m.m0 * m.m5 * m.m11) - m.m9 * (m.m0 * m.m6) * m.m15
        + m.m13 * (m.m11 * (m.m0 * m.m6))) - m.m7 * m.m0 * m.m10 * m.m13
        - m.m4 * m.m1 * m.m10 * m.m15 + m.m11 * (m.m1 * m.m4) * m.m14
        + m.m8 * (m.m6 * m.m1) * m.m15 - m.m12 * (m.m11 * (m.m6 * m.m1))
        - m.m14 * (m.m8 * (m.m7 * m.m1)) + m.m7 * m.m1 * m.m10 * m.m12
        + m.m15 * (m.m4 * m.m2 * m.m9) - m.m13 * (m.m11 * (m.m2 * m.m4))
        - m.m15 * (m.m8 * (m.m2 * m.m5)) + m.m5 * m.m2 * m.m11 * m.m12)
        - m.m2 * m.m7 * m.m9 * m.m12 - m.m3 * m.m4 * m.m9 * m.m14)
        + m.m8 * (m.m3 * m.m5) * m.m14 - m.m12 * (m.m10 * (m.m5 * m.m3))
        - m.m13 * (m.m8 * (m.m6 * m.m3)));
  }

  /**
   * Writes the same three or four output values as transformPointIntoFast.
   */
  public void transformPointIntoD(float x, float y, float z, float[] out) {
    out[0] = m8 * z + (m0 * x + m4 * y) + m12;
    out[1] = m13 + (x * m1 + y * m5 + m9 * z);
    out[2] = z * m10 + (m2 * x + m6 * y) + m14;
    if (out.length > 3) {
      out[3] = m15 + (z * m11 + (x * m3 + m7 * y));
    }
  }

  public float m2;

  public float m1;

  /**
   * Replaces a with b·a in the column layout, so a point transformed by the result goes through a
   * first and then b. If a translates by m12 = 1 and b scales every axis by 2, the new a.m12 is 2:
   * translate first, then scale. The int argument is not read past the first test.
   */
  public static void multiplyStatic(Mat4 a, Mat4 b, int check) {
    if (a == null) {
      a.multiplyTo(a, check);
      return;
    }
    try {
      // All sixteen results go into locals before any field of a is written, because each result
      // reads several fields of a. This ordering also keeps the result correct when a and b are
      // the same object.
      float Mat4rm00 = b.m0 * a.m0 + b.m4 * a.m1 + a.m2 * b.m8 + b.m12 * a.m3;
      float Mat4rm01 = b.m9 * a.m2 + (a.m1 * b.m5 + a.m0 * b.m1) + a.m3 * b.m13;
      float Mat4rm02 = a.m3 * b.m14 + (b.m10 * a.m2 + (a.m1 * b.m6 + a.m0 * b.m2));
      float Mat4rm03 = b.m15 * a.m3 + (b.m11 * a.m2 + (a.m1 * b.m7 + a.m0 * b.m3));
      float Mat4rm10 = b.m12 * a.m7 + (a.m5 * b.m4 + a.m4 * b.m0 + b.m8 * a.m6);
      float Mat4rm11 = a.m7 * b.m13 + (b.m9 * a.m6 + (a.m4 * b.m1 + b.m5 * a.m5));
      float Mat4rm12 = a.m4 * b.m2 + a.m5 * b.m6 + b.m10 * a.m6 + a.m7 * b.m14;
      float Mat4rm13 = a.m7 * b.m15 + (b.m11 * a.m6 + (a.m4 * b.m3 + a.m5 * b.m7));
      float Mat4rm20 = a.m11 * b.m12 + (b.m8 * a.m10 + (b.m4 * a.m9 + a.m8 * b.m0));
      float Mat4rm21 = b.m5 * a.m9 + b.m1 * a.m8 + b.m9 * a.m10 + b.m13 * a.m11;
      float Mat4rm22 = a.m11 * b.m14 + (b.m10 * a.m10 + (b.m2 * a.m8 + a.m9 * b.m6));
      float Mat4rm23 = b.m15 * a.m11 + (a.m9 * b.m7 + b.m3 * a.m8 + b.m11 * a.m10);
      float Mat4rm30 = b.m12 * a.m15 + (a.m14 * b.m8 + (a.m12 * b.m0 + a.m13 * b.m4));
      float Mat4rm31 = b.m1 * a.m12 + b.m5 * a.m13 + b.m9 * a.m14 + b.m13 * a.m15;
      float Mat4rm32 = a.m14 * b.m10 + (b.m2 * a.m12 + b.m6 * a.m13) + b.m14 * a.m15;
      float Mat4rm33 = b.m15 * a.m15 + (b.m7 * a.m13 + a.m12 * b.m3 + a.m14 * b.m11);
      a.m0 = Mat4rm00;
      a.m1 = Mat4rm01;
      a.m2 = Mat4rm02;
      a.m3 = Mat4rm03;
      a.m4 = Mat4rm10;
      a.m5 = Mat4rm11;
      a.m6 = Mat4rm12;
      a.m7 = Mat4rm13;
      a.m8 = Mat4rm20;
      a.m9 = Mat4rm21;
      a.m10 = Mat4rm22;
      a.m11 = Mat4rm23;
      a.m12 = Mat4rm30;
      a.m13 = Mat4rm31;
      a.m14 = Mat4rm32;
      a.m15 = Mat4rm33;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.al(" + ")");
    }
  }

  /**
   * Returns the first transformed coordinate through transformPointChecked.
   */
  public float transformPointLegacy(float x, float y, float z) {
    return this.transformPointChecked(x, y, z, -1243510280);
  }

  /**
   * Adds other into target field by field; elements is not touched. Sums are in float, so large
   * entries can round.
   */
  public static void addInPlace(Mat4 target, Mat4 other, int check) {
    if (target == null) {
      target.mixInPlace(target, check);
    }
    target.m0 += other.m0;
    target.m1 += other.m1;
    target.m2 += other.m2;
    target.m3 += other.m3;
    target.m4 += other.m4;
    target.m5 += other.m5;
    target.m6 += other.m6;
    target.m7 += other.m7;
    target.m8 += other.m8;
    target.m9 += other.m9;
    target.m10 += other.m10;
    target.m11 += other.m11;
    target.m12 += other.m12;
    target.m13 += other.m13;
    target.m14 += other.m14;
    target.m15 += other.m15;
  }

  /**
   * Despite the name, returns the third transformed coordinate without a divide, as
   * projectPointPlainZChecked does.
   */
  public float mulVectorAlt(float x, float y, float z) {
    return this.projectPointPlainZChecked(x, y, z, -1841491761);
  }

  /**
   * Implements the same pool pop as obtain with the steps spelled out. The index is one below the
   * count read from poolCount, the lowered count is stored back through its multiplier, and the
   * popped entry is reset to identity before return.
   */
  public static Mat4 obtainFromPool() {
    synchronized (Mat4.pool) {
      if (Mat4.poolCount * 406051601 == 0) {
        return new Mat4();
      }
      Mat4[] entries = Mat4.pool;
      int index = Mat4.poolCount * 406051601 - 1;
      Mat4.poolCount = index * -1559202319;
      Mat4 out = entries[index];
      out.reset();
      return out;
    }
  }

  public float m12;

  public float m14;

  public float m3;

  /**
   * Reads into target in the same packed or unpacked form as readPacked. Unpacked data lands in
   * target.elements.
   */
  public static void readMatrixStatic(Mat4 target, ByteBuffer2 source, boolean packed) {
    if (target == null) {
      target.rowEulerAnglesAlt();
    }
    if (packed) {
      Matrix4 mat = new Matrix4();
      mat.rotateX(ResourceKeys.decodeAngle(source.readFloat(1971369373), (byte) 84), 782317145);
      mat.rotateY(ResourceKeys.decodeAngle(source.readFloat(254234797), (byte) 56), -645634484);
      mat.rotateZ(ResourceKeys.decodeAngle(source.readFloat(1160259188), (byte) 34), -1952124766);
      Matrix4.translateOf(mat, source.readFloat(1339022851), source.readFloat(850953726),
          source.readFloat(1071986054), 1723333538);
      target.loadMatrix4(mat, 960490516);
    } else {
      for (int i = 0; i < 16; ++i) {
        target.elements[i] = source.readFloat(-1289696270);
      }
    }
  }

  /**
   * Performs the same transform and divide by w as projectPointPlain.
   */
  public Vec3 projectPointAlt(float x, float y, float z) {
    float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);
    float outX = m12 + (z * m8 + (y * m4 + m0 * x));
    float outY = m9 * z + (y * m5 + x * m1) + m13;
    float outZ = m14 + (m10 * z + (m2 * x + m6 * y));
    return new Vec3(w * outX, outY * w, w * outZ);
  }

  /** The point (x, y, z) through the matrix, without the perspective divide, into out. */
  public void transform(int x, int y, int z, float[] out, byte _ignored_) {
    // The int arguments widen to float, so this resolves to the four-argument float
    // transformPoint. That overload fills only out[0] to out[2]. The byte argument is not read.
    transformPoint(x, y, z, out);
  }

  /**
   * Writes only out[0] to out[2]. Unlike the transformPointInto methods, it never fills a fourth
   * slot, even when out has one.
   */
  public void transformPoint(float x, float y, float z, float[] out) {
    out[0] = m12 + (z * m8 + (y * m4 + m0 * x));
    out[1] = m9 * z + (y * m5 + x * m1) + m13;
    out[2] = m14 + (m10 * z + (m2 * x + m6 * y));
  }

  /**
   * Performs the same transform and divide by w as projectPointPlain, wrapped for errors.
   */
  public Vec3 projectPointChecked(float x, float y, float z, byte _ignored_) {
    try {
      float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);
      float outX = m12 + (z * m8 + (y * m4 + m0 * x));
      float outY = m9 * z + (y * m5 + x * m1) + m13;
      float outZ = m14 + (m10 * z + (m2 * x + m6 * y));
      return new Vec3(w * outX, outY * w, w * outZ);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ay(" + ")");
    }
  }

  /**
   * Performs the same transform and divide as projectPointPlain, using m's fields.
   */
  public static Vec3 projectPointOf(Mat4 m, float x, float y, float z) {
    float w = 1.0f / (m.m7 * y + x * m.m3 + z * m.m11 + m.m15);
    float outX = m.m12 + (z * m.m8 + (y * m.m4 + m.m0 * x));
    float outY = m.m9 * z + (y * m.m5 + x * m.m1) + m.m13;
    float outZ = m.m14 + (m.m10 * z + (m.m2 * x + m.m6 * y));
    return new Vec3(w * outX, outY * w, w * outZ);
  }

  /**
   * Returns the first transformed coordinate, m0·x + m4·y + m8·z + m12.
   */
  public float transformPointChecked(float x, float y, float z, int _ignored_) {
    try {
      return m12 + (m4 * y + m0 * x + m8 * z);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ax(" + ")");
    }
  }

  /**
   * Does what initPool does.
   */
  static void createPool(int poolSize) {
    poolCapacity = poolSize * 954713551;
    pool = new Mat4[poolSize];
    poolCount = 0;
  }

  public float m5;

  /**
   * Built by the no-argument constructor, so its fields hold the identity. The reference is final,
   * but the fields are public and mutable, so callers must not write to this shared instance.
   */
  public static final Mat4 IDENTITY;

  static {
    // Static initializers run in textual order. pool is first a zero-length array, this call then
    // gives a 100-slot empty pool, and IDENTITY is built last.
    allocPool(100);
    IDENTITY = new Mat4();
  }

  /**
   * Follows the same pop-and-reset sequence as obtain.
   */
  public static Mat4 borrow() {
    synchronized (Mat4.pool) {
      if (0 == 406051601 * Mat4.poolCount) {
        return new Mat4();
      }
      Mat4.pool[(Mat4.poolCount -= -1559202319) * 406051601].loadIdentity((short) 6638);
      return Mat4.pool[406051601 * Mat4.poolCount];
    }
  }

  /**
   * Sets all sixteen fields of target to zero and leaves elements as it is.
   */
  public static void clearStatic(Mat4 target) {
    if (target == null) {
      target.invertUnchecked();
      return;
    }
    target.m0 = 0.0f;
    target.m1 = 0.0f;
    target.m2 = 0.0f;
    target.m3 = 0.0f;
    target.m4 = 0.0f;
    target.m5 = 0.0f;
    target.m6 = 0.0f;
    target.m7 = 0.0f;
    target.m8 = 0.0f;
    target.m9 = 0.0f;
    target.m10 = 0.0f;
    target.m11 = 0.0f;
    target.m12 = 0.0f;
    target.m13 = 0.0f;
    target.m14 = 0.0f;
    target.m15 = 0.0f;
  }

  /**
   * Writes the same 3×3 rotation block as setRotationCopy and leaves the other seven fields alone.
   */
  public void setRotationAlt3(Quaternion rotation) {
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float zx = rotation.z * rotation.x;
    float wx = rotation.x * rotation.w;
    float yy = rotation.y * rotation.y;
    float zy = rotation.y * rotation.z;
    float wy = rotation.y * rotation.w;
    float zz = rotation.z * rotation.z;
    float wz = rotation.w * rotation.z;
    float ww = rotation.w * rotation.w;
    this.m0 = yy + xx - ww - zz;
    this.m1 = wx + (zy + (zy + wx));
    this.m2 = wy - zx - zx + wy;
    this.m4 = zy - wx - wx + zy;
    this.m5 = xx + zz - yy - ww;
    this.m6 = wz + yx + wz + yx;
    this.m8 = wy + (zx + wy) + zx;
    this.m9 = wz + (wz - yx - yx);
    this.m10 = ww + xx - zz - yy;
  }

  /**
   * Writes the identity into the fields; the short argument is not read. setScale, reset and the
   * pool methods depend on it clearing translation and w terms.
   */
  void loadIdentity(short _ignored_) {
    try {
      this.m0 = 1.0f;
      this.m1 = 0.0f;
      this.m2 = 0.0f;
      this.m3 = 0.0f;
      this.m4 = 0.0f;
      this.m5 = 1.0f;
      this.m6 = 0.0f;
      this.m7 = 0.0f;
      this.m8 = 0.0f;
      this.m9 = 0.0f;
      this.m10 = 1.0f;
      this.m11 = 0.0f;
      this.m12 = 0.0f;
      this.m13 = 0.0f;
      this.m14 = 0.0f;
      this.m15 = 1.0f;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.aj(" + ")");
    }
  }

  /**
   * Zeroes the sixteen fields, the same as clear. The byte argument is not read.
   */
  public void clearChecked(byte _ignored_) {
    try {
      this.m0 = 0.0f;
      this.m1 = 0.0f;
      this.m2 = 0.0f;
      this.m3 = 0.0f;
      this.m4 = 0.0f;
      this.m5 = 0.0f;
      this.m6 = 0.0f;
      this.m7 = 0.0f;
      this.m8 = 0.0f;
      this.m9 = 0.0f;
      this.m10 = 0.0f;
      this.m11 = 0.0f;
      this.m12 = 0.0f;
      this.m13 = 0.0f;
      this.m14 = 0.0f;
      this.m15 = 0.0f;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.av(" + ")");
    }
  }

  /**
   * Copies from m so that m.m00, m.m10 and m.m20 fill m0–m2, and m.m01, m.m11, m.m21 fill m4–m6,
   * and so on. m.m03, m.m13 and m.m23 become the translation m12–m14. m3, m7 and m11 are forced to
   * 0 and m15 to 1, whatever m holds.
   */
  public void loadMatrix4Alt(Matrix4 m) {
    this.m0 = m.m00;
    this.m1 = m.m10;
    this.m2 = m.m20;
    this.m3 = 0.0f;
    this.m4 = m.m01;
    this.m5 = m.m11;
    this.m6 = m.m21;
    this.m7 = 0.0f;
    this.m8 = m.m02;
    this.m9 = m.m12;
    this.m10 = m.m22;
    this.m11 = 0.0f;
    this.m12 = m.m03;
    this.m13 = m.m13;
    this.m14 = m.m23;
    this.m15 = 1.0f;
  }

  /**
   * Performs the same field mapping as loadMatrix4Alt.
   */
  public void loadMatrix4Copy(Matrix4 m) {
    this.m0 = m.m00;
    this.m1 = m.m10;
    this.m2 = m.m20;
    this.m3 = 0.0f;
    this.m4 = m.m01;
    this.m5 = m.m11;
    this.m6 = m.m21;
    this.m7 = 0.0f;
    this.m8 = m.m02;
    this.m9 = m.m12;
    this.m10 = m.m22;
    this.m11 = 0.0f;
    this.m12 = m.m03;
    this.m13 = m.m13;
    this.m14 = m.m23;
    this.m15 = 1.0f;
  }

  /**
   * Performs the same field mapping as loadMatrix4Alt.
   */
  public void loadMatrix4Direct(Matrix4 m) {
    this.m0 = m.m00;
    this.m1 = m.m10;
    this.m2 = m.m20;
    this.m3 = 0.0f;
    this.m4 = m.m01;
    this.m5 = m.m11;
    this.m6 = m.m21;
    this.m7 = 0.0f;
    this.m8 = m.m02;
    this.m9 = m.m12;
    this.m10 = m.m22;
    this.m11 = 0.0f;
    this.m12 = m.m03;
    this.m13 = m.m13;
    this.m14 = m.m23;
    this.m15 = 1.0f;
  }

  /**
   * Zeroes the sixteen fields; after this, transformPoint maps every point to 0.
   */
  public void zeroAll() {
    this.m0 = 0.0f;
    this.m1 = 0.0f;
    this.m2 = 0.0f;
    this.m3 = 0.0f;
    this.m4 = 0.0f;
    this.m5 = 0.0f;
    this.m6 = 0.0f;
    this.m7 = 0.0f;
    this.m8 = 0.0f;
    this.m9 = 0.0f;
    this.m10 = 0.0f;
    this.m11 = 0.0f;
    this.m12 = 0.0f;
    this.m13 = 0.0f;
    this.m14 = 0.0f;
    this.m15 = 0.0f;
  }

  /**
   * Resets to identity and then places the three scales on the diagonal, leaving m15 at 1.
   */
  public void setScaleOnlyAlt(float value0, float value1, float value2) {
    this.loadIdentity((short) 6638);
    this.m0 = value0;
    this.m5 = value1;
    this.m10 = value2;
  }

  /**
   * Performs the same mapping as loadMatrix4Alt, wrapped for errors. The packed read paths use it
   * to take in the built Matrix4.
   */
  public void loadMatrix4(Matrix4 m, int _ignored_) {
    try {
      this.m0 = m.m00;
      this.m1 = m.m10;
      this.m2 = m.m20;
      this.m3 = 0.0f;
      this.m4 = m.m01;
      this.m5 = m.m11;
      this.m6 = m.m21;
      this.m7 = 0.0f;
      this.m8 = m.m02;
      this.m9 = m.m12;
      this.m10 = m.m22;
      this.m11 = 0.0f;
      this.m12 = m.m03;
      this.m13 = m.m13;
      this.m14 = m.m23;
      this.m15 = 1.0f;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.az(" + ")");
    }
  }

  /**
   * Fills out with Vec3.magnitude of m's three column vectors, the same computation as
   * rowEulerAngles.
   */
  public static float[] rowEulerAnglesOf(Mat4 m) {
    float[] out = new float[3];
    Vec3 x = new Vec3(m.m0, m.m1, m.m2);
    Vec3 y = new Vec3(m.m4, m.m5, m.m6);
    Vec3 z = new Vec3(m.m8, m.m9, m.m10);
    out[0] = x.magnitude(-2042784517);
    out[1] = y.magnitude(-814459399);
    out[2] = z.magnitude(-196525546);
    return out;
  }

  /**
   * Computes the same column magnitudes as rowEulerAngles for this matrix.
   */
  public float[] rowEulerAnglesAlt() {
    float[] out = new float[3];
    Vec3 x = new Vec3(m0, m1, m2);
    Vec3 y = new Vec3(m4, m5, m6);
    Vec3 z = new Vec3(m8, m9, m10);
    out[0] = x.magnitude(-1016391098);
    out[1] = y.magnitude(800534882);
    out[2] = z.magnitude(-1312265422);
    return out;
  }

  /**
   * Builds a uniform scale through setScale; the byte passed is not read there.
   */
  public void setUniformScaleC(float value) {
    this.setScale(value, value, value, (byte) 6);
  }

  /**
   * Builds a uniform scale through setScale.
   */
  public void setUniformScaleB(float value) {
    this.setScale(value, value, value, (byte) 92);
  }

  /**
   * Performs the same elements comparison as matchesDataOf: != per entry, so NaN never matches and
   * 0.0 matches −0.0.
   */
  public boolean matchesData(Object other) {
    if (!(other instanceof Mat4)) {
      return false;
    }
    Mat4 that = (Mat4) other;
    int i = 0;
    while (i < 16) {
      if (that.elements[i] != this.elements[i]) {
        return false;
      }
      i += 1;
    }
    return true;
  }

  /**
   * Capacity as set by initPool and its twins, read through a multiplier in the release methods.
   */
  static int poolCapacity;

  /**
   * Unlike setRotation, writes all sixteen fields. The rotation block comes from
   * transform.rotation with the same formulas, the translation from transform.position, and the
   * bottom terms m3, m7, m11 and m15 become 0, 0, 0 and 1. Rotation (1, 0, 0, 0) with position (5,
   * 6, 7) gives an identity block, so transformPoint of the origin returns 5.
   */
  public void setFromTransform(Transform transform, int _ignored_) {
    float xx = transform.rotation.x * transform.rotation.x;
    float xy = transform.rotation.x * transform.rotation.y;
    float zx = transform.rotation.z * transform.rotation.x;
    float wx = transform.rotation.w * transform.rotation.x;
    float yy = transform.rotation.y * transform.rotation.y;
    float zy = transform.rotation.z * transform.rotation.y;
    float wy = transform.rotation.w * transform.rotation.y;
    float zz = transform.rotation.z * transform.rotation.z;
    float wz = transform.rotation.w * transform.rotation.z;
    float ww = transform.rotation.w * transform.rotation.w;
    this.m0 = xx + yy - ww - zz;
    this.m1 = wx + zy + wx + zy;
    this.m2 = wy - zx - zx + wy;
    this.m4 = zy - wx - wx + zy;
    this.m5 = xx + zz - yy - ww;
    this.m6 = wz + wz + xy + xy;
    this.m8 = wy + wy + zx + zx;
    this.m9 = wz - xy - xy + wz;
    this.m10 = xx + ww - zz - yy;
    this.m11 = 0.0f;
    this.m7 = 0.0f;
    this.m3 = 0.0f;
    this.m12 = transform.position.x;
    this.m13 = transform.position.y;
    this.m14 = transform.position.z;
    this.m15 = 1.0f;
  }

  /**
   * Forwards to setFromTransform; the constant passed is not read.
   */
  public void setTransform(Transform transform) {
    this.setFromTransform(transform, -895766063);
  }

  /**
   * Takes angles[0] from m6 and the other two from the pairs m2, m10 and m4, m5. When
   * |cos(angles[0])| ≤ 0.005, meaning m6 is near ±1, the third angle becomes 0 and the second
   * comes from m1, m0 with its sign set by m6. An m6 outside [−1, 1] makes asin NaN, which fails
   * the test and lands in the else branch. Identity gives (−0.0, 0, 0), since negating asin(0)
   * yields −0.0.
   */
  public float[] eulerAnglesZyx() {
    float[] angles = new float[3];
    angles[0] = (float) -Math.asin(m6);
    if (Math.abs(Math.cos(angles[0])) > 0.005) {
      angles[1] = (float) Math.atan2(m2, m10);
      angles[2] = (float) Math.atan2(m4, m5);
    } else {
      angles[1] = m6 < 0 ? ((float) Math.atan2(m1, m0))
          : ((float) -Math.atan2(m1, m0));
      angles[2] = 0;
    }
    return angles;
  }

  /**
   * Produces the same angles as eulerAnglesZyx. check must be below 1 in the normal branch and in
   * the degenerate branch with m6 < 0, or an IllegalStateException is raised and wrapped. The
   * format methods pass negative values, so they never trigger it.
   */
  public float[] eulerAnglesZyxChecked(byte check) {
    try {
      float[] angles = new float[3];
      angles[0] = (float) -Math.asin(m6);
      if (Math.abs(Math.cos(angles[0])) > 0.005) {
        if (check >= 1) {
          throw new IllegalStateException();
        }
        angles[1] = (float) Math.atan2(m2, m10);
        angles[2] = (float) Math.atan2(m4, m5);
      } else {
        if (m6 < 0) {
          if (check >= 1) {
            throw new IllegalStateException();
          }
          angles[1] = (float) Math.atan2(m1, m0);
        } else {
          angles[1] = (float) -Math.atan2(m1, m0);
        }
        angles[2] = 0;
      }
      return angles;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ac(" + ")");
    }
  }

  /**
   * Zeroes the sixteen fields and leaves elements alone.
   */
  public void clear() {
    this.m0 = 0.0f;
    this.m1 = 0.0f;
    this.m2 = 0.0f;
    this.m3 = 0.0f;
    this.m4 = 0.0f;
    this.m5 = 0.0f;
    this.m6 = 0.0f;
    this.m7 = 0.0f;
    this.m8 = 0.0f;
    this.m9 = 0.0f;
    this.m10 = 0.0f;
    this.m11 = 0.0f;
    this.m12 = 0.0f;
    this.m13 = 0.0f;
    this.m14 = 0.0f;
    this.m15 = 0.0f;
  }

  /**
   * Uses the same 24-term determinant expansion as determinantOf, over this matrix's fields.
   */
  float determinantAlt() {
    return m9 * (m6 * m3) * m12 + (m10 * (m3 * m4) * m13 + (m13 * (m8 * (m2 * m7)) + (m9 * (m7 * m0) * m14
        + (m0 * m5 * m10 * m15 - m14 * (m0 * m5 * m11) - m9 * (m0 * m6) * m15 + m13 * (m11 * (m0 * m6)))
        - m7 * m0 * m10 * m13 - m4 * m1 * m10 * m15 + m11 * (m1 * m4) * m14 + m8 * (m6 * m1) * m15
        - m12 * (m11 * (m6 * m1)) - m14 * (m8 * (m7 * m1)) + m7 * m1 * m10 * m12 + m15 * (m4 * m2 * m9)
        - m13 * (m11 * (m2 * m4)) - m15 * (m8 * (m2 * m5)) + m5 * m2 * m11 * m12) - m2 * m7 * m9 * m12
        - m3 * m4 * m9 * m14) + m8 * (m3 * m5) * m14 - m12 * (m10 * (m5 * m3)) - m13 * (m8 * (m6 * m3)));
  }

  /**
   * Uses the same expansion as determinantAlt, wrapped for errors. Each inverse method takes its
   * 1/det from here.
   */
  float determinantChecked(int _ignored_) {
    try {
      return m9 * (m6 * m3) * m12 + (m10 * (m3 * m4) * m13 + (m13 * (m8 * (m2 * m7)) + (m9 * (m7 * m0) * m14
          + (m0 * m5 * m10 * m15 - m14 * (m0 * m5 * m11) - m9 * (m0 * m6) * m15 + m13 * (m11 * (m0 * m6)))
          - m7 * m0 * m10 * m13 - m4 * m1 * m10 * m15 + m11 * (m1 * m4) * m14 + m8 * (m6 * m1) * m15
          - m12 * (m11 * (m6 * m1)) - m14 * (m8 * (m7 * m1)) + m7 * m1 * m10 * m12 + m15 * (m4 * m2 * m9)
          - m13 * (m11 * (m2 * m4)) - m15 * (m8 * (m2 * m5)) + m5 * m2 * m11 * m12) - m2 * m7 * m9 * m12
          - m3 * m4 * m9 * m14) + m8 * (m3 * m5) * m14 - m12 * (m10 * (m5 * m3)) - m13 * (m8 * (m6 * m3)));
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ak(" + ")");
    }
  }

  /**
   * Performs the same extraction as eulerAnglesDirect, with the gimbal-lock atan2 calls split
   * across lines.
   */
  float[] eulerAnglesAlt() {
    float[] angles = new float[3];
    if ((m2 < 0.999) && (m2 > -0.999)) {
      angles[1] = (float) -Math.asin(m2);
      double c = Math.cos(angles[1]);
      angles[0] = (float) Math.atan2(m6 / c, m10 / c);
      angles[2] = (float) Math.atan2(m1 / c, m0 / c);
    } else {
      angles[0] = 0;
      angles[1] = (float) Math.atan2(
          m2,
          0);
      angles[2] = (float) Math.atan2(
          -m9,
          m5);
    }
    return angles;
  }

  public float m7;

  public static boolean flagOf(Flags2 flags) {
    return flags.enabled;
  }

  /**
   * Applies the same product as multiplyStatic with this as a: this becomes other·this, so other
   * applies after this.
   */
  public void multiplyTo(Mat4 other, int _ignored_) {
    try {
      float r0 = other.m0 * m0 + other.m4 * m1 + m2 * other.m8 + other.m12 * m3;
      float r1 = other.m9 * m2 + (m1 * other.m5 + m0 * other.m1) + m3 * other.m13;
      float r2 = m3 * other.m14 + (other.m10 * m2 + (m1 * other.m6 + m0 * other.m2));
      float r3 = other.m15 * m3 + (other.m11 * m2 + (m1 * other.m7 + m0 * other.m3));
      float r4 = other.m12 * m7 + (m5 * other.m4 + m4 * other.m0 + other.m8 * m6);
      float r5 = m7 * other.m13 + (other.m9 * m6 + (m4 * other.m1 + other.m5 * m5));
      float r6 = m4 * other.m2 + m5 * other.m6 + other.m10 * m6 + m7 * other.m14;
      float r7 = m7 * other.m15 + (other.m11 * m6 + (m4 * other.m3 + m5 * other.m7));
      float r8 = m11 * other.m12 + (other.m8 * m10 + (other.m4 * m9 + m8 * other.m0));
      float r9 = other.m5 * m9 + other.m1 * m8 + other.m9 * m10 + other.m13 * m11;
      float r10 = m11 * other.m14 + (other.m10 * m10 + (other.m2 * m8 + m9 * other.m6));
      float r11 = other.m15 * m11 + (m9 * other.m7 + other.m3 * m8 + other.m11 * m10);
      float r12 = other.m12 * m15 + (m14 * other.m8 + (m12 * other.m0 + m13 * other.m4));
      float r13 = other.m1 * m12 + other.m5 * m13 + other.m9 * m14 + other.m13 * m15;
      float r14 = m14 * other.m10 + (other.m2 * m12 + other.m6 * m13) + other.m14 * m15;
      float r15 = other.m15 * m15 + (other.m7 * m13 + m12 * other.m3 + m14 * other.m11);
      m0 = r0;
      m1 = r1;
      m2 = r2;
      m3 = r3;
      m4 = r4;
      m5 = r5;
      m6 = r6;
      m7 = r7;
      m8 = r8;
      m9 = r9;
      m10 = r10;
      m11 = r11;
      m12 = r12;
      m13 = r13;
      m14 = r14;
      m15 = r15;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.al(" + ")");
    }
  }

  /**
   * Builds a uniform scale through setScale.
   */
  public void setUniformScaleD(float value) {
    this.setScale(value, value, value, (byte) 28);
  }

  /**
   * Resets to identity first, which clears rotation, translation and the w terms, then sets the
   * diagonal scales. m15 stays 1.
   */
  public void setScale(float scaleX, float scaleY, float scaleZ, byte _ignored_) {
    try {
      this.loadIdentity((short) 6638);
      this.m0 = scaleX;
      this.m5 = scaleY;
      this.m10 = scaleZ;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.af(" + ")");
    }
  }

  /**
   * Hashes elements with a fixed offset added, not the fields, so it can disagree with hashCode
   * for the same matrix.
   */
  public int hashCodeAlt() {
    int result = 824486589;
    return 31 * 1 + Arrays.hashCode(this.elements);
  }

  /**
   * Writes the identity into the fields only.
   */
  void setIdentity() {
    this.m0 = 1.0f;
    this.m1 = 0.0f;
    this.m2 = 0.0f;
    this.m3 = 0.0f;
    this.m4 = 0.0f;
    this.m5 = 1.0f;
    this.m6 = 0.0f;
    this.m7 = 0.0f;
    this.m8 = 0.0f;
    this.m9 = 0.0f;
    this.m10 = 1.0f;
    this.m11 = 0.0f;
    this.m12 = 0.0f;
    this.m13 = 0.0f;
    this.m14 = 0.0f;
    this.m15 = 1.0f;
  }

  /**
   * Returns the second transformed coordinate through transformYStatic.
   */
  public float transformYCall(float x, float y, float z) {
    return transformYStatic(this, x, y, z, -1278424178);
  }

  /**
   * Renders elements, not m0–m15, as four tab-separated lines.
   */
  public String formatRows() {
    StringBuilder sb = new StringBuilder();
    // Both Euler results are discarded. With these arguments neither IllegalStateException check
    // fires, so the calls only read fields.
    eulerAnglesZyxChecked((byte) -99);
    eulerAngles(316188684);
    int r = 0;
    while (r < 4) {
      int c = 0;
      while (c < 4) {
        if (c > 0) {
          sb.append("\t");
        }
        // Reads elements with index c + 4·r, so each printed line holds four consecutive entries,
        // elements[4r] to elements[4r+3].
        float v = this.elements[c + 4 * r];
        // sqrt(v·v) equals |v|, so any value smaller than about 1e-4 in size prints as 0.0,
        // including −0.0. For example, −0.00005 prints as 0.0 while 0.0002 prints as is.
        if (Math.sqrt(v * v) < (9.9999998E-5f)) {
          v = ((float) 0);
        }
        sb.append(v);
        c += 1;
      }
      // Every line, the last included, ends with a newline, so the result has four lines and a
      // trailing newline.
      sb.append("\n");
      r += 1;
    }
    return sb.toString();
  }

  /**
   * Produces the same text as formatRows, built from elements.
   */
  public String formatMatrix() {
    StringBuilder sb = new StringBuilder();
    eulerAnglesZyxChecked((byte) -103);
    eulerAngles(-60921123);
    int r = 0;
    while (r < 4) {
      int c = 0;
      while (c < 4) {
        if (c > 0) {
          sb.append("\t");
        }
        float v = this.elements[c + 4 * r];
        if (Math.sqrt(v * v) < (9.9999998E-5f)) {
          v = ((float) 0);
        }
        sb.append(v);
        c += 1;
      }
      sb.append("\n");
      r += 1;
    }
    return sb.toString();
  }

  /**
   * Writes the same three or four output values as transformPointIntoFast.
   */
  public void transformPointIntoE(float x, float y, float z, float[] out) {
    out[0] = m8 * z + (m0 * x + m4 * y) + m12;
    out[1] = m13 + (x * m1 + y * m5 + m9 * z);
    out[2] = z * m10 + (m2 * x + m6 * y) + m14;
    if (out.length > 3) {
      out[3] = m15 + (z * m11 + (x * m3 + m7 * y));
    }
  }

  /**
   * Forwards to setScale, which resets to identity before setting the diagonal.
   */
  public void setScaleXyz(float scaleX, float scaleY, float scaleZ) {
    this.setScale(scaleX, scaleY, scaleZ, (byte) 89);
  }

  public float m0;

  /**
   * In packed form it consumes six floats as readPacked does and loads them into the fields.
   * Otherwise it reads sixteen floats with readFloatValue straight into m0 through m15, in that
   * order, so the first four values form the column applied to x. The check argument is not read.
   */
  void readFromChecked(ByteBuffer2 source, boolean packed, int check) {
    if (packed) {
      int guard = -722667138;
      try {
        if (packed) {
          if (guard == 1374124817) {
            throw new IllegalStateException();
          }
          Matrix4 mat = new Matrix4();
          mat.rotateX(ResourceKeys.decodeAngle(source.readFloat(-748988636), (byte) 37), 715497630);
          mat.rotateY(ResourceKeys.decodeAngle(source.readFloat(97432831), (byte) 6), -645634484);
          mat.rotateZ(ResourceKeys.decodeAngle(source.readFloat(732369594), (byte) 89), -2023894857);
          Matrix4.translateOf(mat, source.readFloat(2091573128), source.readFloat(78147470),
              source.readFloat(1354397042), 931674506);
          this.loadMatrix4(mat, -1479735113);
        } else {
          for (int i = 0; i < 16; i++) {
            this.elements[i] = source.readFloat(-1521701333);
          }
        }
      } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, "qb.ae(" + ")");
      }
    } else {
      // Java runs these statements in order, so stream order is field order.
      m0 = source.readFloatValue();
      m1 = source.readFloatValue();
      m2 = source.readFloatValue();
      m3 = source.readFloatValue();
      m4 = source.readFloatValue();
      m5 = source.readFloatValue();
      m6 = source.readFloatValue();
      m7 = source.readFloatValue();
      m8 = source.readFloatValue();
      m9 = source.readFloatValue();
      m10 = source.readFloatValue();
      m11 = source.readFloatValue();
      m12 = source.readFloatValue();
      m13 = source.readFloatValue();
      m14 = source.readFloatValue();
      m15 = source.readFloatValue();
    }
  }

  /**
   * Returns the first transformed coordinate.
   */
  public float transformPointFast(float x, float y, float z) {
    return m12 + (m4 * y + m0 * x + m8 * z);
  }

  /**
   * Resets to identity and sets the three diagonal scales, the same as setScaleOnlyAlt.
   */
  public void setScaleOnly(float value0, float value1, float value2) {
    this.loadIdentity((short) 6638);
    this.m0 = value0;
    this.m5 = value1;
    this.m10 = value2;
  }

  /**
   * out needs at least 16 slots. The fields go out in m0..m15 order, so out[0..3] is the column
   * applied to x.
   */
  public void copyTo(float[] out) {
    out[0] = m0;
    out[1] = m1;
    out[2] = m2;
    out[3] = m3;
    out[4] = m4;
    out[5] = m5;
    out[6] = m6;
    out[7] = m7;
    out[8] = m8;
    out[9] = m9;
    out[10] = m10;
    out[11] = m11;
    out[12] = m12;
    out[13] = m13;
    out[14] = m14;
    out[15] = m15;
  }

  /**
   * Writes the same three or four output values as transformPointIntoFast, into dest.
   */
  public void transformPointIntoC(float x, float y, float z, float[] dest) {
    dest[0] = m8 * z + (m0 * x + m4 * y) + m12;
    dest[1] = m13 + (x * m1 + y * m5 + m9 * z);
    dest[2] = z * m10 + (m2 * x + m6 * y) + m14;
    if (dest.length > 3) {
      dest[3] = m15 + (z * m11 + (x * m3 + m7 * y));
    }
  }

  /**
   * Reads into target in the same packed or unpacked form as readPacked.
   */
  public static void readMatrixStatic2(Mat4 target, ByteBuffer2 source, boolean packed) {
    if (target == null) {
      target.determinantAlt();
    }
    if (packed) {
      Matrix4 mat = new Matrix4();
      mat.rotateX(ResourceKeys.decodeAngle(source.readFloat(1565361061), (byte) 1), 1526830517);
      mat.rotateY(ResourceKeys.decodeAngle(source.readFloat(287227509), (byte) 107), -645634484);
      mat.rotateZ(ResourceKeys.decodeAngle(source.readFloat(-1512579811), (byte) 53), -1685272706);
      Matrix4.translateOf(mat, source.readFloat(-691661596), source.readFloat(893374067),
          source.readFloat(690049663), 1639305264);
      target.loadMatrix4(mat, 409256006);
    } else {
      for (int i = 0; i < 16; ++i) {
        target.elements[i] = source.readFloat(1600308301);
      }
    }
  }

  /**
   * Returns the second transformed coordinate, m1·x + m5·y + m9·z + m13. The int argument is not
   * read on the normal path.
   */
  public static float transformYStatic(Mat4 m, float x, float y, float z, int check) {
    if (m == null) {
      m.mulPoint(x, x, x, check);
    }
    try {
      return m.m13 + (m.m9 * z + (m.m5 * y + x * m.m1));
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.aa(" + ")");
    }
  }

  /**
   * Returns the first transformed coordinate.
   */
  public float transformPointFast2(float x, float y, float z) {
    return m12 + (m4 * y + m0 * x + m8 * z);
  }

  /**
   * Fills angles with the Vec3.magnitude of each column vector, the same as rowEulerAngles.
   */
  public float[] rowEulerAnglesDz() {
    float[] angles = new float[3];
    Vec3 xAxis = new Vec3(m0, m1, m2);
    Vec3 yAxis = new Vec3(m4, m5, m6);
    Vec3 zAxis = new Vec3(m8, m9, m10);
    angles[0] = xAxis.magnitude(-34171778);
    angles[1] = yAxis.magnitude(767917458);
    angles[2] = zAxis.magnitude(-1286804457);
    return angles;
  }

  /**
   * A flag of true selects the six-float packed form. A flag of false reads sixteen floats
   * straight into m0–m15.
   */
  public void readFrom(ByteBuffer2 source, boolean flag) {
    this.readFromChecked(source, flag, -722667138);
  }

  /**
   * -16 is non-zero, so transformPointIntoChecked's guard never fires here, and a fourth slot, if
   * out has one, is filled.
   */
  public void transformPointIntoB(float x, float y, float z, float[] out) {
    this.transformPointIntoChecked(x, y, z, out, (byte) -16);
  }

  /**
   * Computes the same angles and branches as eulerAnglesZyx.
   */
  public float[] eulerAnglesXyz() {
    float[] angles = new float[3];
    angles[0] = (float) -Math.asin(m6);
    if (Math.abs(Math.cos(angles[0])) > 0.005) {
      angles[1] = (float) Math.atan2(m2, m10);
      angles[2] = (float) Math.atan2(m4, m5);
    } else {
      angles[1] = m6 < 0 ? ((float) Math.atan2(m1, m0))
          : ((float) -Math.atan2(m1, m0));
      angles[2] = 0;
    }
    return angles;
  }

  /**
   * Writes the same rotation block as setRotationCopy, wrapped for errors, and leaves m3, m7, m11
   * and m12–m15 untouched.
   */
  public void setRotationInternal(Quaternion rotation, int _ignored_) {
    try {
      float xx = rotation.x * rotation.x;
      float yx = rotation.y * rotation.x;
      float zx = rotation.z * rotation.x;
      float wx = rotation.x * rotation.w;
      float yy = rotation.y * rotation.y;
      float zy = rotation.y * rotation.z;
      float wy = rotation.y * rotation.w;
      float zz = rotation.z * rotation.z;
      float wz = rotation.w * rotation.z;
      float ww = rotation.w * rotation.w;
      this.m0 = yy + xx - ww - zz;
      this.m1 = wx + (zy + (zy + wx));
      this.m2 = wy - zx - zx + wy;
      this.m4 = zy - wx - wx + zy;
      this.m5 = xx + zz - yy - ww;
      this.m6 = wz + yx + wz + yx;
      this.m8 = wy + (zx + wy) + zx;
      this.m9 = wz + (wz - yx - yx);
      this.m10 = ww + xx - zz - yy;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.as(" + ")");
    }
  }

  /**
   * Writes the same three or four output values as transformPointIntoFast, into dest.
   */
  public void transformPointIntoFastAlt(float x, float y, float z, float[] dest) {
    dest[0] = m8 * z + (m0 * x + m4 * y) + m12;
    dest[1] = m13 + (x * m1 + y * m5 + m9 * z);
    dest[2] = z * m10 + (m2 * x + m6 * y) + m14;
    if (dest.length > 3) {
      dest[3] = m15 + (z * m11 + (x * m3 + m7 * y));
    }
  }

  public float m6;

  /**
   * Applies the same product as multiplyTo: this becomes other·this. The locals m10 to m33 shadow
   * fields of the same name, which is why the fields are read as this.mN. For instance, the local
   * m10 is bound for this.m4, not this.m10.
   */
  public void multiplyBy(Mat4 other) {
    float m00 = other.m0 * this.m0 + other.m4 * this.m1
        + this.m2 * other.m8 + other.m12 * this.m3;
    float m01 = other.m9 * this.m2
        + (this.m1 * other.m5 + this.m0 * other.m1) + this.m3 * other.m13;
    float m02 = this.m3 * other.m14 + (other.m10 * this.m2
        + (this.m1 * other.m6 + this.m0 * other.m2));
    float m03 = other.m15 * this.m3 + (other.m11 * this.m2
        + (this.m1 * other.m7 + this.m0 * other.m3));
    float m10 = other.m12 * this.m7 + (this.m5 * other.m4
        + this.m4 * other.m0 + other.m8 * this.m6);
    float m11 = this.m7 * other.m13
        + (other.m9 * this.m6 + (this.m4 * other.m1 + other.m5 * this.m5));
    float m12 = this.m4 * other.m2 + this.m5 * other.m6
        + other.m10 * this.m6 + this.m7 * other.m14;
    float m13 = this.m7 * other.m15 + (other.m11 * this.m6
        + (this.m4 * other.m3 + this.m5 * other.m7));
    float m20 = this.m11 * other.m12 + (other.m8 * this.m10
        + (other.m4 * this.m9 + this.m8 * other.m0));
    float m21 = other.m5 * this.m9
        + other.m1 * this.m8 + other.m9 * this.m10 + other.m13 * this.m11;
    float m22 = this.m11 * other.m14 + (other.m10 * this.m10
        + (other.m2 * this.m8 + this.m9 * other.m6));
    float m23 = other.m15 * this.m11 + (this.m9 * other.m7
        + other.m3 * this.m8 + other.m11 * this.m10);
    float m30 = other.m12 * this.m15 + (this.m14 * other.m8
        + (this.m12 * other.m0 + this.m13 * other.m4));
    float m31 = other.m1 * this.m12
        + other.m5 * this.m13 + other.m9 * this.m14 + other.m13 * this.m15;
    float m32 = this.m14 * other.m10 + (other.m2 * this.m12
        + other.m6 * this.m13) + other.m14 * this.m15;
    float m33 = other.m15 * this.m15 + (other.m7 * this.m13
        + this.m12 * other.m3 + this.m14 * other.m11);
    this.m0 = m00;
    this.m1 = m01;
    this.m2 = m02;
    this.m3 = m03;
    this.m4 = m10;
    this.m5 = m11;
    this.m6 = m12;
    this.m7 = m13;
    this.m8 = m20;
    this.m9 = m21;
    this.m10 = m22;
    this.m11 = m23;
    this.m12 = m30;
    this.m13 = m31;
    this.m14 = m32;
    this.m15 = m33;
  }

  /**
   * Applies the same product and write-back order as multiplyBy, with locals prefixed so they do
   * not shadow the fields.
   */
  public void multiplyInPlace(Mat4 other) {
    float Mat4m00 = other.m0 * this.m0 + other.m4 * this.m1
        + this.m2 * other.m8 + other.m12 * this.m3;
    float Mat4m01 = other.m9 * this.m2
        + (this.m1 * other.m5 + this.m0 * other.m1) + this.m3 * other.m13;
    float Mat4m02 = this.m3 * other.m14 + (other.m10 * this.m2
        + (this.m1 * other.m6 + this.m0 * other.m2));
    float Mat4m03 = other.m15 * this.m3 + (other.m11 * this.m2
        + (this.m1 * other.m7 + this.m0 * other.m3));
    float Mat4m10 = other.m12 * this.m7 + (this.m5 * other.m4
        + this.m4 * other.m0 + other.m8 * this.m6);
    float Mat4m11 = this.m7 * other.m13
        + (other.m9 * this.m6 + (this.m4 * other.m1 + other.m5 * this.m5));
    float Mat4m12 = this.m4 * other.m2 + this.m5 * other.m6
        + other.m10 * this.m6 + this.m7 * other.m14;
    float Mat4m13 = this.m7 * other.m15 + (other.m11 * this.m6
        + (this.m4 * other.m3 + this.m5 * other.m7));
    float Mat4m20 = this.m11 * other.m12 + (other.m8 * this.m10
        + (other.m4 * this.m9 + this.m8 * other.m0));
    float Mat4m21 = other.m5 * this.m9
        + other.m1 * this.m8 + other.m9 * this.m10 + other.m13 * this.m11;
    float Mat4m22 = this.m11 * other.m14 + (other.m10 * this.m10
        + (other.m2 * this.m8 + this.m9 * other.m6));
    float Mat4m23 = other.m15 * this.m11 + (this.m9 * other.m7
        + other.m3 * this.m8 + other.m11 * this.m10);
    float Mat4m30 = other.m12 * this.m15 + (this.m14 * other.m8
        + (this.m12 * other.m0 + this.m13 * other.m4));
    float Mat4m31 = other.m1 * this.m12
        + other.m5 * this.m13 + other.m9 * this.m14 + other.m13 * this.m15;
    float Mat4m32 = this.m14 * other.m10 + (other.m2 * this.m12
        + other.m6 * this.m13) + other.m14 * this.m15;
    float Mat4m33 = other.m15 * this.m15 + (other.m7 * this.m13
        + this.m12 * other.m3 + this.m14 * other.m11);
    this.m0 = Mat4m00;
    this.m1 = Mat4m01;
    this.m2 = Mat4m02;
    this.m3 = Mat4m03;
    this.m4 = Mat4m10;
    this.m5 = Mat4m11;
    this.m6 = Mat4m12;
    this.m7 = Mat4m13;
    this.m8 = Mat4m20;
    this.m9 = Mat4m21;
    this.m10 = Mat4m22;
    this.m11 = Mat4m23;
    this.m12 = Mat4m30;
    this.m13 = Mat4m31;
    this.m14 = Mat4m32;
    this.m15 = Mat4m33;
  }

  /**
   * Writes the same rotation block as setRotationCopy.
   */
  public void setOrientation(Quaternion rotation) {
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float zx = rotation.z * rotation.x;
    float wx = rotation.x * rotation.w;
    float yy = rotation.y * rotation.y;
    float zy = rotation.y * rotation.z;
    float wy = rotation.y * rotation.w;
    float zz = rotation.z * rotation.z;
    float wz = rotation.w * rotation.z;
    float ww = rotation.w * rotation.w;
    this.m0 = yy + xx - ww - zz;
    this.m1 = wx + (zy + (zy + wx));
    this.m2 = wy - zx - zx + wy;
    this.m4 = zy - wx - wx + zy;
    this.m5 = xx + zz - yy - ww;
    this.m6 = wz + yx + wz + yx;
    this.m8 = wy + (zx + wy) + zx;
    this.m9 = wz + (wz - yx - yx);
    this.m10 = ww + xx - zz - yy;
  }

  /**
   * Returns the third transformed coordinate without a divide by w.
   */
  public float projectPointPlainZ(float x, float y, float z) {
    return this.m2 * x + y * this.m6 + this.m10 * z + this.m14;
  }

  /**
   * Returns the third transformed coordinate, the same value as projectPointPlainZ, wrapped for
   * errors.
   */
  public float mulPoint(float x, float y, float z, int _ignored_) {
    try {
      return this.m2 * x + y * this.m6 + this.m10 * z + this.m14;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.aq(" + ")");
    }
  }

  /**
   * Builds a uniform scale through setScale, wrapped for errors.
   */
  public void setUniformScaleE(float value, int _ignored_) {
    try {
      this.setScale(value, value, value, (byte) 89);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.an(" + ")");
    }
  }

  /**
   * Adds value0 into this field by field. Passing this doubles every entry.
   */
  public void mixInPlace(Mat4 value0, int _ignored_) {
    this.m0 += value0.m0;
    this.m1 += value0.m1;
    this.m2 += value0.m2;
    this.m3 += value0.m3;
    this.m4 += value0.m4;
    this.m5 += value0.m5;
    this.m6 += value0.m6;
    this.m7 += value0.m7;
    this.m8 += value0.m8;
    this.m9 += value0.m9;
    this.m10 += value0.m10;
    this.m11 += value0.m11;
    this.m12 += value0.m12;
    this.m13 += value0.m13;
    this.m14 += value0.m14;
    this.m15 += value0.m15;
  }

  /**
   * Produces the same text as formatRows, built from elements.
   */
  public String formatGrid() {
    StringBuilder sb = new StringBuilder();
    eulerAnglesZyxChecked((byte) -6);
    eulerAngles(-369595655);
    int r = 0;
    while (r < 4) {
      int c = 0;
      while (c < 4) {
        if (c > 0) {
          sb.append("\t");
        }
        float v = this.elements[c + 4 * r];
        if (Math.sqrt(v * v) < (9.9999998E-5f)) {
          v = ((float) 0);
        }
        sb.append(v);
        c += 1;
      }
      sb.append("\n");
      r += 1;
    }
    return sb.toString();
  }

  /**
   * Forwards to loadMatrix4, so m3, m7 and m11 become 0 and m15 becomes 1.
   */
  public void setMatrix(Matrix4 src) {
    this.loadMatrix4(src, -1479735113);
  }

  /**
   * Produces the same text as formatRows for m.
   */
  public static String formatStatic(Mat4 m) {
    if (m == null) {
      m.invertUnchecked();
    }
    StringBuilder sb = new StringBuilder();
    m.eulerAnglesZyxChecked((byte) -43);
    m.eulerAngles(-823217558);
    int r = 0;
    while (r < 4) {
      int c = 0;
      while (c < 4) {
        if (c > 0) {
          sb.append("\t");
        }
        float v = m.elements[c + 4 * r];
        if (Math.sqrt(v * v) < (9.9999998E-5f)) {
          v = ((float) 0);
        }
        sb.append(v);
        c += 1;
      }
      sb.append("\n");
      r += 1;
    }
    return sb.toString();
  }

  /**
   * Produces the same text as formatRows for m.
   */
  public static String formatStaticAlt(Mat4 m) {
    if (m == null) {
      m.eulerAnglesAlt();
    }
    StringBuilder sb = new StringBuilder();
    m.eulerAnglesZyxChecked((byte) -7);
    m.eulerAngles(1837770592);
    int r = 0;
    while (r < 4) {
      int c = 0;
      while (c < 4) {
        if (c > 0) {
          sb.append("\t");
        }
        float v = m.elements[c + 4 * r];
        if (Math.sqrt(v * v) < (9.9999998E-5f)) {
          v = ((float) 0);
        }
        sb.append(v);
        c += 1;
      }
      sb.append("\n");
      r += 1;
    }
    return sb.toString();
  }

  public float m11;

  public float m8;

  /**
   * Replaces the matrix with its inverse, the adjugate times 1/determinant. All sixteen cofactor
   * products are computed from the old fields into locals before any field is written. A zero
   * determinant makes invDet infinite, so the entries become infinite or NaN. For example,
   * setDiagonal(2, 4, 5, 1) inverts to the diagonal 0.5, 0.25, 0.2, 1. An identity matrix with m12
   * = 3 inverts to m12 = −3.
   */
  public void invertChecked(int _ignored_) {
    try {
      float invDet = 1.0f / determinantChecked(-1981140480);
      float t00 = (m14 * (m9 * m7) + (m13 * (m11 * m6) + (m15 * (m10 * m5) - m14 * (m11 * m5) - m15 * (m6 * m9)))
          - m10 * m7 * m13) * invDet;
      float t01 = invDet * (m13 * (m10 * m3)
          + (m15 * (m9 * m2) + (-m1 * m10 * m15 + m11 * m1 * m14) - m13 * (m11 * m2) - m3 * m9 * m14));
      float t02 = (m1 * m6 * m15 - m14 * (m7 * m1) - m15 * (m5 * m2) + m13 * (m2 * m7) + m3 * m5 * m14
          - m6 * m3 * m13) * invDet;
      float t03 = invDet * (m11 * (-m1 * m6) + m1 * m7 * m10 + m11 * (m2 * m5) - m9 * (m2 * m7) - m5 * m3 * m10
          + m3 * m6 * m9);
      float t10 = (m6 * m8 * m15 + (m11 * m4 * m14 + m15 * (-m4 * m10)) - m12 * (m11 * m6) - m8 * m7 * m14
          + m12 * (m7 * m10)) * invDet;
      float t11 = invDet * (m14 * (m3 * m8) + (m12 * (m2 * m11) + (m10 * m0 * m15 - m11 * m0 * m14 - m2 * m8 * m15))
          - m10 * m3 * m12);
      float t12 = (m3 * m6 * m12
          + (m15 * (m4 * m2) + (m6 * -m0 * m15 + m0 * m7 * m14) - m12 * (m2 * m7) - m14 * (m3 * m4))) * invDet;
      float t13 = (m11 * (m6 * m0) - m10 * (m0 * m7) - m11 * (m4 * m2) + m8 * (m7 * m2) + m10 * (m3 * m4)
          - m6 * m3 * m8) * invDet;
      float t20 = invDet * (m13 * (m7 * m8) + (m15 * (m4 * m9) - m11 * m4 * m13 - m15 * (m8 * m5) + m12 * (m11 * m5))
          - m9 * m7 * m12);
      float t21 = (m15 * (m1 * m8) + (m13 * (m0 * m11) + m9 * -m0 * m15) - m1 * m11 * m12 - m13 * (m3 * m8)
          + m12 * (m9 * m3)) * invDet;
      float t22 = invDet * (m13 * (m3 * m4) + (m12 * (m7 * m1) + (m0 * m5 * m15 - m7 * m0 * m13 - m15 * (m1 * m4)))
          - m12 * (m5 * m3));
      float t23 = (m1 * m4 * m11 + (-m0 * m5 * m11 + m7 * m0 * m9) - m8 * (m1 * m7) - m3 * m4 * m9 + m8 * (m3 * m5))
          * invDet;
      float t30 = invDet
          * (m9 * -m4 * m14 + m13 * (m10 * m4) + m8 * m5 * m14 - m5 * m10 * m12 - m13 * (m6 * m8) + m12 * (m9 * m6));
      float t31 = invDet * (m0 * m9 * m14 - m0 * m10 * m13 - m1 * m8 * m14 + m12 * (m1 * m10) + m13 * (m8 * m2)
          - m12 * (m9 * m2));
      float t32 = invDet * (m1 * m4 * m14 + (m13 * (m6 * m0) + m14 * (m5 * -m0)) - m1 * m6 * m12 - m2 * m4 * m13
          + m2 * m5 * m12);
      float t33 = invDet * (m8 * (m1 * m6) + (m10 * (m5 * m0) - m0 * m6 * m9 - m1 * m4 * m10) + m2 * m4 * m9
          - m5 * m2 * m8);
      m0 = t00;
      m1 = t01;
      m2 = t02;
      m3 = t03;
      m4 = t10;
      m5 = t11;
      m6 = t12;
      m7 = t13;
      m8 = t20;
      m9 = t21;
      m10 = t22;
      m11 = t23;
      m12 = t30;
      m13 = t31;
      m14 = t32;
      m15 = t33;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.ap(" + ")");
    }
  }

  /**
   * Performs the same inversion as invertChecked, without the error wrapper.
   */
  public void invertUnchecked() {
    float invDet = 1.0f / determinantChecked(-1922123152);
    float t00 = (m14 * (m9 * m7) + (m13 * (m11 * m6) + (m15 * (m10 * m5) - m14 * (m11 * m5) - m15 * (m6 * m9)))
        - m10 * m7 * m13) * invDet;
    float t01 = invDet * (m13 * (m10 * m3)
        + (m15 * (m9 * m2) + (-m1 * m10 * m15 + m11 * m1 * m14) - m13 * (m11 * m2) - m3 * m9 * m14));
    float t02 = (m1 * m6 * m15 - m14 * (m7 * m1) - m15 * (m5 * m2) + m13 * (m2 * m7) + m3 * m5 * m14
        - m6 * m3 * m13) * invDet;
    float t03 = invDet * (m11 * (-m1 * m6) + m1 * m7 * m10 + m11 * (m2 * m5) - m9 * (m2 * m7) - m5 * m3 * m10
        + m3 * m6 * m9);
    float t10 = (m6 * m8 * m15 + (m11 * m4 * m14 + m15 * (-m4 * m10)) - m12 * (m11 * m6) - m8 * m7 * m14
        + m12 * (m7 * m10)) * invDet;
    float t11 = invDet * (m14 * (m3 * m8) + (m12 * (m2 * m11) + (m10 * m0 * m15 - m11 * m0 * m14 - m2 * m8 * m15))
        - m10 * m3 * m12);
    float t12 = (m3 * m6 * m12
        + (m15 * (m4 * m2) + (m6 * -m0 * m15 + m0 * m7 * m14) - m12 * (m2 * m7) - m14 * (m3 * m4))) * invDet;
    float t13 = (m11 * (m6 * m0) - m10 * (m0 * m7) - m11 * (m4 * m2) + m8 * (m7 * m2) + m10 * (m3 * m4)
        - m6 * m3 * m8) * invDet;
    float t20 = invDet * (m13 * (m7 * m8) + (m15 * (m4 * m9) - m11 * m4 * m13 - m15 * (m8 * m5) + m12 * (m11 * m5))
        - m9 * m7 * m12);
    float t21 = (m15 * (m1 * m8) + (m13 * (m0 * m11) + m9 * -m0 * m15) - m1 * m11 * m12 - m13 * (m3 * m8)
        + m12 * (m9 * m3)) * invDet;
    float t22 = invDet * (m13 * (m3 * m4) + (m12 * (m7 * m1) + (m0 * m5 * m15 - m7 * m0 * m13 - m15 * (m1 * m4)))
        - m12 * (m5 * m3));
    float t23 = (m1 * m4 * m11 + (-m0 * m5 * m11 + m7 * m0 * m9) - m8 * (m1 * m7) - m3 * m4 * m9 + m8 * (m3 * m5))
        * invDet;
    float t30 = invDet
        * (m9 * -m4 * m14 + m13 * (m10 * m4) + m8 * m5 * m14 - m5 * m10 * m12 - m13 * (m6 * m8) + m12 * (m9 * m6));
    float t31 = invDet * (m0 * m9 * m14 - m0 * m10 * m13 - m1 * m8 * m14 + m12 * (m1 * m10) + m13 * (m8 * m2)
        - m12 * (m9 * m2));
    float t32 = invDet * (m1 * m4 * m14 + (m13 * (m6 * m0) + m14 * (m5 * -m0)) - m1 * m6 * m12 - m2 * m4 * m13
        + m2 * m5 * m12);
    float t33 = invDet * (m8 * (m1 * m6) + (m10 * (m5 * m0) - m0 * m6 * m9 - m1 * m4 * m10) + m2 * m4 * m9
        - m5 * m2 * m8);
    m0 = t00;
    m1 = t01;
    m2 = t02;
    m3 = t03;
    m4 = t10;
    m5 = t11;
    m6 = t12;
    m7 = t13;
    m8 = t20;
    m9 = t21;
    m10 = t22;
    m11 = t23;
    m12 = t30;
    m13 = t31;
    m14 = t32;
    m15 = t33;
  }

  /**
   * Performs the same inversion as invertChecked, without the error wrapper.
   */
  public void invertInPlace() {
    float invDet = 1.0f / determinantChecked(-2023801714);
    float t00 = (m14 * (m9 * m7) + (m13 * (m11 * m6) + (m15 * (m10 * m5) - m14 * (m11 * m5) - m15 * (m6 * m9)))
        - m10 * m7 * m13) * invDet;
    float t01 = invDet * (m13 * (m10 * m3)
        + (m15 * (m9 * m2) + (-m1 * m10 * m15 + m11 * m1 * m14) - m13 * (m11 * m2) - m3 * m9 * m14));
    float t02 = (m1 * m6 * m15 - m14 * (m7 * m1) - m15 * (m5 * m2) + m13 * (m2 * m7) + m3 * m5 * m14
        - m6 * m3 * m13) * invDet;
    float t03 = invDet * (m11 * (-m1 * m6) + m1 * m7 * m10 + m11 * (m2 * m5) - m9 * (m2 * m7) - m5 * m3 * m10
        + m3 * m6 * m9);
    float t10 = (m6 * m8 * m15 + (m11 * m4 * m14 + m15 * (-m4 * m10)) - m12 * (m11 * m6) - m8 * m7 * m14
        + m12 * (m7 * m10)) * invDet;
    float t11 = invDet * (m14 * (m3 * m8) + (m12 * (m2 * m11) + (m10 * m0 * m15 - m11 * m0 * m14 - m2 * m8 * m15))
        - m10 * m3 * m12);
    float t12 = (m3 * m6 * m12
        + (m15 * (m4 * m2) + (m6 * -m0 * m15 + m0 * m7 * m14) - m12 * (m2 * m7) - m14 * (m3 * m4))) * invDet;
    float t13 = (m11 * (m6 * m0) - m10 * (m0 * m7) - m11 * (m4 * m2) + m8 * (m7 * m2) + m10 * (m3 * m4)
        - m6 * m3 * m8) * invDet;
    float t20 = invDet * (m13 * (m7 * m8) + (m15 * (m4 * m9) - m11 * m4 * m13 - m15 * (m8 * m5) + m12 * (m11 * m5))
        - m9 * m7 * m12);
    float t21 = (m15 * (m1 * m8) + (m13 * (m0 * m11) + m9 * -m0 * m15) - m1 * m11 * m12 - m13 * (m3 * m8)
        + m12 * (m9 * m3)) * invDet;
    float t22 = invDet * (m13 * (m3 * m4) + (m12 * (m7 * m1) + (m0 * m5 * m15 - m7 * m0 * m13 - m15 * (m1 * m4)))
        - m12 * (m5 * m3));
    float t23 = (m1 * m4 * m11 + (-m0 * m5 * m11 + m7 * m0 * m9) - m8 * (m1 * m7) - m3 * m4 * m9 + m8 * (m3 * m5))
        * invDet;
    float t30 = invDet
        * (m9 * -m4 * m14 + m13 * (m10 * m4) + m8 * m5 * m14 - m5 * m10 * m12 - m13 * (m6 * m8) + m12 * (m9 * m6));
    float t31 = invDet * (m0 * m9 * m14 - m0 * m10 * m13 - m1 * m8 * m14 + m12 * (m1 * m10) + m13 * (m8 * m2)
        - m12 * (m9 * m2));
    float t32 = invDet * (m1 * m4 * m14 + (m13 * (m6 * m0) + m14 * (m5 * -m0)) - m1 * m6 * m12 - m2 * m4 * m13
        + m2 * m5 * m12);
    float t33 = invDet * (m8 * (m1 * m6) + (m10 * (m5 * m0) - m0 * m6 * m9 - m1 * m4 * m10) + m2 * m4 * m9
        - m5 * m2 * m8);
    m0 = t00;
    m1 = t01;
    m2 = t02;
    m3 = t03;
    m4 = t10;
    m5 = t11;
    m6 = t12;
    m7 = t13;
    m8 = t20;
    m9 = t21;
    m10 = t22;
    m11 = t23;
    m12 = t30;
    m13 = t31;
    m14 = t32;
    m15 = t33;
  }

  /**
   * Forwards to invertChecked.
   */
  public void invert() {
    this.invertChecked(2056560020);
  }

  /**
   * Copies elements only, the same as copyData with this as target.
   */
  public void copyDataFrom(Mat4 other) {
    System.arraycopy(other.elements, 0, this.elements, 0, 16);
  }

  /**
   * Copies elements only, the same as copyDataFrom.
   */
  public void copyElementsFrom(Mat4 other) {
    System.arraycopy(other.elements, 0, this.elements, 0, 16);
  }

  /**
   * Performs the same transform and divide by w as projectPointPlain.
   */
  public Vec3 projectPointFast(float x, float y, float z) {
    float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);
    float outX = m12 + (z * m8 + (y * m4 + m0 * x));
    float outY = m9 * z + (y * m5 + x * m1) + m13;
    float outZ = m14 + (m10 * z + (m2 * x + m6 * y));
    return new Vec3(w * outX, outY * w, w * outZ);
  }

  /**
   * Lists the sixteen fields, not elements.
   */
  @Override
  public String toString() {
    return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6="
        + m6 + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12
        + ", m13=" + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
  }

  /**
   * Boxes each field as a Float, whose hash follows floatToIntBits. This agrees with equals'
   * Float.compare: NaN fields hash alike, and 0.0 and −0.0, which compare unequal, hash apart.
   */
  @Override
  public int hashCode() {
    return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15);
  }

  /**
   * Compares fields with Float.compare, so NaN equals NaN but 0.0 differs from −0.0. elements
   * takes no part in the comparison.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other != null && getClass() == other.getClass()) {
      Mat4 that = (Mat4) other;
      return Float.compare(that.m0, this.m0) == 0 && Float.compare(that.m1, this.m1) == 0
          && Float.compare(that.m2, this.m2) == 0 && Float.compare(that.m3, this.m3) == 0
          && Float.compare(that.m4, this.m4) == 0 && Float.compare(that.m5, this.m5) == 0
          && Float.compare(that.m6, this.m6) == 0 && Float.compare(that.m7, this.m7) == 0
          && Float.compare(that.m8, this.m8) == 0 && Float.compare(that.m9, this.m9) == 0
          && Float.compare(that.m10, this.m10) == 0 && Float.compare(that.m11, this.m11) == 0
          && Float.compare(that.m12, this.m12) == 0 && Float.compare(that.m13, this.m13) == 0
          && Float.compare(that.m14, this.m14) == 0 && Float.compare(that.m15, this.m15) == 0;
    }
    return false;
  }

  /**
   * Performs the same push as release2. When there is room, check must be 1953712247 or an
   * IllegalStateException is raised and wrapped.
   */
  public void releaseInternal(int check) {
    try {
      synchronized (Mat4.pool) {
        if (Mat4.poolCount * 406051601 < Mat4.poolCapacity * 329064751 - 1) {
          if (check != 1953712247) {
            throw new IllegalStateException();
          }
          Mat4.pool[(Mat4.poolCount -= 1559202319) * 406051601 - 1] = this;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "qb.at(" + ")");
    }
  }

  /**
   * Passes the value releaseInternal requires, so the push goes ahead whenever the pool has room.
   */
  public void release() {
    this.releaseInternal(1953712247);
  }
}
