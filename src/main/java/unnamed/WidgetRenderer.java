package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/** What a theme gives for one kind of widget: how it is drawn, how big it wants to be, where and how it is clicked. */
public interface WidgetRenderer {
    void draw(Widget widget);

    Dimension getDefaultSize(Widget widget);

    /** The rectangles (in the widget's own coordinates) that take clicks. */
    Rectangle[] getRegions(Widget widget);

    void click(Widget widget, Point point, int button);

    /** The area (in the container's own coordinates) its children are laid out in. */
    Rectangle getChildArea(Widget widget);

    void update(Widget widget);
}
