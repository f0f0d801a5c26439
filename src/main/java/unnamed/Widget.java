package unnamed;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/** A piece of the click GUI: a rectangle inside its parent container, drawn and clicked through its theme's renderer. */
public interface Widget {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    void setWidth(int width);

    void setHeight(int height);

    /** This widget's rectangle in its parent's coordinates. */
    Rectangle getBounds();

    /** Where this widget sits in its parent's coordinates. */
    Point getLocation();

    BlockPlacer getParent();

    void setParent(BlockPlacer parent);

    Color getPrimaryColor();

    void setPrimaryColor(Color color);

    Color getSecondaryColor();

    void setSecondaryColor(Color color);

    WidgetRendererFactory getRenderer();

    void setRenderer(WidgetRendererFactory renderer);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** Draws this widget through its renderer. */
    void render();

    /** Lets the renderer follow the mouse between frames (drags). */
    void update();

    /** A mouse press at (x, y) in this widget's own coordinates. */
    void onMousePress(int x, int y, int button);

    /** Sets the size to what the renderer asks for. */
    void resize();
}
