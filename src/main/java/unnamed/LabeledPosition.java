package unnamed;

import javax.vecmath.Vector3d;

/** A waypoint: its name, where it is, and the server it belongs to. */
public class LabeledPosition {
    public final String title;
    public final Vector3d position;
    public final String tooltip;

    public LabeledPosition(String title, Vector3d position, String tooltip) {
        this.title = title;
        this.position = position;
        this.tooltip = tooltip;
    }
}
