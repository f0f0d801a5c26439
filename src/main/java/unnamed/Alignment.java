package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

/** A container's layout: where its children go inside the area it gives them. */
public interface Alignment {
    /** Moves and sizes the children's rectangles to fit inside the area (the area's own coordinates). */
    void arrange(Rectangle area, Rectangle[] children, ChildPadding[][] paddings);

    /** The size the children need when laid out with their preferred sizes. */
    Dimension computeLayout(Rectangle[] children, ChildPadding[][] paddings);
}
