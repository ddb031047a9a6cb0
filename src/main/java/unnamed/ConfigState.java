package unnamed;

/** Where the boot stage keeps the config archive (definitions of NPCs, spot animations, varbits...). */
public class ConfigState {
	static Archive configArchive;
}
