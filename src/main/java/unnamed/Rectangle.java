/*
 * Holds an axis-aligned rectangle whose four int fields are each stored as a value times a
 * constant and are multiplied by another constant on every read, so the raw field values are not
 * coordinates. contains and rightOf pair x with height and y with width, and the setters store a
 * width argument in the height field to match. Clipping copies one side of this rectangle into
 * dest, moves dest's start forward to src's start, trims dest's end back to src's end, and resets
 * a negative extent to zero. clipInto, clipAll, clipTo and clipStatic clip the x side with
 * clipBoundsLimit and then the y side with clipBounds, passing arguments that let both finish.
 */
package unnamed;

public class Rectangle {
    static int scratchX;
    static int scratchY;
    public int height;
    public int width;
    static final int MARGIN = 5;
    public int x;
    public int y;
    static int scratchCount;

    /**
     * Works on the y side. It copies y and width into dest, moves dest's start to src.y when this
     * rectangle starts earlier, and cuts dest's extent where its end passes src's end. src is only
     * read.
     */
    void clipHorizontal(Rectangle src, Rectangle dest) {
        dest.y = 1 * y;
        dest.width = width * 1;
        if (815856049 * y < 815856049 * src.y) {
            dest.width -= -249389237 * src.y - -249389237 * y;
            dest.y = 1 * src.y;
        }

        // The end test uses dest's start after it may have moved, so a start shift and an end trim
        // can both apply in one call.
        if (dest.rightEdgeOffset((byte) 38) > src.rightEdgeOffset((byte) 126))
            dest.width -= (dest.rightEdgeOffset((byte) 93) - src.rightEdgeOffset((byte) 74)) * -1363956805;

        // If src lies wholly before or after this rectangle, the trims push the extent below zero,
        // and this resets it to an empty span.
        if (338190707 * dest.width < 0) dest.width = 0;
    }

    /**
     * Builds a rectangle at origin 0,0.
     */
    public Rectangle(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * Tests px against the x side (x up to x plus height) and py against the y side (y up to y
     * plus width). Both ranges are half-open, so a point on the far edge counts as outside. dummy
     * must be -802421415, or a point inside the x range raises an exception.
     */
    public boolean contains(int px, int py, int dummy) {
        try {
            if (px >= x * 522181415 && px < height * -1247655169 + x * 522181415) {
                if (dummy != -802421415) throw new IllegalStateException();
                if (py >= y * 815856049 && py < 815856049 * y + width * 338190707) {
                    if (dummy != -802421415) throw new IllegalStateException();
                    return true;
                }
            }
            return false;
        } catch (RuntimeException cause) {
            // Any runtime failure is rethrown through ErrorWrapper.wrap with a short label string
            // attached.
            throw ErrorWrapper.wrap(cause, "qw.at(" + ')');
        }
    }

    /**
     * Does the same trimming as clipHorizontal but on the x side: dest takes x and height, its
     * start is clamped to src.x, its end is trimmed to rightOf(src), and a negative height is
     * reset to zero.
     */
    void clipVertical(Rectangle src, Rectangle dest) {
        dest.x = x * 1;
        dest.height = height * 1;
        if (522181415 * x < 522181415 * src.x) {
            dest.height -= -183584807 * src.x - -183584807 * x;
            dest.x = 1 * src.x;
        }

        if (rightOf(dest, (byte) 0) > rightOf(src, (byte) 0))
            dest.height -= (rightOf(dest, (byte) 0) - rightOf(src, (byte) 0)) * 1432663295;

        if (dest.height * -1247655169 < 0) dest.height = 0;
    }

    /**
     * Sets the position first and then the size, both through the static helpers that apply the
     * storage multipliers.
     */
    public Rectangle(int x, int y, int width, int height) {
        moveTo(this, x, y, -1971543018);
        setDimensions(this, width, height, -398831621);
    }

    /**
     * Clips both sides, x first and then y. The constants passed keep clipBoundsLimit from
     * throwing and keep clipBounds from returning early.
     */
    public void clipInto(Rectangle src, Rectangle dest) {
        clipBoundsLimit(src, dest, (byte) 89);
        clipBounds(src, dest, -1932876989);
    }

    /**
     * The width argument goes into the height field and height into the width field, which matches
     * contains treating height as the x extent.
     */
    public static void resizeTo(Rectangle rectangle, int width, int height) {
        if (null == rectangle) rectangle.setHorizontal(width, width, width);
        else {
            rectangle.height = width * 1432663295;
            rectangle.width = height * -1363956805;
        }
    }

    /**
     * Performs the y-side clip like clipHorizontal, but each trim step returns early, or throws at
     * the clamp, unless dummy is below -1883049614. Every caller in this class passes a value
     * below that limit.
     */
    void clipBounds(Rectangle src, Rectangle dest, int dummy) {
        try {
            dest.y = 1 * y;
            dest.width = width * 1;
            if (815856049 * y < 815856049 * src.y) {
                // Returning here leaves dest holding this rectangle's unclipped y and width.
                if (dummy >= -1883049614) return;

                dest.width -= -249389237 * src.y - -249389237 * y;
                dest.y = 1 * src.y;
            }

            if (dest.rightEdgeOffset((byte) 93) > src.rightEdgeOffset((byte) 101)) {
                if (dummy >= -1883049614) return;

                dest.width -= (dest.rightEdgeOffset((byte) 112) - src.rightEdgeOffset((byte) 70)) * -1363956805;
            }

            if (338190707 * dest.width < 0) {
                if (dummy >= -1883049614) throw new IllegalStateException();

                dest.width = 0;
            }

        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.ac(" + ')');
        }
    }

    /**
     * Returns the end of the y side, y plus width, which the y-side clips compare. The index
     * argument is ignored.
     */
    int rightEdgeOffset(byte index) {
        try {
            return y * 815856049 + 338190707 * width;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.av(" + ')');
        }
    }

    /**
     * locationIndex is ignored; x and y are stored through their multipliers.
     */
    public static void moveTo(Rectangle rectangle, int x, int y, int locationIndex) {
        if (null == rectangle) rectangle.setHorizontal(x, x, x);
        else {
            try {
                rectangle.x = x * -215882601;
                rectangle.y = y * -1615745199;
            } catch (RuntimeException cause) {
                throw ErrorWrapper.wrap(cause, "qw.ab(" + ')');
            }
        }
    }

    /**
     * Returns null. getTitle, getName, toString and getDescription also return null, so a
     * Rectangle yields no text.
     */
    public String getLabel() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    /**
     * Has the same effect as clipVertical.
     */
    void clipVerticalLimit(Rectangle src, Rectangle dest) {
        dest.x = x * 1;
        dest.height = height * 1;
        if (522181415 * x < 522181415 * src.x) {
            dest.height -= -183584807 * src.x - -183584807 * x;
            dest.x = 1 * src.x;
        }

        if (rightOf(dest, (byte) 0) > rightOf(src, (byte) 0))
            dest.height -= (rightOf(dest, (byte) 0) - rightOf(src, (byte) 0)) * 1432663295;

        if (dest.height * -1247655169 < 0) dest.height = 0;
    }

    /**
     * Makes the same stores as moveTo, without the exception wrapping.
     */
    public static void setLocation(Rectangle rectangle, int x, int y) {
        if (null == rectangle) rectangle.setHorizontal(x, x, x);
        else {
            rectangle.x = x * -215882601;
            rectangle.y = y * -1615745199;
        }
    }

    public String getName() {
        return null;
    }

    /**
     * Has the same effect as clipHorizontal.
     */
    void clipHorizontalLimit(Rectangle src, Rectangle dest) {
        dest.y = 1 * y;
        dest.width = width * 1;
        if (815856049 * y < 815856049 * src.y) {
            dest.width -= -249389237 * src.y - -249389237 * y;
            dest.y = 1 * src.y;
        }

        if (dest.rightEdgeOffset((byte) 120) > src.rightEdgeOffset((byte) 106))
            dest.width -= (dest.rightEdgeOffset((byte) 85) - src.rightEdgeOffset((byte) 66)) * -1363956805;

        if (338190707 * dest.width < 0) dest.width = 0;
    }

    /**
     * Static form of clipInto, run on the given rectangle.
     */
    public static void clipStatic(Rectangle rectangle, Rectangle src, Rectangle dest) {
        if (null == rectangle) rectangle.clipHorizontal(rectangle, rectangle);
        else {
            rectangle.clipBoundsLimit(src, dest, (byte) 44);
            rectangle.clipBounds(src, dest, -2070543689);
        }
    }

    /**
     * Works as resizeTo does: width fills the height field and height fills the width field.
     */
    public void setSize(int width, int height) {
        this.height = width * 1432663295;
        this.width = height * -1363956805;
    }

    /**
     * Applies the same half-open test as contains, without the guard argument.
     */
    public boolean containsPoint(int px, int py) {
        return px >= x * 522181415 && px < height * -1247655169 + x * 522181415 && py >= y * 815856049 && py < 815856049 * y + width * 338190707;
    }

    @Override
    public String toString() {
        try {
            return null;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.toString(" + ')');
        }
    }

    /**
     * Clips the x side and needs dummy above 1. Otherwise a needed start shift throws and a
     * negative height is left unclamped. The callers pass 89, 44, 98 and 55.
     */
    void clipBoundsLimit(Rectangle src, Rectangle dest, byte dummy) {
        try {
            dest.x = x * 1;
            dest.height = height * 1;
            if (522181415 * x < 522181415 * src.x) {
                if (dummy <= 1) throw new IllegalStateException();

                dest.height -= -183584807 * src.x - -183584807 * x;
                dest.x = 1 * src.x;
            }

            if (rightOf(dest, (byte) 0) > rightOf(src, (byte) 0))
                dest.height -= (rightOf(dest, (byte) 0) - rightOf(src, (byte) 0)) * 1432663295;

            if (dest.height * -1247655169 < 0) {
                // Returning here leaves dest.height negative.
                if (dummy <= 1) return;
                dest.height = 0;
            }

        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.ao(" + ')');
        }
    }

    /**
     * Has the same effect as clipVertical.
     */
    void clipVerticalShift(Rectangle src, Rectangle dest) {
        dest.x = x * 1;
        dest.height = height * 1;
        if (522181415 * x < 522181415 * src.x) {
            dest.height -= -183584807 * src.x - -183584807 * x;
            dest.x = 1 * src.x;
        }

        if (rightOf(dest, (byte) 0) > rightOf(src, (byte) 0))
            dest.height -= (rightOf(dest, (byte) 0) - rightOf(src, (byte) 0)) * 1432663295;

        if (dest.height * -1247655169 < 0) dest.height = 0;
    }

    /**
     * dummy is ignored. width is stored in the height field and height in the width field.
     */
    public static void setDimensions(Rectangle rectangle, int width, int height, int dummy) {
        if (null == rectangle) rectangle.setPosition(width, width, width);

        try {
            rectangle.height = width * 1432663295;
            rectangle.width = height * -1363956805;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.aw(" + ')');
        }
    }

    /**
     * Has the same effect as clipVertical.
     */
    void clipVerticalCap(Rectangle src, Rectangle dest) {
        dest.x = x * 1;
        dest.height = height * 1;
        if (522181415 * x < 522181415 * src.x) {
            dest.height -= -183584807 * src.x - -183584807 * x;
            dest.x = 1 * src.x;
        }

        if (rightOf(dest, (byte) 0) > rightOf(src, (byte) 0))
            dest.height -= (rightOf(dest, (byte) 0) - rightOf(src, (byte) 0)) * 1432663295;

        if (dest.height * -1247655169 < 0) dest.height = 0;
    }

    /**
     * Has the same effect as clipInto.
     */
    public void clipAll(Rectangle src, Rectangle dest) {
        clipBoundsLimit(src, dest, (byte) 98);
        clipBounds(src, dest, -2135953998);
    }

    /**
     * Returns the end of the x side, x plus height. The x-side clips compare these ends to decide
     * whether dest runs past src.
     */
    public static int rightOf(Rectangle rectangle, byte index) {
        if (null == rectangle) return rectangle.computeRight(index);

        try {
            return -1247655169 * rectangle.height + rectangle.x * 522181415;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.aj(" + ')');
        }
    }

    /**
     * Instance form of rightOf, without the wrapping.
     */
    int rightEdge() {
        return -1247655169 * height + x * 522181415;
    }

    /**
     * Works as clipInto does, but also wraps any runtime failure; dummy is ignored.
     */
    public void clipTo(Rectangle src, Rectangle dest, int dummy) {
        try {
            clipBoundsLimit(src, dest, (byte) 55);
            clipBounds(src, dest, -2001420446);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.ae(" + ')');
        }
    }

    public void setHorizontal(int width, int height, int dummy) {
        try {
            this.x = width * -215882601;
            this.x = height * -1615745199;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.ab(" + ')');
        }
    }

    public void setPosition(int width, int height, int dummy) {
        try {
            this.y = width * -215882601;
            this.height = height * -1615745199;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.ab(" + ')');
        }
    }

    int computeRight(byte dummy) {
        try {
            return -1247655169 * x + y * 522181415;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.aj(" + ')');
        }
    }

    public String getDescription() {
        try {
            return null;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qw.toString(" + ')');
        }
    }
}
