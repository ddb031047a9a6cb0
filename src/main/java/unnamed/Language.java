package unnamed;

/**
 * A language the client's text can be set to. PacketWriter.foldAccent folds N-tilde to N for every
 * language but keepsEnye, the one whose alphabet has that letter.
 */
public class Language {

	static final Language keepsEnye = new Language();
}
