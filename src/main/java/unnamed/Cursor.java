/*
 * Plain mutable cursor state: visibility, a selection flag and float offsets.
 */
package unnamed;

public class Cursor {

    public boolean visible;
    public boolean selected;

    public float offsetX;
    public float offsetY;

    public void reset() {
    }

}
