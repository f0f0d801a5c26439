/*
 * Base screen that draws its GuiButton and InputListener lists each frame and turns LWJGL mouse
 * and keyboard events into click, release, drag and key hooks for subclasses to override. setup
 * must run before any drawing or input handling, because it supplies the game, text renderer and
 * size, and then lets initialize rebuild the buttons. A left click that lands on a button makes it
 * the held button and calls onButtonClick, and the next left release goes to that same button.
 * Static helpers read and write the system clipboard and report modifier keys, and
 * drawHoveringText draws framed tooltip boxes kept inside the screen.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class BaseGui extends Gui
{
    /**
     * Shared by every screen and created once in the static block; drawHoveringText raises its
     * zLevel and then resets it.
     */
    protected static ItemRenderer itemRenderer;
    protected Minecraft minecraft;
    public int width;
    public int height;
    protected List buttons;
    protected List inputListeners;
    public boolean allowUserInput;
    protected BaseTextRenderer fontRenderer;
    /**
     * The button last pressed by a left click, kept until the next left release so that it
     * receives onMouseReleased; null when no button is held.
     */
    private GuiButton heldButton;
    /**
     * The button of the current press, set to -1 on release; together with clickTime it lets move
     * events be reported as drags.
     */
    private int activeMouseButton;
    private long clickTime;
    /**
     * On touchscreens, counts presses not yet released, so that only the first press and the last
     * release get through.
     */
    private int clickCount;

    static
    {
        itemRenderer = new ItemRenderer();
    }

    public BaseGui()
    {
        buttons = new ArrayList();
        inputListeners = new ArrayList();
    }

    /**
     * Buttons are drawn first and input listeners after them, each in list order, so listeners end
     * up on top.
     */
    public void drawScreen(final int x, final int y, final float f)
    {
        for (int i = 0; i < buttons.size(); ++i)
        {
            ((GuiButton)buttons.get(i)).render(minecraft, x, y);
        }

        for (int j = 0; j < inputListeners.size(); ++j)
        {
            ((InputListener)inputListeners.get(j)).draw(minecraft, x, y);
        }
    }

    protected void keyTyped(final char c, final int i)
    {
        // Key code 1 closes this screen by passing null to displayScreen and then gives focus back
        // to the game.
        if (i == 1)
        {
            minecraft.displayScreen((BaseGui)null);
            minecraft.setIngameFocus();
        }
    }

    /**
     * Returns "" when the clipboard is empty, holds no string data, or throws; the inner rethrow
     * ends up in the outer catch, which swallows it.
     */
    public static String getClipboardString()
    {
        try
        {
            final Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);

            try
            {
                if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
                {
                    final String s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
                    return s;
                }

                return "";
            }
            catch (Exception ex)
            {
                throw ex;
            }
        }
        catch (Exception ex2) {}

        return "";
    }

    /**
     * Any failure while setting the clipboard is ignored.
     */
    public static void setClipboardString(final String s)
    {
        try
        {
            final StringSelection stringselection = new StringSelection(s);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringselection, null);
        }
        catch (Exception ex) {}
    }

    /**
     * Changes the list from getTooltip in place: the first line gets the rarity colour and every
     * later line gets gray, then the list is drawn at i,j.
     */
    protected void drawItemTooltip(final ItemStack2 itemstack, final int i, final int j)
    {
        final List list = itemstack.getTooltip(minecraft.player, minecraft.gameSettings.advancedItemTooltips);

        for (int k = 0; k < list.size(); ++k)
        {
            if (k == 0)
            {
                list.set(k, itemstack.getItemRarity().rarityColor + (String)list.get(k));
            }
            else
            {
                list.set(k, ChatColor.GRAY + (String)list.get(k));
            }
        }

        drawHoveringText(list, i, j);
    }

    protected void drawTooltip(final String s, final int i, final int j)
    {
        drawHoveringText(Arrays.asList(new String[]
        {
            s
        }), i, j);
    }

    /**
     * Draws nothing when the list is empty; otherwise the box sits 12 pixels right of and 12
     * pixels above the point i,j.
     */
    protected void drawHoveringText(final List list, final int i, final int j)
    {
        if (!list.isEmpty())
        {
            // Turns lighting and depth testing off so the box is drawn over items; the same states
            // are turned back on at the end.
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            RenderHelper.disableStandardItemLighting();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int maxWidth = 0;

            for (final String line : (List<String>)list)
            {
                final int lineWidth = fontRenderer.getStringWidth(line);

                if (lineWidth > maxWidth)
                {
                    maxWidth = lineWidth;
                }
            }

            int left = i + 12;
            int top = j - 12;
            // Height is 8 for one line, plus 10 for each further line and a 2-pixel gap after the
            // first: 3 lines give 8 + 2 + 20 = 30.
            int boxHeight = 8;

            if (list.size() > 1)
            {
                boxHeight += 2 + (list.size() - 1) * 10;
            }

            // A box that would cross the right edge moves to the left of the cursor, so left
            // becomes i - 16 - maxWidth.
            if (left + maxWidth > width)
            {
                left -= 28 + maxWidth;
            }

            // Moves the box up so that its bottom frame stays within height.
            if (top + boxHeight + 6 > height)
            {
                top = height - boxHeight - 6;
            }

            // Setting zLevel to 300 on both this gui and the shared item renderer puts the box in
            // front of rendered items; both go back to 0 afterwards.
            zLevel = 300.0f;
            BaseGui.itemRenderer.zLevel = 300.0f;
            final int backgroundColor = -267386864;
            // Five fills (top strip, bottom strip, body, left strip, right strip) leave the four
            // corner pixels empty.
            this.drawGradientRect(left - 3, top - 4, left + maxWidth + 3, top - 3, backgroundColor, backgroundColor);
            this.drawGradientRect(left - 3, top + boxHeight + 3, left + maxWidth + 3, top + boxHeight + 4, backgroundColor, backgroundColor);
            this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top + boxHeight + 3, backgroundColor, backgroundColor);
            this.drawGradientRect(left - 4, top - 3, left - 3, top + boxHeight + 3, backgroundColor, backgroundColor);
            this.drawGradientRect(left + maxWidth + 3, top - 3, left + maxWidth + 4, top + boxHeight + 3, backgroundColor, backgroundColor);
            final int borderColorStart = 1347420415;
            // Halves each RGB channel and keeps alpha. Masking with 0xFEFEFE clears each channel's
            // low bit so the shift can't carry it into the next channel; for example, a channel of
            // 0xFE becomes 0x7F.
            final int borderColorEnd = (borderColorStart & 0xFEFEFE) >> 1 | (borderColorStart & 0xFF000000);
            // The side borders fade from start to end going down, the top line uses only the start
            // colour and the bottom line only the end colour.
            this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + boxHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.drawGradientRect(left + maxWidth + 2, top - 3 + 1, left + maxWidth + 3, top + boxHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderColorStart, borderColorStart);
            this.drawGradientRect(left - 3, top + boxHeight + 2, left + maxWidth + 3, top + boxHeight + 3, borderColorEnd, borderColorEnd);

            for (int index = 0; index < list.size(); ++index)
            {
                final String line = (String)list.get(index);
                fontRenderer.drawString(line, left, top, -1);

                // The extra 2 pixels after the first line match the 2 added to boxHeight.
                if (index == 0)
                {
                    top += 2;
                }

                top += 10;
            }

            zLevel = 0.0f;
            BaseGui.itemRenderer.zLevel = 0.0f;
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            RenderHelper.enableStandardItemLighting();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }
    }

    /**
     * Only the left button (k == 0) counts. Each button whose mousePressed is true plays its
     * sound, becomes heldButton and gets onButtonClick, so where buttons overlap the last one in
     * the list stays held.
     */
    protected void mouseClicked(final int i, final int j, final int k)
    {
        if (k == 0)
        {
            for (int l = 0; l < buttons.size(); ++l)
            {
                final GuiButton guibutton = (GuiButton)buttons.get(l);

                if (guibutton.mousePressed(minecraft, i, j))
                {
                    heldButton = guibutton;
                    guibutton.playPressSound(minecraft.getSoundHandler());
                    onButtonClick(guibutton);
                }
            }
        }
    }

    /**
     * Releases of other buttons leave heldButton alone; a left release notifies the held button
     * once and then clears it.
     */
    protected void mouseReleased(final int i, final int j, final int k)
    {
        if (heldButton != null && k == 0)
        {
            heldButton.onMouseReleased(i, j);
            heldButton = null;
        }
    }

    /**
     * Drag hook that receives the held button and the time since the press; it does nothing here.
     */
    protected void mouseClickMove(final int i, final int j, final int k, final long l) {}

    protected void onButtonClick(final GuiButton guibutton) {}

    /**
     * Clears buttons before calling initialize, so each setup call rebuilds the buttons from
     * scratch rather than adding to the old ones.
     */
    public void setup(final Minecraft minecraft, final int i, final int j)
    {
        this.minecraft = minecraft;
        fontRenderer = minecraft.fontRenderer;
        width = i;
        height = j;
        buttons.clear();
        initialize();
    }

    public void initialize() {}

    /** Called from the main game loop to update the screen. */
    public void onUpdate() {}

    /**
     * Each call drains every queued mouse event and then every keyboard event, for each device
     * that has been created.
     */
    public void handleInput()
    {
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                handleMouseInput();
            }
        }

        if (Keyboard.isCreated())
        {
            while (Keyboard.next())
            {
                handleKeyboardInput();
            }
        }
    }

    public void handleMouseInput()
    {
        // Scales display pixels to GUI units and flips Y, since LWJGL counts mouse Y from the
        // bottom. With width 427 and displayWidth 854, eventX 100 gives 50; with height 240 and
        // displayHeight 480, eventY 0 gives 239.
        final int i = Mouse.getEventX() * width / minecraft.displayWidth;
        final int j = height - Mouse.getEventY() * height / minecraft.displayHeight - 1;
        int k = Mouse.getEventButton();

        // Ctrl-click counts as a right click on Mac
        if (Minecraft.isRunningOnMac && k == 0 && (Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157)))
        {
            k = 1;
        }

        if (Mouse.getEventButtonState())
        {
            // On a touchscreen, a press that arrives while another is still held is dropped.
            if (minecraft.gameSettings.touchscreen && clickCount++ > 0)
            {
                return;
            }

            activeMouseButton = k;
            clickTime = Minecraft.getSystemTime();
            mouseClicked(i, j, activeMouseButton);
        }
        else if (k != -1)
        {
            // On a touchscreen, a release counts only when it is the last one outstanding.
            if (minecraft.gameSettings.touchscreen && --clickCount > 0)
            {
                return;
            }

            activeMouseButton = -1;
            mouseReleased(i, j, k);
        }
        else if (activeMouseButton != -1 && clickTime > 0L)
        {
            // An event with no button change is movement; while a button is held since a recorded
            // press, it is reported as a drag with the time elapsed since clickTime.
            final long l = Minecraft.getSystemTime() - clickTime;
            mouseClickMove(i, j, activeMouseButton, l);
        }
    }

    public void handleKeyboardInput()
    {
        // Only key-down events are handled; key code 87 toggles fullscreen and never reaches
        // keyTyped.
        if (Keyboard.getEventKeyState())
        {
            final int i = Keyboard.getEventKey();
            final char c = Keyboard.getEventCharacter();

            if (i == 87)
            {
                minecraft.toggleFullscreen();
            }
            else
            {
                keyTyped(c, i);
            }
        }
    }

    public void onOpen() {}

    public void onClose() {}

    public void drawDefaultBackground()
    {
        this.drawBackground(0);
    }

    /**
     * Draws a gradient overlay when a world is loaded and the dirt background otherwise, with i
     * passed on as the texture offset.
     */
    public void drawBackground(final int i)
    {
        if (minecraft.world != null)
        {
            this.drawGradientRect(0, 0, width, height, -1072689136, -804253680);
        }
        else
        {
            this.drawDirtBackground(i);
        }
    }

    /**
     * Draws one full-screen quad whose texture repeats every 32 GUI pixels (u = width / 32, so a
     * width of 320 gives 10 repeats); i shifts v so callers can scroll the pattern.
     */
    public void drawDirtBackground(final int i)
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        final Tessellator tessellator = Tessellator.instance;
        minecraft.getTextureManager().bindTexture(Gui.TEXTURE_A);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        final float f = 32.0f;
        tessellator.beginQuads();
        tessellator.setColorRgb(4210752);
        tessellator.addVertexWithTexCoord(0.0, height, 0.0, 0.0, height / f + i);
        tessellator.addVertexWithTexCoord(width, height, 0.0, width / f, height / f + i);
        tessellator.addVertexWithTexCoord(width, 0.0, 0.0, width / f, i);
        tessellator.addVertexWithTexCoord(0.0, 0.0, 0.0, 0.0, i);
        tessellator.flush();
    }

    /**
     * Returns true by default.
     */
    public boolean isPauseable()
    {
        return true;
    }

    public void onFocusChanged(final boolean flag, final int i) {}

    /**
     * On Mac this checks a different pair of key codes from the Ctrl pair (29, 157) used on other
     * systems.
     */
    public static boolean isCtrlDown()
    {
        return Minecraft.isRunningOnMac ? (Keyboard.isKeyDown(219) || Keyboard.isKeyDown(220)) : (Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157));
    }

    public static boolean isShiftDown()
    {
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }
}
