/*
 * Abstract audio stage that takes blocks of sample ints and can be linked to a parent stage and a
 * Channel. writeSamples and the static writeSamplesTo send each write by the buffered flag: when
 * it is set, the full range goes to writeBlock; when it is cleared, only the length goes to
 * writeSingle. Subclasses supply the write variants and stage navigation, and the base class also
 * hosts a static name lookup for actors.
 */
package unnamed;

public abstract class SampleSink extends AudioNode {
    /**
     * Set to true by the constructor; volatile, so a change made on one thread is seen by the next
     * write on another.
     */
    volatile boolean buffered;
    int sampleIndex;
    SampleSink parent;
    Channel channel;

    protected SampleSink() {
        this.buffered = true;
    }

    protected abstract void writeMixed(int[] samples, int offset, int length);

    protected abstract int getLength();

    int getDefaultValue() {
        return -1793509581;
    }

    protected abstract int readPosition();

    protected abstract void writeScaled(int[] samples, int offset, int length);

    public static void writeSamplesTo(SampleSink sink, int[] samples, int offset, int length) {
        if (sink.buffered) {
            sink.writeBlock(samples, offset, length);
        } else {
            // The sample array and offset are not passed on in this case.
            sink.writeSingle(length);
        }

    }

    protected abstract void writeSingle(int length);

    protected abstract SampleSink cloneStage();

    int getLevelLimit() {
        return 255;
    }

    protected abstract SampleSink lastStage();

    protected abstract SampleSink peekStage();

    protected abstract void writeBlock(int[] samples, int offset, int length);

    protected abstract void writeLevel(int level);

    protected abstract SampleSink resetStage();

    final void writeSamples(int[] samples, int offset, int length) {
        if (this.buffered) {
            this.writeBlock(samples, offset, length);
        } else {
            this.writeSingle(length);
        }

    }

    public static String resolveName(Actor actor, String name) {
        // Resolves only when the scaled type equals 11, a resolver is present and the actor
        // reports itself resolvable; otherwise the result is null.
        if (11 == actor.type * 1320424443 && actor.resolver != null && actor.isResolvable(-1409565780)) {
            return actor.resolver.resolve(name, -1506138237);
        } else {
            return null;
        }
    }

    protected abstract SampleSink nextStage();

    int getLevelCap() {
        return 255;
    }

    protected abstract void writeFiltered(int[] samples, int offset, int length);

    int getMaxLevel() {
        return 255;
    }

    protected abstract SampleSink skipStage();

    protected abstract void writePan(int pan);

    protected abstract void writeStereo(int[] samples, int offset, int length);

    protected abstract void writeGain(int gain);

    protected abstract SampleSink firstStage();

    protected abstract void writeRange(int[] samples, int offset, int length);

    protected abstract SampleSink previousStage();
}
