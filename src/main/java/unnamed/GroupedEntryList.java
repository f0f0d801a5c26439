/*
 * Builds a scrolling list of rows from a sorted copy of the client's ModInfo array, putting a
 * HeaderEntry row before each run of entries that share a key and an ItemEntry row for each entry.
 * The constructor also records the widest translated entry name in maxLabelWidth, which every
 * ItemEntry reads so that all labels start in one column. Each item row draws its label, a button
 * showing the state name of the entry's index and a second button that resets the index to its
 * initial value. Clicking the first button stores the entry in the owner's activeElement, and
 * header rows ignore clicks.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class GroupedEntryList extends SlotListWidget {
	private final MouseOptionsScreen owner;
	private final Minecraft client;
	private final SlotEntry[] entries;
	private int maxLabelWidth = 0;

	public GroupedEntryList(MouseOptionsScreen owner, Minecraft client) {
		super(client, owner.width, owner.height, 63, owner.height - 32, 20);
		this.owner = owner;
		this.client = client;
		// Sorting works on a copy, so the order of client.gameSettings.modInfos is left unchanged;
		// the copy holds the same ModInfo objects.
		ModInfo[] mods = ArrayUtils.clone(client.gameSettings.modInfos);

		// Capacity is one slot per entry plus one per name from ModInfo.getNames(), which bounds
		// how many header rows can be added.
		this.entries = new SlotEntry[mods.length + ModInfo.getNames().size()];
		// Grouping depends on this sort placing entries with equal keys next to each other;
		// otherwise one key would get several headers.
		Arrays.sort(mods);

		int curRow = 0;
		String lastTranslation = null;
		ModInfo[] tbd = mods;
		int modCount = mods.length;

		for (int modIndex = 0; modIndex < modCount; ++modIndex) {
			ModInfo mod = tbd[modIndex];
			String translation = mod.getKey();

			// lastTranslation starts null, so the first entry always gets a header; keys A, A, B
			// fill five slots: header A, item, item, header B, item.
			if (!translation.equals(lastTranslation)) {
				lastTranslation = translation;
				this.entries[curRow++] = new HeaderEntry(translation);
			}

			int width = client.fontRenderer.getStringWidth(Translator.translate(mod.getName()));
			if (width > this.maxLabelWidth) {
				this.maxLabelWidth = width;
			}

			this.entries[curRow++] = new ItemEntry(mod);
		}
	}

	@Override
	protected int getSize() {
		return this.entries.length;
	}

	@Override
	public SlotEntry getEntry(int index) {
		return this.entries[index];
	}

	@Override
	protected int getScrollBarX() {
		return super.getScrollBarX() + 15;
	}

	@Override
	public int getListWidth() {
		return super.getListWidth() + 32;
	}

	public class HeaderEntry implements SlotEntry {
		private final String text;
		private final int textWidth;

		public HeaderEntry(String name) {
			super();
			this.text = Translator.translate(name);
			this.textWidth = GroupedEntryList.this.client.fontRenderer.getStringWidth(this.text);
		}

		@Override
		public void renderEntry(int index, int x, int y, int width, int entryHeight, Tessellator tessellator,
				int mouseX, int mouseY, boolean hovered) {
			// The text is centred on the owner's width rather than on x, and drawn near the bottom
			// of the row: with entryHeight 20 and fontHeight 9 it starts at y + 10.
			GroupedEntryList.this.client.fontRenderer.drawString(this.text,
					GroupedEntryList.this.owner.width / 2 - this.textWidth / 2,
					y + entryHeight - GroupedEntryList.this.client.fontRenderer.fontHeight - 1, 0xFFFFFF);
		}

		@Override
		public boolean mousePressed(int index, int mouseX, int mouseY, int width, int entryHeight, int button) {
			return false;
		}

		@Override
		public void mouseDragged(int index, int mouseX, int mouseY, int width, int entryHeight, int deltaButton) {
		}
	}

	public class ItemEntry implements SlotEntry {
		private final ModInfo entry;
		private final String label;
		private final GuiButton activateButton;
		private final GuiButton removeButton;

		/**
		 * Filled once when the class loads; index 0 captions the remove button, and indexes 2 and
		 * 1 go before and after the active button's text.
		 */
		private static final String[] LOOKUP = decode("", "", "");

		// Strings are stored XOR-masked and unmasked when the class loads.
		private static String[] decode(String... encoded) {
			String[] decoded = new String[encoded.length];
			for (int i = 0; i < encoded.length; i++) {
				char[] chars = encoded[i].toCharArray();
				for (int j = 0; j < chars.length; j++) {
					int mask;
					// The mask repeats every five characters by position; XOR with the same mask a
					// second time restores the input.
					switch (j % 5) {
					case 0:
						mask = 117;
						break;
					case 1:
						mask = 9;
						break;
					case 2:
						mask = 36;
						break;
					case 3:
						mask = 121;
						break;
					default:
						mask = 2;
						break;
					}
					chars[j] = (char) (chars[j] ^ mask);
				}
				decoded[i] = new String(chars).intern();
			}
			return decoded;
		}

		private ItemEntry(ModInfo entry) {
			super();
			this.entry = entry;
			this.label = Translator.translate(entry.getName());
			this.activateButton = new GuiButton(0, 0, 0, 75, 18, Translator.translate(entry.getName()));
			this.removeButton = new GuiButton(0, 0, 0, 50, 18, Translator.translate(LOOKUP[0]));
		}

		@Override
		public void renderEntry(int index, int x, int y, int width, int entryHeight, Tessellator tessellator,
				int mouseX, int mouseY, boolean hovered) {
			boolean isActiveTouchListener = GroupedEntryList.this.owner.activeElement == this.entry;
			// All labels start at x + 90 - maxLabelWidth, so the widest one ends at x + 90, and
			// each is centred vertically in the row.
			GroupedEntryList.this.client.fontRenderer.drawString(this.label,
					x + 90 - GroupedEntryList.this.maxLabelWidth,
					y + entryHeight / 2 - GroupedEntryList.this.client.fontRenderer.fontHeight / 2, 0xFFFFFF);

			this.removeButton.xPosition = x + 190;
			this.removeButton.yPosition = y;
			this.removeButton.enabled = this.entry.getIndex() != this.entry.getInitialIndex();
			this.removeButton.render(GroupedEntryList.this.client, mouseX, mouseY);

			this.activateButton.xPosition = x + 105;
			this.activateButton.yPosition = y;
			// The caption is rebuilt from the current index on every frame, so colour prefixes
			// added in earlier frames do not pile up.
			this.activateButton.displayString = GameSettings.getStateName(this.entry.getIndex());

			boolean hasConflict = false;

			// Index 0 never counts as a conflict; otherwise any other entry, compared by identity,
			// that has the same index marks this one red.
			if (this.entry.getIndex() != 0) {
				for (ModInfo entry3 : GroupedEntryList.this.client.gameSettings.modInfos) {
					if ((entry3 != this.entry) && (entry3.getIndex() == this.entry.getIndex())) {
						hasConflict = true;
						break;
					}
				}
			}
			// The active marking takes precedence, so an active entry is never shown red even when
			// it conflicts.
			if (isActiveTouchListener) {
				this.activateButton.displayString = ChatColor.WHITE + LOOKUP[2] + ChatColor.YELLOW
						+ this.activateButton.displayString + ChatColor.WHITE + LOOKUP[1];
			} else if (hasConflict) {
				this.activateButton.displayString = ChatColor.RED + this.activateButton.displayString;
			}

			this.activateButton.render(GroupedEntryList.this.client, mouseX, mouseY);
		}

		@Override
		public boolean mousePressed(int index, int mouseX, int mouseY, int width, int entryHeight, int button) {
			if (this.activateButton.mousePressed(GroupedEntryList.this.client, mouseX, mouseY)) {
				GroupedEntryList.this.owner.activeElement = this.entry;
				return true;
			} else if (this.removeButton.mousePressed(GroupedEntryList.this.client, mouseX, mouseY)) {
				// The index is reset first, then ModInfo.rebuildIndex() runs with the new value in
				// place.
				GroupedEntryList.this.client.gameSettings.adjust(this.entry, this.entry.getInitialIndex());
				ModInfo.rebuildIndex();
				return true;
			} else
				return false;
		}

		@Override
		public void mouseDragged(int index, int mouseX, int mouseY, int width, int entryHeight, int deltaButton) {
			// A drag is passed to both buttons as a release at the current mouse position.
			this.activateButton.onMouseReleased(mouseX, mouseY);
			this.removeButton.onMouseReleased(mouseX, mouseY);
		}
	}
}
