package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/**
 * The {@link FontHolder} theme's window: a title bar in the bold font with its close, pin and minimize buttons on the
 * right (a press elsewhere on the bar starts a drag), the children below it.
 */
public class ToggleBarRenderer extends ElementRenderer<LayoutNode> {
    private final FontHolder fonts;

    ToggleBarRenderer(FontHolder fonts) {
        super(LayoutNode.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(20, 20, 20, 200);
    }

    private int barHeight() {
        return fonts.boldFont.fontHeight + 6;
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode node) {
        return new Rectangle(2, barHeight() + 2, node.getWidth() - 4, node.getHeight() - barHeight() - 4);
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode node) {
        Widget[] children = node.getWidgets();
        Rectangle[] bounds = new Rectangle[children.length];
        ChildPadding[][] paddings = new ChildPadding[children.length][];
        for (int i = 0; i < children.length; i++) {
            Dimension size = children[i].getRenderer().create(children[i]).getDefaultSize(children[i]);
            bounds[i] = new Rectangle(0, 0, size.width, size.height);
            paddings[i] = node.getPaddings(children[i]);
        }
        Dimension size = node.getAlignment().computeLayout(bounds, paddings);
        size.width = Math.max(size.width + 4, fonts.boldFont.getStringWidth(node.getTitle()) + 3 * barHeight() + 4);
        size.height += barHeight() + 4;
        return size;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode node) {
        return new Rectangle[] { new Rectangle(0, 0, node.getWidth(), barHeight()) };
    }

    /** The buttons from the right: close, pin, minimize (those the window has), each a square as high as the font. */
    @Override
    protected void handleClick(LayoutNode node, Point point, int button) {
        if (button != 0) {
            return;
        }
        int size = fonts.boldFont.fontHeight;
        int right = node.getWidth() - 3;
        boolean[] present = { node.hasCloseButton(), node.hasPinButton(), node.hasMinimizeButton() };
        for (int i = 0; i < present.length; i++) {
            if (!present[i]) {
                continue;
            }
            if (point.x >= right - size && point.x <= right && point.y >= 3 && point.y <= size + 3) {
                if (i == 0) {
                    node.close();
                } else if (i == 1) {
                    node.setPinned(!node.isPinned());
                } else {
                    node.setMinimized(!node.isMinimized());
                }
                return;
            }
            right -= size + 2;
        }
        if (point.x >= 0 && point.x <= right && point.y >= 0 && point.y <= barHeight()) {
            node.setDragging(true);
        }
    }

    @Override
    protected void render(LayoutNode node) {
        setRenderState(node, false);
        int width = node.getWidth();
        int height = node.isMinimized() ? barHeight() : node.getHeight();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        quad(node.getSecondaryColor(), 0, 0, width, height);
        quad(new Color(0, 0, 0, 160), 0, 0, width, barHeight());
        int size = fonts.boldFont.fontHeight;
        int right = width - 3;
        boolean[] present = { node.hasCloseButton(), node.hasPinButton(), node.hasMinimizeButton() };
        boolean[] on = { false, node.isPinned(), node.isMinimized() };
        for (int i = 0; i < present.length; i++) {
            if (present[i]) {
                quad(on[i] ? new Color(90, 160, 90, 200) : new Color(90, 90, 90, 200), right - size, 3, right, size + 3);
                right -= size + 2;
            }
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        fonts.boldFont.drawString(node.getTitle(), 4, 3, node.getPrimaryColor().getRGB());
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(node, true);
    }

    private static void quad(Color color, int x1, int y1, int x2, int y2) {
        GL11.glColor4f(color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(x1, y1);
        GL11.glVertex2d(x2, y1);
        GL11.glVertex2d(x2, y2);
        GL11.glVertex2d(x1, y2);
        GL11.glEnd();
    }
}
