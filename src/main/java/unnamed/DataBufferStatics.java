package unnamed;

/**
 * Scattered statics the first commit kept in DataBuffer that serve other jobs: a list index, the
 * music task queue and a curve evaluation. Moved here unchanged so the byte store comes into the
 * build with the cache job; this file joins the build with those jobs.
 */
public class DataBufferStatics {

    public static void setIndex(Arrays2 a, int total) {
        if (a == null) a.resize(total); else a.index = total * -749602351;
    }

    /**
     * Works only on the head task. A null head is dropped. A finished head with a successor puts
     * the successor at index 1 before removing index 0, so it runs next, ahead of older tasks. A
     * failure clears the whole queue and stops playback. Returns false when nothing stepped.
     */
    public static boolean pollMidi(int token) {
        try {
            int flag = 0;
            boolean result = false;

            if (!PanelState.tasks.isEmpty()) {
                if (token >= 58037137) throw new IllegalStateException();
                Flags2 job = (Flags2)PanelState.tasks.get(0);

                if (null == job) {
                    if (token >= 58037137) throw new IllegalStateException();
                    PanelState.tasks.remove(0);
                } else if (job.isFinished((byte)-1)) {
                    if (job.isFailed((byte)-113)) {
                        if (token >= 58037137) throw new IllegalStateException();
                        System.out.println(new StringBuilder().append("Error in midimanager.service: ").append(job.getErrorMessage((byte)-30)).toString());
                        flag = 1;
                    } else {

                        if (Flags2.getNext(job, 337303127) != null) PanelState.tasks.add(1, Flags2.getNext(job, -170609942));
                        result = job.step(1039191214);
                    }

                    PanelState.tasks.remove(0);
                } else {
                    result = job.step(2089730111);
                }
            }

            if (flag != 0) {
                if (token >= 58037137) throw new IllegalStateException();

                PanelState.tasks.clear();
                MidiManager.stop((byte)0);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ow.ai(" + ')');
        }
    }

    /**
     * Horner form of scale*d^3 + lowBound*d^2 + highBound*d + offset, with d = t - cursorValue.
     * For example, scale 1, cursor 1, offset 2, others 0 and t = 3 give d = 2 and a result of 10.
     * A null curve gives 0.
     */
    static float evaluateCubic(SampleCurve curve, float t, short token) {
        try {
            if (curve == null) {
                if (token >= 180) throw new IllegalStateException();
                return 0.0F;
            } else {
                float t_i = t - curve.cursorValue;
                return t_i * (t_i * (t_i * curve.scaleValue + curve.lowBound) + curve.highBound) + curve.offsetValue;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ow.at(" + ')');
        }
    }
}
