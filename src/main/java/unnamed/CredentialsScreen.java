/*
 * Lets the user edit two text values held by a WorldMeta, a name and its folder field, and reports
 * the outcome to the screen that opened it. initialize builds two buttons and two edit fields and
 * seeds the fields from settings. Key and mouse input goes to both fields, and after every key
 * button 0 is enabled only while both fields hold text. Confirming with button 0 or Enter copies
 * the texts back into settings and then notifies the parent with true; button 1 notifies it with
 * false and leaves settings unchanged. initialize must run before onOpen, keyTyped, mouseClicked
 * or drawScreen, because those use the fields it creates.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class CredentialsScreen extends BaseGui 
{
	/**
	 * Receives the outcome through onFocusChanged, with true on confirm and false on cancel.
	 */
	private BaseGui parentScreen;
	/**
	 * Seeded from and written back to settings.folder, capped at 128 characters.
	 */
	private GuiEditField passwordField;
	private GuiEditField nameField;
	
	/**
	 * Shared with the caller: a confirm changes this object in place rather than returning new
	 * values.
	 */
	private WorldMeta settings;
	
	public CredentialsScreen(BaseGui parentScreen, WorldMeta settings)
	{
		this.parentScreen = parentScreen;
		this.settings = settings;
	}
	
	@Override
	public void onOpen()
	{
		// Advances both fields; this needs initialize to have created them first, or it throws
		// NullPointerException.
		this.nameField.tick();
		this.passwordField.tick();
	}
	
	@Override
	public void initialize()
    {
        Keyboard.enableRepeatEvents(true);
        // Clearing first stops a repeated initialize from stacking duplicate buttons and keeps the
        // index order relied on below: index 0 is confirm, index 1 is cancel.
        this.buttons.clear();
        // With a height of 240, confirm sits at y 60 + 96 + 12 = 168 and cancel at y 192, 24
        // pixels lower.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, Translator.translate(strings[1])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, Translator.translate(strings[0])));
        this.nameField = new GuiEditField(this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        // Only the name field starts focused, which lets the Tab toggle in keyTyped swap focus
        // between the two fields.
        this.nameField.setFocused(true);
        this.nameField.setText(this.settings.name);
        this.passwordField = new GuiEditField(this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.passwordField.setMaxStringLength(128);
        this.passwordField.setText(this.settings.folder);
        ((GuiButton)this.buttons.get(0)).enabled = this.passwordField.getText().length() > 0 && this.passwordField.getText().split("").length > 0 && this.nameField.getText().length() > 0;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onClose()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void onButtonClick(GuiButton button)
    {
        // Also guards the Enter path, because keyTyped calls this directly without checking the
        // button first.
        if (!button.enabled)
        {
            return;
        }

        if (button.buttonId == 1)
        {
            this.parentScreen.onFocusChanged(false, 0);
        }
        else if (button.buttonId == 0)
        {
        	// The texts are copied before the parent is notified, so the parent already sees the
        	// edited values.
        	this.settings.name = this.nameField.getText();
        	this.settings.folder = this.passwordField.getText();
        	this.parentScreen.onFocusChanged(true, 0);
        }
    }

    /**
     * Fired when a key is typed. Tab switches focus, Enter confirms.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Both fields receive every key; which one acts on it is left to GuiEditField.
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.passwordField.textboxKeyTyped(typedChar, keyCode);

        if (keyCode == 15)
        {
            // Flipping both keeps exactly one field focused, given that initialize focuses only
            // the name field.
            this.nameField.setFocused(!this.nameField.isFocused());
            this.passwordField.setFocused(!this.passwordField.isFocused());
        }

        // 28 and 156 are LWJGL's main and keypad Enter codes. The enabled check in onButtonClick
        // sees the state left by the previous key, because it is recomputed only after this call.
        if (keyCode == 28 || keyCode == 156)
        {
            this.onButtonClick((GuiButton)this.buttons.get(0));
        }

        ((GuiButton)this.buttons.get(0)).enabled = this.passwordField.getText().length() > 0 && this.passwordField.getText().split("").length > 0 && this.nameField.getText().length() > 0;
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // super handles the buttons, and then both fields receive the same click.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is drawn in 0xFFFFFF (white) at y 17. The two labels are drawn in 0xA0A0A0
        // (grey) at y 53 and 94, 13 and 12 pixels above the fields at 66 and 106.
        this.drawCenteredString(this.fontRenderer, Translator.translate(strings[2]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, Translator.translate(strings[3]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, Translator.translate(strings[4]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.passwordField.drawTextBox();
        // super runs last, so the buttons are drawn over the background and fields.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    // XOR-obfuscated message table
    private static final String[] strings = decode(new String[]
    { 
    	"", "", "", "", "",
    });  
    
    /**
     * Builds each output string by XOR-ing every character with one of five keys chosen by its
     * position modulo 5, so characters 0, 5 and 10 share a key, and then interns the result.
     * Applying the same step twice gives back the input.
     */
    private static String[] decode(String[] input) 
    {
    	String[] output = new String[input.length];
    	
    	for (int i = 0; i < input.length; i++)
    	{
    		char[] chars = input[i].toCharArray();
    		
    		for (int j = 0; j < chars.length; j++)
    		{
    			int key;
    			
    			switch (j % 5)
    			{
    				case 0: key = 97; break;
    				case 1: key = 107; break;
    				case 2: key = 109; break;
    				case 3: key = 19; break;
    				default: key = 90; break;
    			}
    			
    			chars[j] = (char)(chars[j] ^ key);
    		}
    		
    		output[i] = new String(chars).intern();
    	}
    	
    	return output;
    }
}
