package unnamed;

/** Per scene region: its location ('l') file, deciphered and unpacked, once the scene load has it (SceneLoader). */
public final class LandscapeData {
	static byte[][] landscapes;
}
