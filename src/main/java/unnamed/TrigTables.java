/*
 * This is the same array as Trig.cos, so a write through either name shows in both.
 */
package unnamed;

/** The cosine table, scaled by 65536, under the name the scene code reads it by. */
public class TrigTables {
	static final int[] cosine = Trig.cos;
}
