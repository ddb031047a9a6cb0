package unnamed;

/**
 * Scattered statics the first commit kept in MediaType that serve other jobs: a handler call and a
 * map region's level. Moved here unchanged so MediaType comes into the build with its own job;
 * this file joins the build with those jobs.
 */
public class MediaTypeStatics {

	public static void process(Handler handler, boolean ignored) {
		if (handler == null) {
			handler.handle();
		}

	}

	public static int getIndex(MapRegion2 region) {
		if (region == null) {
			return region.getMinXAlt3();
		} else {
			return region.level * -141191163;
		}
	}
}
