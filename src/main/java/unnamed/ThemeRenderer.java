package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.function.Supplier;

import org.lwjgl.opengl.GL11;

/** A theme's renderer that draws with one of its theme's fonts: the drawing steps the theme renderers share. */
public abstract class ThemeRenderer<T extends Widget> extends ElementRenderer<T> {
    private final Supplier<? extends BaseTextRenderer> font;

    protected ThemeRenderer(Class<T> type, Supplier<? extends BaseTextRenderer> font, Color primary, Color secondary) {
        super(type);
        this.font = font;
        this.primaryColor = primary;
        this.secondaryColor = secondary;
    }

    /** The theme's font this renderer writes with. */
    protected BaseTextRenderer font() {
        return font.get();
    }

    /** The size the container's layout takes with each child at its preferred size. */
    protected static Dimension layoutSize(BlockPlacer container) {
        Widget[] children = container.getWidgets();
        Rectangle[] bounds = new Rectangle[children.length];
        ChildPadding[][] paddings = new ChildPadding[children.length][];
        for (int i = 0; i < children.length; i++) {
            Dimension size = children[i].getRenderer().create(children[i]).getDefaultSize(children[i]);
            bounds[i] = new Rectangle(0, 0, size.width, size.height);
            paddings[i] = container.getPaddings(children[i]);
        }
        return container.getAlignment().computeLayout(bounds, paddings);
    }

    /** Starts flat drawing: blending on, textures and face culling off. */
    protected static void beginFlat() {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    /** Ends what beginFlat started, after any text. */
    protected static void endFlat() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /** A rectangle filled (mode GL_QUADS) or outlined (GL_LINE_LOOP) in the colour. */
    protected static void rect(int mode, Color color, double x1, double y1, double x2, double y2) {
        RenderUtils.setGlColor(color);
        GL11.glBegin(mode);
        GL11.glVertex2d(x1, y1);
        GL11.glVertex2d(x2, y1);
        GL11.glVertex2d(x2, y2);
        GL11.glVertex2d(x1, y2);
        GL11.glEnd();
    }

    /** Whether the mouse is over the widget. */
    protected static boolean hovered(Widget widget) {
        Point mouse = RenderUtils.getScaledMousePoint();
        for (Widget w = widget; w != null; w = w.getParent()) {
            mouse.x -= w.getX();
            mouse.y -= w.getY();
        }
        return mouse.x >= 0 && mouse.y >= 0 && mouse.x < widget.getWidth() && mouse.y < widget.getHeight();
    }

    /** Writes the text in the theme's font, centred in a box of that size at the origin, with textures on. */
    protected void drawCentred(String text, int width, int height, Color color) {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        font().drawString(text, width / 2 - font().getStringWidth(text) / 2, height / 2 - font().fontHeight / 2, color.getRGB());
    }
}
