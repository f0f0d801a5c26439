/*
 * A filename filter that accepts a directory entry when its name ends with one fixed suffix.
 * WorldConverter uses it to collect region files.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class FileSuffixFilter implements FilenameFilter {

    FileSuffixFilter(WorldConverter worldconverter) {
        owner = worldconverter;
    }

    @Override
    public boolean accept(File file, String s) {
        // Only the name is checked; the directory argument is ignored.
        return s.endsWith(SUFFIX);
    }

    private final WorldConverter owner;
    private static final String SUFFIX;

    static {
        // Decodes the obfuscated suffix
        char[] chars = "".toCharArray();
        // Each char is XORed with one of five keys picked by its position modulo 5.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        SUFFIX = new String(chars).intern();
    }
}
