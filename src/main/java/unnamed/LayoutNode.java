package unnamed;

/** A window of the click GUI: a titled container that can be moved, pinned, minimized and closed. */
public interface LayoutNode extends BlockPlacer {
    String getTitle();

    void setTitle(String title);

    boolean isMinimized();

    void setMinimized(boolean minimized);

    boolean hasMinimizeButton();

    void setMinimizable(boolean minimizable);

    boolean isPinned();

    void setPinned(boolean pinned);

    boolean hasPinButton();

    void setPinnable(boolean pinnable);

    boolean hasCloseButton();

    void setClosable(boolean closable);

    /** Hides the window (its close button). */
    void close();

    boolean isMovable();

    void setMovable(boolean movable);

    boolean isDragging();

    /** Starts (true) or ends a drag of the window by the mouse; a window that is not movable does not start one. */
    void setDragging(boolean dragging);

    /** Places the children inside the area the renderer gives them, with the layout. */
    void layoutChildren();

    /** When the title bar was last clicked (a second click soon after minimizes it). */
    long getLastClickTime();

    void setLastClickTime(long time);
}
