/*
 * Takes queued events off a shared priority queue one at a time and passes each event's request to
 * CacheStore.handleRequest, stopping once the queue is empty or the shared cancel flag is set. The
 * call, drainQueue, drainPending and drainAll methods all run this same loop and return null. The
 * lock on the queue covers only the check and the removal, so other threads can add or take events
 * while a request is being handled.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class QueueDrainTask implements Callable {

    final ListUtil listUtil;

    /**
     * Shared with the creator of the task and read before each removal, so setting it stops
     * draining once the event currently being handled has finished.
     */
    final AtomicBoolean cancelled;

    static final int ABORT_CODE = -2;

    QueueDrainTask(ListUtil listUtil, AtomicBoolean cancelled) {
        this.listUtil = listUtil;
        this.cancelled = cancelled;

    }

    @Override
    public Object call() {
        try {
            PriorityQueue queue = listUtil.queue;
            while (true) {
                QueuedEvent event = null;
                synchronized(queue) {
                    if (queue.isEmpty() || cancelled.get()) return null;
                    event = (QueuedEvent) queue.remove();
                }
                // This runs outside the synchronized block, so the queue lock is not held while a
                // request is handled.
                CacheStore.handleRequest(event.request, -95599119);
            }
        } catch (RuntimeException e) {
            // A runtime exception from any event ends the loop, and the events still queued stay
            // in place for the next drain.
            throw ErrorWrapper.wrap(e, "nm.call(" + ')');
        }
    }

    /**
     * This static form reads the queue and the flag from the given drainer rather than from this.
     */
    public static Object drainQueue(QueueDrainTask drainer) {
        PriorityQueue queue = drainer.listUtil.queue;
        while (true) {
            QueuedEvent event = null;
            synchronized(queue) {
                if (queue.isEmpty() || drainer.cancelled.get()) return null;
                event = (QueuedEvent) queue.remove();
            }
            CacheStore.handleRequest(event.request, -95599119);
        }
    }

    public Object drainPending() {
        PriorityQueue queue = listUtil.queue;
        while (true) {
            QueuedEvent event = null;
            synchronized(queue) {
                if (queue.isEmpty() || cancelled.get()) return null;
                event = (QueuedEvent) queue.remove();
            }
            CacheStore.handleRequest(event.request, -95599119);
        }
    }

    public Object drainAll() {
        PriorityQueue queue = listUtil.queue;
        while (true) {
            QueuedEvent event = null;
            synchronized(queue) {
                if (queue.isEmpty() || cancelled.get()) return null;
                event = (QueuedEvent) queue.remove();
            }
            CacheStore.handleRequest(event.request, -95599119);
        }
    }
}
