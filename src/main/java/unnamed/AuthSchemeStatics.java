package unnamed;

/**
 * Scattered statics the first commit kept in AuthScheme that serve other jobs: queueing an
 * animation's primary frame. Moved here unchanged so AuthScheme comes into the build with its own
 * job; this file joins the build with those jobs.
 */
public class AuthSchemeStatics {

    /**
     * Queues primaryFrame in client.pendingIds only when the frame is set and its type is 2. When
     * the frame is unset and flag is 1 or more, this throws.
     */
    static void addIfVisible(int id, byte flag) {
        try {
            AnimationDefinition animationSequence =  NpcTypeLoader.load(id, -1651520514);
            if(!animationSequence.isFrameSet((short) -5891)) {
                if(flag >= 1) {
                    throw new IllegalStateException();
                }

            } else {
                if( BitUtil.typeOf(animationSequence.primaryFrame * -880664415, 86045249) == 2) {
                    client.pendingIds.add(Integer.valueOf(animationSequence.primaryFrame * -880664415));
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rq.pt(" + ')');
        }
    }
}
