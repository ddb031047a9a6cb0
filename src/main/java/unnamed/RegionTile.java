package unnamed;

/**
 * Holds the integrity hash and token written when the definition archives are set.
 */
public class RegionTile {
	int integrityHash;
	long token;
}
