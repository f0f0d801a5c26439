package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for a mob's AI task list: its goals by priority; each tick it starts the goals that may run together and ticks the running ones. */
public class ControlHelper {
    private final List<Entry> entries = new ArrayList<Entry>();
    private final List<Entry> executing = new ArrayList<Entry>();
    private final Profiler profiler;
    private int tickCount;
    private final int tickRate = 3;

    public ControlHelper(Profiler profiler) {
        // Kept but unused; the game's marks goal setup and ticking in it.
        this.profiler = profiler;
    }

    public void addTask(int priority, Goal goal) {
        this.entries.add(new Entry(priority, goal));
    }

    public void update() {
        List<Entry> started = new ArrayList<Entry>();
        if (this.tickCount++ % this.tickRate == 0) {
            for (Entry entry : this.entries) {
                boolean running = this.executing.contains(entry);
                if (running) {
                    if (this.canUse(entry) && this.canContinue(entry)) {
                        continue;
                    }
                    entry.goal.resetTask();
                    this.executing.remove(entry);
                }
                if (this.canUse(entry) && entry.goal.shouldExecute()) {
                    started.add(entry);
                    this.executing.add(entry);
                }
            }
        } else {
            Iterator<Entry> iterator = this.executing.iterator();
            while (iterator.hasNext()) {
                Entry entry = iterator.next();
                if (!entry.goal.continueExecuting()) {
                    entry.goal.resetTask();
                    iterator.remove();
                }
            }
        }
        for (Entry entry : started) {
            entry.goal.startExecuting();
        }
        for (Entry entry : new ArrayList<Entry>(this.executing)) {
            entry.goal.updateTask();
        }
    }

    private boolean canContinue(Entry entry) {
        return entry.goal.continueExecuting();
    }

    /** A goal may run unless a running goal of higher or equal priority shares a mutex bit with it, or a running one of lower priority cannot be interrupted. */
    private boolean canUse(Entry entry) {
        for (Entry other : this.entries) {
            if (other == entry || !this.executing.contains(other)) {
                continue;
            }
            boolean compatible = (entry.goal.getMutexBits() & other.goal.getMutexBits()) == 0;
            if (entry.priority >= other.priority) {
                if (!compatible) {
                    return false;
                }
            } else if (!other.goal.isInterruptible()) {
                return false;
            }
        }
        return true;
    }

    private static final class Entry {
        final int priority;
        final Goal goal;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
