// Stands in for the languages a resource pack's metadata lists.
package unnamed;

import java.util.Collection;

public class ResourceEntryList implements ResourceEntry {
    private final Collection<Language> entries;

    public ResourceEntryList(Collection<Language> entries) {
        this.entries = entries;
    }

    public Collection<Language> getEntries() {
        return entries;
    }
}
