/*
 * Holds a piecewise-linear envelope as parallel arrays of point times and levels, and produces one
 * level per call by walking those points. A default instance ramps from 0 to 65535 across the
 * whole time range. The read methods replace the table from a ByteBuffer2 and also fill version,
 * lengthA and lengthB. The stepping methods share one cursor (position, segmentIndex,
 * nextBoundary, currentLevel, stepDelta), so resetState or resetStateAlt must zero it before a
 * fresh pass.
 */
package unnamed;

public class SoundEnvelope {

    /**
     * Levels are at most 65535, and 65535 << 15 = 2147450880 stays under 2^31, so the fixed-point
     * sums fit an int.
     */
    int[] levels;
    int position;
    int segmentIndex;
    int lengthA;
    int lengthB;
    int version;
    int nextBoundary;
    /**
     * Matches the two-point default table; all indexing into times and levels is bounded by it.
     */
    int pointCount = 2;
    int stepDelta;
    int currentLevel;
    /**
     * Point times as fractions of 65536, which the stepping methods scale by the sample rate into
     * sample counts.
     */
    int[] times = new int[2];

    public static void readPoints(SoundEnvelope instance, ByteBuffer2 stream) {
        if (instance == null) {
            instance.clearCounters();
        }

        // A count of 0 leaves empty arrays, and the first stepping call then indexes past them, so
        // a table needs at least one point.
        instance.pointCount = stream.readUnsignedByteChecked(-1828914767);
        instance.times = new int[instance.pointCount];
        instance.levels = new int[instance.pointCount];

        for(int index = 0; index < instance.pointCount; ++index) {
            // Each point is read as its time followed by its level; this order fixes the stream
            // layout.
            instance.times[index] = ByteBuffer2.readShortUnsignedStatic(stream, 475823329);
            instance.levels[index] = ByteBuffer2.readShortUnsignedStatic(stream, 711553778);
        }

    }

    /**
     * All five header readers share one layout: an unsigned byte into version, two raw ints into
     * lengthA and lengthB, then the point data through LinearTween.readPoints.
     */
    final void readTimingHeader(ByteBuffer2 stream) {
        this.version = stream.readUnsignedByteChecked(-1707440350);
        this.lengthA = ByteBuffer2.readIntRaw(stream, -737334364);
        this.lengthB = ByteBuffer2.readIntRaw(stream, 348641410);
        LinearTween.readPoints(this, stream);
    }

    final void readEnvelopeHeader(ByteBuffer2 stream) {
        this.version = stream.readUnsignedByteChecked(-1726839918);
        this.lengthA = ByteBuffer2.readIntRaw(stream, 147195484);
        this.lengthB = ByteBuffer2.readIntRaw(stream, -82866299);
        LinearTween.readPoints(this, stream);
    }

    final void readLoopHeader(ByteBuffer2 stream) {
        this.version = stream.readUnsignedByteChecked(-1796816339);
        this.lengthA = ByteBuffer2.readIntRaw(stream, 956795178);
        this.lengthB = ByteBuffer2.readIntRaw(stream, 1229634281);
        LinearTween.readPoints(this, stream);
    }

    // Steps linearly between envelope points in 15-bit fixed point.
    final int nextSample(int sampleRate) {
        if (this.position >= this.nextBoundary) {
            this.currentLevel = this.levels[this.segmentIndex++] << 15;
            // Past the last point the index stays on it, so every later boundary reloads the final
            // level.
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            // Example with the default table and sampleRate 100: times[1] = 65535 gives 65535 /
            // 65536 × 100 = 99.998, truncated to a boundary at sample 99.
            this.nextBoundary = (int)((double)this.times[this.segmentIndex] / 65536.0D * (double)sampleRate);
            // Requiring a boundary ahead of position avoids dividing by zero when two points share
            // a time; stepDelta then keeps its old value.
            if (this.nextBoundary > this.position) {
                // Continuing the example: (65535 << 15 − 0) / 99 = 21691423 added per sample.
                this.stepDelta = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.nextBoundary - this.position);
            }
        }

        this.currentLevel += this.stepDelta;
        ++this.position;
        // Returns the level from before this call's step, so a segment's first sample is the
        // point's level exactly (0 in the example). While the last point is held, the stale
        // stepDelta is added and then subtracted, so the output stays at the final level.
        return this.currentLevel - this.stepDelta >> 15;
    }

    final void readSustainHeader(ByteBuffer2 stream) {
        this.version = stream.readUnsignedByteChecked(-1937256084);
        this.lengthA = ByteBuffer2.readIntRaw(stream, 1563799314);
        this.lengthB = ByteBuffer2.readIntRaw(stream, -361451023);
        LinearTween.readPoints(this, stream);
    }

    final void readReleaseHeader(ByteBuffer2 stream) {
        this.version = stream.readUnsignedByteChecked(-2051222364);
        this.lengthA = ByteBuffer2.readIntRaw(stream, -193443996);
        this.lengthB = ByteBuffer2.readIntRaw(stream, 414791659);
        LinearTween.readPoints(this, stream);
    }

    SoundEnvelope() {
        this.levels = new int[2];
        this.times[0] = 0;
        this.times[1] = 65535;
        this.levels[0] = 0;
        this.levels[1] = 65535;
    }

    /**
     * Same stepping as nextSample. stepSample and interpolateSample repeat it too, and all of them
     * advance the one shared cursor.
     */
    final int advanceSample(int sampleRate) {
        if (this.position >= this.nextBoundary) {
            this.currentLevel = this.levels[this.segmentIndex++] << 15;
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            this.nextBoundary = (int)((double)this.times[this.segmentIndex] / 65536.0D * (double)sampleRate);
            if (this.nextBoundary > this.position) {
                this.stepDelta = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.nextBoundary - this.position);
            }
        }

        this.currentLevel += this.stepDelta;
        ++this.position;
        return this.currentLevel - this.stepDelta >> 15;
    }

    final int stepSample(int sampleRate) {
        if (this.position >= this.nextBoundary) {
            this.currentLevel = this.levels[this.segmentIndex++] << 15;
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            this.nextBoundary = (int)((double)this.times[this.segmentIndex] / 65536.0D * (double)sampleRate);
            if (this.nextBoundary > this.position) {
                this.stepDelta = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.nextBoundary - this.position);
            }
        }

        this.currentLevel += this.stepDelta;
        ++this.position;
        return this.currentLevel - this.stepDelta >> 15;
    }

    final int interpolateSample(int sampleRate) {
        if (this.position >= this.nextBoundary) {
            this.currentLevel = this.levels[this.segmentIndex++] << 15;
            if (this.segmentIndex >= this.pointCount) {
                this.segmentIndex = this.pointCount - 1;
            }

            this.nextBoundary = (int)((double)this.times[this.segmentIndex] / 65536.0D * (double)sampleRate);
            if (this.nextBoundary > this.position) {
                this.stepDelta = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.nextBoundary - this.position);
            }
        }

        this.currentLevel += this.stepDelta;
        ++this.position;
        return this.currentLevel - this.stepDelta >> 15;
    }

    public static void resetState(SoundEnvelope instance) {
        if (instance == null) {
            instance.clearCounters();
        }

        // Zeros only the cursor; the point table and header fields stay, so the envelope can be
        // replayed. With position and nextBoundary both 0, the next sample loads point 0.
        instance.nextBoundary = 0;
        instance.segmentIndex = 0;
        instance.stepDelta = 0;
        instance.currentLevel = 0;
        instance.position = 0;
    }

    final void clearCounters() {
        // Zeros the header fields and nextBoundary, but leaves position, segmentIndex and the
        // point table as they are.
        this.lengthA = 0;
        this.nextBoundary = 0;
        this.lengthB = 0;
        this.version = 0;
        this.version = 0;
    }

    public static void resetStateAlt(SoundEnvelope instance) {
        if (instance == null) {
            instance.clearCounters();
        }

        instance.nextBoundary = 0;
        instance.segmentIndex = 0;
        instance.stepDelta = 0;
        instance.currentLevel = 0;
        instance.position = 0;
    }

    final void readPointTable(ByteBuffer2 stream) {
        // Same layout as readPoints, and it also leaves the cursor alone. A segmentIndex from an
        // earlier, longer table can exceed the new count, so call resetState before sampling.
        this.pointCount = stream.readUnsignedByteChecked(-1848414845);
        this.times = new int[this.pointCount];
        this.levels = new int[this.pointCount];

        for(int index = 0; index < this.pointCount; ++index) {
            this.times[index] = ByteBuffer2.readShortUnsignedStatic(stream, -872472538);
            this.levels[index] = ByteBuffer2.readShortUnsignedStatic(stream, -674765667);
        }

    }
}
