/*
 * Maps primitive long keys to objects using separate chaining in a power-of-two bucket array that
 * starts at 1024 slots. Keys are mixed by hash, masked to a bucket index and stored as singly
 * linked LongHashMapEntry nodes, with each new node pushed onto the head of its chain. Once the
 * entry count passes threshold, set at 75% of capacity, the table doubles and transfer moves every
 * node into the new array.
 */
package unnamed;

public class LongHashMap {

	private transient LongHashMapEntry[] table = new LongHashMapEntry[1024];
	private transient int size;
	/**
	 * The threshold starts at 768 for the initial 1024 slots.
	 */
	private int threshold = (int) (0.75f * table.length);

	private static int hash(long key) {
		// XORs the key with itself shifted right 27 bits and keeps the low 32 bits, so bits above
		// the mask still reach the low bits that indexFor keeps.
		return (int) (key ^ (key >>> 27));
	}

	private static int indexFor(int hash, int length) {
		// Masking equals a modulo only because length is a power of two; e.g. hash 1030 with
		// length 1024 gives index 6.
		return hash & (length - 1);
	}

	public int getSize() {
		return size;
	}

	public Object get(long key) {
		int hash = hash(key);
		for (LongHashMapEntry entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
			if (entry.key == key) {
				return entry.value;
			}
		}
		return null;
	}

	public boolean containsKey(long key) {
		return getEntry(key) != null;
	}

	final LongHashMapEntry getEntry(long key) {
		int hash = hash(key);

		for (LongHashMapEntry entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
			if (entry.key == key) {
				return entry;
			}
		}
		return null;
	}

	public void put(long key, Object value) {
		int hash = hash(key);
		int index = indexFor(hash, table.length);

		for (LongHashMapEntry entry = table[index]; entry != null; entry = entry.next) {
			if (entry.key == key) {
				entry.value = value;
				return;
			}
		}
		// Only new keys reach addEntry; an existing key just has its value replaced, and size
		// stays the same.
		addEntry(hash, key, value, index);
	}

	private void resize(int newSize) {
		// At 2^30 slots the table stops growing and threshold becomes Integer.MAX_VALUE, so no
		// further resize is attempted.
		if (table.length == 1 << 30) {
			threshold = Integer.MAX_VALUE;
		} else {
			LongHashMapEntry[] newTable = new LongHashMapEntry[newSize];
			transfer(newTable);
			table = newTable;
			threshold = (int) ((float) newSize * 0.75f);
		}
	}

	private void transfer(LongHashMapEntry[] newTable) {
		LongHashMapEntry[] oldTable = table;
		int newLength = newTable.length;

		for (int i = 0; i < oldTable.length; ++i) {
			LongHashMapEntry entry = oldTable[i];

			if (entry != null) {
				oldTable[i] = null;
				LongHashMapEntry next;

				do {
					next = entry.next;
					// Uses the stored hash, so keys are not mixed again. Each node is pushed onto
					// the head of its new chain, which reverses the order of nodes that share a
					// bucket.
					int index = indexFor(entry.hash, newLength);
					entry.next = newTable[index];
					newTable[index] = entry;
					entry = next;
				} while (next != null);
			}
		}
	}

	public Object remove(long key) {
		LongHashMapEntry entry = removeEntry(key);
		return entry == null ? null : entry.value;
	}

	final LongHashMapEntry removeEntry(long key) {
		int hash = hash(key);
		int index = indexFor(hash, table.length);
		// previous starts equal to current, so a match at the chain head is detected by identity
		// and unlinked through table[index].
		LongHashMapEntry previous = table[index];
		LongHashMapEntry current;
		LongHashMapEntry next;
		current = previous;

		while (current != null) {
			next = current.next;

			if (current.key == key) {
				--size;
				if (previous == current) {
					table[index] = next;
				} else {
					previous.next = next;
				}
				return current;
			}
			previous = current;
			current = next;
		}
		// The loop only ends here once current is null, so a missing key yields null.
		return current;
	}

	private void addEntry(int hash, long key, Object value, int index) {
		LongHashMapEntry existing = table[index];
		table[index] = new LongHashMapEntry(hash, key, value, existing);
		// size is compared before it is incremented, so the table doubles when the entry that
		// makes size threshold + 1 is added, e.g. the 769th entry at 1024 slots.
		if (size++ >= threshold) {
			resize(2 * table.length);
		}
	}

	public double getBucketFillRatio() {
		int count = 0;

		for (int i = 0; i < table.length; ++i) {
			if (table[i] != null) {
				++count;
			}
		}
		// Divides occupied buckets by the entry count, so 1.0 means no chaining. An empty map
		// gives 0.0 / 0, which is NaN.
		return (1d * count) / size;
	}

	static class LongHashMapEntry {
		final long key;
		Object value;
		LongHashMapEntry next;
		final int hash;

		LongHashMapEntry(int hash, long key, Object value, LongHashMapEntry next) {
			this.value = value;
			this.next = next;
			this.key = key;
			this.hash = hash;
		}

		public final long getKey() {
			return key;
		}

		public final Object getValue() {
			return value;
		}

		@Override
		public final boolean equals(Object object) {
			if (!(object instanceof LongHashMapEntry)) {
				return false;
			}
			LongHashMapEntry other = (LongHashMapEntry) object;
			// Keys are boxed to Long. Distinct boxes are seldom ==, so the comparison usually
			// falls through to equals.
			Long thisKey = getKey();
			Long otherKey = other.getKey();
			if (thisKey == otherKey || (thisKey != null && thisKey.equals(otherKey))) {
				Object thisValue = getValue();
				Object otherValue = other.getValue();
				if (thisValue == otherValue || (thisValue != null && thisValue.equals(otherValue))) {
					return true;
				}
            }
            return false;
        }

        @Override
		public final int hashCode() {
            // Uses the same mixing as the map, so equal keys give equal hash codes whatever their
            // values.
            return LongHashMap.hash(key);
        }

        @Override
		public final String toString() {
			return getKey() + "=" + getValue();
		}
	}
}
