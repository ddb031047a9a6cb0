package unnamed;

/**
 * World property bits the login screen tests (client.worldProperties, read * 1507962185).
 */
public class WorldProperty {
	static final WorldProperty BETA = new WorldProperty(1 << 16);
	static final WorldProperty SAFETY_WARNING = new WorldProperty(1 << 5);
	static final WorldProperty RISK_WARNING = new WorldProperty(1 << 2);
	static final WorldProperty EXTRA_RISK = new WorldProperty(1 << 10);

	final int bit;

	WorldProperty(int bit) {
		this.bit = bit;
	}

	int mask(int check) {
		return bit;
	}
}
