/*
 * A rectangular clickable button that render draws each frame. render first computes the hovered
 * flag from the mouse position, then maps it to state 0 (disabled), 1 (normal) or 2 (hovered).
 * When Client2.autoStart is set, the button is a flat colored rectangle that widens through the
 * hoverProgress animation. Otherwise it is two halves of the button texture. mousePressed repeats
 * the same hit box but also requires enabled and visible. Subclasses hook in through renderBg,
 * onMouseReleased and mouseDragged.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GuiButton extends Gui
{
    protected static final ResourceLocation buttonTextures = new ResourceLocation("");

    protected int width;

    protected int height;

    public int xPosition;

    public int yPosition;

    public String displayString;

    public int buttonId;

    public boolean enabled;

    public boolean visible;

    protected boolean hovered;

    /**
     * Extra pixels added on both the left and right of the flat rectangle. It grows by 0.7 while
     * hovered and below 4.0, so it peaks at 4.2, and shrinks by 0.5 while above zero.
     */
    private double hoverProgress = 0;
    /**
     * Millisecond time of the last animation step. Steps happen at most once per 25 ms, so the
     * animation speed depends on time rather than frame rate.
     */
    private long lastHoverTime = -1;

    public GuiButton(int buttonId, int x, int y, String buttonText)
    {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText)
    {
        // These defaults are overwritten a few lines later by widthIn and heightIn.
        this.width = 200;
        this.height = 20;
        this.enabled = true;
        this.visible = true;
        this.buttonId = buttonId;
        this.xPosition = x;
        this.yPosition = y;
        this.width = widthIn;
        this.height = heightIn;
        this.displayString = buttonText;
    }

    /**
     * The result selects both the texture row and the flat color. Disabled takes priority over
     * hover.
     */
    protected int getHoverState(boolean mouseOver)
    {
        int i = 1;

        if (!this.enabled)
        {
            i = 0;
        }
        else if (mouseOver)
        {
            i = 2;
        }

        return i;
    }

    public void render(Minecraft mc, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The hit box is half-open: a 200-wide button at x 10 accepts mouseX from 10 to 209.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int i = this.getHoverState(this.hovered);
            
            if (Client2.autoStart)
            {
            	int color = 0;
            		if(i == 2)
            			color = -1155361502;
            		else if(i == 1)
            			color = -1155193563;
            		else if(i == 0)
            			color = -1625087197;
            	// Widens the rectangle symmetrically by hoverProgress while keeping its height.
            	RenderUtils.drawRect(xPosition - hoverProgress, yPosition, xPosition + width + hoverProgress, yPosition + height, color);
            } else {
	            Minecraft.getMinecraft().getTextureManager().bindTexture(buttonTextures);
	            // Each half is width/2 wide. The right half samples from u = 200 - width/2, so it
	            // always ends at the texture's right edge; for width 150 it starts at u 125. The
	            // row is 46 + state*20, so hovered uses v 86.
	            this.drawTexturedModalRect(this.xPosition, this.yPosition, 0, 46 + i * 20, this.width / 2, this.height);
	            this.drawTexturedModalRect(this.xPosition + this.width / 2, this.yPosition, 200 - this.width / 2, 46 + i * 20, this.width / 2, this.height);
            }
            this.renderBg(mc, mouseX, mouseY);

            if (this.enabled)
               ;

            // Centers the label horizontally, shifted 2 pixels left, and vertically by half the
            // font height. 16777215 is white.
            Minecraft.getMinecraft().fontRenderer.drawString(this.displayString, this.xPosition + this.width / 2 - mc.fontRenderer.getStringWidth(this.displayString) / 2 - 2, this.yPosition + (this.height) / 2 - mc.fontRenderer.fontHeight / 2, 16777215);
            
            
            // The animation advances after drawing, so a change becomes visible on the next frame.
            if(i == 2 && hoverProgress < 4.0 && System.nanoTime() / 1000000 - lastHoverTime > 25)
            {
            	hoverProgress += 0.7;
            	lastHoverTime = System.nanoTime() / 1000000;
            } else if(i != 2 && hoverProgress > 0.0 && System.nanoTime() / 1000000 - lastHoverTime > 25)
            {
            	hoverProgress -= 0.5;
            	lastHoverTime = System.nanoTime() / 1000000;
            }
        }
    }

    protected void renderBg(Minecraft mc, int mouseX, int mouseY)
    {
    }

    public void onMouseReleased(int mouseX, int mouseY)
    {
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
    {
        // Rechecks the bounds itself instead of reading hovered, so it works even if render has
        // not run this frame.
        return this.enabled && this.visible && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
    }
    
    public boolean isHovered()
    {
    	return this.hovered;
    }

    public void mouseDragged(int mouseX, int mouseY)
    {
    }

    public void playPressSound(SoundHandler soundHandler)
    {
        soundHandler.play(ShadowFactory.createSmall(new ResourceLocation(""), 1.0F));
    }

    public int getWidth()
    {
        return this.width;
    }
}
