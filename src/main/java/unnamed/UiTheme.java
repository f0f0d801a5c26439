/*
 * Theme screen that creates two font renderers and registers the element renderers it uses. The
 * constructor passes fontNames[0] to BaseScreen and adds seven renderers, each handed this
 * instance. Both fonts use fontNames[1], at sizes 16 and 18 with style 0.
 */
package unnamed;

import java.awt.Font;

public class UiTheme extends BaseScreen {
	/**
	 * These field initializers can read fontNames because the static block runs at class
	 * initialization, before any instance is built.
	 */
	private final SlickFontRenderer smallFont = new SlickFontRenderer(
			new Font(fontNames[1], 0, 16));
	public final SlickFontRenderer largeFont = new SlickFontRenderer(
			new Font(fontNames[1], 0, 18));

	private static final String[] fontNames;

	static {
		String[] encoded = { "", "" };
		String[] names = new String[2];
		// XOR-decode each string with a repeating five-value key
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int i = 0;
			if (chars.length > 0) do {
				int key;
				switch (i % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 110;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			names[index] = new String(chars).intern();
		}
		fontNames = names;
	}

	public UiTheme() {
		// The renderers are added only after the BaseScreen constructor has run, and each receives
		// this theme.
		super(fontNames[0]);
		addRenderer(new TitleBarRenderer(this));
		addRenderer(new FrameRenderer(this));
		addRenderer(new AlignedLabelRenderer(this));
		addRenderer(new ButtonRenderer8(this));
		addRenderer(new CheckboxRenderer(this));
		addRenderer(new DropdownRenderer4(this));
		addRenderer(new SliderRenderer5(this));
	}

	public SlickFontRenderer getSmallFont() {
		return this.smallFont;
	}
}
