package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for the game's profiler: keeps the stack of sections it is in, and times nothing. */
public class Profiler {
    private final Deque<String> sections = new ArrayDeque<String>();

    public void startSection(String name) {
        sections.push(name);
    }

    public void endSection() {
        sections.poll();
    }

    public void endStartSection(String name) {
        endSection();
        startSection(name);
    }
}
