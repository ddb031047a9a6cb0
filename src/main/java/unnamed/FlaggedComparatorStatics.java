/*
 * Holds one static that stores a speed on a holder and then asks the holder to refresh.
 */
package unnamed;

import net.runelite.api.TextureProvider;

/**
 * A scattered static the first commit kept in FlaggedComparator that serves another job, moved here
 * unchanged so that class comes into the build with its own job: the texture provider's speed setter
 * (ModelDefinitionHolder is not written; getStartTime is back in FlaggedComparator).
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
        // The argument to refresh is a fixed value passed through as it stands.
        instance.refresh(-1022082911);
    }
}
