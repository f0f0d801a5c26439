package unnamed;

public interface BlockPlacer extends Widget {
    public void place(Widget component, ChildPadding... space);

    public Widget getWidgetAt(int x, int y);

    /**
     * Returns all the widgets that are contained within this {@link BlockPlacer}
     */
    public Widget[] getWidgets();

    public ChildPadding[] getPaddings(Widget w);

    public Alignment getAlignment();

    public boolean contains(Widget w);

    public void clear();

    public boolean remove(Widget w);

    public void setAlignment(Alignment alignment);
}
