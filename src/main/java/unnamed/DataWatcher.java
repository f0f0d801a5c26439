/*
 * Keeps up to 32 indexed, typed values for an owning entity, writes them to and reads them from a
 * compact byte stream, and applies received values back. Slots are registered once through set or
 * setEmpty, then changed through update, which notifies the owner and raises both the entry's and
 * the watcher's dirty flags; takeChanged gathers the flagged entries and clears them. Each
 * serialized entry is one header byte packing a 3-bit type id and a 5-bit index, followed by its
 * payload, and every list ends with the byte 127. A read-write lock guards the entry map, and the
 * fresh flag stays true until the first slot is registered.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class DataWatcher
{
    /**
     * Receives onWatchedChanged callbacks from update and applyAll with the changed index.
     */
    private final Entity owner;
    /**
     * True until the first set or setEmpty call; read through isFresh.
     */
    private boolean fresh = true;
    /**
     * Maps a value's exact runtime class to type ids 0 to 6, filled by the static block; the id
     * must fit the 3 type bits of the header byte.
     */
    private static final HashMap typeIds = new HashMap();

    /**
     * Index to Entry; read and written under lock.
     */
    private final Map entries = new HashMap();

    /**
     * Watcher-wide change flag; set by update, markDirty and applyAll, cleared by takeChanged and
     * clearDirty.
     */
    private boolean dirty;

    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Message texts used by set's argument errors and getEntry's crash report, looked up by
     * position.
     */
    private static final String[] strings = ( new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") } );

    public DataWatcher(Entity owner)
    {
        this.owner = owner;
    }

    // Reverses the XOR obfuscation of the string constants
    private static String decode(String encoded)
    {
        // The key repeats every five characters, so character i uses the key chosen by i % 5; the
        // result is interned so equal constants share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 28;
                break;
            case 1:
                key = 69;
                break;
            case 2:
                key = 109;
                break;
            case 3:
                key = 41;
                break;
            default:
                key = 4;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Registers a new slot; the type id comes from the value's class, so a null value fails at
     * getClass and a class missing from typeIds is refused.
     */
    public void set(int index, Object value)
    {
        Integer typeId = (Integer)typeIds.get(value.getClass());

        if (typeId == null) {
            throw new IllegalArgumentException(new StringBuilder(strings[6]).append(value.getClass()).toString());
        }
        // The index must fit the 5 index bits of the header byte, hence the upper limit of 31.
        if (index > 31) {
            throw new IllegalArgumentException(new StringBuilder(strings[5]).append(index).append(strings[3]).append(31).append("").toString());
        }
        // A second registration of the same index is refused, so each slot keeps its first type.
        if (this.entries.containsKey(index)) {
            throw new IllegalArgumentException(new StringBuilder(strings[4]).append(index).append("").toString());
        }
        // New entries start dirty (see Entry), but takeChanged only looks at them once the watcher
        // flag is also set.
        Entry entry = new Entry(typeId.intValue(), index, value);

        this.lock.writeLock().lock();
        this.entries.put(index, entry);
        this.lock.writeLock().unlock();

        this.fresh = false;
    }

    /**
     * Registers a slot with a null value and a caller-chosen type id, without the class, range or
     * duplicate checks of set; an existing entry at the index is replaced.
     */
    public void setEmpty(int index, int typeId)
    {
        Entry entry = new Entry(typeId, index, null);

        this.lock.writeLock().lock();
        this.entries.put(index, entry);
        this.lock.writeLock().unlock();

        this.fresh = false;
    }

    /**
     * Each typed getter unboxes the stored value; a value of another type throws
     * ClassCastException, and an unregistered index throws NullPointerException because getEntry
     * returns null.
     */
    public byte getByte(int index) {
        return ((Byte)getEntry(index).getValue()).byteValue();
    }

    public short getShort(int index) {
        return ((Short)getEntry(index).getValue()).shortValue();
    }

    public int getInt(int index) {
        return ((Integer)getEntry(index).getValue()).intValue();
    }

    public float getFloat(int index) {
        return ((Float)getEntry(index).getValue()).floatValue();
    }

    public String getString(int index) {
        return (String)getEntry(index).getValue();
    }

    public ItemStack2 getChunk(int index) {
        return (ItemStack2)getEntry(index).getValue();
    }

    /**
     * Looks the index up under the read lock and returns null for an unregistered slot; any
     * failure during lookup is wrapped in a crash report naming the index.
     */
    private Entry getEntry(int index) {
        this.lock.readLock().lock();
        Entry entry;
        try {
            entry = (Entry)this.entries.get(Integer.valueOf(index));
        }
        catch (Throwable ex)
        {
            CrashReport report = CrashReport.makeCrashReport(ex, strings[2]);
            CrashReportCategory category = report.makeCategory(strings[1]);
            category.addCrashSection(strings[0], Integer.valueOf(index));
            throw new WrappedResultException(report);
        }

        this.lock.readLock().unlock();

        return entry;
    }

    /**
     * ObjectUtils.notEqual is null-safe, so storing an equal value, or null over null, changes
     * nothing and notifies no one.
     */
    public void update(int index, Object value) {
        Entry entry = getEntry(index);

        if (ObjectUtils.notEqual(value, entry.getValue())) {
            entry.setValue(value);

            // The owner is told after the new value is stored, so it reads the updated value.
            this.owner.onWatchedChanged(index);

            entry.setDirty(true);

            this.dirty = true;
        }
    }

    /**
     * Flags a slot for sending without changing its value, for example after its object was
     * changed in place.
     */
    public void markDirty(int index)
    {
        getEntry(index).dirty = true;

        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * A null list still writes the 127 terminator, giving an empty list on the reading side.
     */
    public static void writeList(List list, DataStream out) throws IOException {
        if (list != null) {
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                Entry entry = (Entry)iterator.next();
                writeEntry(out, entry);
            }
        }

        out.writeByte(127);
    }

    /**
     * Returns null rather than an empty list when nothing is dirty; the returned entries are the
     * same objects held in the map, not copies.
     */
    public List takeChanged() {
        List changes = null;

        if (this.dirty) {
            this.lock.readLock().lock();

            for (Object element : this.entries.values())
            {
                Entry entry = (Entry)element;

                if (!entry.isDirty()) {
                    continue;
                }

                entry.setDirty(false);

                if (changes == null) {
                    changes = new ArrayList();
                }
                changes.add(entry);
            }

            this.lock.readLock().unlock();
        }

        // The watcher flag is cleared even when no entry was dirty.
        this.dirty = false;

        return changes;
    }

    /**
     * Writes every entry whatever its dirty state and leaves all flags untouched; order follows
     * HashMap iteration.
     */
    public void writeAll(DataStream out) throws IOException
    {
        this.lock.readLock().lock();

        for (Object element : this.entries.values()) {
            writeEntry(out, (Entry)element);
        }
        this.lock.readLock().unlock();

        out.writeByte(127);
    }

    /**
     * Returns null when no slot is registered; the list shares the Entry objects with the map.
     */
    public List getAll() {
        ArrayList copy = null;

        this.lock.readLock().lock();
        for (Object element : this.entries.values()) {
            if (copy == null) {
                copy = new ArrayList();
            }
            copy.add((Entry)element);
        }

        this.lock.readLock().unlock();

        return copy;
    }

    private static void writeEntry(DataStream out, Entry entry) throws IOException
    {
        // Upper three bits hold the type, lower five bits the index
        int id = entry.getType() << 5 | entry.getKey() & 0x1F;

        // Types 4 to 6 give headers of 128 or more, which become negative bytes; readList masks
        // them back, e.g. type 6, index 3 gives 195.
        out.writeByte(id & 0xFF);
        switch (entry.getType())
        {
        case 0:
            out.writeByte(((Byte)entry.getValue()).byteValue());
            break;
        case 1:
            out.writeShort(((Short)entry.getValue()).shortValue());
            break;
        case 2:
            out.writeInt(((Integer)entry.getValue()).intValue());
            break;
        case 3:
            out.writeFloat(((Float)entry.getValue()).floatValue());
            break;
        case 4:
            out.writeString((String)entry.getValue());
            break;
        case 5:
            out.writeItemStack((ItemStack2)entry.getValue());
            break;
        case 6:
            // A BlockPos payload is three ints in x, y, z order, matching readList.
            BlockPos p = (BlockPos)entry.getValue();
            out.writeInt(p.x);
            out.writeInt(p.y);
            out.writeInt(p.z);
        }
    }

    public static List readList(DataStream in) throws IOException
    {
        ArrayList list = null;

        // The header is a signed byte, so 195 arrives as -61.
        byte value = in.readByte();

        // 127 marks the end of the list
        while (value != 127) {
            if (list == null) {
                list = new ArrayList();
            }
            // The byte is sign-extended to an int, but masking with 0xE0 keeps only bits 5 to 7:
            // -61 is 0xFFFFFFC3, masked 0xC0, shifted gives type 6, and 0xC3 & 0x1F gives index 3.
            int type = (value & 0xE0) >> 5;
            int index = value & 0x1F;

            Entry entry = null;

            switch (type)
            {
            case 0:
                entry = new Entry(type, index, Byte.valueOf(in.readByte()));
                break;
            case 1:
                entry = new Entry(type, index, Short.valueOf(in.readShort()));
                break;
            case 2:
                entry = new Entry(type, index, Integer.valueOf(in.readInt()));
                break;
            case 3:
                entry = new Entry(type, index, Float.valueOf(in.readFloat()));
                break;
            case 4:
                // Strings longer than 32767 characters are rejected by the stream's limit
                // argument.
                entry = new Entry(type, index, in.readString(32767));
                break;
            case 5:
                entry = new Entry(type, index, in.readItemStack());
                break;
            case 6:
                int x = in.readInt();
                int y = in.readInt();
                int z = in.readInt();
                entry = new Entry(type, index, new BlockPos(x, y, z));
            }

            list.add(entry);

            value = in.readByte();
        }

        return list;
    }

    /**
     * Only indexes already registered are updated; others are skipped. The owner is notified for
     * each known index even if the value is equal, and these callbacks run while the write lock is
     * held.
     */
    public void applyAll(List entries) {
        this.lock.writeLock().lock();

        for (Object element : entries) {
            Entry entry = (Entry)element;
            Entry current = (Entry)this.entries.get(entry.getKey());

            if (current != null) {
                current.setValue(entry.getValue());
                this.owner.onWatchedChanged(entry.getKey());
            }
        }
        this.lock.writeLock().unlock();

        // The watcher flag is raised but entry flags are not, so a following takeChanged returns
        // only entries flagged by earlier updates.
        this.dirty = true;
    }

    public boolean isFresh() {
        return this.fresh;
    }

    /**
     * Clears only the watcher flag; entries stay flagged and are collected by the next takeChanged
     * after any later change.
     */
    public void clearDirty() {
        this.dirty = false;
    }

    static
    {
        // These ids match the cases in writeEntry and readList.
        typeIds.put(Byte.class, Integer.valueOf(0));
        typeIds.put(Short.class, Integer.valueOf(1));
        typeIds.put(Integer.class, Integer.valueOf(2));
        typeIds.put(Float.class, Integer.valueOf(3));
        typeIds.put(String.class, Integer.valueOf(4));
        typeIds.put(ItemStack2.class, Integer.valueOf(5));
        typeIds.put(BlockPos.class, Integer.valueOf(6));
    }

    /**
     * One slot: its type id, index, current value and a dirty flag that is true from construction.
     */
    public static class Entry
    {
        private final int type;
        private final int key;
        private Object value;
        private boolean dirty;

        public Entry(int type, int key, Object value)
        {
            this.key = key;
            this.value = value;
            this.type = type;
            this.dirty = true;
        }

        public int getKey() {
            return this.key;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return this.value;
        }

        public int getType() {
            return this.type;
        }

        public boolean isDirty() {
            return this.dirty;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }
}
