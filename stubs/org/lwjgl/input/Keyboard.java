package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the keyboard device (LWJGL needs a native window, absent here): key codes and their names; no device is
 * read, the keys are those the host presses through {@link #press} and {@link #release}, none by default.
 */
public class Keyboard {
    public static final int KEY_NONE = 0;

    private static final String[] names = new String[256];
    private static final Set<Integer> down = new HashSet<Integer>();
    private static final ArrayDeque<Event> events = new ArrayDeque<Event>();
    private static Event current = new Event(KEY_NONE, '\0', false);
    private static boolean repeatEvents;

    private static final class Event {
        final int key;
        final char character;
        final boolean state;

        Event(int key, char character, boolean state) {
            this.key = key;
            this.character = character;
            this.state = state;
        }
    }

    static {
        String[] row = { "ESCAPE", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "MINUS", "EQUALS", "BACK", "TAB",
                "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "LBRACKET", "RBRACKET", "RETURN", "LCONTROL",
                "A", "S", "D", "F", "G", "H", "J", "K", "L", "SEMICOLON", "APOSTROPHE", "GRAVE", "LSHIFT", "BACKSLASH",
                "Z", "X", "C", "V", "B", "N", "M", "COMMA", "PERIOD", "SLASH", "RSHIFT", "MULTIPLY", "LMENU", "SPACE",
                "CAPITAL", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10" };
        System.arraycopy(row, 0, names, 1, row.length);
        names[0] = "NONE";
        names[87] = "F11";
        names[88] = "F12";
        names[157] = "RCONTROL";
        names[200] = "UP";
        names[203] = "LEFT";
        names[205] = "RIGHT";
        names[208] = "DOWN";
    }

    public static int getKeyIndex(String name) {
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return KEY_NONE;
    }

    /**
     * Codes not set above give null, and their names give KEY_NONE from getKeyIndex, unlike LWJGL,
     * which names every key it defines.
     */
    public static String getKeyName(int key) {
        return names[key];
    }

    /**
     * Always true, unlike LWJGL, which answers false until the keyboard is created.
     */
    public static boolean isCreated() {
        return true;
    }

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    public static boolean isKeyDown(int key) {
        return down.contains(key);
    }

    /** Moves to the next queued key event; false when there is none. */
    public static boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        current = events.poll();
        return true;
    }

    public static int getEventKey() {
        return current.key;
    }

    public static char getEventCharacter() {
        return current.character;
    }

    public static boolean getEventKeyState() {
        return current.state;
    }

    /** Host side: the key goes down, typing the given character; a key already down repeats only if repeat events are on. */
    public static void press(int key, char character) {
        if (down.add(key) || repeatEvents) {
            events.add(new Event(key, character, true));
        }
    }

    /** Host side: the key goes down, typing no character. */
    public static void press(int key) {
        press(key, '\0');
    }

    /** Host side: the key comes up. */
    public static void release(int key) {
        if (down.remove(key)) {
            events.add(new Event(key, '\0', false));
        }
    }

    public static final int KEY_ESCAPE = 1;

    public static final int KEY_TAB = 15;

    public static final int KEY_RETURN = 28;
}
