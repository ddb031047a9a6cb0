package unnamed;

/** A player's look: the model of each body slot (-1 for none) and its colours. */
public class PlayerAppearance {
	int[] models = new int[12];
	short[] colorFrom = new short[0];
	short[] colorTo = new short[0];
}
