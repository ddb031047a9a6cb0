/*
 * Sets only its task name; everything else comes from Flags2, which receives next.
 */
package unnamed;

/** A music task that does nothing: it finishes at its first step, marking a point in the queue. */
public class Separator extends Flags2 {

	Separator(Flags2 next) {
		super(next);
		this.taskName = "Separator";
	}
}
