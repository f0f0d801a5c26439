/*
 * Single-method factory that builds a WidgetRenderer for a given widget.
 */
package unnamed;

public interface WidgetRendererFactory {
    WidgetRenderer create(Widget widget);
}
