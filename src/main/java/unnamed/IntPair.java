/*
 * Immutable pair of ints where a second value of -1 marks a single value; the one-argument
 * constructor sets that marker.
 */
package unnamed;

public class IntPair {

    private final int first, second;

    public IntPair(int first) {
        this(first, -1);
    }


    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public boolean isSingle() {
        return second == -1;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
