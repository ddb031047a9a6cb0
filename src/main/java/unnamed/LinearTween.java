/*
 * Moves a point in a straight line from a start position to an end position while a third value
 * changes linearly, all three driven by the progress fraction from Interpolation.progress. The
 * constructor stores each coordinate and value multiplied by a constant, and each getter
 * multiplies the stored field by a second constant before interpolating. The X, Y and value
 * getters each return a rounded start + progress × (end − start) for their own pair of fields. A
 * static reader also fills a SoundEnvelope's point table from a ByteBuffer2.
 */
package unnamed;

public class LinearTween extends Motion {

    /**
     * The field names do not match their contents: offset and span hold the start and end X,
     * startX and endX hold the start and end Y, and startY and endY hold the start and end value.
     */
    int             endX;
    int             startY;
    int             startX;
    int             offset = 0;
    int             endY;
    int             span;

    @Override
    public int getYAt(int ignored) {
        try {
            double progress = Interpolation.progress(this, 45140215);
            // Y interpolates between the start and end Y kept in startX and endX; for example,
            // from 10 to 30 at progress 0.25 gives 15.
            return (int) Math.round(progress * (double) (endX * 1219576313 - startX * -802615541) + (double) (startX * -802615541));
        } catch (RuntimeException e) {
            // Any RuntimeException from the computation is passed to ErrorWrapper.wrap with a
            // fixed tag, and the result is thrown.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.aw(").append(')').toString());
        }
    }

    @Override
    public int getXAt(byte ignored) {
        try {
            double progress = Interpolation.progress(this, 45140215);
            // X interpolates between offset (start X) and span (end X); from 0 to 100 at progress
            // 0.5 gives 50.
            return (int) Math.round(progress * (double) (span * -1358754681 - offset * -1666443707) + (double) (offset * -1666443707));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.ab(").append(')').toString());
        }
    }

    @Override
    public int getLinearValueNow() {
        double progress = Interpolation.progress(this, 45140215);
        // The value interpolates between startY and endY; progress 1 gives exactly the end value.
        return (int) Math.round(progress * (double) (endY * -1945318389 - startY * 119084891) + (double) (startY * 119084891));
    }

    @Override
    public int getLinearValueAt(int ignored) {
        try {
            double progress = Interpolation.progress(this, 45140215);
            return (int) Math.round(progress * (double) (endY * -1945318389 - startY * 119084891) + (double) (startY * 119084891));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.at(").append(')').toString());
        }
    }

    @Override
    public int getX() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (span * -1358754681 - offset * -1666443707) + (double) (offset * -1666443707));
    }

    @Override
    public int getXNow() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (span * -1358754681 - offset * -1666443707) + (double) (offset * -1666443707));
    }

    public static void readPoints(SoundEnvelope envelope, ByteBuffer2 reader) {
        if (envelope == null) {
            envelope.readPointTable(reader);
        } else {
            // The point count is one unsigned byte, so a table holds 0 to 255 points; a count of 0
            // leaves both arrays empty and reads nothing more.
            envelope.pointCount = reader.readUnsignedByteChecked(-1848414845);
            // New arrays replace any earlier table, so their length always matches pointCount.
            envelope.times = new int[envelope.pointCount];
            envelope.levels = new int[envelope.pointCount];

            // For each point the time is read before the level, so times and levels are
            // interleaved in the input.
            for (int i = 0; i < envelope.pointCount; ++i) {
                envelope.times[i] = ByteBuffer2.readShortUnsignedStatic(reader, -872472538);
                envelope.levels[i] = ByteBuffer2.readShortUnsignedStatic(reader, -674765667);
            }

        }
    }

    @Override
    public int getXEnd() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (span * -1358754681 - offset * -1666443707) + (double) (offset * -1666443707));
    }

    @Override
    public int getYEnd() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (endX * 1219576313 - startX * -802615541) + (double) (startX * -802615541));
    }

    public LinearTween(int fromX, int fromY, int fromValue, int toX, int toY, int toValue, int startTime, int endTime) {
        super(startTime, endTime);
        // Every field is zeroed first and then overwritten below, so only the last six assignments
        // decide the stored state.
        startX = 0;
        startY = 0;
        span = 0;
        endX = 0;
        this.endY = 0;
        offset = -1031631731 * fromX;
        startX = fromY * -1520057181;
        startY = fromValue * -983482157;
        span = -1026557641 * toX;
        endX = -551440311 * toY;
        this.endY = toValue * 1873174435;
    }

    @Override
    public int getYNow() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (endX * 1219576313 - startX * -802615541) + (double) (startX * -802615541));
    }

    @Override
    public int getYAlt() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (endX * 1219576313 - startX * -802615541) + (double) (startX * -802615541));
    }

    @Override
    public int getY() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (endX * 1219576313 - startX * -802615541) + (double) (startX * -802615541));
    }

    @Override
    public int getLinearValue() {
        double progress = Interpolation.progress(this, 45140215);
        return (int) Math.round(progress * (double) (endY * -1945318389 - startY * 119084891) + (double) (startY * 119084891));
    }

}
