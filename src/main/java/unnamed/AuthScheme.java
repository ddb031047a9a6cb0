/*
 * Wraps a scheme label string, with shared instances for Basic and Bearer, and also queues an
 * animation's primary frame into client.pendingIds when that frame is set and has frame type 2.
 */
package unnamed;

public class AuthScheme {

    static final AuthScheme BASIC =  new AuthScheme("Basic");
    static final AuthScheme BEARER = new AuthScheme("Bearer");
    final String label;
    public static final int MAX_LENGTH = 2048;

    /**
     * The int argument is not read, and any runtime failure is rewrapped by ErrorWrapper.
     */
    String getLabel(int guard) {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.ab(" + ')');
        }
    }

    AuthScheme(String label) {
        this.label = label;
    }

    static void addIfVisible(int id, byte flag) {
        try {
            AnimationDefinition animationSequence =  AnimationDefinition.getAnimation(id);
            // When the frame is not set, a flag of 1 or more throws IllegalStateException, which
            // the catch rewraps; a lower flag returns with nothing queued.
            if(!animationSequence.isFrameSet((short) -5891)) {
                if(flag >= 1) {
                    throw new IllegalStateException();
                }

            } else {
                if( AnimationDefinition.getFrameType(animationSequence.primaryFrame * -880664415) == 2) {
                    client.pendingIds.add(Integer.valueOf(animationSequence.primaryFrame * -880664415));
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.pt(" + ')');
        }
    }

}
