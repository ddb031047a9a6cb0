/*
 * Writes one value into a list's slots array at the given index; an index outside the array
 * throws.
 */
package unnamed;

/**
 * RotationUtil's statics for other jobs, moved unchanged: a music slot write; it joins the
 * build with the music job (the level type list went back to RotationUtil).
 */
public class RotationUtilStatics {

	public static void setSlot(ListUtil list, int index, int value) {
		list.slots[index] = value;
	}
}
