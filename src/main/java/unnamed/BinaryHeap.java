/*
 * Keeps path points in an array-backed binary min-heap keyed on hCost, so poll returns the point
 * with the lowest hCost. Each point stores its own slot in heapIndex, and every move updates it,
 * which lets updateKey re-sift a point in place. A heapIndex of -1 marks a point as outside the
 * heap, and insert throws for any point whose index is zero or more.
 */
package unnamed;

// Min-heap of path points ordered by hCost.
public class BinaryHeap {
	private PathPoint[] heap = new PathPoint[1024];
	private int size;
	private static final String INSERT_ERROR = "".intern();

	public PathPoint insert(PathPoint pathpoint) {
		if (pathpoint.heapIndex >= 0) {
			throw new IllegalStateException(INSERT_ERROR);
		}
		// When storage is full it doubles before the append, so 1024 slots become 2048.
		if (size == heap.length) {
			PathPoint grown[] = new PathPoint[size << 1];
			System.arraycopy(heap, 0, grown, 0, size);
			heap = grown;
		}
		heap[size] = pathpoint;
		pathpoint.heapIndex = size;
		siftUp(size++);
		return pathpoint;
	}

	public void clear() {
		size = 0;
	}

	/**
	 * Callers must check isEmpty first, because with size 0 the read at index -1 throws.
	 */
	public PathPoint poll() {
		PathPoint pathpoint = heap[0];
		heap[0] = heap[--size];
		heap[size] = null;
		if (size > 0) {
			siftDown(0);
		}
		pathpoint.heapIndex = -1;
		return pathpoint;
	}

	public void updateKey(PathPoint pathpoint, float f) {
		float f1 = pathpoint.hCost;
		pathpoint.hCost = f;
		// A lower cost can only break order toward the root, so it sifts up; an equal or higher
		// cost sifts down.
		if (f < f1) {
			siftUp(pathpoint.heapIndex);
		} else {
			siftDown(pathpoint.heapIndex);
		}
	}

	private void siftUp(int i) {
		PathPoint pathpoint = heap[i];
		float f = pathpoint.hCost;
		do {
			if (i <= 0) {
				break;
			}
			// Subtraction binds before the shift, so this is (i-1)/2; slots 5 and 6 both map to
			// parent 2.
			int j = i - 1 >> 1;
			PathPoint parent = heap[j];
			if (f >= parent.hCost) {
				break;
			}
			heap[i] = parent;
			parent.heapIndex = i;
			i = j;
		} while (true);
		heap[i] = pathpoint;
		pathpoint.heapIndex = i;
	}

	private void siftDown(int i) {
		PathPoint pathpoint = heap[i];
		float f = pathpoint.hCost;
		do {
			// The children of slot i are 2i+1 and 2i+2, so slot 2 has children 5 and 6.
			int j = 1 + (i << 1);
			int k = j + 1;
			if (j >= size) {
				break;
			}
			PathPoint left = heap[j];
			float f1 = left.hCost;
			PathPoint right;
			float f2;
			if (k >= size) {
				right = null;
				// A missing right child gets infinite cost so that the left child is compared.
				// When both costs are equal, the right child is chosen.
				f2 = (1.0F / 0.0F);
			} else {
				right = heap[k];
				f2 = right.hCost;
			}
			if (f1 < f2) {
				if (f1 >= f)
					break;
				heap[i] = left;
				left.heapIndex = i;
				i = j;
			} else {
				if (f2 >= f)
					break;
				heap[i] = right;
				right.heapIndex = i;
				i = k;
			}
		} while (true);
		heap[i] = pathpoint;
		pathpoint.heapIndex = i;
	}

	public boolean isEmpty() {
		return size == 0;
	}
}
