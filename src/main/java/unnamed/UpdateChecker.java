/*
 * Checks in the background for a newer release. run() logs a start message, fetches text over HTTP
 * from the address in strings[1], splits it on strings[5] and treats the first piece as a version;
 * if Utils.compareVersion ranks it above strings[0], that piece is handed to Utils.openLink. Any
 * failure is logged and the thread ends. The static initializer fills the six strings before run
 * can execute.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker extends Thread {
  
  private static final String[] strings;
  
  @Override
  public void run () {
    HttpURLConnection connection = null;
    try {
      Utils.log(strings[2]);
      
      URL url = new URL(strings[1]);
      connection = (HttpURLConnection) url.openConnection();
      // Read-only request with no body, so the connection issues a plain GET.
      connection.setDoInput(true);
      connection.setDoOutput(false);
      connection.connect();
      // The inner finally disconnects on every path out of the read, including the early return.
      try {
        InputStream stream = connection.getInputStream();
        String result = Utils.readStream(stream);
        stream.close();
        String[] split = Utils.split(result, strings[5]);
        // Returns without logging when the split yields nothing.
        if (split.length < 1) {
          return;
        }
        String nextVersion = split[0];
        Utils.log(strings[3] + nextVersion);
        // Only a strictly positive comparison opens anything, and the fetched text itself is what
        // gets opened.
        if (Utils.compareVersion(nextVersion, strings[0]) > 0) {
          Utils.openLink(nextVersion);
        }
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    } catch (Exception e) {
      Utils.log(e.getClass().getName() + strings[4] + e.getMessage());
    }
  }
  
  static {
    // Fills entries 0 through 5 in order as step moves from -1 to 4, passing each character array
    // through an XOR keyed by position modulo 5; the last case publishes the array as strings.
    String[] decoded = new String[6];
    String[] output = decoded;
    int index = 0;
    String encoded = "";
    int step = -1;
    outer:
    while (true) {
      int currentStep = step;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int limit = length;
      char[] buffer = chars;
      boolean decodeNext = length == 1;
      while (true) {
        if (decodeNext) {
          char[] current = buffer;
          int at = position;
          while (true) {
            char ch = current[at];
            int key;
            switch (position % 5) {
              case 0:
                key = 25;
                break;
              case 1:
                key = 83;
                break;
              case 2:
                key = 87;
                break;
              case 3:
                key = 12;
                break;
              default:
                key = 49;
                break;
            }
            current[at] = (char) (ch ^ key);
            position++;
            if (limit != 0) {
              break;
            }
            current = buffer;
            at = limit;
          }
          decodeNext = false;
          continue;
        }
        if (limit <= position) {
          String value = new String(buffer).intern();
          switch (currentStep) {
            case 0:
              output[index] = value;
              output = decoded;
              index = 2;
              encoded = "";
              step = 1;
              continue outer;
            case 1:
              output[index] = value;
              output = decoded;
              index = 3;
              encoded = "";
              step = 2;
              continue outer;
            case 2:
              output[index] = value;
              output = decoded;
              index = 4;
              encoded = "";
              step = 3;
              continue outer;
            case 3:
              output[index] = value;
              output = decoded;
              index = 5;
              encoded = "";
              step = 4;
              continue outer;
            case 4:
              output[index] = value;
              strings = decoded;
              break outer;
            default:
              output[index] = value;
              output = decoded;
              index = 1;
              encoded = "";
              step = 0;
              continue outer;
          }
        }
        decodeNext = true;
      }
    }
  }
}
