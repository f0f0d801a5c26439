/*
 * Chained hash table keyed by primitive ints, with a bucket array whose length is a power of two.
 * Keys are mixed by hash and then masked by indexFor. put replaces an existing value in place or
 * links a new entry at the head of its chain. addEntry doubles the table once size passes
 * threshold, and transfer relinks every entry into the larger array. keySet is a separate HashSet
 * of boxed keys that put and remove keep alongside the table.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class IntHashMap {
  /**
   * The length starts at 16 and only doubles, so it stays a power of two, which the mask in
   * indexFor needs.
   */
  private transient IntHashMap.Entry[] table;
  private transient int size;
  /**
   * Capacity times loadFactor, which is 16 × 0.75 = 12 at the start.
   */
  private int threshold;
  private final float loadFactor;
  private Set keySet;

  public IntHashMap() {
    this.table = new IntHashMap.Entry[16];
    this.threshold = 12;
    this.loadFactor = 0.75F;
    this.keySet = new HashSet();
  }

  /**
   * Folds high bits into low ones so that masking does not use only the low bits. For example, 16
   * maps to 17 (bucket 1) and 32 maps to 34 (bucket 2), where both would fall in bucket 0 unmixed.
   */
  private static int hash(int value) {
    value ^= value >>> 20 ^ value >>> 12;
    return value ^ value >>> 7 ^ value >>> 4;
  }

  /**
   * For power-of-two lengths this equals hash mod length: 17 & 15 = 1.
   */
  private static int indexFor(int hash, int length) {
    return hash & length - 1;
  }

  /**
   * Returns null both for an absent key and for a key stored with a null value; containsKey tells
   * the two apart.
   */
  public Object get(int key) {
    int hash = hash(key);

    for (IntHashMap.Entry entry = this.table[indexFor(hash, this.table.length)]; entry != null; entry = entry.next) {
      if (entry.key == key) {
        return entry.value;
      }
    }

    return null;
  }

  public boolean containsKey(int key) {
    return this.getEntry(key) != null;
  }

  final IntHashMap.Entry getEntry(int key) {
    int hash = hash(key);

    for (IntHashMap.Entry entry = this.table[indexFor(hash, this.table.length)]; entry != null; entry = entry.next) {
      if (entry.key == key) {
        return entry;
      }
    }

    return null;
  }

  public void put(int key, Object value) {
    this.keySet.add(key);
    int hash = hash(key);
    int index = indexFor(hash, this.table.length);

    for (IntHashMap.Entry entry = this.table[index]; entry != null; entry = entry.next) {
      if (entry.key == key) {
        entry.value = value;
        return;
      }
    }

    this.addEntry(hash, key, value, index);
  }

  /**
   * At 2^30 buckets the table stops growing, and a threshold of Integer.MAX_VALUE keeps addEntry
   * from asking again.
   */
  private void resize(int newCapacity) {
    if (this.table.length == 1073741824) {
      this.threshold = Integer.MAX_VALUE;
    } else {
      IntHashMap.Entry[] newTable = new IntHashMap.Entry[newCapacity];
      this.transfer(newTable);
      this.table = newTable;
      this.threshold = (int) ((float) newCapacity * this.loadFactor);
    }
  }

  /**
   * Each entry keeps its stored hash and is re-masked with the new length. Pushing it onto the
   * head of its new chain reverses the order within a bucket.
   */
  private void transfer(IntHashMap.Entry[] newTable) {
    IntHashMap.Entry[] oldTable = this.table;
    int newLength = newTable.length;

    for (int bucket = 0; bucket < oldTable.length; ++bucket) {
      IntHashMap.Entry entry = oldTable[bucket];

      if (entry != null) {
        oldTable[bucket] = null;
        IntHashMap.Entry next;

        do {
          next = entry.next;
          int index = indexFor(entry.hash, newLength);
          entry.next = newTable[index];
          newTable[index] = entry;
          entry = next;
        } while (next != null);
      }
    }
  }

  public Object remove(int key) {
    this.keySet.remove(key);
    IntHashMap.Entry entry = this.removeEntryForKey(key);
    return entry == null ? null : entry.value;
  }

  /**
   * previous starts equal to the chain head, which is how an unlink at the head is told apart from
   * one mid-chain. When no key matches, the loop ends with entry null, so null is returned.
   */
  final IntHashMap.Entry removeEntryForKey(int key) {
    int hash = hash(key);
    int index = indexFor(hash, this.table.length);
    IntHashMap.Entry previous = this.table[index];
    IntHashMap.Entry entry;
    IntHashMap.Entry next;

    for (entry = previous; entry != null; entry = next) {
      next = entry.next;

      if (entry.key == key) {
        --this.size;

        if (previous == entry) {
          this.table[index] = next;
        } else {
          previous.next = next;
        }

        return entry;
      }

      previous = entry;
    }

    return entry;
  }

  public void clear() {
    IntHashMap.Entry[] entries = this.table;

    for (int bucket = 0; bucket < entries.length; ++bucket) {
      entries[bucket] = null;
    }

    this.size = 0;
  }

  private void addEntry(int hash, int key, Object value, int index) {
    IntHashMap.Entry head = this.table[index];
    this.table[index] = new IntHashMap.Entry(hash, key, value, head);

    // The comparison uses the size before the increment: with a threshold of 12, the 13th new key
    // doubles 16 buckets to 32.
    if (this.size++ >= this.threshold) {
      this.resize(2 * this.table.length);
    }
  }

  /**
   * A chain node that keeps its mixed hash so that resizing does not recompute it.
   */
  static class Entry {
    final int key;
    Object value;
    Entry next;
    final int hash;

    Entry(int hash, int key, Object value, Entry next) {
      this.value = value;
      this.next = next;
      this.key = key;
      this.hash = hash;
    }

    public final int getKey() {
      return this.key;
    }

    public final Object getValue() {
      return this.value;
    }

    /**
     * Two entries are equal when both the boxed keys and the values match, with == first and then
     * equals.
     */
    @Override
    public final boolean equals(Object other) {
      if (!(other instanceof Entry)) {
        return false;
      } else {
        Entry otherEntry = (Entry) other;
        Integer key = this.getKey();
        Integer otherKey = otherEntry.getKey();

        if (key == otherKey || key != null && key.equals(otherKey)) {
          Object value = this.getValue();
          Object otherValue = otherEntry.getValue();

          if (value == otherValue || value != null && value.equals(otherValue)) {
            return true;
          }
        }

        return false;
      }
    }

    @Override
    public final int hashCode() {
      return IntHashMap.hash(this.key);
    }

    @Override
    public final String toString() {
      return this.getKey() + "=" + this.getValue();
    }
  }
}
