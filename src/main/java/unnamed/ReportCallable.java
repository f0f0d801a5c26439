/*
 * Crash-report detail describing the server. It checks, in order, a value from StringHolder, the
 * server's brand, and whether the Minecraft class carries signers. Every compared string and
 * message prefix comes from a five-slot table filled in the static initializer.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReportCallable implements Callable {
    /**
     * Server whose brand is read when the report value is built.
     */
    final LocalServer owner;
    private static final String[] strings;

    // Decodes the string table
    static {
        String[] table = new String[5];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextCase = -1;
        // Characters are XORed in place with a key cycled by position modulo 5. The default case
        // runs first and fills slot 0, cases 0 to 2 fill slots 1 to 3, and case 3 fills slot 4 and
        // publishes the table.
        outer: while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char c = work[slot];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 101;
                                break;
                            case 1:
                                key = 122;
                                break;
                            case 2:
                                key = 60;
                                break;
                            case 3:
                                key = 115;
                                break;
                            default:
                                key = 92;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String decoded = new String(buffer).intern();
                    int remaining = end;
                    switch (currentCase) {
                        case 0:
                            target[index] = decoded;
                            target = table;
                            index = 2;
                            encoded = "";
                            nextCase = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = table;
                            index = 3;
                            encoded = "";
                            nextCase = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = table;
                            index = 4;
                            encoded = "";
                            nextCase = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            strings = table;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            nextCase = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    ReportCallable(LocalServer mc) {
        this.owner = mc;
    }

    /**
     * Returns strings[1] plus the StringHolder value when that value differs from strings[3].
     * Otherwise returns strings[0] plus the brand when the brand differs from strings[3].
     * Otherwise returns strings[2] when Minecraft.class has no signers and strings[4] when it has
     * some.
     */
    @Override
    public String call() {
        // equals is called on the looked-up value, so both this value and the brand below must be
        // non-null.
        String s = StringHolder.get();

        if (!s.equals(strings[3]))
            return new StringBuilder(strings[1]).append(s).append("").toString();

        s = owner.getBrand();

        if (!s.equals(strings[3])) {
            return new StringBuilder(strings[0]).append(s).append("").toString();
        } else {
            // getSigners yields null for a class with no signers, which selects strings[2].
            return Minecraft.class.getSigners() == null ? strings[2] : strings[4];
        }
    }
}
