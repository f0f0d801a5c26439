/*
 * Draws the title-bar frame of a LayoutNode and handles its input, sizing the bar from the theme's
 * title font height. The layout methods reserve a bar of about font height plus 5 or 6 pixels
 * above a content area inset by 2 pixels, and the hit box covers only that bar. Clicks and drawing
 * share the same button geometry: close, pin and minimize buttons, each present only when the node
 * asks for it, placed from the right edge leftward, each one font height wide with a 2-pixel gap.
 * render() wraps its drawing in setRenderState calls, false before and true after.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class NodeHeaderRenderer extends ElementRenderer<LayoutNode> {

    private final FontMenu theme;
    /**
     * Instance initializers run after the static block, so titleText is already set here.
     */
    private ResourceLocation header = new ResourceLocation(titleText);
    private static final String titleText;

    static {
        // XOR-decodes the stored constant
        char[] charArray = "".toCharArray();
        for (int first = 0; first < charArray.length; first++) {
            int key;
            switch (first % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 18;
            }
            charArray[first] = (char) (charArray[first] ^ key);
        }
        titleText = new String(charArray).intern();
    }

    NodeHeaderRenderer(FontMenu theme) {
        super(LayoutNode.class);
        this.theme = theme;
        primaryColor = Color.WHITE;
        secondaryColor = new Color(0, 0, 0, 255);
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode node) {
        // The bounds are copied so the node's own rectangle is not changed.
        Rectangle rectangle = new Rectangle(node.getBounds());
        // x and y are replaced, not offset, because the coordinates are node-relative. For
        // example, a 100x80 node with font height 9 gets content at (2,14), sized 96x66.
        rectangle.x = 2;
        rectangle.y = theme.getTitleFont().fontHeight + 5;
        rectangle.width -= 4;
        rectangle.height -= theme.getTitleFont().fontHeight + 5;
        return rectangle;
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode node) {
        Widget[] children = node.getWidgets();
        Rectangle[] bounds = new Rectangle[children.length];
        ChildPadding[][] paddings = new ChildPadding[children.length][];
        for (int i = 0; i < children.length; ++i) {
            Widget child = children[i];
            // Each child's size comes from its own renderer. Positions start at zero so the
            // alignment alone places them.
            Dimension dim = child.getRenderer().create(child).getDefaultSize(child);
            bounds[i] = new Rectangle(0, 0, dim.width, dim.height);
            paddings[i] = node.getPaddings(child);
        }

        Dimension size = node.getAlignment().computeLayout(bounds, paddings);
        // 4 covers the 2-pixel margins on both sides. The height adds font height plus 6, one more
        // than getContentBounds subtracts.
        size.width += 4;
        size.height += theme.getTitleFont().fontHeight + 6;
        return size;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode node) {
        // Only the full-width title bar receives clicks through this renderer.
        return new Rectangle[]{
                new Rectangle(0, 0, node.getWidth(), theme.getTitleFont().fontHeight + 6)
        };
    }

    @Override
    protected void handleClick(LayoutNode node, Point mouse, int button) {
        if (button != 0)
            return; // only handle left-mouse clicks
        // titleStart is the right edge of the next button slot. With width 100 and font 9, close
        // spans x 89–98, pin 78–87 and minimize 67–76, each for y 2–12.
        int titleStart = node.getWidth() - 2;
        int fontSize = theme.getTitleFont().fontHeight;

        if (node.hasCloseButton()) {
            if (mouse.x >= titleStart - fontSize && mouse.x <= titleStart && mouse.y >= 2 && mouse.y <= fontSize + 3) {
                node.close();
                return;
            }
            titleStart -= fontSize + 2;
        }

        if (node.hasPinButton()) {
            if (mouse.x >= titleStart - fontSize && mouse.x <= titleStart && mouse.y >= 2 && mouse.y <= fontSize + 3) {
                node.setPinned(!node.isPinned());
                return;
            }
            titleStart -= fontSize + 2;
        }

        if (node.hasMinimizeButton()) {
            if (mouse.x >= titleStart - fontSize && mouse.x <= titleStart && mouse.y >= 2 && mouse.y <= fontSize + 3) {
                node.setMinimized(!node.isMinimized());
                return;
            }
            titleStart -= fontSize + 2;
        }

        // Dragging starts anywhere in the bar to the left of the buttons that are present, 0–65 in
        // the example above.
        if (mouse.x >= 0 && mouse.x <= titleStart && mouse.y >= 0 && mouse.y <= fontSize + 6)
            node.setDragging(true);
    }

    @Override
    protected void render(LayoutNode node) {
        // Line smoothing is switched on only when the reported line-width range value is positive.
        if (GL11.glGetFloat(GL11.GL_LINE_WIDTH_RANGE) > 0)
            GL11.glEnable(GL11.GL_LINE_SMOOTH);

        Rectangle bounds = new Rectangle(node.getBounds());
        int fontSize = theme.getTitleFont().fontHeight;
        setRenderState(node, false);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // With font height 9 the bar is 12.5 high, and a minimized frame is cut to 12 by the int
        // cast.
        float barSize = fontSize + 3.5f;

        if (node.isMinimized()) {
            bounds.height = (int) barSize; // reduce to just title height
        }

        if (!node.isMinimized()) {
            // An expanded frame grows by one pixel in height.
            ++bounds.height;
        }

        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);

        // The shaded background fills the whole frame, or only the bar when minimized.
        drawQuad(0, 0, bounds.width, bounds.height);
        GL11.glLineWidth(0.5F);
        GL11.glColor4f(0.5F, 0.5F, 0.5F, 0.5F);
        int buttonX = node.getWidth() - 2;
        Point mouse = RenderUtils.getScaledMousePoint();
        // Screen mouse coordinates become node-local by subtracting the offsets of the node and
        // every ancestor.
        for (Widget overlay = node; overlay != null; overlay = overlay.getParent()) {
            mouse.x -= overlay.getX();
            mouse.y -= overlay.getY();
        }

        boolean[] hasButton = new boolean[]{
                node.hasCloseButton(),
                node.hasPinButton(),
                node.hasMinimizeButton()
        };
        // A true entry fills the button black instead of gray 0.2. Close never does, pin does
        // while unpinned, and minimize does while minimized.
        boolean[] activeStates = new boolean[]{
                false,
                !node.isPinned(),
                node.isMinimized()
        };

        // title bar buttons, drawn from right to left
        for (int index = 0; index < hasButton.length; ++index) {
            if (hasButton[index]) {
                // The hover test reaches one pixel past the button on each side, and hovering adds
                // a darker overlay under the normal fill.
                if (mouse.x >= buttonX - fontSize - 1 && mouse.x <= buttonX + 1 &&
                        mouse.y >= 1 && mouse.y <= fontSize + 3) {
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
                    GL11.glBegin(GL11.GL_QUADS);
                    GL11.glVertex2d(buttonX - fontSize, 2.0D);
                    GL11.glVertex2d(buttonX, 2.0D);
                    GL11.glVertex2d(buttonX, fontSize + 2);
                    GL11.glVertex2d(buttonX - fontSize, fontSize + 2);
                    GL11.glEnd();
                }


                GL11.glColor4f(activeStates[index] ? 0.0F : 0.2F, activeStates[index] ? 0.0F : 0.2F, activeStates[index] ? 0.0F : 0.2F, 0.4F);
                GL11.glBegin(GL11.GL_QUADS);
                GL11.glVertex2d(buttonX - fontSize, 2.0D);
                GL11.glVertex2d(buttonX, 2.0D);
                GL11.glVertex2d(buttonX, fontSize + 2);
                GL11.glVertex2d(buttonX - fontSize, fontSize + 2);
                GL11.glEnd();
                GL11.glLineWidth(1.2F);
                GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
                GL11.glBegin(GL11.GL_LINE_STRIP);
                GL11.glVertex2d(buttonX - fontSize, 2.0D);
                GL11.glVertex2d(buttonX, 2.0D);
                GL11.glVertex2d(buttonX, fontSize + 2);
                GL11.glVertex2d(buttonX - fontSize, fontSize + 2);
                GL11.glVertex2d(buttonX - fontSize, 2.0D);
                GL11.glEnd();
                // Each slot moves left by the same step handleClick uses, so drawn buttons line up
                // with their click areas.
                buttonX -= fontSize + 2;
            }
        }

        GL11.glLineWidth(2);
        GL11.glColor4f(0, 0, 0, 0.6f);
        // The outline of the full frame is drawn only when expanded.
        if (!node.isMinimized()) {
            GL11.glBegin(GL11.GL_LINE_STRIP);
            GL11.glVertex2d(0, 0);
            GL11.glVertex2d(bounds.width, 0);
            GL11.glVertex2d(bounds.width, bounds.height);
            GL11.glVertex2d(0, bounds.height);
            GL11.glVertex2d(0, -0.5);
            GL11.glEnd();
        }
        if (!node.isMinimized()) {
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        }
        // The bar outline is always drawn; when minimized it keeps the 0.6-alpha black set above.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(bounds.width, 0);
        GL11.glVertex2d(bounds.width, barSize);
        GL11.glVertex2d(0, barSize);
        GL11.glVertex2d(0, -0.5);
        GL11.glEnd();

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Text uses textFont, not the title font, and is roughly centered in the bar. For example,
        // barSize 12.5 and height 9 give 6.25 - 4 - 1 = 1.25, which becomes y = 1.
        theme.textFont.drawString(node.getTitle(), 4, (int) (barSize / 2 - theme.textFont.fontHeight / 2 - 1), RenderUtils.colorToInt(node.getPrimaryColor()));
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);

        setRenderState(node, true);
    }


    // fills the given area with a smoothly shaded quad
    private void drawQuad(int x1, int y1, int x2, int y2) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        // Alpha testing is switched off here and is not switched back on before the method
        // returns.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.instance;
        tessellator.beginQuads();
        // Three corners are black and the (x2,y1) corner is gray 30, so smooth shading blends
        // toward that corner. x2 and y2 are corner coordinates, and render() passes the width and
        // height.
        tessellator.setColor(0, 0, 0);
        tessellator.emitVertex(x1, y1, 0.0D);
        tessellator.emitVertex(x1, y2, 0.0D);
        tessellator.emitVertex(x2, y2, 0.0D);

        int y = 30;
        tessellator.setColor(y, y, y);
        tessellator.emitVertex(x2, y1, 0.0D);
        tessellator.flush();
    }
}
