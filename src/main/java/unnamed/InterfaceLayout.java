/*
 * A recursive layout pass over a flat component array linked by parent ids.
 */
package unnamed;

/** Lays out an interface group's components, each within the size of the one it sits in. */
public class InterfaceLayout {
	/**
	 * Sizes each component whose parent is parentId (-1: the group's top) within width x height,
	 * then the components of each layer among them within the layer's size. With flag set, a
	 * component whose size changed queues its move listener.
	 */
	static void revalidate(Actor[] components, int parentId, int width, int height, boolean flag, int check) {
		for (Actor component : components) {
			if (component != null && component.parentId * -551280523 == parentId) {
				AbstractWorldMapIcon.updateMovement(component, width, height, flag, 0);
				// Only type 0 components are descended into. Each passes its own id as the parent
				// and its x and y fields as the children's bounds. Every level rescans the whole
				// array.
				if (component.type * 1320424443 == 0) {
					revalidate(components, component.id * -1142910703, component.x * 1063514007, component.y * 1899982693, flag, check);
				}
			}
		}
	}
}
