package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The click GUI's dropdown. */
public class BasicDropdown extends BasicWidget implements Dropdown {
    private String[] options;
    private int selectedIndex;
    private boolean expanded;
    private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    public BasicDropdown(String... options) {
        // Copied, so later changes to the caller's array do not reach the options.
        this.options = options == null ? new String[0] : options.clone();
    }

    @Override
    public String[] getOptions() {
        return options.clone();
    }

    @Override
    public void setOptions(String... options) {
        this.options = options == null ? new String[0] : options.clone();
        // Keeps the index in range when the list shrinks; no listener is told of this reset.
        if (selectedIndex >= this.options.length) {
            selectedIndex = 0;
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= options.length) {
            throw new IndexOutOfBoundsException("option " + index + " of " + options.length);
        }
        // Re-selecting the current option tells no one.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        SelectionListener[] current;
        synchronized (listeners) {
            // Listeners run on a snapshot outside the lock, so one may add or remove listeners
            // while being told.
            current = listeners.toArray(new SelectionListener[listeners.size()]);
        }
        for (SelectionListener listener : current) {
            listener.onSelect(this);
        }
    }

    @Override
    public String getSelectedText() {
        // Null only when there are no options; otherwise the index is always in range.
        return options.length == 0 ? null : options[selectedIndex];
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void addListener(SelectionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SelectionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
