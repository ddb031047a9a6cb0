/*
 * Defines four fixed instances whose id equals their position in getTypes, so a stored section
 * type id can pick its entry by index or through getId. Each call of getTypes builds a fresh
 * array.
 */
package unnamed;

/** The world map area section types, by the id the area data stores before each section. */
public class MapElementDefinition implements Indexed {
	static final MapElementDefinition REGION = new MapElementDefinition(0, 0);
	static final MapElementDefinition CHUNK = new MapElementDefinition(1, 1);
	static final MapElementDefinition REGION_RANGE = new MapElementDefinition(2, 2);
	static final MapElementDefinition CHUNK_RANGE = new MapElementDefinition(3, 3);
	final int id;
	final int typeId;

	MapElementDefinition(int id, int typeId) {
		this.id = id;
		this.typeId = typeId * -1987054931;
	}

	static MapElementDefinition[] getTypes(byte check) {
		return new MapElementDefinition[]{REGION, CHUNK, REGION_RANGE, CHUNK_RANGE};
	}

	@Override
	public int getId() {
		return id;
	}
}
