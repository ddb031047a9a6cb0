/*
 * Holds a 3x4 float affine transform in twelve fields named by row and column, with column 3 (m03,
 * m13, m23) as the translation that translate and its variants add to. A new instance starts as
 * identity through the constructor. Each rotate method multiplies the matrix on the left by a
 * rotation about one axis, so it mixes two whole rows, translation entries included, and leaves
 * the third row alone. Many methods repeat one another under other names: several identity resets,
 * several Z and X rotations, and several string formatters with the same output.
 */
package unnamed;

public class Matrix4 {

    // 0 ; 1 ; 2 ; 3
    // 0: m00 ; m01 ; m02 ; m03
    // 1: m10 ; m11 ; m12 ; m13
    // 2: m20 ; m21 ; m22 ; m23
    float m02;
    /**
     * The twelve fields are the whole state; nothing caches derived values, so any direct field
     * write takes effect at once.
     */
    float m10;
    float m20;
    float m22;
    float m23;
    float m21;
    float m11;
    float m01;
    float m00;
    float m03;
    float m13;
    float m12;

   static {
      // Builds and discards one instance when the class loads, running the constructor's identity
      // setup once.
      new Matrix4();
   }

   /**
    * Writes identity: ones on the diagonal m00, m11, m22 and zeros elsewhere, translation
    * included; a RuntimeException goes to ErrorWrapper.wrap with a tag and the result is thrown.
    */
   void initIdentity(byte dummy) {
      try {
         this.m23 = 0.0F;
         this.m13 = 0.0F;
         this.m03 = 0.0F;
         this.m12 = 0.0F;
         this.m02 = 0.0F;
         this.m21 = 0.0F;
         this.m01 = 0.0F;
         this.m20 = 0.0F;
         this.m10 = 0.0F;
         this.m22 = 1.0F;
         this.m11 = 1.0F;
         this.m00 = 1.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qn.ab(" + ')');
      }
   }

    /**
     * Forwards to the two-argument rotateZ; the angle is in radians, as Math.cos and Math.sin take
     * it.
     */
    public void rotateZ(float v) {
        this.rotateZ(v, -2023894857);
    }

    /**
     * Formats the three rows as comma-separated floats with a newline between rows and none at the
     * end; identity yields 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0.
     */
    public String toStringRows() {
        return this.m00 + "," +
               this.m01 + "," +
               this.m02 + "," +
               this.m03 + "\n" +

               this.m10 + "," +
               this.m11 + "," +
               this.m12 + "," +
               this.m13 + "\n" +

               this.m20 + "," +
               this.m21 + "," +
               this.m22 + "," +
               this.m23;
    }

    /**
     * Left-multiplies by a Y rotation: row 0 becomes ca*row0 + sa*row2 and row 2 becomes -sa*row0
     * + ca*row2, while row 1 stays as it was.
     */
    public void rotateY(float v,int dontCare) {
        try {
            float ca = (float) Math.cos((float) v);
            float sa = (float) Math.sin((float) v);
            // Row 0 is copied first because its writes below come before the row 2 writes that
            // still need its old values; row 2 needs no copy since each m2x is read before it is
            // overwritten.
            float nm00 = this.m00;
            float nm01 = this.m01;
            float nm02 = this.m02;
            float nm03 = this.m03;

            // apply y rotation matrix
            this.m00 =   ca*nm00 +  sa*m20;
            this.m20 =  -sa*nm00 +  ca*m20;

            this.m01 =    sa*m21 + ca*nm01;
            this.m21 =   -sa*nm01 +  ca*m21;

            this.m02 =  ca*nm02  + sa*m22;
            this.m22 = -sa*nm02  + ca*m22;

            this.m03 =  ca*nm03  + sa*m23;
            this.m23 = -sa*nm03  + ca*m23;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.at(" + ')');
        }
    }

    /**
     * The same Z rotation as rotateZ without the exception wrapping: row 0 becomes ca*row0 -
     * sa*row1 and row 1 becomes sa*row0 + ca*row1.
     */
    void rotateZ3(float angle) {
        float ca = (float) Math.cos((double) angle);
        float sa = (float) Math.sin((double) angle);
        float nm00 = this.m00;
        float nm01 = this.m01;
        float nm02 = this.m02;
        float nm03 = this.m03;
        // Each m1x is still old when read here; its own update on the next line uses the saved
        // nm0x, so each pair must keep this order.
        this.m00 = ca * nm00 - this.m10 * sa;
        this.m10 = sa * nm00 + this.m10 * ca;
        this.m01 = ca * nm01 - this.m11 * sa;
        this.m11 = this.m11 * ca + nm01 * sa;
        this.m02 = ca * nm02 - this.m12 * sa;
        this.m12 = this.m12 * ca + nm02 * sa;
        this.m03 = ca * nm03 - this.m13 * sa;
        this.m13 = sa * nm03 + this.m13 * ca;
    }

    // 0 ; 1 ; 2 ; 3
    // 0: m00 ; m01 ; m02 ; m03
    // 1: m10 ; m11 ; m12 ; m13
    // 2: m20 ; m21 ; m22 ; m23
    void rotateZ(float angle, int i) {
        try {
            float ca = (float) Math.cos((float) angle);
            float sa = (float) Math.sin((float) angle);
            // With angle pi/2 on identity, ca is about 0 and sa is 1, so row 0 becomes (0,-1,0,0)
            // and row 1 becomes (1,0,0,0); after translate(1,2,3) the same call turns m03 = 1, m13
            // = 2 into m03 = -2, m13 = 1.
            float nm00 = this.m00;
            float nm01 = this.m01;
            float nm02 = this.m02;
            float nm03 = this.m03;

            // we rotate along Z axis, we affect X and Y, Z stays the same
            this.m00 = nm00*ca - m10*sa;
            this.m10 = nm00*sa + m10*ca;

            this.m01 = nm01*ca - m11*sa;
            this.m11 = nm01*sa + m11*ca;

            this.m02 = nm02*ca - m12*sa;
            this.m12 = nm02*sa + m12*ca;

            this.m03 = nm03*ca - m13*sa;
            this.m13 = nm03*sa + m13*ca;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.ae(" + ')');
        }

    }

    /**
     * Same text as toStringRows, but a RuntimeException while formatting is handed to
     * ErrorWrapper.wrap.
     */
    @Override
    public String toString() {
        try {
            return this.m00 + "," +
                    this.m01 + "," +
                    this.m02 + "," +
                    this.m03 + "\n" +

                    this.m10 + "," +
                    this.m11 + "," +
                    this.m12 + "," +
                    this.m13 + "\n" +

                    this.m20 + "," +
                    this.m21 + "," +
                    this.m22 + "," +
                    this.m23;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.toString(" + ')');
        }
    }

    /**
     * Same output as toStringRows; nothing is shortened.
     */
    public String toStringCompact() {
        return this.m00 + "," +
                this.m01 + "," +
                this.m02 + "," +
                this.m03 + "\n" +

                this.m10 + "," +
                this.m11 + "," +
                this.m12 + "," +
                this.m13 + "\n" +

                this.m20 + "," +
                this.m21 + "," +
                this.m22 + "," +
                this.m23;
    }

    /**
     * Sets identity with the same writes as initIdentity, resetIdentity and clearIdentity; no
     * field is read, so the write order has no effect.
     */
    void setIdentity() {
        this.m23 = 0.0F;
        this.m13 = 0.0F;

        this.m03 = 0.0F;
        this.m12 = 0.0F;
        this.m02 = 0.0F;
        this.m21 = 0.0F;

        this.m01 = 0.0F;
        this.m20 = 0.0F;
        this.m10 = 0.0F;
        this.m22 = 1.0F;
        this.m11 = 1.0F;
        this.m00 = 1.0F;
    }

    /**
     * Every instance starts as identity, so rotations and translations compose onto a neutral
     * transform.
     */
    public Matrix4() {
        this.initIdentity((byte) 32);
    }

    /**
     * Sets identity, ones on the diagonal, rather than clearing every field to zero.
     */
    void clearIdentity() {
        this.m23 = 0.0F;
        this.m13 = 0.0F;
        this.m03 = 0.0F;
        this.m12 = 0.0F;
        this.m02 = 0.0F;
        this.m21 = 0.0F;
        this.m01 = 0.0F;
        this.m20 = 0.0F;
        this.m10 = 0.0F;
        this.m22 = 1.0F;
        this.m11 = 1.0F;
        this.m00 = 1.0F;
    }

    // 0 ; 1 ; 2 ; 3
    // 0: m00 ; m01 ; m02 ; m03
    // 1: m10 ; m11 ; m12 ; m13
    // 2: m20 ; m21 ; m22 ; m23
    public void rotateX(float angle, int i) {
        try {
            // Left-multiplies by an X rotation: row 1 becomes ca*row1 - sa*row2 and row 2 becomes
            // sa*row1 + ca*row2; row 0, m03 included, keeps its values.
            float ca = (float) Math.cos((float) angle);
            float sa = (float) Math.sin((float) angle);
            // Row 1 is saved because it is overwritten before row 2's update, which needs the old
            // row 1.
            float nm10 = this.m10;
            float nm11 = this.m11;
            float nm12 = this.m12;
            float nm13 = this.m13;

            // we rotate along X axis, we affect Y and Z, X stays the same
            this.m10 = nm10*ca - m20*sa;
            this.m20 = m20*ca + nm10*sa;

            this.m11 = nm11*ca 	 - sa*m21;
            this.m21 = sa*nm11 	 + ca*m21;

            this.m12 = nm12*ca 	- sa*m22;
            this.m22 = nm12*sa 	+ ca*m22;

            this.m13 = nm13*ca 	- sa*m23;
            this.m23 = ca*m23 + nm13*sa;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.aw(" + ')');
        }

    }

    public static void rotateZOf(Matrix4 matrix,float angle) {
        if(matrix == null) {
            matrix.resetIdentity();
        } else {
            // Applies the rotateZ3 formulas to the given matrix rather than to this one.
            float ca = (float) Math.cos((double) angle);
            float sa = (float) Math.sin((double) angle);
            float nm00 = matrix.m00;
            float nm01 = matrix.m01;
            float nm02 = matrix.m02;
            float nm03 = matrix.m03;
            matrix.m00 = ca * nm00 - matrix.m10 * sa;
            matrix.m10 = sa * nm00 + matrix.m10 * ca;
            matrix.m01 = ca * nm01 - matrix.m11 * sa;
            matrix.m11 = matrix.m11 * ca + nm01 * sa;
            matrix.m02 = ca * nm02 - matrix.m12 * sa;
            matrix.m12 = matrix.m12 * ca + nm02 * sa;
            matrix.m03 = ca * nm03 - matrix.m13 * sa;
            matrix.m13 = sa * nm03 + matrix.m13 * ca;
        }
    }

    /**
     * Another identity reset with the same writes as setIdentity.
     */
    void resetIdentity() {
        this.m23 = 0.0F;
        this.m13 = 0.0F;
        this.m03 = 0.0F;
        this.m12 = 0.0F;
        this.m02 = 0.0F;
        this.m21 = 0.0F;
        this.m01 = 0.0F;
        this.m20 = 0.0F;
        this.m10 = 0.0F;
        this.m22 = 1.0F;
        this.m11 = 1.0F;
        this.m00 = 1.0F;
    }

    /**
     * Forwards to the two-argument rotateX with the same radian angle.
     */
    public void rotateX2(float v) {
        this.rotateX(v, 715497630);
    }

    // 0 ; 1 ; 2 ; 3
    // 0: m00 ; m01 ; m02 ; m03
    // 1: m10 ; m11 ; m12 ; m13
    // 2: m20 ; m21 ; m22 ; m23
    public static void rotateZInPlace(Matrix4 dst, float angle) {
        if (dst == null) {
            dst.resetIdentity();
        }

        // Rotates dst about Z with the rotateZ formulas; being static, it takes the matrix as a
        // parameter.
        float ca = (float) Math.cos((float) angle);
        float sa = (float) Math.sin((float) angle);
        float nm00 = dst.m00;
        float nm01 = dst.m01;
        float nm02 = dst.m02;
        float nm03 = dst.m03;

        // we rotate along Z axis, we affect X and Y, Z stays the same
        dst.m00 = nm00*ca - dst.m10*sa;
        dst.m10 = nm00*sa + dst.m10*ca;

        dst.m01 = nm01*ca - dst.m11*sa;
        dst.m11 = nm01*sa + dst.m11*ca;

        dst.m02 = nm02*ca - dst.m12*sa;
        dst.m12 = nm02*sa + dst.m12*ca;

        dst.m03 = nm03*ca - dst.m13*sa;
        dst.m13 = nm03*sa + dst.m13*ca;
    }

    /**
     * Adds x, y, z to m03, m13, m23 through translateOf; on identity, translate2(1,2,3) leaves the
     * translation column at 1, 2, 3.
     */
    public void translate2(float x, float y, float z) {
        translateOf(this, x, y, z, 931674506);
    }

    /**
     * Forwards to the two-argument rotateY with the same radian angle.
     */
    public void rotateY(float v) {
        this.rotateY(v, -645634484);
    }

   public static void rotateXOf(Matrix4 matrix,float angle) {
      if(matrix == null) {
         matrix.toStringLabel();
      }

      // X rotation of the given matrix with the rotateX(float) formulas.
      float ca = (float)Math.cos((double)angle);
      float sa = (float)Math.sin((double)angle);
      float nm10 = matrix.m10;
      float nm11 = matrix.m11;
      float nm12 = matrix.m12;
      float nm13 = matrix.m13;
      matrix.m10 = ca * nm10 - matrix.m20 * sa;
      matrix.m20 = matrix.m20 * ca + sa * nm10;
      matrix.m11 = ca * nm11 - sa * matrix.m21;
      matrix.m21 = sa * nm11 + ca * matrix.m21;
      matrix.m12 = ca * nm12 - matrix.m22 * sa;
      matrix.m22 = nm12 * sa + matrix.m22 * ca;
      matrix.m13 = ca * nm13 - matrix.m23 * sa;
      matrix.m23 = matrix.m23 * ca + sa * nm13;
   }

    /**
     * Same result as the two-argument rotateX minus the wrapping; the row 1 copy keeps the row 2
     * update reading old values.
     */
    public void rotateX(float angle) {
          float ca = (float)Math.cos((double)angle);
          float sa = (float)Math.sin((double)angle);
          float nm10 = this.m10;
          float nm11 = this.m11;
          float nm12 = this.m12;
          float nm13 = this.m13;
          this.m10 = ca * nm10 - this.m20 * sa;
          this.m20 = this.m20 * ca + sa * nm10;
          this.m11 = ca * nm11 - sa * this.m21;
          this.m21 = sa * nm11 + ca * this.m21;
          this.m12 = ca * nm12 - this.m22 * sa;
          this.m22 = nm12 * sa + this.m22 * ca;
          this.m13 = ca * nm13 - this.m23 * sa;
          this.m23 = this.m23 * ca + sa * nm13;
    }

    /**
     * Same result as rotateZ3; casting the angle to float before Math.cos widens it back to
     * double, so no precision is lost beyond the float input.
     */
    void rotateZ2(float angle) {

        float ca = (float) Math.cos((float) angle);
        float sa = (float) Math.sin((float) angle);
        float nm00 = this.m00;
        float nm01 = this.m01;
        float nm02 = this.m02;
        float nm03 = this.m03;

        // we rotate along Z axis, we affect X and Y, Z stays the same
        this.m00 = nm00*ca - m10*sa;
        this.m10 = nm00*sa + m10*ca;

        this.m01 = nm01*ca - m11*sa;
        this.m11 = nm01*sa + m11*ca;

        this.m02 = nm02*ca - m12*sa;
        this.m12 = nm02*sa + m12*ca;

        this.m03 = nm03*ca - m13*sa;
        this.m13 = nm03*sa + m13*ca;
    }

    /**
     * Same three-line text as toStringRows.
     */
    public String toStringAlt() {
        return this.m00 + "," +
                this.m01 + "," +
                this.m02 + "," +
                this.m03 + "\n" +

                this.m10 + "," +
                this.m11 + "," +
                this.m12 + "," +
                this.m13 + "\n" +

                this.m20 + "," +
                this.m21 + "," +
                this.m22 + "," +
                this.m23;
    }

   public static String toText(Matrix4 matrix) {
      if(matrix == null) {
         matrix.toStringLabel();
      }

      // Builds the toStringRows text from the given matrix's fields.
      return matrix.m00 + "," + matrix.m01 + "," + matrix.m02 + "," + matrix.m03 + "\n" + matrix.m10 + "," + matrix.m11 + "," + matrix.m12 + "," + matrix.m13 + "\n" + matrix.m20 + "," + matrix.m21 + "," + matrix.m22 + "," + matrix.m23;
   }

    public static void translateOf(Matrix4 matrix4Local, float x, float z2, float y, int dummy) {
       if(matrix4Local == null) {
          matrix4Local.setTranslation(x, x, x, dummy);
       }

       try {
          // The second and third arguments go to m13 and m23 in that order, whatever their names;
          // translate2 passes y then z.
          matrix4Local.m03 += x;
          matrix4Local.m13 += z2;
          matrix4Local.m23 += y;
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, "qn.ao(" + ')');
       }
    }

    public static void resetOf(Matrix4 matrix) {
        if(matrix == null) {
            matrix.toStringRows();
        }

        // Static identity reset of the given matrix, the same writes as resetIdentity.
        matrix.m23 = 0.0F;
        matrix.m13 = 0.0F;
        matrix.m03 = 0.0F;
        matrix.m12 = 0.0F;
        matrix.m02 = 0.0F;
        matrix.m21 = 0.0F;
        matrix.m01 = 0.0F;
        matrix.m20 = 0.0F;
        matrix.m10 = 0.0F;
        matrix.m22 = 1.0F;
        matrix.m11 = 1.0F;
        matrix.m00 = 1.0F;
    }

    /**
     * Same three-line output as toStringRows, with no label added.
     */
    public String toStringLabel() {
        return this.m00 + "," +
               this.m01 + "," +
               this.m02 + "," +
               this.m03 + "\n" +

               this.m10 + "," +
               this.m11 + "," +
               this.m12 + "," +
               this.m13 + "\n" +

               this.m20 + "," +
               this.m21 + "," +
               this.m22 + "," +
               this.m23;
    }
            // 0 ; 1 ; 2 ; 3
            // 0: m00 ; m01 ; m02 ; m03
            // 1: m10 ; m11 ; m12 ; m13
            // 2: m20 ; m21 ; m22 ; m23
    public void translate(float x, float y, float z) {
        // Changes only the translation column, which equals applying the offset after the 3x3
        // part; a later rotation then rotates this offset as well.
        m03 += x;
        m13 += y;
        m23 += z;
    }
           // 0 ; 1 ; 2 ; 3
           // 0: m00 ; m01 ; m02 ; m03
           // 1: m10 ; m11 ; m12 ; m13
           // 2: m20 ; m21 ; m22 ; m23
    public void translateAgain(float x, float y, float z) {
        // Same additions as translate.
        m03 += x;
        m13 += y;
        m23 += z;
    }

    public void setTranslation(float x, float y, float z, int dummy) {
        try {
            this.m13 = this.m22 + x;
            this.m21 = this.m02 + y;
            this.m12 = this.m03 + z;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.ao(" + ')');
        }
    }
}
