// Stands in for the frustum of the current view, which the GL renderer would read from its matrices.
package unnamed;

public class BoxTesterFactory {
    private static final BoxTester instance = new BoxTester();

    /** The frustum of the current view. */
    public static BoxTester create() {
        return instance;
    }
}
