/*
 * Lets the player edit the four text lines of a sign while a scaled and rotated sign model is
 * drawn behind the text. initialize adds the done button and marks the sign unsaved. keyTyped
 * moves the edited line and changes its text. drawScreen renders the sign and makes the edited
 * line blink. onClose sends the sign's coordinates and lines through the net handler, when there
 * is one, and marks the sign saved. The screen and the renderer share the FourLineTextState:
 * selectedLine is set only for the length of the render call.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class SignEditScreen extends BaseGui
{
    protected String title = strings[0];
    private FourLineTextState sign;
    /** Counts the number of screen updates. */
    private int updateCounter;
    /**
     * Only ever changed with a mask of 3, so it stays in 0..3 and always indexes one of the four
     * lines.
     */
    private int editLine;
    private GuiButton doneButton;

    /**
     * strings[0] is the title and strings[1] is the done button label; each entry is unmasked
     * once, when the class loads.
     */
    private static final String[] strings = {unmask(""), unmask("")};

    public SignEditScreen(FourLineTextState sign)
    {
        this.sign = sign;
    }

    /**
     * Reverses the XOR mask on a stored string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            // The key depends on the position modulo 5, so the same five keys repeat along the
            // string; applying the same XOR twice gives back the input.
            switch (index % 5)
            {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 105;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initialize()
    {
        this.buttons.clear();
        // With repeat events on, a held key keeps calling keyTyped; onClose turns them off again.
        Keyboard.enableRepeatEvents(true);
        this.buttons.add(this.doneButton = new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120, strings[1]));
        this.sign.setSaved(false);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onClose()
    {
        Keyboard.enableRepeatEvents(false);
        NetHandler netHandler = this.minecraft.getNetHandler();

        if (netHandler != null)
        {
            // The packet carries the sign's position and its lines; with no net handler nothing is
            // sent, but the sign is still marked saved below.
            netHandler.sendPacket(new KindPacket(this.sign.x, this.sign.y, this.sign.z, this.sign.lines));
        }

        this.sign.setSaved(true);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void onUpdate()
    {
        ++this.updateCounter;
    }

    /**
     * Fired when a control is clicked.
     */
    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.buttonId == 0)
            {
                this.sign.clear();
                this.minecraft.displayScreen((BaseGui)null);
            }
        }
    }

    /**
     * Fired when a key is typed.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (keyCode == 200)
        {
            this.editLine = this.editLine - 1 & 3;
        }

        if (keyCode == 208 || keyCode == 28 || keyCode == 156)
        {
            this.editLine = this.editLine + 1 & 3;
        }

        // Backspace removes the last character and does nothing on an empty line.
        if (keyCode == 14 && this.sign.lines[this.editLine].length() > 0)
        {
            this.sign.lines[this.editLine] = this.sign.lines[this.editLine].substring(0, this.sign.lines[this.editLine].length() - 1);
        }

        // Control characters are rejected here, such as the backspace and return chars and the 0
        // char sent with arrow keys, so those keys never add text. A line grows only while it is
        // shorter than 15 chars.
        if (ChatAllowedCharacters.isValidChar(typedChar) && this.sign.lines[this.editLine].length() < 15)
        {
            this.sign.lines[this.editLine] = this.sign.lines[this.editLine] + typedChar;
        }

        // Escape is treated like a click on the done button.
        if (keyCode == 1)
        {
            this.onButtonClick(this.doneButton);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 40, 16777215);
        GL11.glPushMatrix();
        GL11.glTranslatef(this.width / 2, 0.0F, 50.0F);
        float scale = 93.75F;
        // Together with the 180° turn about Y, the negative scale leaves X and Z unflipped and
        // only Y flipped: x→93.75x, y→-93.75y, z→93.75z, so the model matches screen coordinates,
        // where Y grows downward.
        GL11.glScalef(-scale, -scale, -scale);
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);

        if (this.sign.getBlockType() == Blocks.standingSign)
        {
            // Standing-sign metadata counts sixteenths of a turn, so meta 4 gives 4 * 360 / 16 =
            // 90°.
            GL11.glRotatef(this.sign.getMetadata() * 360 / 16.0F, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }
        else
        {
            // Wall signs: meta 2 gives 180°, 4 gives 90°, 5 gives -90°, and any other value, such
            // as 3, stays at 0°.
            int meta = this.sign.getMetadata();
            float angle = 0.0F;

            if (meta == 2)
            {
                angle = 180.0F;
            }

            if (meta == 4)
            {
                angle = 90.0F;
            }

            if (meta == 5)
            {
                angle = -90.0F;
            }

            GL11.glRotatef(angle, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }

        // Blinks the highlight: updates 0–5 show it, 6–11 hide it, and so on.
        if (this.updateCounter / 6 % 2 == 0)
        {
            this.sign.selectedLine = this.editLine;
        }

        TileEntityRegistry.instance.render(this.sign, -0.5D, -0.75D, -0.5D, 0.0F);
        // Reset right after rendering, so the highlight appears only in this screen's draw.
        this.sign.selectedLine = -1;
        GL11.glPopMatrix();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
