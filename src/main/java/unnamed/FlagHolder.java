/*
 * Subclasses supply validate, while bits stays package-visible so other classes can read it
 * directly.
 */
package unnamed;

/**
 * Something that carries a set of flag bits; PacketWriter.extractFlags reads the low three.
 */
public abstract class FlagHolder {

	int bits;

	abstract void validate();
}
