package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class ButtonBarRenderer extends ElementRenderer<LayoutNode> {
    private final SettingsPanel theme;
    private ResourceLocation texture = new ResourceLocation(textureLocation);
    private static final String textureLocation = decode("");

    ButtonBarRenderer(SettingsPanel theme) {
        super(LayoutNode.class);
        this.theme = theme;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(0, 0, 0, 255);
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode node) {
        Rectangle r = new Rectangle(node.getBounds());
        r.x = 2;
        r.y = this.theme.getLabelFont().fontHeight + 5;
        r.width -= 4;
        r.height -= this.theme.getLabelFont().fontHeight + 5;
        return r;
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode node) {
        Widget[] children = node.getWidgets();
        Rectangle[] r = new Rectangle[children.length];
        ChildPadding[][] p = new ChildPadding[children.length][];

        for(int i = 0; i < children.length; ++i) {
            Widget child = children[i];
            Dimension d = child.getRenderer().create(child).getDefaultSize(child);
            r[i] = new Rectangle(0, 0, d.width, d.height);
            p[i] = node.getPaddings(child);
        }

        Dimension d = node.getAlignment().computeLayout(r, p);
        d.width += 4;
        d.height += this.theme.getLabelFont().fontHeight + 6;
        return d;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode node) {
        return new Rectangle[]{new Rectangle(0, 0, node.getWidth(), this.theme.getLabelFont().fontHeight + 6)};
    }

    @Override
    protected void handleClick(LayoutNode node, Point p, int button) {
        if(button != 0) {
            return;
        }

        int x = node.getWidth() - 2;
        int s = this.theme.getLabelFont().fontHeight;
        if(node.hasCloseButton()) {
            if(p.x >= x - s && p.x <= x && p.y >= 2 && p.y <= s + 3) {
                node.close();
                return;
            }

            x -= s + 2;
        }

        if(node.hasPinButton()) {
            if(p.x >= x - s && p.x <= x && p.y >= 2 && p.y <= s + 3) {
                node.setPinned(!node.isPinned());
                return;
            }

            x -= s + 2;
        }

        if(node.hasMinimizeButton()) {
            if(p.x >= x - s && p.x <= x && p.y >= 2 && p.y <= s + 3) {
                node.setMinimized(!node.isMinimized());
                return;
            }

            x -= s + 2;
        }

        if(p.x >= 0 && p.x <= x && p.y >= 0 && p.y <= s + 6) {
            node.setDragging(true);
        }

    }

    @Override
    protected void render(LayoutNode node) {
        if(GL11.glGetFloat('\u0b22') > 0.0F) {
            GL11.glEnable('\u0b20');
        }

        Rectangle r = new Rectangle(node.getBounds());
        int s = this.theme.getLabelFont().fontHeight;
        setRenderState(node, false);
        GL11.glEnable('\u0be2');
        GL11.glDisable('\u0b44');
        GL11.glDisable('\u0de1');
        GL11.glBlendFunc('\u0302', '\u0303');
        float ch = s + 3;
        ch = (float)((double)ch + 0.5D);
        if(node.isMinimized()) {
            r.height = (int)ch;
        }

        if(!node.isMinimized()) {
            ++r.height;
        }

        GL11.glDisable('\u0de1');
        GL11.glEnable('\u0be2');
        GL11.glEnable('\u0de1');
        this.drawBar(0, 0, r.width, node.isMinimized()?r.height + 1:r.height);
        GL11.glDisable('\u0de1');
        GL11.glLineWidth(0.5F);
        GL11.glColor4f(0.5F, 0.5F, 0.5F, 0.5F);
        int x = node.getWidth() - 2;
        Point p = RenderUtils.getScaledMousePoint();

        // Convert the mouse position into this node's local coordinates
        for(Widget w = node; w != null; w = w.getParent()) {
            p.x -= w.getX();
            p.y -= w.getY();
        }

        boolean[] buttons = new boolean[]{node.hasCloseButton(), node.hasPinButton(), node.hasMinimizeButton()};
        boolean[] dark = new boolean[]{false, !node.isPinned(), node.isMinimized()};

        for(int y = 0; y < buttons.length; ++y) {
            if(buttons[y]) {
                if(p.x >= x - s - 1 && p.x <= x + 1 && p.y >= 1 && p.y <= s + 3) {
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
                    GL11.glBegin('\u0007');
                    GL11.glVertex2d((double)(x - s), 2.0D);
                    GL11.glVertex2d((double)x, 2.0D);
                    GL11.glVertex2d((double)x, (double)(s + 2));
                    GL11.glVertex2d((double)(x - s), (double)(s + 2));
                    GL11.glEnd();
                }

                GL11.glColor4f(dark[y]?0.0F:0.2F, dark[y]?0.0F:0.2F, dark[y]?0.0F:0.2F, 0.4F);
                GL11.glBegin('\u0007');
                GL11.glVertex2d((double)(x - s), 2.0D);
                GL11.glVertex2d((double)x, 2.0D);
                GL11.glVertex2d((double)x, (double)(s + 2));
                GL11.glVertex2d((double)(x - s), (double)(s + 2));
                GL11.glEnd();
                GL11.glLineWidth(1.2F);
                GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
                GL11.glBegin('\u0003');
                GL11.glVertex2d((double)(x - s), 2.0D);
                GL11.glVertex2d((double)x, 2.0D);
                GL11.glVertex2d((double)x, (double)(s + 2));
                GL11.glVertex2d((double)(x - s), (double)(s + 2));
                GL11.glVertex2d((double)(x - s), 2.0D);
                GL11.glEnd();
                x -= s + 2;
            }
        }

        GL11.glLineWidth(2.0F);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
        GL11.glBegin('\u0003');
        GL11.glVertex2d(0.0D, 0.0D);
        GL11.glVertex2d((double)r.width, 0.0D);
        GL11.glVertex2d((double)r.width, (double)(node.isMinimized()?r.height + 1:r.height));
        GL11.glVertex2d(0.0D, (double)(node.isMinimized()?r.height + 1:r.height));
        GL11.glVertex2d(0.0D, -0.5D);
        GL11.glEnd();
        if(!node.isMinimized()) {
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        }

        GL11.glEnable('\u0de1');
        this.theme.titleFont.drawString(node.getTitle(), 4, (int)(ch / 2.0F - this.theme.titleFont.fontHeight / 2 - 1.0F), RenderUtils.colorToInt(node.getPrimaryColor()));
        GL11.glEnable('\u0b44');
        GL11.glDisable('\u0be2');
        setRenderState(node, true);
    }

    private void drawBar(int x, int y, int width, int height) {
        GL11.glDisable('\u0b50');
        GL11.glDisable('\u0b60');
        Tessellator ts = Tessellator.instance;
        Minecraft.getMinecraft().getTextureManager().bindTexture(this.texture);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float xScale = 200.0F;
        float yScale = 200.0F;
        ts.beginQuads();
        ts.setColorRgb(9408399);
        ts.addVertexWithTexCoord((double)x, (double)height, (double)x, (double)x, height / yScale + 0.0F);
        ts.addVertexWithTexCoord((double)width, (double)height, (double)x, width / xScale, height / yScale + 0.0F);
        ts.addVertexWithTexCoord((double)width, 0.0D, 0.0D, width / xScale, 0.0D);
        ts.addVertexWithTexCoord((double)0, 0.0D, 0.0D, 0.0D, 0.0D);
        ts.flush();
    }

    // XOR-decodes a stored string with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
