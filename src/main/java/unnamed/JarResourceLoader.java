/*
 * Picks the first class path zip that holds a marker entry and keeps it open for the loader's
 * lifetime. getResource returns that zip's copy of an entry, named by the path plus a fixed
 * suffix, in place of the bytes the caller passes. If no such zip is found, or the entry is
 * missing or was not read completely, the caller's bytes come back unchanged. Progress and
 * problems are printed to standard output.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarResourceLoader
{
  /**
   * Stays null when no class path entry qualifies; readEntry checks this first.
   */
  private ZipFile jarFile = null;

  private static final String[] strings = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };

  public JarResourceLoader() {
    try {
      // A class loader that is not a URLClassLoader throws here, and the catch below leaves
      // jarFile null.
      URLClassLoader loader = (URLClassLoader)JarResourceLoader.class.getClassLoader();
      URL[] urls = loader.getURLs();
      for (int i = 0; i < urls.length; i++) {
        URL url = urls[i];
        ZipFile file = openJar(url);

        if (file != null) {
          this.jarFile = file;
          log(strings[8]);
          log(String.valueOf(strings[5]) + url);
          log(String.valueOf(strings[6]) + file);

          // Stops at the first match, so later class path entries are never opened.
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (this.jarFile == null) {
      log(strings[7]);
      log(strings[9]);
    }
  }

  // Strings are stored XOR-masked and unmasked once when the class loads.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int key;
      switch (i % 5) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 17;
          break;
        case 3:
          key = 69;
          break;
        default:
          key = 122;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  // Opens the class path entry as a zip and keeps it only if it holds the marker entry.
  private static ZipFile openJar(URL url) {
    try {
      URI jarUri = url.toURI();
      File jarFile = new File(jarUri);
      ZipFile result = new ZipFile(jarFile);

      // Zips without the marker are closed. Directories, non-file URLs and unreadable files throw,
      // land in the catch and give null.
      if (result.getEntry(strings[0]) != null) {
        return result;
      }
      result.close();
    } catch (Exception ignored) {}

    return null;
  }

  // Returns the jar's copy of the entry, or the given bytes when there is none.
  public byte[] getResource(String path, String name, byte[] input) {
    byte[] output = readEntry(path);
    if (output != null) {
      return output;
    }

    return input;
  }

  private byte[] readEntry(String path) {
    if (this.jarFile == null) {
      return null;
    }
    String entryName = String.valueOf(path) + strings[3];
    ZipEntry entry = this.jarFile.getEntry(entryName);
    if (entry == null) {
      return null;
    }
    try {
      InputStream in = this.jarFile.getInputStream(entry);
      byte[] data = readStream(in);
      // The data is used only if its length equals the size recorded in the zip. ZipEntry.getSize
      // returns -1 when the size is unknown, so such an entry never matches; the mismatch is
      // logged and null returned.
      if (data.length == entry.getSize()) {
        return data;
      }
      log(String.valueOf(strings[4]) + entryName + strings[1] + data.length + strings[2] + entry.getSize());
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Copies the stream in 1024-byte chunks until read returns -1, then closes it.
   */
  public static byte[] readStream(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buff = new byte[1024];
    while (true) {
      int read = in.read(buff);
      if (read < 0) {
        break;
      }
      out.write(buff, 0, read);
    }
    in.close();

    return out.toByteArray();
  }

  private static void log(String s) {
    System.out.println(s);
  }
}
