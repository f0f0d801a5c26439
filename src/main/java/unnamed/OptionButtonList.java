/*
 * Lays out game options as a scrolling list of rows, each holding up to two buttons side by side.
 * The constructor pairs consecutive options, builds a SliderButton for float options and a
 * GuiButton2 otherwise, and wraps each pair in a ButtonPairEntry. The entries then position, draw
 * and handle clicks for their own buttons.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class OptionButtonList extends SlotListWidget {

	private final List       entries = Lists.newArrayList();

	public OptionButtonList(Minecraft mc, int width, int height, int topMargin, int bottomMargin, int slotSize, GameSettings.Option... options) {
		super(mc, width, height, topMargin, bottomMargin, slotSize);
		centerListVertically = false;

		// With an odd number of options the last row gets a null right button; e.g. five options
		// give three rows.
		for (int i = 0; i < options.length; i += 2) {
			GameSettings.Option leftOption = options[i];
            GameSettings.Option rightOption = i < options.length - 1 ? options[i + 1] : null;
            // The left button sits at width/2 - 155 and the right one 160 pixels further. y is 0
            // here because renderEntry sets it every frame.
            GuiButton leftButton = this.createButton(mc, width / 2 - 155, 0, leftOption);
            GuiButton rightButton = this.createButton(mc, width / 2 - 155 + 160, 0, rightOption);
            this.entries.add(new OptionButtonList.ButtonPairEntry(leftButton, rightButton));
        }
	}

    private GuiButton createButton(Minecraft mc, int posX, int posY, GameSettings.Option option) {
        if (option == null) {
            return null;
        } else {
            // The option's ordinal doubles as the button ID, which mousePressed maps back to the
            // option with getEnumOptions.
            final int id = option.returnEnumOrdinal();
            return option.getEnumFloat() ? new SliderButton(id, posX, posY, option) : new GuiButton2(id, posX, posY, option, mc.gameSettings.getTranslatedValue(option));
        }
    }

	@Override
	public OptionButtonList.ButtonPairEntry getEntry(int index) {
		return (OptionButtonList.ButtonPairEntry) this.entries.get(index);
	}

	@Override
	protected int getSize() {
		return this.entries.size();
	}

    @Override
    public int getListWidth() {
        return 400;
    }

	@Override
	protected int getScrollBarX() {
		// The scroll bar sits 32 pixels right of the superclass position.
		return super.getScrollBarX() + 32;
    }

    public static class ButtonPairEntry implements SlotListWidget.SlotEntry {
        private final Minecraft mc = Minecraft.getMinecraft();
        private final GuiButton left;
        private final GuiButton right;

        public ButtonPairEntry(GuiButton left, GuiButton right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public void renderEntry(int index, int x, int y, int slotSize, int mouseX, Tessellator tessellator, int mouseY, int mouseZ, boolean partialTicks) {
            if (this.left != null) {
                // The row's y is applied right before each draw, so the buttons follow the list as
                // it scrolls.
                this.left.yPosition = y;
                this.left.render(this.mc, mouseY, mouseZ);
            }
            if (this.right != null) {
                this.right.yPosition = y;
                this.right.render(this.mc, mouseY, mouseZ);
            }
        }

        @Override
        public boolean mousePressed(int index, int mouseX, int mouseY, int buttonNumber, int relativeX, int relativeY) {
            // The left button is tested first, so a click that hits it never reaches the right
            // button.
            if (this.left.mousePressed(this.mc, mouseX, mouseY)) {
                if (this.left instanceof GuiButton2) {
                    // For a GuiButton2, passes 1 to setOptionValue and then refreshes the label
                    // from the new translated value. A slider button only returns true here.
                    this.mc.gameSettings.setOptionValue(((GuiButton2) this.left).getOption(), 1);
                    this.left.displayString = this.mc.gameSettings.getTranslatedValue(GameSettings.Option.getEnumOptions(this.left.buttonId));
                }
                return true;
            } else if (this.right != null && this.right.mousePressed(this.mc, mouseX, mouseY)) {
                if (this.right instanceof GuiButton2) {
                    this.mc.gameSettings.setOptionValue(((GuiButton2) this.right).getOption(), 1);
                    this.right.displayString = this.mc.gameSettings.getTranslatedValue(GameSettings.Option.getEnumOptions(this.right.buttonId));
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void mouseDragged(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
            // Forwards the drag position to each button that is present.
            if (this.left != null) {
                this.left.mouseDragged(x, y);
            }
            if (this.right != null) {
                this.right.mouseDragged(x, y);
            }
        }
    }
}
