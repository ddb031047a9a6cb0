package unnamed;

/** The stages of the boot state machine (ClientNpc.advanceLoadState), in boot order. */
public final class LoadStage {
	/**
	 * Unlike enum constants, these carry no ordinal and no compareTo. The boot order exists only
	 * as this declaration order, so code cannot ask whether one stage comes before another.
	 */
	public static final LoadStage openArchives = new LoadStage("openArchives");
	public static final LoadStage waitArchives = new LoadStage("waitArchives");
	public static final LoadStage initAudio = new LoadStage("initAudio");
	public static final LoadStage loadFonts = new LoadStage("loadFonts");
	public static final LoadStage loadTitleAssets = new LoadStage("loadTitleAssets");
	public static final LoadStage openGameArchives = new LoadStage("openGameArchives");
	public static final LoadStage waitGameArchives = new LoadStage("waitGameArchives");
	public static final LoadStage initScene = new LoadStage("initScene");
	public static final LoadStage loadConfigs = new LoadStage("loadConfigs");
	public static final LoadStage loadSprites = new LoadStage("loadSprites");
	public static final LoadStage requestTextures = new LoadStage("requestTextures");
	public static final LoadStage waitTextures = new LoadStage("waitTextures");
	public static final LoadStage startAudioTask = new LoadStage("startAudioTask");
	public static final LoadStage loadHuffman = new LoadStage("loadHuffman");
	public static final LoadStage waitRemainingArchives = new LoadStage("waitRemainingArchives");
	public static final LoadStage loadWorldMap = new LoadStage("loadWorldMap");
	public static final LoadStage enterTitle = new LoadStage("enterTitle");
	/**
	 * complete is the last stage declared, after which no further stage exists here.
	 */
	public static final LoadStage complete = new LoadStage("complete");

	public final String name;

	/**
	 * The constructor is package-private, so only code in this package can create further stages.
	 * The name passed here is exactly what toString returns.
	 */
	LoadStage(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
