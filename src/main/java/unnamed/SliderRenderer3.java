/*
 * Draws and drives a horizontal slider setting inside a settings screen using immediate-mode
 * OpenGL. render resizes the slider to its parent each frame, draws a dim track with an outline, a
 * green fill proportional to the value and a hover or press highlight, then, while the slider is
 * pressed, maps the mouse x position to a new value and calls notifyChanged. handleClick only arms
 * the press; render clears it once the left button is up, so both clicking and dragging take
 * effect inside render. Text width and drawing come from the settings screen's source.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderRenderer3 extends ElementRenderer<Slider> {
	
	/**
	 * Provides the font measurement and drawing used for sizing and for the centred label.
	 */
	private final SettingsScreen settings;
	private static final String[] strings;
    
    static {
    	String[] decoded = new String[2];
    	String[] encoded = { "", "" };
    	for(int j = 0; j < encoded.length; j++) {
    		char[] arrc = encoded[j].toCharArray();
    		int n = 0;
    		// every character is XORed with a key that repeats every five characters
    		if (arrc.length > 0) do {
    			char c2;
    			switch(n % 5) {
    				case 0: {
    					c2 = 17;
    					break;
    				}
    				case 1: {
    					c2 = 96;
    					break;
    				}
    				case 2: {
    					c2 = 109;
    					break;
    				}
    				case 3: {
    					c2 = 73;
    					break;
    				}
    				default: {
    					c2 = 122;
    					break;
    				}
    			}
    			arrc[n] = (char)(arrc[n] ^ c2);
    			++n;
    		} while(n < arrc.length);
    		decoded[j] = new String(arrc).intern();
    	}
        strings = decoded;
    }

    SliderRenderer3(final SettingsScreen settings) {
        super(Slider.class);
        this.settings = settings;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 0);
    }

    @Override
    protected Dimension getPreferredSize(final Slider element) {
        // Width is the name's text width plus 16 px of padding and height is fixed at 16, e.g. a
        // 40 px name gives 56x16.
        return new Dimension(this.settings.getSettingsSource().getStringWidth(element.getName()) + 16, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(final Slider element) {
        // A single box covers the whole slider, so a click anywhere on it counts.
        return new Rectangle[] { new Rectangle(0, 0, element.getWidth(), element.getHeight()) };
    }

    @Override
    protected void handleClick(final Slider element, final Point position, final int button) {
        // Only the left button on an enabled slider starts a press; the value changes later in
        // render.
        if(button == 0 && element.isEnabled()) {
            element.setPressed(true);
        }
    }

    @Override
    protected void render(final Slider slider) {
    	setRenderState(slider, false);
    	// The width tracks the parent every frame with 4 px less, replacing the preferred width.
    	slider.setWidth(slider.getParent().getWidth() - 4);
    	final Rectangle b = slider.getBounds();
    	GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(0.2f, 0.2f, 0.2f, 0.05f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0, 1.0);
        GL11.glVertex2d(b.width, 1.0);
        GL11.glVertex2d(b.width, b.height - 1);
        GL11.glVertex2d(0.0, b.height - 1);
        GL11.glEnd();
        GL11.glLineWidth(2.0f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.11f);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2d(0.0, 1.0);
        GL11.glVertex2d(b.width, 1.0);
        GL11.glVertex2d(b.width, b.height - 1);
        GL11.glVertex2d(0.0, b.height - 1);
        GL11.glEnd();
        // Fill width is the value's fraction of the range times the slider width, e.g. min 0, max
        // 10, value 2.5 on a 100 px slider gives 25 px.
        final double progress = b.width * ((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()));
        RenderUtils.setGlColor(slider.getSecondaryColor());
        GL11.glColor4f(0.0f, 0.8f, 0.2f, 0.9f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0, 1.0);
        GL11.glVertex2d(progress, 1.0);
        GL11.glVertex2d(progress, b.height - 1);
        GL11.glVertex2d(0.0, b.height - 1);
        GL11.glEnd();
        GL11.glLineWidth(2.0f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.11f);
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0.0, 1.0);
        GL11.glVertex2d(progress, 1.0);
        GL11.glVertex2d(progress, b.height - 1);
        GL11.glVertex2d(0.0, b.height - 1);
        GL11.glVertex2d(0.0, 0.5);
        GL11.glEnd();
        final Point mouse = RenderUtils.getScaledMousePoint();
        Widget p = slider.getParent();
        boolean render = false;
        Widget[] widgets;

        // If any other slider in the same parent is pressed, this one's hover highlight is
        // suppressed so a drag passing over siblings does not light them.
        for(int length = (widgets = slider.getParent().getWidgets()).length, i = 0; i < length; ++i) {
            final Widget widget = widgets[i];
            if(widget instanceof Slider) {
                final Slider slider2 = (Slider)widget;
                if(slider2.isPressed() && slider2 != slider) {
                    render = true;
                }
            }
        }
        
        // Converts the scaled mouse point into local coordinates by subtracting the offset of
        // every ancestor, starting at the parent.
        while(p != null) {
            mouse.x -= p.getX();
            mouse.y -= p.getY();
            p = p.getParent();
        }
        
        slider.setHovered(b.contains(mouse));

        if((b.contains(mouse) && !render) || slider.isPressed()) {
            // Alpha is 0.15 while this slider is the active press and 0.11 for plain hover.
            GL11.glColor4f(0.6f, 0.6f, 0.6f, (slider.isPressed() && !render) ? 0.15f : 0.11f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0.0, 1.0);
            GL11.glVertex2d(progress, 1.0);
            GL11.glVertex2d(progress, b.height - 1);
            GL11.glVertex2d(0.0, b.height - 1);
            GL11.glEnd();
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Releasing the left button anywhere ends the press, even off the slider.
        if(!Mouse.isButtonDown(0)) {
            slider.setPressed(false);
        }
        if(slider.isPressed()) {
            final ScaledResolution res = new ScaledResolution(Minecraft.getInstance().gameSettings, Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight);
            final int guiScale = res.getScaledWidth();
            // Converts display pixels to GUI pixels, e.g. a 1920 px display with scaled width 960
            // maps mouse x 400 to 200.
            final int mouseX = Mouse.getX() * guiScale / Minecraft.getInstance().displayWidth;
            // Subtracting 2 and the parent's x makes x relative to the slider; only x is used
            // afterwards.
            final Point mouseEvent = new Point(mouseX - 2 - slider.getParent().getX(), Mouse.getY());
            final double factor = (b.getMaxX() - b.getMinX());
            final double mouseProgress = mouseEvent.x / factor;
            // The fraction is mapped back into the range, e.g. x 50 on a 100 px slider with range
            // 0 to 10 sets 5.
            slider.setValue((float)(slider.getMin() + mouseProgress * (slider.getMax() - slider.getMin())));
            slider.notifyChanged();
        }
        final String value = slider.getName() + strings[0] + String.valueOf(slider.getValue()).replace(strings[1], "");
        // Centres the label, shifted 2 px left and 1 px up, passing -1 as the colour argument.
        settings.getSettingsSource().drawString(value, b.width / 2 - settings.getSettingsSource().getStringWidth(value) / 2 - 2, b.height / 2 - settings.getSettingsSource().fontHeight / 2 - 1, -1);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(slider, true);
        // Dragging mirrors the left button's state at the end of each frame, set separately from
        // pressed.
        slider.setDragging(Mouse.isButtonDown(0));
    }
}
