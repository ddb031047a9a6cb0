package unnamed;

/**
 * A queued task with an enabled flag (Mat4.flagOf reads it).
 */
public class Flags2 {

	boolean enabled;
}
