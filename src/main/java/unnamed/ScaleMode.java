/*
 * Defines four fixed scale modes, each built from a code and a factor, and lists them in a fixed
 * order; all three getters return the stored factor multiplied by a constant. A static helper also
 * takes the first node of an EventQueue.
 */
package unnamed;

public class ScaleMode implements Indexed {

    public static BaseScreen removeHead(EventQueue queue) {
        if (queue == null) {
            queue.clear();
        }

        // The queue is a circular list around a sentinel. A sentinel whose next is itself means
        // the queue is empty, which clears the cursor and returns null; otherwise the first node
        // is returned and the cursor moves to the node after it, without unlinking the node.
        BaseScreen node = queue.sentinel.next;
        if (node == queue.sentinel) {
            queue.cursor = null;
            return null;
        } else {
            queue.cursor = node.next;
            return node;
        }
    }

    static final ScaleMode NONE = new ScaleMode(0, 1);

    static final ScaleMode TRIPLE;

    static final ScaleMode DOUBLE;

    static final ScaleMode DECIMAL;

    static {
        TRIPLE = new ScaleMode(3, 3);
        DOUBLE = new ScaleMode(2, 2);
        DECIMAL = new ScaleMode(1, 10);
    }

    final int factor;

    /**
     * Both lists use the same order, DOUBLE, TRIPLE, DECIMAL, NONE, and build a new array on each
     * call.
     */
    static ScaleMode[] valuesCopy() {
        return new ScaleMode[] {DOUBLE, TRIPLE, DECIMAL, NONE};
    }

    final int code;

    static ScaleMode[] values() {
        return new ScaleMode[] {DOUBLE, TRIPLE, DECIMAL, NONE};
    }

    @Override
    public int getCode() {
        return -1461422635 * factor;
    }

    @Override
    public int getFactorAt(int ignored) {
        try {
            return -1461422635 * factor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tl.aw(").append(')').toString());
        }
    }

    @Override
    public int getFactor() {
        return -1461422635 * factor;
    }

    /**
     * Code and factor are each stored multiplied by a constant; for example, DECIMAL passes code 1
     * and factor 10 into this step.
     */
    ScaleMode(int codeValue, int factorValue) {
        code = -1260195817 * codeValue;
        factor = 963713917 * factorValue;
    }

}
