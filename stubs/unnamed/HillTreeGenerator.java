// Stands in for the game's spruce tree: the plain tree of spruce wood, with a narrow crown.
package unnamed;

public class HillTreeGenerator extends TreeGenerator {
    public HillTreeGenerator(boolean notify) {
        super(notify, 5, 2, 1, 1);
    }
}
