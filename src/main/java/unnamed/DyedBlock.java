/*
 * Defines a block with sixteen variants chosen by the low four bits of metadata, each with a base
 * icon and an overlay icon. registerIcons fills both 16-entry tables, and the lookup methods index
 * them, with getIcon and getOverlayIcon inverting the metadata first. getSubItems offers one stack
 * per variant, and damageDropped returns the metadata unchanged so drops keep their variant.
 */
package unnamed;

import java.util.List;

public class DyedBlock extends ColoredBlock {
	private static final Icon[] icons;
	private static final Icon[] overlayIcons;

	public DyedBlock() {
		super(STRINGS[2], STRINGS[1], BlockMaterial.SNOW_TYPE, false);
		setCreativeTab(CreativeTabs.DECORATIONS);
	}

	@Override
	public Icon getIconForMeta(int side, int meta) {
		// The modulo keeps any non-negative meta inside the 16 slots; for example, meta 19 uses
		// slot 3.
		return icons[meta % icons.length];
	}

	public Icon getOverlayIcon(int meta) {
		// Inverts the low four bits, so meta 0 maps to slot 15 and meta 3 maps to slot 12.
		return overlayIcons[~meta & 15];
	}

	@Override
	public Icon getIcon(int side, int meta) {
		// Uses the same inversion as getOverlayIcon, so the base and overlay icons for one meta
		// come from the same slot.
		return getIconForMeta(side, ~meta & 0xF);
	}

	@Override
	public int damageDropped(int meta) {
		return meta;
	}

	public static int getColorIndex(int meta) {
		return meta & 0xF;
	}

	@Override
	public void getSubItems(Item2 item, CreativeTabs creativeTab, List list) {
		for (int i = 0; i < icons.length; i++) {
			list.add(new ItemStack2(item, 1, i));
		}
	}

	@Override
	public int getRenderLayer() {
		return 1;
	}

	@Override
	public void registerIcons(IconRegister register) {
		super.registerIcons(register);
		for (int i = 0; i < icons.length; i++) {
			// Since i stays below 16, getColorIndex(i) equals i, so slot i takes name i. Both
			// tables must be filled here before any lookup, or the lookup returns null.
			icons[i] = register.registerIcon(getIconName() + "" + ItemIdMap.names[getColorIndex(i)]);
			overlayIcons[i] = register.registerIcon(getIconName() + STRINGS[0] + ItemIdMap.names[getColorIndex(i)]);
		}
	}

	private static final String[] STRINGS;

	// Decodes the XOR-obfuscated string constants
	static {
		String[] encoded = {"", "", ""};
		String[] strings = new String[3];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int length = chars.length;
			int index = 0;
			boolean decodeFirst = length == 1;
			while (decodeFirst || index < length) {
				decodeFirst = false;
				int mask;
				switch (index % 5) {
				case 0:
					mask = 26;
					break;
				case 1:
					mask = 6;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 46;
					break;
				default:
					mask = 6;
					break;
				}
				chars[index] = (char)(chars[index] ^ mask);
				index++;
			}
			strings[n] = new String(chars).intern();
		}
		STRINGS = strings;
		icons = new Icon[16];
		overlayIcons = new Icon[16];
	}
}
