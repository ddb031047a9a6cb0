package unnamed;

/**
 * A scattered static the first commit kept in MapRegion2 that serves another job: a ground
 * item's quantity update (scene). Moved here
 * unchanged so the world map area comes into the build with its own job; this file joins the
 * build with those jobs.
 */
public class MapRegion2Statics {
	/**
	 * Only the first ground item at the tile is changed, and only if it matches both the item id
	 * and the old quantity.
	 */
	static void updateLocation(int plane, int tileX, int tileY, int itemId, int oldQuantity, int newQuantity, int guard) {
		try {
			EventQueue itemEntities = GameContext.scene.groundItems[plane][tileX][tileY];
			if (itemEntities != null) {
				if (guard >= 1434674800) {
					throw new IllegalStateException();
				}

				GroundItem ent = (GroundItem)itemEntities.first();

				while(ent != null) {
					if (guard >= 1434674800) {
						return;
					}

					// The id is compared on its low 15 bits only; for example, itemId 32769
					// matches id 1.
					if ((itemId & 32767) == 1090320351 * ent.id && oldQuantity == ent.quantity * -298618439) {
						// The item is told its new quantity before its stored field is
						// overwritten.
						ent.updateQuantity(-1411693431 * newQuantity * -298618439);
						ent.quantity = newQuantity * -1411693431;
						break;
					}

					ent = (GroundItem)itemEntities.next();
				}

				// The tile is refreshed whenever a list exists there, even if no item matched.
				SceneRefresher.refreshTile(plane, tileX, tileY, 465662181);
			}

		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.kj(" + ')');
		}
	}
}
