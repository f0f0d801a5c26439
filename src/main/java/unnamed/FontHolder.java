/*
 * A screen holding plain and bold size-18 renderers of one font family, which is named by
 * strings[0]. Its constructor registers seven element renderers, each given this screen so they
 * can reach its fonts. Static initialization fills strings before the instance fields use it.
 */
package unnamed;

import java.awt.Font;

public class FontHolder extends BaseScreen
{
	private static final String[] strings;

	// Strings are kept XOR-masked and unmasked when the class loads.
	static {
		String[] encoded = {"", ""};
		char[] key = {95, 85, 116, 81, 6};
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] ^= key[i % key.length];
			}
			strings[n] = new String(chars).intern();
		}
	}

	/**
	 * Field initializers run after super returns and before the renderers are added, so both fonts
	 * exist when each renderer is built.
	 */
	private final SlickFontRenderer plainFont = new SlickFontRenderer(new Font(strings[0], Font.PLAIN, 18));
	public final SlickFontRenderer boldFont = new SlickFontRenderer(new Font(strings[0], Font.BOLD, 18));

	public SlickFontRenderer getPlainFont()
	{
		return plainFont;
	}

	public FontHolder()
	{
		super(strings[1]);
		addRenderer(new ToggleBarRenderer(this));
		addRenderer(new PanelRenderer(this));
		addRenderer(new LabelRenderer4(this));
		addRenderer(new SecondaryRenderer(this));
		addRenderer(new ButtonRenderer6(this));
		addRenderer(new DropdownRenderer(this));
		addRenderer(new SliderRenderer7(this));
	}
}
