/*
 * Finds and loads classes in two ways: by package name, using the system class loader's resource
 * lookup, or from every class entry of a given jar file, using a new URLClassLoader. findClasses
 * turns the package name into a resource path. If that resource resolves to an existing directory,
 * it scans the directory's files; otherwise it treats the resource's file part as a jar path and
 * scans the matching entries. Both methods return what they loaded as an array. Name suffixes,
 * path rewrites and message texts all come from one shared table, which the static initializer
 * fills once before either method can run.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Utility class to find all classes in a particular package. Supports both
 * packages in a jar/zip and file based urls.
 */
public class ClassFinder {
    /**
     * Shared texts used for suffix checks, path rewriting and error messages; each use site reads
     * a fixed slot, so the slot order set by the initializer must not change.
     */
    private static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[9];
        // target and index pick the slot for the next result, and state counts finished slots; it
        // starts at -1 so the first result lands in slot 0.
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int state = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int k = 0;
            int end = length;
            char[] buf = chars;
            boolean go = length > 1;

            while (true) {
                if (!go && end > 0) {
                    char[] chars2 = buf;
                    int pos = k;
                    while (true) {
                        char ch = chars2[pos];
                        int key;
                        // Each character is XORed with one of five keys picked by its position
                        // modulo 5, so the key sequence repeats every five characters.
                        switch (k % 5) {
                            case 0:
                                key = 50;
                                break;
                            case 1:
                                key = 20;
                                break;
                            case 2:
                                key = 25;
                                break;
                            case 3:
                                key = 101;
                                break;
                            default:
                                key = 85;
                                break;
                        }
                        chars2[pos] = (char) (ch ^ key);
                        k++;
                        if (end != 0) {
                            break;
                        }
                        chars2 = buf;
                        pos = end;
                    }
                    go = true;
                    continue;
                }
                // Once every character is processed, the buffer becomes one interned string; the
                // state switch stores it, moves index on by one and loads the next source.
                if (end <= k) {
                    String str = new String(buf).intern();
                    switch (state) {
                        case 0:
                            target[index] = str;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            target[index] = str;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            target[index] = str;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            target[index] = str;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            target[index] = str;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            target[index] = str;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            target[index] = str;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        // The last state fills slot 8 and publishes the array to strings, ending
                        // the loop; states run from -1 to 7, so exactly nine slots get filled.
                        case 7:
                            target[index] = str;
                            strings = decoded;
                            break outer;
                        default:
                            target[index] = str;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                go = false;
            }
        }
    }

    /**
     * Finds all classes in the given package.
     * 
     * @param pkgName
     *            Package to find classes.
     * @return An array of classes in that package.
     */
    @SuppressWarnings("rawtypes")
    public static Class[] findClasses(String pkgName) {
        final List<Class> classes = new ArrayList<Class>();

        final String pkgPath = pkgName.replace('.', '/');
        // The lookup goes through the system class loader only, so a package visible only to
        // another loader is reported as missing.
        final URL pkgUrl = ClassLoader.getSystemClassLoader().getResource(
                pkgPath);
        // A missing package is printed to standard output and gives null, not an empty array, so
        // callers must check for null.
        if (pkgUrl == null) {
            System.out.println(new StringBuilder(strings[3]).append(pkgName)
                    .toString());
            return null;
        }

        String pkgFile = pkgUrl.getFile();
        File file = null;

        // File(URI) throws IllegalArgumentException for a URI that is not a hierarchical file URI,
        // such as one pointing inside a jar; that case leaves file null so the jar branch below
        // runs.
        try {
            file = new File(pkgUrl.toURI());
        } catch (URISyntaxException e) {
            throw new RuntimeException(new StringBuilder(pkgName).append(
                    strings[6]).append(pkgUrl).append(strings[5]).toString(), e);
        } catch (IllegalArgumentException e) {
            file = null;
        }

        if (file != null && file.exists()) {
            // Only direct children are examined, so classes in subpackage directories are not
            // collected here.
            for (File f : file.listFiles()) {
                if (f.getName().endsWith(strings[0])) {
                    // Dropping the last six characters leaves the simple class name; for example,
                    // a 12-character file name keeps its first 6 characters.
                    final String clsNameWithoutExtension = f
                            .getName()
                            .substring(
                                    0,
                                    f.getName().length()
                                            - 6);

                    final String clsName = new StringBuilder(pkgName)
                            .append('.').append(clsNameWithoutExtension)
                            .toString();
                    // Class.forName resolves through this class's loader and initializes the
                    // class; the contains check keeps each class once, and a failure becomes an
                    // unchecked exception naming the class.
                    try {
                        if (!classes.contains(Class.forName(clsName)))
                            classes.add(Class.forName(clsName));
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(new StringBuilder(
                                strings[8]).append(clsName).toString());
                    }
                }
            }
        } else {
            try {
                // Two first-match replacements turn the URL's file part into a path that JarFile
                // can open.
                pkgFile = pkgFile.replaceFirst(strings[2], strings[4]);
                pkgFile = pkgFile.replaceFirst(strings[1], "");
                final JarFile jar = new JarFile(pkgFile);
                final Enumeration<JarEntry> entries = jar.entries();

                while (entries.hasMoreElements()) {
                    final JarEntry entry = entries.nextElement();
                    final String entryName = entry.getName();

                    // Only a prefix is checked, so entries in nested directories under the package
                    // path are included as well; the length test excludes the package directory
                    // entry itself.
                    if (entryName.startsWith(pkgPath)
                            && entryName.length() > pkgPath.length()
                                    + "".length()
                            && entryName.endsWith(strings[0])) {
                        // Both separator kinds become dots, and then every occurrence of the
                        // suffix text is removed, which yields a dotted class name for forName.
                        String classNameKinda = entryName.replace('/', '.');
                        classNameKinda = classNameKinda.replace('\\', '.');
                        classNameKinda = classNameKinda.replace(strings[0], "");

                        try {
                            if (!classes.contains(Class.forName(classNameKinda)))
                                classes.add(Class.forName(classNameKinda));
                        } catch (ClassNotFoundException ex) {
                            // The jar is closed before the exception is rethrown, so the file
                            // handle is released on this path too.
                            jar.close();
                            throw new RuntimeException(new StringBuilder(
                                    strings[8]).append(classNameKinda)
                                    .toString());

                        }
                    }
                }

                jar.close();
            } catch (IOException e) {
                throw new RuntimeException(new StringBuilder(pkgName).append(
                        strings[6]).append(file).append(strings[7]).toString(),
                        e);
            }
        }

        return classes.toArray(new Class[classes.size()]);
    }

    @SuppressWarnings("rawtypes")
    public static Class[] findClassesInJar(File path) {
        final List<Class> classes = new ArrayList<Class>();
        try {

            // The loader's only URL is the jar, and its parent is this class's loader, so classes
            // in the jar can link against classes that parent already sees.
            final ClassLoader cl = new URLClassLoader(
                    new URL[] { path.toURI().toURL() }, ClassFinder.class
                            .getClassLoader());
            final JarFile jar = new JarFile(path);
            final Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                final JarEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                if (entry.getName().trim().toLowerCase().endsWith(strings[0])) {
                    // Each matching entry name is echoed to standard output before it is loaded.
                    System.out.println(entry.getName());
                    final String className = entry
                            .getName()
                            .replace(
                                    strings[0],
                                    new StringBuilder().append("")
                                            .substring(0, 0).toString())
                            .replace("", new StringBuilder().append("")
                                    .substring(0, 0).toString());
                    try {
                        // A class that fails to load is printed and skipped, so the result holds
                        // only the classes that loaded.
                        classes.add(cl.loadClass(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            jar.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return classes.toArray(new Class[classes.size()]);
    }
}
