/*
 * Serves resource files from a directory on disk. Each path resolves against the root file held by
 * the parent class; a resource exists only where a regular file sits, and it is read through a
 * buffered stream. Namespaces are the names of subdirectories under the folder named by
 * directoryName. Only lower-case names are kept, each with its last character removed.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class DirectoryResourceSource
  extends FileResourcePack
{
  private static final String directoryName = decode("");

  public DirectoryResourceSource(File file) {
    super(file);
  }

  // Strings are stored XOR-masked and unmasked once when the class loads.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int key;
      switch (i % 5) {
        case 0:
          key = 47;
          break;
        case 1:
          key = 19;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 62;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  @Override
  protected InputStream openStream(String path) throws IOException {
    File child = new File(this.file, path);
    return new BufferedInputStream(new FileInputStream(child));
  }

  @Override
  protected boolean existsAt(String path) {
    File child = new File(this.file, path);
    // Directories and missing paths both count as absent.
    return child.isFile();
  }

  @Override
  public Set getNamespaces() {
    Set<String> names = Sets.newHashSet();
    File directory = new File(this.file, directoryName);

    if (directory.isDirectory()) {
      File[] dirs = directory.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY);
      for (File dir : dirs) {
        String dirName = FileResourcePack.relativePath(directory, dir);
        // Names with upper-case letters are reported and skipped.
        if (!dirName.equals(dirName.toLowerCase())) {
          logMissing(dirName); continue;
        }
        // Removes the last character of the relative name before adding it.
        names.add(dirName.substring(0, dirName.length() - 1));
      }
    }

    // An empty set is returned when the folder is not a directory.
    return names;
  }
}
