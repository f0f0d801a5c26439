// Stands in for the raw fish item, whose kinds are told apart by the stack's damage.
package unnamed;

public class RawFishItem {
    /** The kinds of fish. */
    public enum FishKind {
        COD, SALMON, CLOWNFISH, PUFFERFISH;

        /** The stack damage of this kind. */
        public int getMetadata() {
            return ordinal();
        }
    }
}
