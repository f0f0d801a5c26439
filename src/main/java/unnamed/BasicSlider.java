package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The click GUI's slider. */
public class BasicSlider extends BasicWidget implements Slider {
    private String name;
    private double value;
    private double min;
    private double max;
    private boolean pressed;
    private boolean dragging;
    private boolean hovered;
    private final List<Callback> listeners = new ArrayList<Callback>();

    public BasicSlider(String name, double min, double max, double value) {
        // Equal bounds are allowed; the value is then fixed at that number.
        if (max < min) {
            throw new IllegalArgumentException("max " + max + " < min " + min);
        }
        this.name = name;
        this.min = min;
        this.max = max;
        // Clamped, so an out-of-range start value lands on the nearest bound.
        setValue(value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue(double value) {
        // Clamps into the range: with 0 to 10, 12 becomes 10 and -3 becomes 0. Listeners are not
        // told here; callers use notifyChanged.
        this.value = Math.max(getMin(), Math.min(getMax(), value));
    }

    @Override
    public double getMin() {
        return min;
    }

    @Override
    public double getMax() {
        return max;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public boolean isHovered() {
        return hovered;
    }

    @Override
    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    @Override
    public void notifyChanged() {
        Callback[] current;
        synchronized (listeners) {
            // Snapshot, so a listener may change the listener list while being notified.
            current = listeners.toArray(new Callback[listeners.size()]);
        }
        for (Callback listener : current) {
            listener.onValueChanged(this);
        }
    }

    @Override
    public void addListener(Callback listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Callback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
