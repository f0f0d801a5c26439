package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class BackgroundRenderer extends ElementRenderer<RenderTargetView> {
    BackgroundRenderer(SettingsScreen theme) {
        super(RenderTargetView.class);
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 128);
    }

    @Override
    protected Dimension getPreferredSize(RenderTargetView group) {
        Widget[] children = group.getWidgets();
        Rectangle[] r = new Rectangle[children.length];
        ChildPadding[][] p = new ChildPadding[children.length][];

        for(int i = 0; i < children.length; ++i) {
            Widget child = children[i];
            Dimension d = child.getRenderer().create(child).getDefaultSize(child);
            r[i] = new Rectangle(0, 0, d.width, d.height);
            p[i] = group.getPaddings(child);
        }

        Dimension sz = group.getAlignment().computeLayout(r, p);
        return sz;
    }

    @Override
    protected void render(RenderTargetView group) {
        if(group.getParent() != null) {
            return;
        }

        Rectangle r = group.getBounds();
        setRenderState(group, false);
        GL11.glEnable('\u0be2');
        GL11.glDisable('\u0de1');
        GL11.glDisable('\u0b44');
        GL11.glBlendFunc('\u0302', '\u0303');
        RenderUtils.setGlColor(group.getSecondaryColor());
        GL11.glBegin('\u0007');
        GL11.glVertex2d(0.0D, 0.0D);
        GL11.glVertex2d((double)r.width, 0.0D);
        GL11.glVertex2d((double)r.width, (double)r.height);
        GL11.glVertex2d(0.0D, (double)r.height);
        GL11.glEnd();
        GL11.glEnable('\u0b44');
        GL11.glEnable('\u0de1');
        GL11.glDisable('\u0be2');
        setRenderState(group, true);
    }
}
