package unnamed;

import net.runelite.api.TextureProvider;

/**
 * Scattered statics the first commit kept in FlaggedComparator that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class FlaggedComparatorStatics {

    /**
     * The speed is stored before refresh runs, so refresh works with the new value.
     */
    public static void setSpeed(ModelDefinitionHolder instance, double speed) {
        if(instance == null) {
            ((TextureProvider)instance).getTextures();
        }

        instance.speed = speed;
        instance.refresh(-1022082911);
    }

    public static int getStartTime(Entry entry) {
        return -829575609 * entry.startTime;
    }
}
