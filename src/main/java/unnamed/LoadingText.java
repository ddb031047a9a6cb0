package unnamed;

/** The loading screen's wording for each boot stage. */
public final class LoadingText {
	/**
	 * archivesRequested, audioReady, sceneReady and audioTaskStarted have no in-progress form,
	 * only a single text.
	 */
	public static String archivesRequested = "Requesting archives";
	public static String archivesLoading = "Loading archives - ";
	public static String archivesLoaded = "Loaded archives";
	public static String audioReady = "Prepared sound engine";
	public static String fontsLoading = "Loading fonts - ";
	public static String fontsLoaded = "Loaded fonts";
	public static String titleAssetsLoading = "Loading title screen - ";
	public static String titleAssetsLoaded = "Loaded title screen";
	public static String sceneReady = "Prepared scene";
	public static String configsLoading = "Loading config - ";
	public static String configsLoaded = "Loaded config";
	public static String spritesLoading = "Loading sprites - ";
	public static String spritesLoaded = "Loaded sprites";
	public static String texturesLoading = "Loading textures - ";
	public static String texturesLoaded = "Loaded textures";
	public static String audioTaskStarted = "Started music";
	public static String huffmanLoading = "Loading text codec - ";
	public static String huffmanLoaded = "Loaded text codec";
	public static String remainingLoading = "Loading interfaces - ";
	public static String remainingLoaded = "Loaded interfaces";
	public static String worldMapLoading = "Loading world map - ";
	public static String worldMapLoaded = "Loaded world map";
}
