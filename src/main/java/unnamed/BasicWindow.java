package unnamed;

import java.awt.Point;

import org.lwjgl.input.Mouse;

/** The click GUI's window: a titled container that follows the mouse while dragged and shows only its title when minimized. */
public class BasicWindow extends BasicContainer implements LayoutNode {
    private String title;
    private boolean minimized;
    private boolean minimizable = true;
    private boolean pinned;
    private boolean pinnable = true;
    private boolean closable = true;
    private boolean movable = true;
    private boolean dragging;
    private Point dragOffset = new Point();

    public BasicWindow() {
        this("");
    }

    public BasicWindow(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isMinimized() {
        return minimized;
    }

    @Override
    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
    }

    @Override
    public boolean hasMinimizeButton() {
        return minimizable;
    }

    @Override
    public void setMinimizable(boolean minimizable) {
        this.minimizable = minimizable;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean hasPinButton() {
        return pinnable;
    }

    @Override
    public void setPinnable(boolean pinnable) {
        this.pinnable = pinnable;
    }

    @Override
    public boolean hasCloseButton() {
        return closable;
    }

    @Override
    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    @Override
    public void close() {
        // A window without a close button cannot be closed this way; closing only hides it and
        // keeps its children.
        if (closable) {
            setVisible(false);
        }
    }

    @Override
    public boolean isMovable() {
        return movable;
    }

    @Override
    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setDragging(boolean dragging) {
        if (dragging) {
            // Ignored for fixed windows, so dragging stays false.
            if (!movable) {
                return;
            }
            Point mouse = RenderUtils.getScaledMousePoint();
            // Offset of the mouse from the top-left corner: mouse at 120,45 on a window at 100,40
            // gives 20,5, kept for the whole drag.
            dragOffset = new Point(mouse.x - getX(), mouse.y - getY());
        }
        this.dragging = dragging;
    }

    @Override
    protected boolean showsChildren() {
        // Minimizing hides the children and stops clicks to them, but they still update.
        return !minimized;
    }

    /** While dragged and the left button is held, the window keeps the mouse at the point it was taken by. */
    @Override
    public void update() {
        if (dragging) {
            // Releasing the left button ends the drag on the next update, wherever the mouse is.
            if (Mouse.isButtonDown(0)) {
                Point mouse = RenderUtils.getScaledMousePoint();
                setX(mouse.x - dragOffset.x);
                setY(mouse.y - dragOffset.y);
            } else {
                dragging = false;
            }
        }
        // The window moves before its children update, so they see the new place in the same tick.
        super.update();
    }

    /**
     * Stored for callers to time successive clicks; the window does not read it itself.
     */
    private long lastClickTime;

    @Override
    public long getLastClickTime() {
        return lastClickTime;
    }

    @Override
    public void setLastClickTime(long time) {
        this.lastClickTime = time;
    }
}
