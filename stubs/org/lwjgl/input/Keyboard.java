package org.lwjgl.input;

/** Stand-in for the keyboard device: key codes and their names; no device is read. */
public class Keyboard {
    public static final int KEY_NONE = 0;

    private static final String[] names = new String[256];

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

    public static String getKeyName(int key) {
        return names[key];
    }
}
