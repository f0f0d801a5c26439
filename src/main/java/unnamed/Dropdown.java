package unnamed;

/** A dropdown: a list of options, one selected, that opens to choose another. */
public interface Dropdown extends Widget {
    String[] getOptions();

    void setOptions(String... options);

    int getSelectedIndex();

    /** Selects the option; the listeners are told when it changes. */
    void setSelectedIndex(int index);

    String getSelectedText();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    void addListener(SelectionListener listener);

    void removeListener(SelectionListener listener);
}
