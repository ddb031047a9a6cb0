package unnamed;

/**
 * Scattered statics the first commit kept in FriendManager that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class FriendManagerStatics {

    /**
     * Requires a non-null instance. Disabling clears both editable and active; enabling sets
     * editable but leaves active as it was.
     */
    public static void setEditable(Actor instance, boolean enabled) {
        if(instance == null) {
            instance.deleteToWordEnd();
        }

        instance.editable = enabled;
        instance.active = enabled && instance.active;
    }

    /**
     * Always returns STATE_A (2); all arguments are ignored.
     */
    static int getStateTwo(int value, ChangeCode tag, boolean pid, int index) {
        try {
            return FriendManager.STATE_A;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.bf(" + ')');
        }
    }
}
