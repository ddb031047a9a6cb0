/*
 * Passes one block of samples to every SampleSink child of a mixer, in the order that the mixer's
 * child list returns them.
 */
package unnamed;

public interface RenderBatch extends Renderable2 {

    static void drawEach(Mixer mixer, int[] samples, int offset, int length) {
        for (SampleSink sink = (SampleSink) mixer.children.first(); sink != null; sink = (SampleSink) mixer.children.next()) {
            sink.writeSamples(samples, offset, length);
        }

    }
}
