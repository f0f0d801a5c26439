// Stands in for where a named box of a model sits on its texture.
package unnamed;

public class Point2 {
    public final int textureOffsetX;
    public final int textureOffsetY;

    public Point2(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
    }
}
