package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A theme of the click GUI: a named set of renderers, one per kind of widget. */
public abstract class BaseScreen implements WidgetRendererFactory {
    /** The name shown in the theme dropdown. */
    public final String name;
    /**
     * Keyed by the widget kind each renderer reports; a second renderer for the same kind replaces
     * the first.
     */
    private final Map<Class<?>, ElementRenderer<?>> renderers = new HashMap<Class<?>, ElementRenderer<?>>();

    protected BaseScreen(String name) {
        this.name = name;
    }

    /** Makes the renderer the theme's renderer for its kind of widget. */
    protected void addRenderer(ElementRenderer<?> renderer) {
        renderers.put(renderer.getType(), renderer);
    }

    public String getName() {
        return name;
    }

    /** The renderers the theme holds. */
    public List<ElementRenderer<?>> getRenderers() {
        // A copy, so callers cannot change the theme's map; its order follows the HashMap and is
        // not fixed.
        return new ArrayList<ElementRenderer<?>>(renderers.values());
    }

    /**
     * The renderer for the widget: the one for the nearest kind the widget's class is, going up its classes, each
     * class's own interfaces before its superclass.
     */
    @Override
    public WidgetRenderer create(Widget widget) {
        // An exact match on a class wins over anything its interfaces or superclasses map to.
        for (Class<?> c = widget.getClass(); c != null; c = c.getSuperclass()) {
            ElementRenderer<?> found = find(c);
            if (found != null) {
                return found;
            }
        }
        // Reached when no class or interface in the widget's hierarchy has a renderer.
        throw new IllegalArgumentException("No renderer for " + widget.getClass().getName() + " in theme " + getClass().getSimpleName());
    }

    private ElementRenderer<?> find(Class<?> c) {
        ElementRenderer<?> found = renderers.get(c);
        if (found != null) {
            return found;
        }
        // Depth-first in declaration order, so the first interface's superinterfaces are tried
        // before the second interface.
        for (Class<?> i : c.getInterfaces()) {
            found = find(i);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
