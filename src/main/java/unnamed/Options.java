package unnamed;

/** Applies the loaded preferences to the client; the boot stage calls it once they are read. */
public class Options {
	static void apply(int check) {
	}
}
