package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/**
 * A theme's renderer for one kind of widget (the widgets of type T): a theme keeps one per kind and hands it out for
 * each widget of that kind.
 */
public abstract class ElementRenderer<T extends Widget> implements WidgetRenderer {
    /** The kind of widget this renderer draws. */
    protected final Class<T> type;
    /** The text colour given to a widget that has none. */
    protected Color primaryColor;
    /** The fill colour given to a widget that has none. */
    protected Color secondaryColor;
    private int drawCount;

    public ElementRenderer(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public final void draw(Widget widget) {
        T element = cast(widget);
        if (element == null) {
            return;
        }
        applyColors(element);
        render(element);
        drawCount++;
    }

    /** How many widgets this renderer has drawn. */
    public int getDrawCount() {
        return drawCount;
    }

    @Override
    public final Dimension getDefaultSize(Widget widget) {
        T element = cast(widget);
        if (element == null) {
            return new Dimension(0, 0);
        }
        return getPreferredSize(element);
    }

    @Override
    public final Rectangle[] getRegions(Widget widget) {
        T element = cast(widget);
        if (element == null) {
            return new Rectangle[0];
        }
        Rectangle[] regions = getHitBoxes(element);
        return regions != null ? regions : new Rectangle[0];
    }

    @Override
    public final void click(Widget widget, Point point, int button) {
        T element = cast(widget);
        if (element != null) {
            handleClick(element, point, button);
        }
    }

    @Override
    public final Rectangle getChildArea(Widget widget) {
        T element = cast(widget);
        if (element == null) {
            return new Rectangle(0, 0, widget.getWidth(), widget.getHeight());
        }
        return getContentBounds(element);
    }

    @Override
    public final void update(Widget widget) {
        T element = cast(widget);
        if (element != null) {
            onUpdate(element);
        }
    }

    private T cast(Widget widget) {
        return type.isInstance(widget) ? type.cast(widget) : null;
    }

    private void applyColors(T element) {
        if (element.getPrimaryColor() == null && primaryColor != null) {
            element.setPrimaryColor(primaryColor);
        }
        if (element.getSecondaryColor() == null && secondaryColor != null) {
            element.setSecondaryColor(secondaryColor);
        }
    }

    /** Draws the widget at the GL origin (the caller has moved the origin to the widget with setRenderState). */
    protected abstract void render(T element);

    protected abstract Dimension getPreferredSize(T element);

    /** The rectangles, in the widget's coordinates, that take clicks: none by default. */
    protected Rectangle[] getHitBoxes(T element) {
        return new Rectangle[0];
    }

    /** A click at the point (widget's coordinates) inside one of its hit boxes: nothing by default. */
    protected void handleClick(T element, Point point, int button) {
    }

    /** Where a container's children go, in its own coordinates: all of it by default. */
    protected Rectangle getContentBounds(T element) {
        return new Rectangle(0, 0, element.getWidth(), element.getHeight());
    }

    /** Called between frames: nothing by default. */
    protected void onUpdate(T element) {
    }

    /**
     * Moves the GL origin to the widget's top left corner (through its parents) before it is drawn, and back after
     * (restore true).
     */
    protected void setRenderState(Widget widget, boolean restore) {
        int x = 0;
        int y = 0;
        for (Widget w = widget; w != null; w = w.getParent()) {
            x += w.getX();
            y += w.getY();
        }
        if (restore) {
            GL11.glTranslated(-x, -y, 0);
        } else {
            GL11.glTranslated(x, y, 0);
        }
    }
}
