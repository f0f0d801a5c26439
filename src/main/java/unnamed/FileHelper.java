/*
 * Gets the File behind a FileResourcePack by reading its field directly and, after an
 * IllegalAccessError, through a reflective FieldLookup. The static block builds the field name
 * with decode, creates the ClassHolder and FieldLookup, and sets useDirect so the direct read is
 * tried first.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    private static ClassHolder accessor;
    private static FieldLookup invoker;
    private static boolean useDirect;

    public static File getFile(FileResourcePack pack) {
        if (FileHelper.useDirect) {
            try {
                return pack.file;
            } catch(IllegalAccessError access) {
                try {
                    // After the first failure the direct read is never tried again. If the lookup
                    // cannot resolve, the original error is rethrown.
                    FileHelper.useDirect = false;

                    if (!FileHelper.invoker.resolve()) {
                        throw access;
                    }
                } catch(IllegalAccessError craft) {
                    throw craft;
                }
            }
        }

        return (File)ClassMatcher.getField(pack, FileHelper.invoker);
    }

    private static final String keyName;

    /** Reverses the XOR cipher applied to the stored name. */
    private static String decode(String encoded) {
        // XORs each character with one of five key characters chosen by its index mod 5. Applying
        // it twice restores the input, and the result is interned.
        char[] ckb = encoded.toCharArray();

        for (int keybufCount = 0; keybufCount < ckb.length; keybufCount++) {
            char cKey = ckb[keybufCount];
            switch (keybufCount % 5) {
                case 0: {
                    cKey ^= '/';

                    break;
                }

                case 1: {
                    cKey ^= '!';

                    break;
                }

                case 2: {
                    cKey ^= '6';

                    break;
                }

                case 3: {
                    cKey ^= ':';

                    break;
                }

                default: {
                    cKey ^= 'm';

                    break;
                }
            }

            ckb[keybufCount] = cKey;
        }

        return new String(ckb).intern();
    }

    static {
        keyName = decode("");

        FileHelper.accessor = new ClassHolder(FileResourcePack.class);
        FileHelper.invoker = new FieldLookup(FileHelper.accessor, FileHelper.keyName);

        FileHelper.useDirect = true;
    }
}
