package unnamed;

/** A slider: a value between a minimum and a maximum, set by dragging. */
public interface Slider extends Named {
    double getValue();

    /** Sets the value, kept between the minimum and the maximum. */
    void setValue(double value);

    double getMin();

    double getMax();

    /** Whether the user is dragging it (the value follows the mouse). */
    boolean isPressed();

    void setPressed(boolean pressed);

    /** Whether the mouse button was held at the last frame (a press starts a drag only when it was not). */
    boolean isDragging();

    void setDragging(boolean dragging);

    boolean isHovered();

    void setHovered(boolean hovered);

    /** Tells the listeners the value was changed. */
    void notifyChanged();

    void addListener(Callback listener);

    void removeListener(Callback listener);
}
