/*
 * Lays the children out as a vertical stack. arrange puts each child at the area's left edge,
 * stretches it to the area's width and starts the next one below it, leaving the gap between them;
 * computeLayout gives the size such a stack needs.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

/** The default layout: the children one under another, each as wide as the area, with a gap between them. */
public class StackAlignment implements Alignment {
    private final int gap;

    public StackAlignment() {
        this(2);
    }

    public StackAlignment(int gap) {
        this.gap = gap;
    }

    @Override
    public void arrange(Rectangle area, Rectangle[] children, ChildPadding[][] paddings) {
        int y = area.y;
        for (Rectangle child : children) {
            child.x = area.x;
            child.y = y;
            child.width = area.width;
            y += child.height + gap;
        }
    }

    @Override
    public Dimension computeLayout(Rectangle[] children, ChildPadding[][] paddings) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < children.length; i++) {
            width = Math.max(width, children[i].width);
            // The gap is added only between neighbours, and the paddings are not read: heights 10,
            // 12 and 8 with a gap of 2 give 30 + 2 * 2 = 34.
            height += children[i].height + (i > 0 ? gap : 0);
        }
        return new Dimension(width, height);
    }
}
