package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/** The state every widget keeps: its rectangle, parent, colours, theme and flags; drawing and clicks go to the theme's renderer. */
public abstract class BasicWidget implements Widget {
    /**
     * Position is in the parent's coordinates; onMousePress gets points in the widget's own.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private BlockPlacer parent;
    private Color primaryColor;
    private Color secondaryColor;
    private WidgetRendererFactory renderer;
    /**
     * Widgets start visible and enabled.
     */
    private boolean visible = true;
    private boolean enabled = true;

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public Rectangle getBounds() {
        // A new rectangle on each call; changing it does not move the widget.
        return new Rectangle(x, y, width, height);
    }

    @Override
    public Point getLocation() {
        return new Point(x, y);
    }

    @Override
    public BlockPlacer getParent() {
        return parent;
    }

    @Override
    public void setParent(BlockPlacer parent) {
        this.parent = parent;
    }

    @Override
    public Color getPrimaryColor() {
        return primaryColor;
    }

    @Override
    public void setPrimaryColor(Color color) {
        this.primaryColor = color;
    }

    @Override
    public Color getSecondaryColor() {
        return secondaryColor;
    }

    @Override
    public void setSecondaryColor(Color color) {
        this.secondaryColor = color;
    }

    @Override
    public WidgetRendererFactory getRenderer() {
        return renderer;
    }

    @Override
    public void setRenderer(WidgetRendererFactory renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The theme's renderer for this widget, or null when no theme is set. */
    protected WidgetRenderer renderer() {
        // Looked up through the theme on every call, so a theme change takes effect at once.
        return renderer == null ? null : renderer.create(this);
    }

    @Override
    public void render() {
        WidgetRenderer r = renderer();
        // Hidden widgets draw nothing even when called directly.
        if (r != null && visible) {
            r.draw(this);
        }
    }

    @Override
    public void update() {
        WidgetRenderer r = renderer();
        if (r != null) {
            r.update(this);
        }
    }

    /** Hands the press to the renderer when it falls in one of the widget's hit boxes. */
    @Override
    public void onMousePress(int x, int y, int button) {
        WidgetRenderer r = renderer();
        // Disabled widgets ignore presses but still draw and update.
        if (r == null || !enabled) {
            return;
        }
        // Only the first hit box holding the point gets the click; the point is in the widget's
        // coordinates.
        for (Rectangle region : r.getRegions(this)) {
            if (region.contains(x, y)) {
                r.click(this, new Point(x, y), button);
                return;
            }
        }
    }

    @Override
    public void resize() {
        WidgetRenderer r = renderer();
        // Without a theme the size stays as it is.
        if (r != null) {
            Dimension size = r.getDefaultSize(this);
            setWidth(size.width);
            setHeight(size.height);
        }
    }
}
