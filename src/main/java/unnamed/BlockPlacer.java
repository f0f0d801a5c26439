package unnamed;

public interface BlockPlacer extends Widget2 {
    public void place(Widget2 component, ChildPadding... space);

    public Widget2 getWidgetAt(int x, int y);

    /**
     * Returns all the widgets that are contained within this {@link BlockPlacer}
     */
    public Widget2[] getWidgets();

    public ChildPadding[] getPaddings(Widget2 w);

    public Alignment getAlignment();

    public boolean contains(Widget2 w);

    public void clear();

    public boolean remove(Widget2 w);

    public void setAlignment(Alignment alignment);
}
