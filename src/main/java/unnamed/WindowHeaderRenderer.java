/*
 * Renders and handles input for a window-style LayoutNode with a title bar holding close, pin and
 * minimize buttons. Layout reserves 2 pixels at each side and a title strip sized from the
 * screen's title font. getPreferredSize asks each child renderer for its default size and lets the
 * node's alignment lay them out. handleClick and render both place the buttons from the right edge
 * leftward in the same order and spacing, so they must change together. render sets blend and
 * texture state, then draws the box, buttons, outlines and title, bracketed by setRenderState.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class WindowHeaderRenderer extends ElementRenderer<LayoutNode> {
    private final GuiFontScreen screen;
    private ResourceLocation location = new ResourceLocation("");

    WindowHeaderRenderer(GuiFontScreen screen) {
        super(LayoutNode.class);
        this.screen = screen;
        // The inherited primary and secondary colours are set to white and opaque black.
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(0, 0, 0, 255);
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode node) {
        // Coordinates are local to the node: with a title font height of 9, content starts at x 2,
        // y 14, and is 4 narrower and 14 shorter than the node.
        Rectangle bounds = new Rectangle(node.getBounds());
        bounds.x = 2;
        bounds.y = this.screen.getTitleRenderer().fontHeight + 5;
        bounds.width -= 4;
        bounds.height -= this.screen.getTitleRenderer().fontHeight + 5;
        return bounds;
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode node) {
        Widget[] children = node.getWidgets();
        Rectangle[] childBounds = new Rectangle[children.length];
        ChildPadding[][] paddings = new ChildPadding[children.length][];

        for(int i = 0; i < children.length; ++i) {
            Widget child = children[i];
            // Only default sizes are measured; every child rectangle starts at 0,0 and the
            // alignment assigns positions.
            Dimension preferred = child.getRenderer().create(child).getDefaultSize(child);
            childBounds[i] = new Rectangle(0, 0, preferred.width, preferred.height);
            paddings[i] = node.getPaddings(child);
        }

        Dimension size = node.getAlignment().computeLayout(childBounds, paddings);
        size.width += 4;
        // The height adds the title font height plus 6, one more than getContentBounds subtracts.
        size.height += this.screen.getTitleRenderer().fontHeight + 6;
        return size;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode node) {
        // Only the title strip is clickable, so clicks in the content area never reach
        // handleClick.
        return new Rectangle[]{new Rectangle(0, 0, node.getWidth(), this.screen.getTitleRenderer().fontHeight + 6)};
    }

    @Override
    protected void handleClick(LayoutNode node, Point point, int button) {
        // Only button 0 is handled; other buttons do nothing.
        if (button == 0) {
            // Title bar buttons are laid out from right to left.
            int right = node.getWidth() - 2;
            int titleHeight = this.screen.getTitleRenderer().fontHeight;
            if (node.hasCloseButton()) {
                // For a width of 100 and a font height of 9, close covers x 89 to 98 and y 2 to
                // 12; the next button then ends at 87.
                if (point.x >= right - titleHeight && point.x <= right && point.y >= 2 && point.y <= titleHeight + 3) {
                    node.close();
                    return;
                }

                // Each present button shifts the next slot left by its width plus a 2-pixel gap;
                // missing buttons leave no gap.
                right -= titleHeight + 2;
            }

            if (node.hasPinButton()) {
                if (point.x >= right - titleHeight && point.x <= right && point.y >= 2 && point.y <= titleHeight + 3) {
                    node.setPinned(!node.isPinned());
                    return;
                }

                right -= titleHeight + 2;
            }

            if (node.hasMinimizeButton()) {
                if (point.x >= right - titleHeight && point.x <= right && point.y >= 2 && point.y <= titleHeight + 3) {
                    node.setMinimized(!node.isMinimized());
                    return;
                }

                right -= titleHeight + 2;
            }

            // A press in the title strip left of the last button slot starts dragging; in the
            // 100-wide example with all three buttons, that is x 0 to 65.
            if (point.x >= 0 && point.x <= right && point.y >= 0 && point.y <= titleHeight + 6) {
                node.setDragging(true);
            }
        }
    }

    @Override
    protected void render(LayoutNode node) {
        // glGetFloat returns the first value of the supported line-width range, and smoothing is
        // enabled only when it is positive.
        if (GL11.glGetFloat(GL11.GL_LINE_WIDTH_RANGE) > 0.0F) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        }

        Rectangle bounds = new Rectangle(node.getBounds());
        int titleHeight = this.screen.getTitleRenderer().fontHeight;
        setRenderState(node, false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float headerHeight = titleHeight + 3.5F;
        // A minimized window is drawn only as its header height, truncated to an int.
        if (node.isMinimized()) {
            bounds.height = (int)headerHeight;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        // Draws the opaque black background box, one pixel taller when minimized.
        this.drawBox(0, 0, bounds.width, node.isMinimized() ? bounds.height + 1 : bounds.height);
        GL11.glLineWidth(0.5F);
        GL11.glColor4f(0.5F, 0.5F, 0.5F, 0.5F);
        int buttonRight = node.getWidth() - 2;
        Point mouse = RenderUtils.getScaledMousePoint();

        // Walk up the parent chain to bring the mouse position into this node's coordinates.
        for(Widget widget = node; widget != null; widget = widget.getParent()) {
            mouse.x -= widget.getX();
            mouse.y -= widget.getY();
        }

        // Parallel arrays in close, pin, minimize order, matching handleClick; close is never
        // active, pin is active while unpinned, minimize while minimized.
        boolean[] buttonVisible = new boolean[]{node.hasCloseButton(), node.hasPinButton(), node.hasMinimizeButton()};
        boolean[] buttonActive = new boolean[]{false, !node.isPinned(), node.isMinimized()};

        for(int i = 0; i < buttonVisible.length; ++i) {
            if (buttonVisible[i]) {
                // The hover test is one pixel looser on each side than the highlight it draws and
                // than handleClick's hit area.
                if (mouse.x >= buttonRight - titleHeight - 1 && mouse.x <= buttonRight + 1 && mouse.y >= 1 && mouse.y <= titleHeight + 3) {
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
                    GL11.glBegin(GL11.GL_QUADS);
                    GL11.glVertex2d((double)(buttonRight - titleHeight), 2.0D);
                    GL11.glVertex2d((double)buttonRight, 2.0D);
                    GL11.glVertex2d((double)buttonRight, (double)(titleHeight + 2));
                    GL11.glVertex2d((double)(buttonRight - titleHeight), (double)(titleHeight + 2));
                    GL11.glEnd();
                }

                // Inactive buttons get a gradient fill; texture-off and blend-on are then set
                // again before the outline is drawn.
                if (!buttonActive[i]) {
                    RenderUtils.drawGradientRect((double)(buttonRight - titleHeight), 2.0D, (double)buttonRight, (double)(titleHeight + 2), -16121856, -14680064);
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    GL11.glEnable(GL11.GL_BLEND);
                }

                GL11.glLineWidth(1.2F);
                GL11.glColor4f(0.2F, 0.0F, 0.0F, 1.0F);
                GL11.glBegin(GL11.GL_LINE_STRIP);
                GL11.glVertex2d((double)(buttonRight - titleHeight), 2.0D);
                GL11.glVertex2d((double)buttonRight, 2.0D);
                GL11.glVertex2d((double)buttonRight, (double)(titleHeight + 2));
                GL11.glVertex2d((double)(buttonRight - titleHeight), (double)(titleHeight + 2));
                GL11.glVertex2d((double)(buttonRight - titleHeight), 2.0D);
                GL11.glEnd();
                // Uses the same step as handleClick so drawn buttons line up with their hit areas.
                buttonRight -= titleHeight + 2;
            }
        }

        GL11.glLineWidth(2.0F);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
        // The full-window outline is skipped when minimized; its last vertex at y -0.5 closes the
        // strip at the corner.
        if (!node.isMinimized()) {
            GL11.glBegin(GL11.GL_LINE_STRIP);
            GL11.glVertex2d(0.0D, 0.0D);
            GL11.glVertex2d((double)bounds.width, 0.0D);
            GL11.glVertex2d((double)bounds.width, (double)bounds.height);
            GL11.glVertex2d(0.0D, (double)bounds.height);
            GL11.glVertex2d(0.0D, -0.5D);
            GL11.glEnd();
        }

        // The header outline below is opaque when expanded, but keeps the 0.6 alpha from above
        // when minimized.
        if (!node.isMinimized()) {
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        }

        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0.0D, 0.0D);
        GL11.glVertex2d((double)bounds.width, 0.0D);
        GL11.glVertex2d((double)bounds.width, (double)headerHeight);
        GL11.glVertex2d(0.0D, (double)headerHeight);
        GL11.glVertex2d(0.0D, -0.5D);
        GL11.glEnd();
        Tessellator tessellator = Tessellator.instance;
        GL11.glColor4f(0.2F, 0.0F, 0.0F, 1.0F);
        // Mode 2 is GL_LINE_LOOP, which traces the whole box one pixel taller than its bounds.
        tessellator.begin(2);
        tessellator.emitVertex(0.0D, 0.0D, 0.0D);
        tessellator.emitVertex(0.0D, (double)(bounds.height + 1), 0.0D);
        tessellator.emitVertex((double)bounds.width, (double)(bounds.height + 1), 0.0D);
        tessellator.emitVertex((double)bounds.width, 0.0D, 0.0D);
        tessellator.flush();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Centres the title in the header using the large font's height: titleHeight 9 and large
        // height 9 give int(6.25 - 4 - 1) - 1 = 0.
        this.screen.largeRenderer.drawString(node.getTitle(), 4, (int)(headerHeight / 2.0F - (float)(this.screen.largeRenderer.fontHeight / 2) - 1.0F) - 1, -7368817);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(node, true);
    }

    /**
     * Fills an opaque black quad between the given corners using the shared tessellator.
     */
    private void drawBox(int left, int top, int right, int bottom) {
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        Tessellator tessellator = Tessellator.instance;
        tessellator.beginQuads();
        tessellator.emitVertex((double)left, (double)top, 0.0D);
        tessellator.emitVertex((double)left, (double)bottom, 0.0D);
        tessellator.emitVertex((double)right, (double)bottom, 0.0D);
        tessellator.emitVertex((double)right, (double)top, 0.0D);
        tessellator.flush();
    }
}
