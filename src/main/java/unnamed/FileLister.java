/*
 * Lists the entries of a directory whose names end, ignoring case, in a dot and the given
 * extension, and returns them as Files with absolute paths.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileLister {
	public static File[] listFilesWithExtension(File file, String extension) {
		List list = new ArrayList();
		String[] names;
		int length = (names = file.list()).length;

		for (int i = 0; i < length; i++) {
			String name = names[i];

			// The extension is trimmed and lowercased, so " TXT" matches "a.txt".
			if (name.toLowerCase().endsWith("." + extension.trim().toLowerCase())) {
				list.add(new File(file.getAbsolutePath() + File.separator + name));
			}
		}

		return (File[]) list.toArray(new File[list.size()]);
	}
}
