package unnamed;

public class DrawHelper {

	static final int SIZE = 768;

	static final int SHIFT = 0x8;

	/**
	 * Fills the entity's grid through Entity.fill over the given bounds (the same as
	 * Vec3.fillPool).
	 */
	public static boolean drawBounded(Entity entity, int xl, int yl, int xr, int yr, boolean first) {
		if (entity == null)
			return Entity.fill(entity, entity.grid, xl, xl, xl, xl, first);
		return Entity.fill(entity, entity.grid, xl, yl, xr, yr, first);
	}

	/**
	 * Throws, so the class is never instantiated; only its static members are used.
	 */
	DrawHelper() throws Throwable {
		throw new Error();
	}
}
