// Stands in for the game's resource-pack repository: the pack folders in the game folder's pack directory, and the ones chosen, in order.
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackSelection {
    private final File packDirectory;
    private List<PackEntry> available = new ArrayList<PackEntry>();
    private List<PackEntry> selected = new ArrayList<PackEntry>();

    /** The packs of those names that the directory holds are chosen. */
    public PackSelection(File packDirectory, List<String> chosen) {
        this.packDirectory = packDirectory;
        refresh();
        for (String name : chosen) {
            for (PackEntry entry : available) {
                if (entry.getName().equals(name)) {
                    selected.add(entry);
                }
            }
        }
    }

    /** Lists the pack folders again, keeping the entries of those still there. */
    public void refresh() {
        List<PackEntry> found = new ArrayList<PackEntry>();
        // Unlike the game's repository, which lists zip files and only the folders that hold a
        // pack.mcmeta, every folder is listed here.
        File[] folders = packDirectory.listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            PackEntry entry = new PackEntry(folder);
            int known = available.indexOf(entry);
            found.add(known >= 0 ? available.get(known) : entry);
        }
        available = found;
        selected.retainAll(found);
    }

    public List<PackEntry> getAvailableEntries() {
        return available;
    }

    public List<PackEntry> getSelectedEntries() {
        return selected;
    }

    public void setSelectedEntries(List<PackEntry> entries) {
        selected = new ArrayList<PackEntry>(entries);
    }

    public File getPackDirectory() {
        return packDirectory;
    }

    /** One pack folder: the tree's folder pack over it. */
    public static class PackEntry {
        private final DirectoryResourceSource pack;

        public PackEntry(File folder) {
            this.pack = new DirectoryResourceSource(folder);
        }

        public String getName() {
            return pack.getPackName();
        }

        public ResourcePack2 getResourcePack() {
            return pack;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PackEntry && ((PackEntry) other).pack.file.equals(pack.file);
        }

        @Override
        public int hashCode() {
            return pack.file.hashCode();
        }
    }
}
