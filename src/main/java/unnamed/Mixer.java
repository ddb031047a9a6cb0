/*
 * Forwards audio writes to a list of child sinks while firing timed events at exact positions
 * inside each write. Each overridden write method runs the same loop. If the earliest event's time
 * falls inside the request, the request is split there and the part before it goes to all
 * children. The event's advance is then called with this mixer, and the event is either dropped or
 * re-queued at the delay it returns. offset, nextTime and both queues are shared by these loops,
 * and the instance write, add and release methods are synchronized on the mixer, so only one of
 * them changes that state at a time.
 */
package unnamed;

public class Mixer extends SampleSink {
    /**
     * Amount consumed since the schedule was last rebased; event delays share this origin, so the
     * head event is due when offset reaches nextTime.
     */
    int offset;
    /**
     * Sinks that receive every forwarded write in insertion order, walked through the queue's own
     * first()/next() cursor.
     */
    EventQueue children = new EventQueue();
    /**
     * Pending events, kept in ascending delay order by insertScheduled, with equal delays in
     * insertion order, so the head is the earliest.
     */
    EventQueue scheduled = new EventQueue();
    /**
     * Delay of the head event, cached so the write loops need not read the queue; -1 means nothing
     * is pending.
     */
    int nextTime;

    /**
     * Sends the same slice to each child in list order; unlike the overridden writes it ignores
     * the schedule and leaves offset unchanged.
     */
    void writeAll(int[] samples, int start, int count) {
        for (SampleSink child = (SampleSink) children.first(); child != null; child = (SampleSink) children.next()) child.writeSamples(samples, start, count);
    }

    public EventQueue getChildren() {
        return children;
    }

    /**
     * Calls the sink's own unlink under the mixer lock, so the removal cannot run while a
     * synchronized write is walking the child list.
     */
    public synchronized final void releaseChild(SampleSink entry) {
        entry.unlink();
    }

    /**
     * Rebases time so that offset becomes zero: every delay and nextTime drop by offset. Example:
     * with offset 100, delays 100 and 160 become 0 and 60, and nextTime 100 becomes 0. Does
     * nothing when offset is zero or negative.
     */
    void shiftSchedule() {
        if (offset > 0) {
            for (ScheduledEvent evt = (ScheduledEvent)scheduled.first(); evt != null; evt = (ScheduledEvent)scheduled.next()) evt.delay -= offset;
            nextTime -= offset;
            offset = 0;
        }
    }

    /**
     * Walks forward from pos past every event whose delay is less than or equal to the new one,
     * stopping at the sentinel, and inserts there, so equal delays fire in insertion order.
     * Example: with delays 10, 20, 20, 40, a new 20 lands before 40. Starting at pos rather than
     * the head keeps the order only if no event before pos has a larger delay. nextTime is then
     * reloaded from the head, which may be a different event.
     */
    void insertScheduled(BaseScreen pos, ScheduledEvent entry) {
        BaseScreen n = pos;
        for (; n != scheduled.sentinel && ((ScheduledEvent) n).delay <= entry.delay; n = n.next);
        EventQueue.insertBefore(entry, n);
        nextTime = ((ScheduledEvent) scheduled.sentinel.next).delay;
    }

    /**
     * After the event leaves the queue, nextTime is reloaded from the new head, or set to -1 when
     * the sentinel points back to itself (empty queue).
     */
    void removeScheduled(ScheduledEvent event) {
        event.unlink();
        event.detach();
        BaseScreen n = scheduled.sentinel.next;
        if (n == scheduled.sentinel) nextTime = -1;
        else nextTime = ((ScheduledEvent) n).delay;
    }

    /**
     * Starts with nothing elapsed and no pending event, so writes pass straight through until
     * something is scheduled.
     */
    public Mixer() {
        offset = 0;
        nextTime = -1;
    }

    /**
     * Advances the child list's shared cursor, so the result depends on the last first() or next()
     * call made on that list.
     */
    @Override
    protected SampleSink previousStage() {
        return (SampleSink) children.next();
    }

    @Override
    protected int readPosition() {
        return 0;
    }

    /**
     * Splits the request at each due event. Example: offset 0, one event at delay 100 whose
     * advance keeps returning 50, count 256. 100 samples go out, then the event fires and is
     * re-queued at 50. It fires again at 150, 200 and 250, and the last 6 samples go out with
     * offset left at 6.
     */
    @Override
    public synchronized final void writeBlock(int[] samples, int start, int count) {
        do {
            // With no pending event the whole request is forwarded and offset is not advanced.
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            // The comparison is strict, so an event due exactly at offset + count falls through
            // and fires at the end of this write. Example: offset 40, count 60, nextTime 100 gives
            // n1 = 60.
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            // Forward only the part before the event; n1 is 0 when the event is already due at
            // offset.
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            // Rebasing makes the head's delay and nextTime zero, so the value advance returns is
            // measured from the current position.
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            // Holds the event's monitor as well while it is advanced and moved within the queue.
            synchronized (entry) {
                int v = entry.advance(this);
                // A negative result ends the event: its delay is zeroed and it leaves the queue.
                // Otherwise the result becomes its delay from now and it is re-sorted starting
                // after itself. A result of 0 makes it fire again on the next iteration with n1 =
                // 0.
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Forwards a slice to each child's writeSamples; every array-based write loop here ends in
     * this call.
     */
    void writeToChildren(int[] samples, int start, int count) {
        for (SampleSink first = (SampleSink) children.first(); first != null; first = (SampleSink) children.next()) first.writeSamples(samples, start, count);
    }

    /**
     * Passes a bare count to each child's writeSingle; a child that is a Mixer runs its own event
     * loop on it.
     */
    void notifyChildren(int value) {
        for (SampleSink first = (SampleSink) children.first(); first != null; first = (SampleSink) children.next()) first.writeSingle(value);
    }

    /**
     * Same split-at-event loop as writeBlock; children receive writeSamples whichever entry point
     * was called.
     */
    @Override
    public synchronized final void writeFiltered(int[] samples, int start, int count) {
        do {
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Appends at the tail, so a new sink is written to after all existing ones; addListener,
     * attachChild and addNode append to the same list.
     */
    public synchronized final void addChild(SampleSink child) { children.addLast(child); }

    public synchronized final void addListener(SampleSink listener) { children.addLast(listener); }

    public synchronized final void attachChild(SampleSink child) {
        children.addLast(child);
    }

    /**
     * Unlinks under the mixer lock, as releaseChild does.
     */
    public synchronized final void releaseListener(SampleSink listener) {
        listener.unlink();
    }

    /**
     * Same rebase as shiftSchedule.
     */
    void rebaseSchedule() {
        if (offset > 0) {
            for (ScheduledEvent e = (ScheduledEvent) scheduled.first(); e != null; e = (ScheduledEvent) scheduled.next()) e.delay -= offset;
            nextTime -= offset;
            offset = 0;
        }
    }

    /**
     * Static form of writeToChildren for a given mixer; it takes no lock itself.
     */
    public static void writeChildren(Mixer mixer, int[] samples, int start, int count) {
        for (SampleSink sink = (SampleSink) mixer.children.first(); sink != null; sink = (SampleSink) mixer.children.next()) sink.writeSamples(samples, start, count);
    }

    public synchronized final void releaseItem(SampleSink item) {
        item.unlink();
    }

    /**
     * Static form of insertScheduled, with the same ordering rule and nextTime refresh.
     */
    public static void insertEvent(Mixer mixer, BaseScreen position, ScheduledEvent event) {
        BaseScreen iter = position;
        for (; iter != mixer.scheduled.sentinel && ((ScheduledEvent) iter).delay <= event.delay; iter = iter.next);
        EventQueue.insertBefore(event, iter);
        mixer.nextTime = ((ScheduledEvent) mixer.scheduled.sentinel.next).delay;
    }

    public static void removeEvent(Mixer mixer, ScheduledEvent event) {
        // Throws NullPointerException when mixer is null
        if (mixer == null) mixer.cloneStage();
        // From here it performs the same removal and nextTime refresh as removeScheduled, on the
        // given mixer.
        event.unlink();
        event.detach();
        BaseScreen pos = mixer.scheduled.sentinel.next;
        if (pos == mixer.scheduled.sentinel) mixer.nextTime = -1;
        else mixer.nextTime = ((ScheduledEvent) pos).delay;
    }

    /**
     * Count-only form of the loop: the length is split at each event and each piece goes to every
     * child's writeSingle. Example: offset 0, nextTime 20, length 30 sends 20 and fires the event.
     * It then sends the remaining 10 unless the event's new delay is 10 or less.
     */
    @Override
    public synchronized final void writePan(int length) {
        do {
            if (nextTime < 0) {
                notifyChildren(length);
                break;
            }
            if (offset + length < nextTime) {
                offset += length;
                notifyChildren(length);
                break;
            }
            int n1 = nextTime - offset;
            notifyChildren(n1);
            length -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (length != 0);
    }

    /**
     * Unlinks under the mixer lock, as releaseChild does.
     */
    public synchronized final void releaseSubject(SampleSink observer) { observer.unlink(); }

    /**
     * Same rebase as shiftSchedule.
     */
    void rebaseScheduleAlt() {
        if (offset > 0) {
            for (ScheduledEvent e = (ScheduledEvent) scheduled.first(); e != null; e = (ScheduledEvent) scheduled.next()) e.delay -= offset;
            nextTime -= offset;
            offset = 0;
        }
    }

    /**
     * Same ordered insert as insertScheduled.
     */
    void insertEventAlt(BaseScreen pos, ScheduledEvent event) {
        BaseScreen iter = pos;
        for (; iter != scheduled.sentinel && ((ScheduledEvent) iter).delay <= event.delay; iter = iter.next);
        EventQueue.insertBefore(event, iter);
        nextTime = ((ScheduledEvent) scheduled.sentinel.next).delay;
    }

    /**
     * Returns the first child, restarting the list's shared cursor.
     */
    @Override
    protected SampleSink cloneStage() {
        return (SampleSink) children.first();
    }

    /**
     * Same removal and nextTime refresh as removeScheduled.
     */
    void removeEventAlt(ScheduledEvent event) {
        event.unlink();
        event.detach();
        BaseScreen pos = scheduled.sentinel.next;
        if (pos == scheduled.sentinel) nextTime = -1;
        else nextTime = ((ScheduledEvent) pos).delay;
    }

    /**
     * Same as notifyChildren.
     */
    void notifyChildrenAlt(int value) {
        for (SampleSink first = (SampleSink) children.first(); first != null; first = (SampleSink) children.next()) first.writeSingle(value);
    }

    @Override
    protected SampleSink lastStage() {
        return (SampleSink) children.first();
    }

    @Override
    protected SampleSink peekStage() {
        return (SampleSink) children.first();
    }

    /**
     * Returns the next child from the shared cursor, like previousStage.
     */
    @Override
    protected SampleSink firstStage() { return (SampleSink) children.next(); }

    /**
     * For a non-null entry, returns an empty string when prevName is null, and otherwise prevName
     * converted by asString.
     */
    public static String getText(NamedEntry entry) {
        return entry == null ? entry.getSecondaryRaw() : (entry.prevName == null ? "" : entry.prevName.asString((byte) -73));
    }

    @Override
    protected SampleSink skipStage() {
        return (SampleSink) children.next();
    }

    @Override
    protected SampleSink resetStage() { return (SampleSink) children.next(); }

    @Override
    protected int getLength() {
        return 0;
    }

    /**
     * Same split-at-event loop as writeBlock.
     */
    @Override
    public synchronized final void writeRange(int[] samples, int start, int count) {
        do {
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Same split-at-event loop as writeBlock.
     */
    @Override
    public synchronized final void writeScaled(int[] samples, int start, int count) {
        do {
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Same split-at-event loop as writeBlock.
     */
    @Override
    public synchronized final void writeStereo(int[] samples, int start, int count) {
        do {
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Same count-only loop as writePan.
     */
    @Override
    public synchronized final void writeLevel(int value) {
        do {
            if (nextTime < 0) {
                notifyChildren(value);
                break;
            }
            if (offset + value < nextTime) {
                offset += value;
                notifyChildren(value);
                break;
            }
            int n1 = nextTime - offset;
            notifyChildren(n1);
            value -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (value != 0);
    }

    /**
     * Same split-at-event loop as writeBlock.
     */
    @Override
    public synchronized final void writeMixed(int[] samples, int start, int count) {
        do {
            if (nextTime < 0) {
                writeToChildren(samples, start, count);
                break;
            }
            if (offset + count < nextTime) {
                offset += count;
                writeToChildren(samples, start, count);
                break;
            }
            int n1 = nextTime - offset;
            writeToChildren(samples, start, n1);
            start += n1;
            count -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (count != 0);
    }

    /**
     * Same count-only loop as writePan; this is the method each child receives from
     * notifyChildren.
     */
    @Override
    public synchronized final void writeSingle(int value) {
        do {
            if (nextTime < 0) {
                notifyChildren(value);
                break;
            }
            if (offset + value < nextTime) {
                offset += value;
                notifyChildren(value);
                break;
            }
            int n1 = nextTime - offset;
            notifyChildren(n1);
            value -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (value != 0);
    }

    @Override
    protected SampleSink nextStage() {
        return (SampleSink) children.first();
    }

    /**
     * Same count-only loop as writePan.
     */
    @Override
    public synchronized final void writeGain(int delta) {
        do {
            if (nextTime < 0) {
                notifyChildren(delta);
                break;
            }
            if (offset + delta < nextTime) {
                offset += delta;
                notifyChildren(delta);
                break;
            }
            int n1 = nextTime - offset;
            notifyChildren(n1);
            delta -= n1;
            offset += n1;
            shiftSchedule();
            ScheduledEvent entry = (ScheduledEvent) scheduled.first();
            synchronized (entry) {
                int v = entry.advance(this);
                if (v < 0) {
                    entry.delay = 0;
                    removeScheduled(entry);
                } else {
                    entry.delay = v;
                    insertScheduled(entry.next, entry);
                }
            }
        } while (delta != 0);
    }

    /**
     * Not synchronized itself, but attachChild takes the mixer lock.
     */
    public void attach(SampleSink sink) { attachChild(sink); }

    /**
     * Same rebase as shiftSchedule.
     */
    void rebaseTimes() {
        if (offset > 0) {
            for (ScheduledEvent e = (ScheduledEvent) scheduled.first(); e != null; e = (ScheduledEvent) scheduled.next()) e.delay -= offset;
            nextTime -= offset;
            offset = 0;
        }
    }

    /**
     * Appends at the tail under the lock, like addChild.
     */
    public synchronized final void addNode(SampleSink sink) { children.addLast(sink); }

    /**
     * Same as notifyChildren.
     */
    void notifyNodes(int value) {
        for (SampleSink first = (SampleSink) children.first(); first != null; first = (SampleSink) children.next()) first.writeSingle(value);
    }

    /**
     * Same as notifyChildren.
     */
    void notifyChildrenB(int value) {
        for (SampleSink first = (SampleSink) children.first(); first != null; first = (SampleSink) children.next()) first.writeSingle(value);
    }

    /**
     * Unlinks under the mixer lock, as releaseChild does.
     */
    public synchronized final void releaseEntry(SampleSink entry) {
        entry.unlink();
    }
}
