package unnamed;

public class DrawHelper {

	static final int SIZE = 768;

	static final int SHIFT = 0x8;

	/**
	 * Draws the entity through Entity.drawEntity, using the entity's own drawData and the given
	 * bounds.
	 */
	public static boolean drawBounded(Entity entity, int xl, int yl, int xr, int yr, boolean first) {
		if (entity == null)
			return entity.drawBox(xl, xl, xl, xl, first);
		return Entity.drawEntity(entity, entity.drawData, xl, yl, xr, yr, first);
	}

	/**
	 * Throws, so the class is never instantiated; only its static members are used.
	 */
	DrawHelper() throws Throwable {
		throw new Error();
	}
}
