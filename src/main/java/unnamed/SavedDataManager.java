package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages saved data objects.
 */
public class SavedDataManager {

    private static final String[] strings;

    // Strings are stored XOR-encoded
    static {
        String[] encoded = { "", "", "", "" };
        strings = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 46; break;
                    case 1: key = 120; break;
                    case 2: key = 11; break;
                    case 3: key = 80; break;
                    default: key = 110; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }

            strings[n] = new String(chars).intern();
        }
    }

    /** Used to locate persistent files. */
    private SaveHandler fileLocator;

    /** Stores all of the saved data objects loaded in memory. */
    private Map objects = new HashMap();

    /** Stores the order of the objects. */
    private List order = new ArrayList();

    /** Stores the counters. */
    private Map counters = new HashMap();

    /**
     * Constructs the manager.
     *
     * @param fileLocator used to locate files
     */
    public SavedDataManager(SaveHandler fileLocator) {
        this.fileLocator = fileLocator;
        loadCounters();
    }

    /**
     * Get or load a saved data object if it hasn't been loaded yet.
     *
     * @param cls the type of the object
     * @param name the name of the object
     * @return the object
     */
    public SavedData getOrLoad(Class cls, String name) {
        SavedData data = (SavedData) objects.get(name);

        if (data != null) {
            return data;
        }

        if (fileLocator != null) {
            try {
                File file = fileLocator.getDataFile(name);

                if (file != null && file.exists()) {
                    try {
                        Constructor cstr = cls.getConstructor(new Class[] { String.class });
                        data = (SavedData) cstr.newInstance(new Object[] { name });
                    } catch (Exception e) {
                        throw new RuntimeException(strings[2] + cls.toString(), e);
                    }

                    FileInputStream input = new FileInputStream(file);
                    CompoundTag root = Nbt.readGzip(input);
                    input.close();

                    data.readFromTag(root.getCompound(strings[1]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (data != null) {
            this.objects.put(name, data);
            this.order.add(data);
        }

        return data;
    }

    /**
     * Register a saved data object with a name, and if another with the same
     * name has been registered, then it will be replaced with the given store.
     *
     * @param name the name of the object
     * @param store the store
     */
    public void register(String name, SavedData store) {
        if (store == null) {
            throw new RuntimeException(strings[3]);
        }

        // Drop the old object from both collections before adding the new one
        if (this.objects.containsKey(name)) {
            this.order.remove(this.objects.remove(name));
        }

        // Add it
        this.objects.put(name, store);
        this.order.add(store);
    }

    /**
     * Save all data.
     */
    public void saveAll() {
        for (int i = 0; i < this.order.size(); i++) {
            SavedData store = (SavedData) this.order.get(i);

            if (store.isDirty()) {
                saveOne(store);
                store.setDirty(false);
            }
        }
    }

    /**
     * Save a single store.
     *
     * @param store the store
     */
    private void saveOne(SavedData store) {
        if (fileLocator != null) {
            try {
                File file = fileLocator.getDataFile(store.name);

                if (file != null) {
                    CompoundTag data = new CompoundTag();
                    store.writeToTag(data);

                    CompoundTag root = new CompoundTag();
                    root.setTag(strings[1], data);

                    FileOutputStream output = new FileOutputStream(file);
                    Nbt.writeGzip(root, output);
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Load all of the counters.
     */
    private void loadCounters() {
        this.counters.clear();

        try {
            if (this.fileLocator == null) {
                return;
            }

            File file = fileLocator.getDataFile(strings[0]);

            if (file == null || !file.exists()) {
                return;
            }

            DataInputStream input = new DataInputStream(new FileInputStream(file));
            CompoundTag data = Nbt.readRoot(input);
            input.close();

            Set<String> keySet = data.getKeys();

            for (String key : keySet) {
                NbtBase tag = data.getTag(key);

                if (tag instanceof ShortNbt) {
                    short value = ((ShortNbt)tag).asShort();
                    this.counters.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments a counter and then immediately saves all the counters to disk.
     *
     * @param name name of the counter
     * @return the new counter value
     */
    public int incrementCounter(String name) {
        Short currentValue = (Short) this.counters.get(name);

        if (currentValue == null) {
            currentValue = 0;
        } else {
            currentValue++;
        }

        this.counters.put(name, currentValue);

        if (fileLocator == null) {
            return currentValue;
        }

        try {
            File file = fileLocator.getDataFile(strings[0]);

            if (file != null) {
                CompoundTag root = new CompoundTag();

                Set<String> keySet = this.counters.keySet();

                for (String key : keySet) {
                    Short value = (Short) this.counters.get(key);
                    root.setShort(key, value);
                }

                DataOutputStream output = new DataOutputStream(new FileOutputStream(file));
                Nbt.writeRoot(root, output);
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentValue;
    }

}
