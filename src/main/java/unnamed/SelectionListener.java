package unnamed;

/** Told when a dropdown's selected option changes. */
public interface SelectionListener {
    void onSelect(Dropdown dropdown);
}
