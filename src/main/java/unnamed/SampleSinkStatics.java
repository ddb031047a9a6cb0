package unnamed;

/**
 * Scattered statics the first commit kept in SampleSink that serve other jobs: a widget's name
 * resolution. Moved here unchanged so the sample sink comes into the build with the audio job;
 * this file joins the build with the widget job.
 */
public class SampleSinkStatics {

    public static String resolveName(Actor actor, String name) {
        // Returns a name only when all three conditions hold; otherwise the result is null.
        if (11 == actor.kind * -132841924 && actor.resolver != null && actor.isResolvable(-1409565780)) {
            return actor.resolver.resolve(name, -1506138237);
        } else {
            return null;
        }
    }
}
