/*
 * Crash-report detail whose value is one string decoded once in the static initializer. call
 * returns that same string for every call and every instance, whatever the owning server is.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueCallable implements Callable {
    final LocalServer owner;
    private static final String value;

    // Decodes the reported value
    static {
        // Single-string form of the decoding in the other classes: each character is XORed in
        // place with a key picked by its position modulo 5. Once the position reaches the array
        // length, the result is interned into value.
        char[] chars = "".toCharArray();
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
                            key = 75;
                            break;
                        case 1:
                            key = 34;
                            break;
                        case 2:
                            key = 102;
                            break;
                        case 3:
                            key = 38;
                            break;
                        default:
                            key = 37;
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
                value = decoded;
                break;
            }
            state = 0;
        }
    }

    ValueCallable(LocalServer mc) {
        this.owner = mc;
    }

    /**
     * Returns the interned string directly, so repeated report builds do no further work.
     */
    @Override
    public String call() {
        return value;
    }
}
