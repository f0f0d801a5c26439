package unnamed;

/** A group of buttons that belong together (as radio buttons do). */
public interface ListenerRegistry {
    void addListener(Container listener);

    Container[] getListeners();

    void removeListener(Container listener);
}
