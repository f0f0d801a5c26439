// Stands in for the raw fish item, whose kinds are told apart by the stack's damage.
package unnamed;

public class ItemFishFood {
    /** The kinds of fish. */
    public enum FishType {
        COD, SALMON, CLOWNFISH, PUFFERFISH;

        /** The stack damage of this kind. */
        public int getMetadata() {
            return ordinal();
        }
    }
}
