/*
 * Keeps the language entries offered by a list of resource packs and tracks which one is selected
 * by key. loadPacks rebuilds the key-to-entry map from each pack's resource list, read through the
 * reader. It keeps the first entry seen for each key, and it logs and then skips any pack whose
 * reading fails. When resources reload, onResult loads the shared static selector with the
 * fallback key strings[0] and the selected key, then hands the selector's entries to Translator2.
 * getSelected falls back to the strings[0] entry when the selected key is not in the map.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PackRepository implements ResultListener2 {
    private static final Logger LOGGER;
    /**
     * Static, so one selector is shared by every instance; the constructor registers it with
     * Translator.
     */
    protected static final ResourceSelector selector;
    private final JsonAdapterRegistry reader;
    /**
     * May name a key that loadPacks never added, in which case getSelected falls back.
     */
    private String selectedKey;
    private Map entries = Maps.newHashMap();
    private static final String[] strings;

    public PackRepository(JsonAdapterRegistry par1Reader,
            String par2Str) {
        reader = par1Reader;
        selectedKey = par2Str;
        Translator.register(selector);
    }

    public void loadPacks(List par1List) {
        // Each call replaces the map entirely instead of merging with the previous load.
        entries.clear();
        final Iterator packIterator = par1List.iterator();
        try {
            while (packIterator.hasNext()) {
                final ResourcePack2 pack = (ResourcePack2) packIterator.next();
                try {
                    final ResourceEntryList entryList = (ResourceEntryList) pack.getResource(reader,
                            PackRepository.strings[1]);
                    // A null list adds nothing for this pack.
                    if (entryList != null) {
                        final Iterator entryIterator = entryList.getEntries().iterator();
                        while (entryIterator.hasNext()) {
                            try {
                                final PackLanguage entry = (PackLanguage) entryIterator.next();
                                // Earlier packs in the list win: a key already present is not
                                // overwritten by a later pack.
                                if (entries.containsKey(entry.getKey())) {
                                    continue;
                                }
                                entries.put(entry.getKey(), entry);
                            } catch (RuntimeException ex) {
                                // Rethrown, so a failure such as a bad cast ends this pack's loop
                                // and is logged by the catch below. Entries added from the pack
                                // before the failure stay in the map.
                                throw ex;
                            }
                        }
                    }
                } catch (RuntimeException runtimeException) {
                    PackRepository.LOGGER.warn(PackRepository.strings[2] + pack.getPackName(), runtimeException);
                } catch (IOException ioException) {
                    PackRepository.LOGGER.warn(PackRepository.strings[2] + pack.getPackName(), ioException);
                }
            }
        } catch (RuntimeException ex2) {
            throw ex2;
        }
    }

    @Override
    public void onResult(ResourceManager par1IResourceManager) {
        // strings[0] always goes first, and the selected key is appended only when it differs, so
        // the selector never gets the same key twice.
        final ArrayList keys = Lists.newArrayList(new String[] { PackRepository.strings[0] });
        if (!PackRepository.strings[0].equals(selectedKey)) {
            keys.add(selectedKey);
        }
        PackRepository.selector.load(par1IResourceManager, keys);
        Translator2.load(PackRepository.selector.entries);
    }

    public boolean isReady() {
        return PackRepository.selector.isReady();
    }

    public boolean isSelectedEnabled() {
        // getSelected can return null when neither the selected key nor the fallback key was
        // loaded.
        return getSelected() != null && getSelected().isEnabled();
    }

    public void setSelected(PackLanguage par1Entry) {
        selectedKey = par1Entry.getKey();
    }

    public PackLanguage getSelected() {
        return entries.containsKey(selectedKey) ? ((PackLanguage) entries.get(selectedKey)) : ((PackLanguage) entries.get(PackRepository.strings[0]));
    }

    /**
     * Sets.newTreeSet orders entries by their natural ordering, so PackLanguage must be
     * comparable, and entries that compare equal collapse into one.
     */
    public SortedSet getSortedEntries() {
        return Sets.newTreeSet(entries.values());
    }

    static {
        // Decodes the string table
        String[] table = new String[3];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        // Stage -1 is the first round. Each finished round stores into target[slot], and the
        // switch moves on, filling slots 0, 1 and 2 before break decode.
        int stage = -1;
        decode:
        while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int index = position;
                    while (true) {
                        char ch = work[index];
                        int key;
                        // Position modulo 5 picks one of five keys, so position 5 wraps back to
                        // key 124.
                        switch (position % 5) {
                            case 0:
                                key = 124;
                                break;
                            case 1:
                                key = 100;
                                break;
                            case 2:
                                key = 81;
                                break;
                            case 3:
                                key = 43;
                                break;
                            default:
                                key = 7;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        position++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                if (end <= position) {
                    String decoded = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
        strings = table;
        // The logger and selector are created only after the table is assigned.
        LOGGER = LogManager.getLogger();
        selector = new ResourceSelector();
    }
}
