/*
 * Lower-cases one character with Character.toLowerCase; the check argument is ignored.
 */
package unnamed;

/**
 * The character mapping of name hashing: names hash without regard to case, the same fold
 * Archive.hashName applies to group and file names.
 */
final class CharMapper {

	static int map(char c, int check) {
		return Character.toLowerCase(c);
	}
}
