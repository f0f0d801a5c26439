package unnamed;

import java.awt.Rectangle;

/**
 * The screen that shows the click GUI's windows over the game: it draws them (back to front), passes a press to the
 * window under the mouse (bringing it to the front) and lets them follow the mouse each tick.
 */
public class ClickGuiScreen extends BaseGui {
    private final RenderListener manager;

    public ClickGuiScreen(RenderListener manager) {
        this.manager = manager;
    }

    public RenderListener getManager() {
        return manager;
    }

    /**
     * A press first goes to a window one of whose children reaches out of it there (an open dropdown), then to the
     * window whose rectangle holds it (only the title's hit boxes of a minimized one); the frontmost wins.
     */
    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        LayoutNode[] nodes = manager.getNodes();
        for (LayoutNode node : nodes) {
            if (!node.isVisible() || node.isMinimized() || node.getBounds().contains(x, y)) {
                continue;
            }
            for (Widget child : node.getWidgets()) {
                if (!child.isVisible() || child.getRenderer() == null) {
                    continue;
                }
                for (Rectangle region : child.getRenderer().create(child).getRegions(child)) {
                    if (region.contains(x - node.getX() - child.getX(), y - node.getY() - child.getY())) {
                        press(node, x, y, button);
                        return;
                    }
                }
            }
        }
        for (LayoutNode node : nodes) {
            if (!node.isVisible()) {
                continue;
            }
            if (!node.isMinimized() && node.getBounds().contains(x, y)) {
                press(node, x, y, button);
                return;
            }
            if (node.isMinimized() && node.getRenderer() != null) {
                for (Rectangle region : node.getRenderer().create(node).getRegions(node)) {
                    if (region.contains(x - node.getX(), y - node.getY())) {
                        press(node, x, y, button);
                        return;
                    }
                }
            }
        }
    }

    private void press(LayoutNode node, int x, int y, int button) {
        node.onMousePress(x - node.getX(), y - node.getY(), button);
        manager.updateNode(node);
    }

    /** The windows, the frontmost drawn last. */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        LayoutNode[] nodes = manager.getNodes();
        for (int i = nodes.length - 1; i >= 0; i--) {
            if (nodes[i].isVisible()) {
                nodes[i].render();
            }
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onUpdate() {
        manager.refresh();
    }

    @Override
    public boolean isPauseable() {
        return false;
    }
}
