package unnamed;

/** What can be switched on and off, and bound to a key (its slot). */
public interface Toggleable2 {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setSlot(int slot);

    int getSlot();
}
