package unnamed;

/**
 * A scattered static the first commit kept in MapRegion that serves another job: the script op
 * 5630 that asks for a map reload (interface scripts). Moved here unchanged so the world map comes
 * into the build with its own job; this file joins the build with that job.
 */
public class MapRegionStatics {
    /**
     * For code 5630 this sets client.mapReloadState and returns 1. Every other code returns 2.
     * changeCode and flag are not read.
     */
    static int checkChangeCode(int code, ScriptContext changeCode, boolean flag, int token) {
        try {
            if (5630 == code) {
                if (token == -962432221) {
                    throw new IllegalStateException();
                }

                client.mapReloadState = -1156153186;
                return 1;
            }
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kd.bl(" + ')');
        }
    }
}
