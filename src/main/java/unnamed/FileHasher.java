/*
 * Feeds a file through a MessageDigest in 1024-byte chunks, using the algorithm named by
 * ALGORITHM. It returns the raw digest or a lowercase hex string.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHasher
{
    private static final String ALGORITHM;
    
    public static byte[] fileDigest(final File file) throws Exception {
        final InputStream input = new FileInputStream(file);
        final byte[] buf = new byte[1024];
        final MessageDigest messageDigest = MessageDigest.getInstance(FileHasher.ALGORITHM);
        int n;
        do {
            // read returns -1 at end of file, which ends the loop; empty reads add nothing.
            n = input.read(buf);
            if (n > 0) {
                messageDigest.update(buf, 0, n);
            }
        } while (n != -1);
        input.close();
        return messageDigest.digest();
    }
    
    public static String fileDigestHex(final File file) throws Exception {
        try {
            final byte[] digest = fileDigest(file);
            String startingHash = "";
            for (int m = 0; m < digest.length; ++m) {
                // Adding 256 makes three hex digits, and substring(1) drops the leading 1, which
                // keeps a leading zero. Byte 0x0A gives 266, then "10a", then "0a"; byte -1 gives
                // 511, then "1ff", then "ff".
                startingHash = String.valueOf(startingHash) + Integer.toString((digest[m] & 0xff) + 256, 16).substring(1);
            }
            return startingHash;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
    
    static {
        ALGORITHM = "";
    }
}
