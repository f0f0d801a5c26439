/*
 * Builds a settings screen whose title comes from a string decoded once when the class loads, and
 * whose drawing is handed to seven element renderers registered in the constructor. The game's
 * font renderer is captured when the screen is built, and the public settings field and
 * getSettingsSource both return that same object.
 */
package unnamed;

public class SettingsScreen extends BaseScreen
{
	private final BaseTextRenderer settingsSource = Minecraft.getMinecraft().fontRenderer;
	public final BaseTextRenderer settings = this.settingsSource;
	private static final String screenTitle;
	
	static
	{
		screenTitle = decode("");
	}
	
	/**
	 * Each character is XORed with one of five keys chosen by its index mod 5, so the sixth
	 * character reuses the first key. Input of length zero skips the loop and returns an empty
	 * interned string.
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
					key = 40;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 75;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		while(i < chars.length);
		
		return new String(chars).intern();
	}
	
	public SettingsScreen()
	{
		// The title must be decoded before any instance exists, which the static block guarantees.
		super(SettingsScreen.screenTitle);
		
		// Renderers are added in this order; each one receives this screen.
		this.addRenderer(new NodeRowRenderer(this));
		this.addRenderer(new BackgroundRenderer(this));
		this.addRenderer(new LabelRenderer6(this));
		this.addRenderer(new SettingsButtonRenderer(this));
		this.addRenderer(new SettingsCheckRenderer(this));
		this.addRenderer(new DropdownRenderer2(this));
		this.addRenderer(new SliderRenderer3(this));
	}
	
	public BaseTextRenderer getSettingsSource()
	{
		return this.settingsSource;
	}
}
