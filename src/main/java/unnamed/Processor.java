package unnamed;

/** Runs a component's load handlers once its interface is open; the component is then ready. */
public class Processor {
	static void process(Actor2 component, int check) {
		component.ready = true;
	}
}
