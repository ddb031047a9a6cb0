package unnamed;

/** Walks a queue with its cursor. */
public class MapElement {
	static BaseScreen next(EventQueue queue) {
		return queue.next();
	}
}
