/*
 * Caches the answers to line-of-sight checks made by one ArmoredMob. isEntityVisible returns the
 * stored answer when the entity is already in the allowed or rejected list. Otherwise it runs
 * canEntityBeSeen inside a named profiler section and records the result in one of the two lists.
 * An answer is reused until clearCache empties both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityCache {

	public EntityCache(ArmoredMob entSandbox) {
        this.entSandbox = entSandbox;
    }

    public void clearCache() {
        this.allowed.clear();
        this.rejected.clear();
    }

    /**
     * Lookups are linear scans that use equals through List.contains. An entity is added only
     * after both scans miss, so it ends up in exactly one list.
     */
    public boolean isEntityVisible(Entity entity) {
        if (allowed.contains(entity))
            return true;
        if (rejected.contains(entity))
            return false;

        // Only uncached checks are timed under sectionName, so cache hits add nothing to the
        // profiler.
        entSandbox.world.profiler.startSection(sectionName);
        boolean visible = entSandbox.canEntityBeSeen(entity);
        entSandbox.world.profiler.endSection();

        if (visible)
            allowed.add(entity);
        else rejected.add(entity);
        return visible;
    }

    ArmoredMob entSandbox;
    List allowed = new ArrayList();
    List rejected = new ArrayList();

    /**
     * Set once by the static initializer below, which XORs each char with a key chosen by its
     * position modulo 5 and interns the result.
     */
    private static final String sectionName;
    
    static {
        // decodes the XOR-obfuscated profiler section name
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] source = chars;
        int ready;
        if (length == 1) {
            ready = 0;
        } else {
            ready = 1;
        }
        // A one-char input enters the XOR step first; otherwise the position check runs first.
        // Each XOR step handles one char and hands back to the check, which stores the string once
        // pos reaches limit.
        while (true) {
            if (ready == 0) {
                char[] work = source;
                int at = pos;
                while (true) {
                    char c = work[at];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 49;
                            break;
                        case 1:
                            key = 70;
                            break;
                        case 2:
                            key = 56;
                            break;
                        case 3:
                            key = 16;
                            break;
                        default:
                            key = 127;
                            break;
                    }
                    work[at] = (char) (c ^ key);
                    pos++;
                    if ((limit = limit) != 0) {
                        break;
                    }
                    work = source;
                    at = limit;
                }
                ready = 1;
                continue;
            }
            if ((limit = limit) <= pos) {
                String value = new String(source).intern();
                int end = limit;
                sectionName = value;
                break;
            }
            ready = 0;
        }
    }
}
