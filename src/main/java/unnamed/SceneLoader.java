/*
 * Runs a scene load over several game cycles. loadRegion records the centre zone and arms the
 * load; process, called each cycle, asks the maps archive for every region's location file that is
 * still missing. Only once all requested files are in does it reset the view's object list and
 * collision maps and decode each file at its offset from the scene origin. The loading flag is the
 * only state kept between calls, so calling loadRegion again during a load re-arms it with the new
 * centre.
 */
package unnamed;

/**
 * The scene load the region packet starts (PolynomialSolver.loadMapRegions fills the regions,
 * their keys and their maps archive groups): each region's location ('l') file is taken from the
 * maps archive, deciphered with the region's key, and once all have arrived MapDecoder.decodeMap
 * places their objects in the world view. The terrain ('m') files have no reader, so the ground
 * stays flat; an instanced layout's template chunks have no placing code, so it loads nothing.
 */
public class SceneLoader {
	/** The centre zone (8 tiles a side) the last region packet gave; the scene starts 6 zones below and left of it. */
	static int centreX;
	static int centreY;
	/** A load is started and waits for location files. */
	static boolean loading;

	static void loadRegion(int regionX, int regionY, boolean flag, int guard) {
		centreX = regionX;
		centreY = regionY;
		// An instanced region leaves loading false, so process returns at once for it.
		loading = !client.instancedRegion;
		process();
	}

	/** One step of the load, each game cycle: asks for the files still missing, and decodes them once all are in. */
	static void process() {
		if (!loading) {
			return;
		}
		boolean complete = true;
		for (int i = 0; i < RegionState.regionIds.length; i++) {
			// Only empty slots whose file id is not -1 are fetched, so a region with id -1 never
			// holds up completion.
			if (LandscapeData.landscapes[i] == null && LandscapeFiles.landscapeFileIds[i] != -1) {
				LandscapeData.landscapes[i] = MapState.mapsArchive.fileData(LandscapeFiles.landscapeFileIds[i], 0, client.regionKeys[i]);
				// A fetch that returns null keeps the load pending, and the next cycle asks for
				// that file again.
				complete &= LandscapeData.landscapes[i] != null;
			}
		}
		if (!complete) {
			return;
		}
		// The flag is cleared before decoding starts, so an exception in decodeMap ends this load
		// instead of retrying it every cycle.
		loading = false;
		Region view = ScenePackets.view();
		view.mapObjects.clear();
		for (int plane = 0; plane < 4; plane++) {
			view.decorations[plane] = new WallDecoration(Scene.SIZE, Scene.SIZE);
		}
		for (int i = 0; i < RegionState.regionIds.length; i++) {
			if (LandscapeData.landscapes[i] != null) {
				// The region id holds x in its high bits and y in its low 8 bits. Each region is
				// 64 tiles and each zone 8, and the origin is 6 zones before the centre. Example:
				// id 12850 is region (50, 50); with centreX 402, x = 3200 - 396*8 = 32.
				int x = (RegionState.regionIds[i] >> 8) * 64 - (centreX - 6) * 8;
				int y = (RegionState.regionIds[i] & 255) * 64 - (centreY - 6) * 8;
				MapDecoder.decodeMap(view, LandscapeData.landscapes[i], x, y, (byte) 0);
			}
		}
	}
}
