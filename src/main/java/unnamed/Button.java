package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A button of the click GUI: a text that, pressed, tells its listeners. */
public class Button extends BasicWidget implements Container {
    private String name;
    /**
     * Guarded by the list's own monitor; notifying iterates a snapshot.
     */
    private final List<TableVisitor> listeners = new ArrayList<TableVisitor>();
    private ListenerRegistry model;

    public Button() {
        this("");
    }

    public Button(String name) {
        this.name = name;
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
    public void addListener(TableVisitor listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(TableVisitor listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Presses the button: each listener is told. */
    @Override
    public void reset2() {
        // Listeners run outside the lock on a snapshot, so one may remove itself while being told.
        TableVisitor[] current;
        synchronized (listeners) {
            current = listeners.toArray(new TableVisitor[listeners.size()]);
        }
        for (TableVisitor listener : current) {
            listener.accept(this);
        }
    }

    @Override
    public ListenerRegistry getModel() {
        return model;
    }

    /** Moves the button into the group (out of the one it was in). */
    @Override
    public void setModel(ListenerRegistry model) {
        // Leaves the old group first so the button is in at most one group; setting the same group
        // again keeps it.
        if (this.model != null && this.model != model) {
            this.model.removeListener(this);
        }
        this.model = model;
        // A null group only detaches.
        if (model != null) {
            boolean in = false;
            // Checked by identity so the button is added at most once, even if the group already
            // lists it.
            for (Container c : model.getListeners()) {
                in |= c == this;
            }
            if (!in) {
                model.addListener(this);
            }
        }
    }
}
