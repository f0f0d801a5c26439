/*
 * Provides an editing screen for a list of block ranges kept as text. The text is parsed into a
 * DataList, shown in reverse order in the inner ListWidget, and turned back into text through
 * toString when the user confirms. Button clicks remove the selected range, open a SubScreen that
 * receives this screen, or return to the parent GameScreen. After every click the list is
 * refreshed and button states are recomputed. ListWidget reads the same DataList and stores the
 * selected row, which this screen reads back to choose the entry to delete.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ListEditorScreen extends BaseGui {
    /**
     * Shared by every instance and created once in the static initializer; the inner list uses it
     * to draw item icons.
     */
    private static ItemRenderer itemRenderer;
    private final GameScreen parentScreen;
    /**
     * Replaced wholesale by setText; the inner ListWidget reads it for its row count and row
     * contents, so both always see the same list.
     */
    private DataList dataList;
    private String heading;
    private String subHeading;
    private String subHeading2;
    private ListWidget listWidget;
    private GuiButton toggleButton;
    private GuiButton cycleButton;
    private GuiButton deleteButton;
    /**
     * Filled by the static initializer below; entries 0 to 9 supply button labels and headings,
     * and entry 7 is appended to the toggle and cycle labels.
     */
    private static final String[] lookupStrings;

    public ListEditorScreen(final GameScreen parentScreen, final String text) {
        // Gives dataList a parsed value first, which setText then replaces with the list parsed
        // from the given text.
        this.dataList = DataList.parse("");
        this.parentScreen = parentScreen;
        this.setText(text);
    }

    public String getText() {
        // Serialises the current list, including any deletions; the confirm button copies this
        // result into the parent screen.
        return this.dataList.toString();
    }

    public void setText(final String value) {
        this.dataList = DataList.parse(value);
    }

    @Override
    public void initialize() {
        // Clearing first keeps repeated calls from stacking duplicate buttons; a fresh ListWidget
        // also resets the selection to -1.
        this.buttons.clear();
        this.heading = Translator.translate(ListEditorScreen.lookupStrings[1]);
        this.subHeading = Translator.translate(ListEditorScreen.lookupStrings[2]);
        this.subHeading2 = Translator.translate(ListEditorScreen.lookupStrings[3]);
        this.listWidget = new ListWidget();
        // The upper row sits 52 pixels above the bottom and the lower row 28 above; toggle and
        // cycle would share the upper row with the delete and SubScreen buttons.
        this.buttons.add(this.toggleButton = new GuiButton(2, this.width / 2 - 154, this.height - 52, 100, 20, String.valueOf(Translator.translate(ListEditorScreen.lookupStrings[0])) + ListEditorScreen.lookupStrings[7]));
        this.buttons.add(this.cycleButton = new GuiButton(3, this.width / 2 - 50, this.height - 52, 100, 20, String.valueOf(Translator.translate(ListEditorScreen.lookupStrings[8])) + ListEditorScreen.lookupStrings[7]));
        this.buttons.add(this.deleteButton = new GuiButton(4, this.width / 2 - 155, this.height - 52, 150, 20, Translator.translate(ListEditorScreen.lookupStrings[5])));
        this.buttons.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate(ListEditorScreen.lookupStrings[4])));
        this.buttons.add(new GuiButton(5, this.width / 2 + 5, this.height - 52, 150, 20, Translator.translate(ListEditorScreen.lookupStrings[9])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, Translator.translate(ListEditorScreen.lookupStrings[6])));
        // Both are hidden, so the delete button, placed almost exactly where the toggle button
        // would be, is the visible control in that slot.
        this.cycleButton.visible = (this.toggleButton.visible = false);
        this.dataList.refresh();
        this.updateButtons();
    }

    @Override
    protected void onButtonClick(final GuiButton guiButton) {
        // the list is shown in reverse order, so map the selected row back to its entry
        final int n = this.dataList.getRanges().size() - this.listWidget.selected - 1;
        // Id 1 leaves without copying the edited text back, while id 0 stores getText in the
        // parent's optionsText before leaving.
        if (guiButton.buttonId == 1) {
            this.minecraft.displayScreen(this.parentScreen);
        }
        else if (guiButton.buttonId == 0) {
            this.parentScreen.optionsText = this.getText();
            this.minecraft.displayScreen(this.parentScreen);
        }
        else if (guiButton.buttonId == 5) {
            this.minecraft.displayScreen(new SubScreen(this));
        }
        else if (guiButton.buttonId == 4 && this.hasSelection()) {
            this.dataList.getRanges().remove(n);
            // Clamps the selection to the shrunken list: with 3 ranges and row 2 selected, removal
            // leaves 2 and the selection becomes min(2, 1) = 1; emptying the list gives -1,
            // meaning no selection.
            this.listWidget.selected = Math.min(this.listWidget.selected, this.dataList.getRanges().size() - 1);
        }
        // Runs after every branch, including those that switched screens, so the list and button
        // states match the current data.
        this.dataList.refresh();
        this.updateButtons();
    }

    /**
     * Enables delete only while a valid row is selected; the cycle and toggle buttons end up
     * disabled whatever the selection.
     */
    public void updateButtons() {
        boolean b;
        if (this.hasSelection()) {
            b = true;
        }
        else {
            b = false;
        }
        this.deleteButton.enabled = b;
        this.cycleButton.enabled = b;
        this.cycleButton.enabled = false;
        this.toggleButton.enabled = false;
    }

    private boolean hasSelection() {
        // A selection counts only when it lies between 0 and size - 1, so a stale index left after
        // deletions is treated as none.
        return this.listWidget.selected > -1 && this.listWidget.selected < this.dataList.getRanges().size();
    }

    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        this.drawDefaultBackground();
        this.listWidget.drawScreen(n, n2, n3);
        this.drawCenteredString(this.fontRenderer, this.heading, this.width / 2, 8, 16777215);
        // Left edge of the header column; the second heading is right-aligned so its right edge
        // falls at n4 + 215, matching the right-aligned height text in each row.
        final int n4 = this.width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.subHeading, n4, 32, 16777215);
        this.drawString(this.fontRenderer, this.subHeading2, n4 + 2 + 213 - this.fontRenderer.getStringWidth(this.subHeading2), 32, 16777215);
        // Called last so the superclass draws the buttons over the list and headings.
        super.drawScreen(n, n2, n3);
    }

    static {
        final String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
        final String[] lookupStrings2 = new String[10];
        // XOR-decode each string with a repeating five-value key
        for (int index = 0; index < encoded.length; ++index) {
            final char[] charArray = encoded[index].toCharArray();
            int position = 0;
            // The guard skips the loop for zero-length strings, since the do-while body would
            // otherwise touch index 0 of an empty array.
            if (charArray.length > 0) do {
                final int key;
                // The key follows the character position in the cycle 21, 105, 59, 65, 127,
                // restarting every five characters.
                switch (position % 5) {
                    case 0: {
                        key = 21;
                        break;
                    }
                    case 1: {
                        key = 105;
                        break;
                    }
                    case 2: {
                        key = 59;
                        break;
                    }
                    case 3: {
                        key = 65;
                        break;
                    }
                    default: {
                        key = 127;
                        break;
                    }
                }
                charArray[position] = (char)(charArray[position] ^ key);
                ++position;
            } while (position < charArray.length);
            // Each result is interned, and lookupStrings is assigned only after every entry has
            // been processed.
            lookupStrings2[index] = new String(charArray).intern();
        }
        lookupStrings = lookupStrings2;
        ListEditorScreen.itemRenderer = new ItemRenderer();
    }

    /**
     * Non-static inner class, so it reads the enclosing screen's dataList, font renderer and size
     * directly.
     */
    class ListWidget extends ScrollableList
    {
        public int selected;
        private static final String[] labelStrings;

        public ListWidget() {
            super(ListEditorScreen.this.minecraft, ListEditorScreen.this.width, ListEditorScreen.this.height, 43, ListEditorScreen.this.height - 60, 24);
            // -1 marks that no row is selected; hasSelection rejects it.
            this.selected = -1;
        }

        /**
         * Draws the 18-pixel frame offset by one pixel and the item one pixel further in; a null
         * stack, used for air, leaves just the empty frame.
         */
        private void drawItemIcon(int x, int y, final ItemStack2 itemStack) {
            this.drawSlotFrame(x + 1, y + 1);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            if (itemStack != null) {
                RenderHelper.enableGuiItemLighting();
                ListEditorScreen.itemRenderer.renderItemInGui(ListEditorScreen.this.fontRenderer, ListEditorScreen.this.minecraft.getTextureManager(), itemStack, x + 2, y + 2);
                RenderHelper.disableStandardItemLighting();
            }
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        }

        private void drawSlotFrame(final int n, final int n2) {
            this.drawQuad(n, n2, 0, 0);
        }

        private void drawQuad(final int n, final int n2, final int n3, final int n4) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            ListEditorScreen.this.minecraft.getTextureManager().bindTexture(Gui.TEXTURE_B);
            final Tessellator instance = Tessellator.instance;
            instance.beginQuads();
            // Texture coordinates are pixel offsets times 0.0078125, which is 1/128, so an
            // 18-pixel cell at (0, 0) spans 18/128 of the texture width and height.
            instance.addVertexWithTexCoord(n + 0, n2 + 18, ListEditorScreen.this.zLevel, (n3 + 0) * 0.0078125f, (n4 + 18) * 0.0078125f);
            instance.addVertexWithTexCoord(n + 18, n2 + 18, ListEditorScreen.this.zLevel, (n3 + 18) * 0.0078125f, (n4 + 18) * 0.0078125f);
            instance.addVertexWithTexCoord(n + 18, n2 + 0, ListEditorScreen.this.zLevel, (n3 + 18) * 0.0078125f, (n4 + 0) * 0.0078125f);
            instance.addVertexWithTexCoord(n + 0, n2 + 0, ListEditorScreen.this.zLevel, (n3 + 0) * 0.0078125f, (n4 + 0) * 0.0078125f);
            instance.flush();
        }

        @Override
        protected int getSize() {
            // One row per range, read live from the shared list, so deletions change the row count
            // immediately.
            return ListEditorScreen.this.dataList.getRanges().size();
        }

        @Override
        protected void drawSlot(final int selected, final boolean b, final int n, final int n2) {
            // Stores the given row index as the selection and re-evaluates the buttons, so the
            // delete button follows the chosen row.
            this.selected = selected;
            ListEditorScreen.this.updateButtons();
        }

        @Override
        protected boolean isSelected(final int n) {
            return n == this.selected;
        }

        @Override
        protected void drawBackground() {
        }

        @Override
        protected void drawItem(final int n, final int n2, final int n3, final int n4, final Tessellator tessellator, final int n5, final int n6) {
            // Applies the same reversal as onButtonClick: row 0 shows the last range and the
            // bottom row shows the first.
            final BlockRange blockRange = (BlockRange) ListEditorScreen.this.dataList.getRanges().get(ListEditorScreen.this.dataList.getRanges().size() - n - 1);
            final Item2 item = Item2.fromBlock(blockRange.getBlock());
            ItemStack2 itemStack;
            // Air gets no stack, which leads to the fallback label and an icon frame with no item.
            if (blockRange.getBlock() == Blocks.air) {
                itemStack = null;
            }
            else {
                itemStack = new ItemStack2(item, 1, blockRange.getMetadata());
            }
            String label;
            // Either a null stack or a block with no item falls back to fixed label 1 instead of a
            // display name.
            if (itemStack == null || item == null) {
                label = ListWidget.labelStrings[1];
            }
            else {
                label = item.getDisplayName(itemStack);
            }
            this.drawItemIcon(n2, n3, itemStack);
            // The name starts 23 pixels right of the row origin, past the 18-pixel icon and a
            // 5-pixel gap.
            ListEditorScreen.this.fontRenderer.drawString(label, n2 + 18 + 5, n3 + 3, 16777215);
            // Row 0 uses label 0, the bottom row label 3 and all others label 2, each formatted
            // with the range height; for 3 ranges rows 0, 1 and 2 use labels 0, 2 and 3, and a
            // single range takes label 0 because that test comes first.
            final String s = (n == 0) ? Translator.translate(ListWidget.labelStrings[0], blockRange.getHeight()) : ((n == ListEditorScreen.this.dataList.getRanges().size() - 1) ? Translator.translate(ListWidget.labelStrings[3], blockRange.getHeight()) : Translator.translate(ListWidget.labelStrings[2], blockRange.getHeight()));
            ListEditorScreen.this.fontRenderer.drawString(s, n2 + 2 + 213 - ListEditorScreen.this.fontRenderer.getStringWidth(s), n3 + 3, 16777215);
        }

        @Override
        protected int getScrollBarX() {
            // Keeps the scroll bar 70 pixels from the right edge of the list's width.
            return this.width - 70;
        }

        static {
            final String[] encoded = { "", "", "", "" };
            final String[] labelStrings2 = new String[4];
            // XOR-decode each string with a repeating five-value key
            for (int index = 0; index < encoded.length; ++index) {
                final char[] charArray = encoded[index].toCharArray();
                int position = 0;
                if (charArray.length > 0) do {
                    final int key;
                    // Same decoding as the outer screen, but with the key cycle 60, 65, 10, 8,
                    // 103.
                    switch (position % 5) {
                        case 0: {
                            key = 60;
                            break;
                        }
                        case 1: {
                            key = 65;
                            break;
                        }
                        case 2: {
                            key = 10;
                            break;
                        }
                        case 3: {
                            key = 8;
                            break;
                        }
                        default: {
                            key = 103;
                            break;
                        }
                    }
                    charArray[position] = (char)(charArray[position] ^ key);
                    ++position;
                } while (position < charArray.length);
                labelStrings2[index] = new String(charArray).intern();
            }
            labelStrings = labelStrings2;
        }
    }
}
