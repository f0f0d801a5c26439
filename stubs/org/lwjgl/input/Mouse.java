package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the mouse device (LWJGL needs a native window, absent here): no device is read; position, buttons and
 * wheel are what the host feeds through {@link #move}, {@link #press}, {@link #release} and {@link #scroll}, nothing by default.
 */
public class Mouse {
    private static final Set<Integer> down = new HashSet<Integer>();
    private static final ArrayDeque<Event> events = new ArrayDeque<Event>();
    private static Event current = new Event(-1, false, 0, 0, 0);
    private static int x;
    private static int y;
    private static int dWheel;

    private static final class Event {
        final int button;
        final boolean state;
        final int x;
        final int y;
        final int dWheel;

        Event(int button, boolean state, int x, int y, int dWheel) {
            this.button = button;
            this.state = state;
            this.x = x;
            this.y = y;
            this.dWheel = dWheel;
        }
    }

    /**
     * Always true, unlike LWJGL, which answers false until the mouse is created.
     */
    public static boolean isCreated() {
        return true;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return down.contains(button);
    }

    /** The wheel movement since the last call. */
    public static int getDWheel() {
        int result = dWheel;
        dWheel = 0;
        return result;
    }

    /** Moves to the next queued mouse event; false when there is none. */
    public static boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        current = events.poll();
        return true;
    }

    /** The button of the current event, -1 for a move or a wheel turn. */
    public static int getEventButton() {
        return current.button;
    }

    public static boolean getEventButtonState() {
        return current.state;
    }

    public static int getEventX() {
        return current.x;
    }

    public static int getEventY() {
        return current.y;
    }

    public static int getEventDWheel() {
        return current.dWheel;
    }

    /** Host side: the pointer moves to (x, y), in window pixels from the bottom left, as LWJGL counts. */
    public static void move(int newX, int newY) {
        x = newX;
        y = newY;
        events.add(new Event(-1, false, x, y, 0));
    }

    /** Host side: the button goes down. */
    public static void press(int button) {
        if (down.add(button)) {
            events.add(new Event(button, true, x, y, 0));
        }
    }

    /** Host side: the button comes up. */
    public static void release(int button) {
        if (down.remove(button)) {
            events.add(new Event(button, false, x, y, 0));
        }
    }

    /** Host side: the wheel turns by the given amount (LWJGL reports 120 a notch). */
    public static void scroll(int amount) {
        dWheel += amount;
        events.add(new Event(-1, false, x, y, amount));
    }
}
