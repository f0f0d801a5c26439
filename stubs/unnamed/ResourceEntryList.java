// Stands in for the languages a resource pack's metadata lists.
package unnamed;

import java.util.Collection;

public class ResourceEntryList implements ResourceEntry {
    private final Collection<PackLanguage> entries;

    public ResourceEntryList(Collection<PackLanguage> entries) {
        this.entries = entries;
    }

    public Collection<PackLanguage> getEntries() {
        return entries;
    }
}
