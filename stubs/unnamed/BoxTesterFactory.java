// Stands in for the game's ClippingHelperImpl: the frustum of the current view, which the GL renderer would read from its matrices.
package unnamed;

public class BoxTesterFactory {
    private static final BoxTester instance = new BoxTester();

    /** The frustum of the current view (the game's ClippingHelperImpl.getInstance). */
    public static BoxTester create() {
        return instance;
    }
}
