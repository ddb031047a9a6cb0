/*
 * Three ways of taking a path step, plus two fixed aliases that pick WALK and RUN for the callers
 * using them.
 */
package unnamed;

/** How one queued path step is taken: walked, run, or jumped to at once. */
public enum MoveKind {
	WALK, RUN, TELEPORT;

	/** The kind a plain move within reach is queued with. */
	static final MoveKind standard = WALK;
	/** The kind the damaged walkTo copy queues. */
	static final MoveKind secondary = RUN;
}
