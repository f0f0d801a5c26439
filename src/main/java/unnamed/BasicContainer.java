package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A widget holding other widgets: it lays them out, draws them after itself and passes clicks down to them. */
public abstract class BasicContainer extends BasicWidget implements BlockPlacer {
    /**
     * Guarded, together with paddings, by this list's monitor; readers take a snapshot through
     * getWidgets so no child code runs under the lock.
     */
    private final List<Widget> children = new ArrayList<Widget>();
    private final Map<Widget, ChildPadding[]> paddings = new HashMap<Widget, ChildPadding[]>();
    private Alignment alignment = new StackAlignment();

    @Override
    public void place(Widget component, ChildPadding... space) {
        // Detaching from the old parent first keeps a widget in one container's list; placing it
        // here again moves it to the end.
        synchronized (children) {
            if (component.getParent() != null) {
                component.getParent().remove(component);
            }
            children.add(component);
            // A null padding array is stored as empty, so layouts never see null.
            paddings.put(component, space == null ? new ChildPadding[0] : space);
        }
        // Parent and theme are set outside the lock; the child takes this container's theme.
        component.setParent(this);
        component.setRenderer(getRenderer());
    }

    @Override
    public Widget getWidgetAt(int x, int y) {
        // The first visible child in insertion order wins; later children overlapping it are not
        // reached.
        for (Widget child : getWidgets()) {
            if (child.isVisible() && child.getBounds().contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public Widget[] getWidgets() {
        synchronized (children) {
            return children.toArray(new Widget[children.size()]);
        }
    }

    @Override
    public ChildPadding[] getPaddings(Widget w) {
        synchronized (children) {
            ChildPadding[] p = paddings.get(w);
            // A copy, so callers cannot change the stored paddings; an unknown widget gets an
            // empty array.
            return p == null ? new ChildPadding[0] : p.clone();
        }
    }

    @Override
    public Alignment getAlignment() {
        return alignment;
    }

    @Override
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean contains(Widget w) {
        synchronized (children) {
            return children.contains(w);
        }
    }

    @Override
    public void clear() {
        // Iterates a snapshot because remove changes the list.
        for (Widget child : getWidgets()) {
            remove(child);
        }
    }

    @Override
    public boolean remove(Widget w) {
        boolean removed;
        synchronized (children) {
            removed = children.remove(w);
            paddings.remove(w);
        }
        // Leaves the parent alone when the widget already points at another container.
        if (removed && w.getParent() == this) {
            w.setParent(null);
        }
        return removed;
    }

    @Override
    public void setRenderer(WidgetRendererFactory renderer) {
        super.setRenderer(renderer);
        // The theme spreads down the whole tree, since child containers repeat this.
        for (Widget child : getWidgets()) {
            child.setRenderer(renderer);
        }
    }

    /** Whether the children are shown (and take clicks). */
    protected boolean showsChildren() {
        return true;
    }

    /** Sizes each child to what its renderer asks for, then lets the layout place them in the renderer's child area. */
    public void layoutChildren() {
        WidgetRenderer r = renderer();
        // Without a theme there is no child area, so children keep their rectangles.
        if (r == null) {
            return;
        }
        Widget[] widgets = getWidgets();
        Rectangle[] areas = new Rectangle[widgets.length];
        ChildPadding[][] pads = new ChildPadding[widgets.length][];
        for (int i = 0; i < widgets.length; i++) {
            WidgetRenderer cr = widgets[i].getRenderer() == null ? null : widgets[i].getRenderer().create(widgets[i]);
            // A child without a theme keeps its current size.
            Dimension size = cr == null ? new Dimension(widgets[i].getWidth(), widgets[i].getHeight()) : cr.getDefaultSize(widgets[i]);
            // Rectangles start at 0,0; the layout sets their positions in the child area's
            // coordinates.
            areas[i] = new Rectangle(0, 0, size.width, size.height);
            pads[i] = getPaddings(widgets[i]);
        }
        alignment.arrange(r.getChildArea(this), areas, pads);
        for (int i = 0; i < widgets.length; i++) {
            widgets[i].setX(areas[i].x);
            widgets[i].setY(areas[i].y);
            widgets[i].setWidth(areas[i].width);
            widgets[i].setHeight(areas[i].height);
            // Nested containers lay out after their own size is set, so their child area reflects
            // it.
            if (widgets[i] instanceof BasicContainer) {
                ((BasicContainer) widgets[i]).layoutChildren();
            }
        }
    }

    @Override
    public void render() {
        if (!isVisible()) {
            return;
        }
        // Children draw after the container, so they appear on top of it.
        super.render();
        if (showsChildren()) {
            for (Widget child : getWidgets()) {
                if (child.isVisible()) {
                    child.render();
                }
            }
        }
    }

    @Override
    public void update() {
        super.update();
        // Children update even when they are hidden or not shown.
        for (Widget child : getWidgets()) {
            child.update();
        }
    }

    /**
     * The container's own hit boxes take the press first; then the child whose hit boxes (which may reach outside its
     * rectangle, as an open dropdown's do) or else whose rectangle holds the point, in its own coordinates.
     */
    @Override
    public void onMousePress(int x, int y, int button) {
        super.onMousePress(x, y, button);
        if (!showsChildren()) {
            return;
        }
        Widget[] widgets = getWidgets();
        for (Widget child : widgets) {
            // First pass covers only children the point lies outside, so a hit box reaching past
            // its rectangle, like an open dropdown's, wins over the sibling under it.
            if (!child.isVisible() || child.getBounds().contains(x, y) || child.getRenderer() == null) {
                continue;
            }
            for (Rectangle region : child.getRenderer().create(child).getRegions(child)) {
                // Hit boxes are in the child's coordinates: a press at 50,30 on a child at 40,20
                // is tested as 10,10.
                if (region.contains(x - child.getX(), y - child.getY())) {
                    child.onMousePress(x - child.getX(), y - child.getY(), button);
                    return;
                }
            }
        }
        // Second pass: the first visible child whose rectangle holds the point.
        for (Widget child : widgets) {
            if (child.isVisible() && child.getBounds().contains(x, y)) {
                child.onMousePress(x - child.getX(), y - child.getY(), button);
                return;
            }
        }
    }
}
