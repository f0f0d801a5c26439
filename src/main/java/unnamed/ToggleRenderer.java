/*
 * Draws a toggle element as a full-width bar that is dark gray when off and green when on, with a
 * matching outline, a white overlay on hover and its name centered. A left click inside the
 * element calls reset2 on it. Width follows the parent on every render.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ToggleRenderer extends ElementRenderer<ValueHolder2>
{
	private final MenuScreen fontHost;
	
	ToggleRenderer(MenuScreen fontHost)
	{
		super(ValueHolder2.class);
		
		this.fontHost = fontHost;
		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(128, 128, 128, 128);
	}
	
	@Override
	protected Dimension getPreferredSize(ValueHolder2 component) {
		// Preferred size is the name's width plus 15, and the font height plus 8.
		return new Dimension(this.fontHost.getFontRenderer().getStringWidth(component.getName()) + 15, this.fontHost.getFontRenderer().fontHeight + 8);
	}

	@Override
	protected Rectangle[] getHitBoxes(ValueHolder2 component) {
		return new Rectangle[]{new Rectangle(0, 0, component.getWidth(), component.getHeight())};
	}

	@Override
	protected void handleClick(ValueHolder2 component, Point relativeMousePoint, int mouseButton)
	{
		// The click counts only if its point lies within the element's width and height.
		if((relativeMousePoint.x <= component.getWidth()) && (relativeMousePoint.y <= component.getHeight()))
			if(mouseButton == 0)
				component.reset2();
	}
	
	@Override
	protected void render(ValueHolder2 component)
	{
		setRenderState(component, false);
		
		Rectangle bounds = component.getBounds();
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		
		int z = -1;
		// Width is set to the parent width minus 3 on every frame, and the quads start at x = -1,
		// so the bar spans from -1 to that width.
		int w = component.getParent().getWidth() - 3;
		component.setWidth(w);
		
		int x = z, y;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		y = (int) bounds.getHeight();
		
		if(!component.isToggled())
		{
			GL11.glColor4f(0.1F, 0.1F, 0.1F, 0.5F);
			GL11.glBegin(GL11.GL_QUADS);
				GL11.glVertex2d(x, 1);
				GL11.glVertex2d(w, 1);
				GL11.glVertex2d(w, y);
				GL11.glVertex2d(x, y);
			GL11.glEnd();
		}
		else
		{
			GL11.glColor4f(0.0F, 0.85F, 0.0F, 0.5F);
			GL11.glBegin(GL11.GL_QUADS);
				GL11.glVertex2d(x, 1);
				GL11.glVertex2d(w, 1);
				GL11.glVertex2d(w, y);
				GL11.glVertex2d(x, y);
			GL11.glEnd();
		}
		
		GL11.glLineWidth(1.0F);
		// The outline uses a green tint when toggled and a dark gray when not; the fifth vertex
		// closes the strip back at its start.
		GL11.glColor4f(component.isToggled() ? 0.21F : 0.15F, component.isToggled() ? 0.8F : 0.15F, component.isToggled() ? 0.3F : 0.15F, 1.0F);
		GL11.glBegin(GL11.GL_LINE_STRIP);
			GL11.glVertex2d(x, 1);
			GL11.glVertex2d(w, 1);
			GL11.glVertex2d(w, y);
			GL11.glVertex2d(x, y);
			GL11.glVertex2d(x, 1);
		GL11.glEnd();
		
		Point mousePoint = RenderUtils.getScaledMousePoint();
		Widget parent = component.getParent();
		
		// make the mouse position relative to this component
		while(parent != null)
		{
			mousePoint.x -= parent.getX();
			mousePoint.y -= parent.getY();
			
			parent = parent.getParent();
		}
		
		if(bounds.contains(mousePoint))
		{
			// The hover overlay is brighter (alpha 0.5 instead of 0.3) while the left button is
			// held.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, Mouse.isButtonDown(0) ? 0.5F : 0.3F);
			GL11.glBegin(GL11.GL_QUADS);
				GL11.glVertex2d(x, 1);
				GL11.glVertex2d(w, 1);
				GL11.glVertex2d(w, y);
				GL11.glVertex2d(x, y);
			GL11.glEnd();
		}
		
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		// x and y are reused as the center of the bar, and the name is offset by half its width
		// and half the font height: in a 100-wide, 20-high bar, a 40-wide name starts at x 30.
		x = w / 2;
		y /= 2;
		String s;
		this.fontHost.getFontRenderer().drawString(s = component.getName(), x - this.fontHost.getFontRenderer().getStringWidth(s) / 2, y - this.fontHost.getFontRenderer().fontHeight / 2, RenderUtils.colorToInt(component.getPrimaryColor()));
		
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		
		setRenderState(component, true);
	}
}
