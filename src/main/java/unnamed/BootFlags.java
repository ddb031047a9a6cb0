/*
 * The flag is read once at class load; Boolean.getBoolean is true only when the property equals
 * true, ignoring case.
 */
package unnamed;

/** Boot settings: a fast boot (setting client.fastBoot) goes to the title screen after the title assets. */
public final class BootFlags {
	public static boolean fastBoot = Boolean.getBoolean("client.fastBoot");
}
