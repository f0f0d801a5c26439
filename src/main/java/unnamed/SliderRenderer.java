/*
 * Draws a horizontal slider as a dark bar with a green fill proportional to its value, a black
 * outline and a centered label made of the name and the value. Clicking with the left button marks
 * the slider pressed; while the button stays down, each render maps the mouse's x to a new value
 * and notifies listeners. Releasing the button clears the pressed state on the next frame. The two
 * label strings are decoded once at class load.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderRenderer extends ElementRenderer<Slider>
{
	private final FontContext fontHost;
	private static final String[] strings;

	static
	{
		strings = new String[2];
		strings[0] = decode("");
		strings[1] = decode("");
	}

	/**
	 * XORs each character with one of five keys picked by index mod 5 and interns the result;
	 * input of length zero gives an empty string.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int i = 0;

		// the first character is always decoded, even for empty input
		if (chars.length > 0) do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 19;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 85;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		while(i < chars.length);

		return new String(chars).intern();
	}

	SliderRenderer(FontContext fontHost)
	{
		super(Slider.class);

		this.fontHost = fontHost;
		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(128, 128, 128, 0);
	}

	@Override
	protected Dimension getPreferredSize(Slider component) {
		// Preferred width is the name's width plus 16 pixels of padding, and the height is fixed
		// at 16.
		return new Dimension(this.fontHost.getPlainFont().getStringWidth(component.getName()) + 16, 16);
	}

	@Override
	protected Rectangle[] getHitBoxes(Slider component) {
		return new Rectangle[]{new Rectangle(0, 0, component.getWidth(), component.getHeight())};
	}

	@Override
	protected void handleClick(Slider component, Point relativeMousePoint, int mouseButton)
	{
		if((mouseButton == 0) && component.isEnabled())
			component.setPressed(true);
	}

	@Override
	protected void render(Slider component)
	{
		setRenderState(component, false);

		// The slider stretches to its parent's width minus 4 on every frame, before its bounds are
		// read.
		component.setWidth(component.getParent().getWidth() - 4);

		Rectangle bounds = component.getBounds();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// Fill width is the value's fraction of the range times the bar width: with min 0, max 10,
		// value 2.5 and width 100 it is 25.
		double x0w = bounds.width * ((component.getValue() - component.getMin()) / (component.getMax() - component.getMin()));
		int x1 = bounds.height - 1;
		RenderUtils.drawGradientRect(0.0D, 1.0D, bounds.width, x1, 0xAF0F0F0F, 0xAF222222);

		Point mousePoint = RenderUtils.getScaledMousePoint();
		Widget parent = component.getParent();

		// make the mouse position relative to this component
		while(parent != null)
		{
			mousePoint.x -= parent.getX();
			mousePoint.y -= parent.getY();

			parent = parent.getParent();
		}

		// The fill gradient is reversed while pressed and hovered, and uses darker greens when the
		// mouse is outside the bar.
		if(bounds.contains(mousePoint) && Mouse.isButtonDown(0))
			RenderUtils.drawGradientRect(0.0D, 1.0D, x0w, x1, 0xAF00A000, 0xAF00EE00);
		else if(bounds.contains(mousePoint))
			RenderUtils.drawGradientRect(0.0D, 1.0D, x0w, x1, 0xAF00EE00, 0xAF00A000);
		else
			RenderUtils.drawGradientRect(0.0D, 1.0D, x0w, x1, 0xAF00DD00, 0xAF009000);

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);

		GL11.glLineWidth(1.0F);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
		GL11.glBegin(GL11.GL_LINE_LOOP);
			GL11.glVertex2d(0.0D, 1.0D);
			GL11.glVertex2d(bounds.width, 1.0D);
			GL11.glVertex2d(bounds.width, bounds.height - 1);
			GL11.glVertex2d(0.0D, bounds.height - 1);
		GL11.glEnd();

		GL11.glLineWidth(1.0F);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
		GL11.glBegin(GL11.GL_LINE_STRIP);
			GL11.glVertex2d(0.0D, 1.0D);
			GL11.glVertex2d(x0w, 1.0D);
			GL11.glVertex2d(x0w, bounds.height - 1);
			GL11.glVertex2d(0.0D, bounds.height - 1);
			GL11.glVertex2d(0.0D, 0.5D);
		GL11.glEnd();

		for(Widget w : component.getParent().getWidgets())
			if((w instanceof Slider) && ((Slider)w).isPressed());

		component.setHovered(bounds.contains(mousePoint));

		GL11.glEnable(GL11.GL_TEXTURE_2D);

		// Clearing pressed before the check below stops value updates on the first frame after the
		// button is released.
		if(!Mouse.isButtonDown(0))
			component.setPressed(false);

		if(component.isPressed())
		{
			ScaledResolution scaledResolution = new ScaledResolution(Minecraft.getMinecraft().gameSettings, Minecraft.getMinecraft().displayWidth, Minecraft.getMinecraft().displayHeight);
			int scaleFactor = scaledResolution.getScaledWidth();
			// The raw mouse x is scaled by scaled width over display width; for example 800 raw
			// pixels on a 1600-wide display with scaled width 400 gives 200.
			int scaledMouseX = Mouse.getX() * scaleFactor / Minecraft.getMinecraft().displayWidth;

			Point scaledMouse = new Point(scaledMouseX - 2 - component.getParent().getX(), Mouse.getY());
			double consecLen = bounds.getMaxX() - bounds.getMinX();
			// The fraction is the mouse offset over the bar width, so an offset of 50 on a
			// 100-wide bar sets the value to the middle of the range.
			double len = scaledMouse.x / consecLen;

			component.setValue((float)(component.getMin() + len * (component.getMax() - component.getMin())));
			component.notifyChanged();
		}

		// Label text is the name, then strings[0], then the value with every occurrence of
		// strings[1] removed.
		String text = new StringBuilder(String.valueOf(component.getName())).append(SliderRenderer.strings[0]).append(String.valueOf(component.getValue()).replace(SliderRenderer.strings[1], "")).toString();
		this.fontHost.getPlainFont().drawString(text, bounds.width / 2 - this.fontHost.getPlainFont().getStringWidth(text) / 2, bounds.height / 2 - this.fontHost.getPlainFont().fontHeight / 2 - 1, -1);

		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);

		setRenderState(component, true);

		// Dragging mirrors the left button's current state after drawing is finished.
		component.setDragging(Mouse.isButtonDown(0));
	}
}
