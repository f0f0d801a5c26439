/*
 * Shows the statistics held by a StatsManager in four switchable scrolling tables: general
 * counters, per-block counts, per-item counts and per-entity counts. initialize translates the
 * title and sends a REQUEST_STATS command through the network handler. Until initGui runs,
 * drawScreen shows a loading message with a rotating tip, and isPauseable reports false. initGui
 * then builds all four lists once, each choosing its rows from the current stat values, selects
 * the general list, and adds buttons whose enabled state depends on whether each list came out
 * empty. Button clicks swap currentList, drawScreen delegates to it, and the block and item tables
 * share sorting, header icons and tooltips through StatsListBase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class StatsScreen extends BaseGui implements LoadingTips {
    /**
     * Created once in the static initializer and shared by every StatsScreen instance to draw item
     * icons in the block and item tables.
     */
    private static ItemRenderer itemRenderer;
    /**
     * Screen shown again when button 0 is clicked.
     */
    protected BaseGui parentScreen;
    /**
     * Starts as a raw table entry and is replaced with a translated string in initialize. It is
     * drawn centred at y = 20 once loading has ended.
     */
    protected String title = STRINGS[2];
    private GeneralStatsList generalList;
    private BlockStatsList blockList;
    private ItemStatsList itemList;
    private AchievementStatsList achievementList;
    /**
     * Source of every value the lists filter, sort and display. It is read when each list is
     * constructed and again on every draw, so filtering reflects the values at initGui time while
     * displayed numbers stay current.
     */
    private StatsManager statsManager;
    /**
     * Set to the general list by initGui and changed only by buttons 1 to 4. It is null before
     * initGui, and drawScreen reads it only after loading has been cleared.
     */
    private ScrollableList currentList;
    /**
     * True until initGui has built the lists. It selects the loading view in drawScreen, keeps
     * initGui from rebuilding, and makes isPauseable return false.
     */
    private boolean loading = true;
    /**
     * Filled by the static block below with eight entries, used for the loading text, the title
     * key, the default title and the five button labels.
     */
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string table
        String[] runtimeDecrypted = new String[8];
        String currentString = "";
        // strIndex is the next slot to fill. Each pass below writes one entry and advances it, so
        // table positions follow the order of the passes.
        int strIndex = 0;

        currentString = "";

        char[] chars = currentString.toCharArray();
        char[] buf = chars;
        // The condition reassigns buf from chars each round, but both name the same array, so the
        // writes change chars in place. Each char is XORed with one of five keys chosen by its
        // position mod 5; positions 0, 5 and 10, for example, share the first key. Applying the
        // same key twice restores the char.
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        // intern returns the canonical String instance, so equal text elsewhere in the program is
        // the same object.
        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        currentString = "";

        chars = currentString.toCharArray();
        buf = chars;
        for (int i = 0; (buf = chars).length > i; i++) {
            switch (i % 5) {
                case 0:
                    buf[i] = (char) (buf[i] ^ 0x47);
                    break;
                case 1:
                    buf[i] = (char) (buf[i] ^ 0x7b);
                    break;
                case 2:
                    buf[i] = (char) (buf[i] ^ 0x01);
                    break;
                case 3:
                    buf[i] = (char) (buf[i] ^ 0x05);
                    break;
                default:
                    buf[i] = (char) (buf[i] ^ 0x03);
            }
        }

        runtimeDecrypted[strIndex++] = new String(buf).intern();

        // The table holds the eight results in the order the passes ran; every later STRINGS[n]
        // lookup depends on that order.
        STRINGS = runtimeDecrypted;
        // Shared renderer built once per class load rather than per screen.
        itemRenderer = new ItemRenderer();
    }

    /**
     * Keeps only the parent and the stats source. No list or button exists yet; both come from
     * initGui.
     */
    public StatsScreen(BaseGui parent, StatsManager stats) {
        this.parentScreen = parent;
        this.statsManager = stats;
    }

    @Override
    public void initialize() {
        // The title key is translated here, overwriting the raw value the field was initialised
        // with.
        this.title = Translator.translate(STRINGS[1]);
        // Asks for fresh stats. The lists are built later from whatever values statsManager holds
        // when initGui runs.
        this.minecraft.getNetHandler().sendPacket(new ClientCommandPacket(ClientCommandPacket.Action.REQUEST_STATS));
    }

    /**
     * Lays out the buttons from the screen centre. A 150-wide button sits at width/2+4 on the
     * bottom row (height-28), and four 80-wide tabs sit side by side on the row above (height-52),
     * spanning width/2-160 to width/2+160. With width 320 the tabs start at x = 0, 80, 160 and
     * 240. This must run after the lists exist, because it reads their sizes.
     */
    public void initButtons() {
        this.buttons.add(new GuiButton(0, this.width / 2 + 4, this.height - 28, 150, 20, Translator.translate(STRINGS[3])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 160, this.height - 52, 80, 20, Translator.translate(STRINGS[6])));
        GuiButton button1 = new GuiButton(2, this.width / 2 - 80, this.height - 52, 80, 20, Translator.translate(STRINGS[7]));
        GuiButton button2 = new GuiButton(3, this.width / 2, this.height - 52, 80, 20, Translator.translate(STRINGS[4]));
        GuiButton button3 = new GuiButton(4, this.width / 2 + 80, this.height - 52, 80, 20, Translator.translate(STRINGS[5]));
        this.buttons.add(button1);
        this.buttons.add(button2);
        this.buttons.add(button3);

        // A tab whose list has no rows is disabled, so it can never become currentList. The
        // general tab (id 1) is never disabled here.
        if (this.itemList.getSize() == 0) {
            button1.enabled = false;
        }

        if (this.blockList.getSize() == 0) {
            button2.enabled = false;
        }

        if (this.achievementList.getSize() == 0) {
            button3.enabled = false;
        }
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // Disabled buttons are ignored, which is what keeps empty lists from being selected.
        if (button.enabled) {
            // Id 0 leaves the screen. Ids 1 to 4 only change which already built list is drawn;
            // nothing is rebuilt.
            if (button.buttonId == 0) {
                this.minecraft.displayScreen(this.parentScreen);
            } else if (button.buttonId == 1) {
                this.currentList = this.generalList;
            } else if (button.buttonId == 3) {
                this.currentList = this.blockList;
            } else if (button.buttonId == 2) {
                this.currentList = this.itemList;
            } else if (button.buttonId == 4) {
                this.currentList = this.achievementList;
            } else {
                this.currentList.actionPerformed(button);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float deltaTime) {
        // While loading, nothing from the lists is touched, so a null currentList is harmless
        // here.
        if (this.loading) {
            this.drawDefaultBackground();
            this.drawCenteredString(this.fontRenderer, Translator.translate(STRINGS[0]), this.width / 2, this.height / 2, 16777215);
            // The tip index advances every 150 ms and wraps by the tip count. At a system time of
            // 3000 ms the quotient is 20, so with 7 tips index 20 % 7 = 6 is shown. 16777215 is
            // 0xFFFFFF, white, and the tip sits two font heights below the loading text.
            this.drawCenteredString(this.fontRenderer, LoadingTips.TIPS[(int) (Minecraft.getSystemTime() / 150L % (long) LoadingTips.TIPS.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
        } else {
            // The list is drawn first, so the title and the buttons drawn by super.drawScreen
            // appear on top of it.
            this.currentList.drawScreen(mouseX, mouseY, deltaTime);
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
            super.drawScreen(mouseX, mouseY, deltaTime);
        }
    }

    @Override
    public void initGui() {
        // The guard makes list building happen once per screen instance. Later calls keep the
        // existing lists and buttons.
        if (this.loading) {
            this.generalList = new GeneralStatsList();
            this.generalList.setPosition(1, 1);
            this.blockList = new BlockStatsList();
            this.blockList.setPosition(1, 1);
            this.itemList = new ItemStatsList();
            this.itemList.setPosition(1, 1);
            this.achievementList = new AchievementStatsList();
            this.achievementList.setPosition(1, 1);
            // The order matters. The lists are built first, then currentList is chosen, then the
            // buttons are added (they read list sizes). loading is cleared last, so drawScreen
            // switches views only when everything exists.
            this.currentList = this.generalList;
            this.initButtons();
            this.loading = false;
        }
    }

    @Override
    public boolean isPauseable() {
        // Reports false while the loading view is up and true afterwards.
        return !this.loading;
    }

    /**
     * Draws the slot frame one pixel inside (x, y) and the item one pixel further in, from a new
     * ItemStack2 built for the item. Normal rescaling and GUI item lighting are enabled only
     * around the item render and switched back off afterwards, so later flat GUI drawing is not
     * lit.
     */
    private void drawItemIcon(int x, int y, Item2 item) {
        this.drawSlotBorder(x + 1, y + 1);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.enableGuiItemLighting();
        itemRenderer.renderItemInGui(this.fontRenderer, this.minecraft.getTextureManager(), new ItemStack2(item, 1, 0), x + 2, y + 2);
        RenderHelper.disableStandardItemLighting();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    /**
     * The frame is the sheet cell whose top-left texel is (0, 0).
     */
    private void drawSlotBorder(int x, int y) {
        this.drawTexturedQuad(x, y, 0, 0);
    }

    // Draws an 18x18 cell of the stat icon sheet at (x, y), taken from texel (u, v)
    private void drawTexturedQuad(int x, int y, int u, int v) {
        // Resets the colour to opaque white so the texture is not tinted by an earlier colour.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(Gui.TEXTURE_B);
        Tessellator tessellator = Tessellator.instance;
        tessellator.beginQuads();
        // Texel offsets are multiplied by 0.0078125 = 1/128, mapping them onto a 128-texel sheet.
        // For u = 18 the right edge is (18 + 18) / 128 = 0.28125. Vertices run bottom-left,
        // bottom-right, top-right, top-left.
        tessellator.addVertexWithTexCoord(x + 0, y + 18, zLevel, (float) (u + 0) * 0.0078125F, (float) (v + 18) * 0.0078125F);
        tessellator.addVertexWithTexCoord(x + 18, y + 18, zLevel, (float) (u + 18) * 0.0078125F, (float) (v + 18) * 0.0078125F);
        tessellator.addVertexWithTexCoord(x + 18, y + 0, zLevel, (float) (u + 18) * 0.0078125F, (float) (v + 0) * 0.0078125F);
        tessellator.addVertexWithTexCoord(x + 0, y + 0, zLevel, (float) (u + 0) * 0.0078125F, (float) (v + 0) * 0.0078125F);
        // The single quad is drawn when the tessellator is flushed.
        tessellator.flush();
    }

    /**
     * Shared base for the block and item tables. Rows are DataEntry objects in entries, ordered by
     * comparator, with three value columns whose right edges are at x+115, x+165 and x+215.
     * sortColumn tracks which header cell is held down, sortDirection which column is sorted (-1
     * for none), and sortOrder the direction. Subclasses must fill entries and comparator in their
     * own constructors after super().
     */
    abstract class StatsListBase extends ScrollableList {
        /**
         * -1 when no header cell is held. headerClicked sets it, and drawHeaderContents clears it
         * whenever the left mouse button is up.
         */
        protected int sortColumn = -1;
        protected List entries;
        protected Comparator comparator;
        /**
         * Column index the rows are sorted by, or -1 for none. The subclass comparators read it on
         * every comparison.
         */
        protected int sortDirection = -1;
        /**
         * -1 puts larger values first and 1 puts smaller values first. It is 0 after the sort is
         * cleared, and the comparator then never reaches it because no column is chosen.
         */
        protected int sortOrder;

        private static final String[] LIST_STRINGS;

        protected StatsListBase() {
            // Spans y 32 to height-64 with 20-pixel rows, leaving room for the title above and the
            // buttons below. The outer screen's size is read at construction, so the list matches
            // the size at the time initGui ran.
            super(StatsScreen.this.minecraft, StatsScreen.this.width, StatsScreen.this.height, 32, StatsScreen.this.height - 64, 20);
            super.setShowSelection(false);
            // The 20-pixel header is where drawHeaderContents draws and where headerClicked
            // receives clicks.
            super.setHeader(true, 20);
        }

        /**
         * Row clicks do nothing, and isSelected always returns false, so no row is ever
         * highlighted as selected.
         */
        @Override
        protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
        }

        @Override
        protected boolean isSelected(int index) {
            return false;
        }

        @Override
        protected void drawBackground() {
            StatsScreen.this.drawDefaultBackground();
        }

        @Override
        protected void drawHeaderContents(int x, int y, Tessellator tessellator) {
            // A pressed look lasts only while button 0 is held; once it is released, every cell
            // reverts to the raised look.
            if (!Mouse.isButtonDown(0)) {
                this.sortColumn = -1;
            }

            // Each column frame ends at that column's right edge, 18 pixels wide. The pressed
            // frame uses sheet row v = 0 and the raised one v = 18.
            if (this.sortColumn == 0) {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18, y + 1, 0, 0);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18, y + 1, 0, 18);
            }

            if (this.sortColumn == 1) {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18, y + 1, 0, 0);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18, y + 1, 0, 18);
            }

            if (this.sortColumn == 2) {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18, y + 1, 0, 0);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18, y + 1, 0, 18);
            }

            // A sort arrow is drawn only while a column is sorted, at x+79, x+129 or x+179 for
            // columns 0, 1 and 2. It uses u = 36 when sortOrder is 1 and u = 18 otherwise, so the
            // first and second clicks on a column show different arrows.
            if (this.sortDirection != -1) {
                int iconX = 79;
                if (this.sortDirection == 1) {
                    iconX = 129;
                } else if (this.sortDirection == 2) {
                    iconX = 179;
                }

                int iconU = 18;
                if (this.sortOrder == 1) {
                    iconU = 36;
                }

                StatsScreen.this.drawTexturedQuad(x + iconX, y + 1, iconU, 0);
            }
        }

        @Override
        protected void headerClicked(int mouseX, int mouseY) {
            // Hit ranges 79 to 114, 129 to 164 and 179 to 214 are relative to the header's x. A
            // mouseX of 140, for example, selects column 1. Clicks outside all ranges leave
            // sortColumn at -1 and change nothing.
            this.sortColumn = -1;
            if (mouseX >= 79 && mouseX < 115) {
                this.sortColumn = 0;
            } else if (mouseX >= 129 && mouseX < 165) {
                this.sortColumn = 1;
            } else if (mouseX >= 179 && mouseX < 215) {
                this.sortColumn = 2;
            }

            if (this.sortColumn >= 0) {
                this.sortByColumn(this.sortColumn);
                // The click sound plays only when a column was hit, using the resource location
                // from LIST_STRINGS[1].
                StatsScreen.this.minecraft.getSoundHandler().play(ShadowFactory.createSmall(new ResourceLocation(LIST_STRINGS[1]), 1.0F));
            }
        }

        @Override
        protected final int getSize() {
            // Rows are exactly what the subclass constructor put into entries. The list is never
            // refiltered afterwards.
            return this.entries.size();
        }

        protected final DataEntry getEntry(int index) {
            // The cast relies on entries holding only DataEntry objects.
            return (DataEntry) this.entries.get(index);
        }

        protected abstract String getHeaderTitle(int column);

        /**
         * Right-aligns the formatted value so its end lies at x, 5 pixels below the row top.
         * Highlighted rows use white (0xFFFFFF) and the others grey 9474192 (0x909090). Callers
         * pass null when the per-id stat array has no entry for that row.
         */
        protected void drawStatValue(GameEntity stat, int x, int y, boolean highlighted) {
            if (stat != null) {
                String text = stat.formatValue(StatsScreen.this.statsManager.getValue(stat));
                StatsScreen.this.drawString(StatsScreen.this.fontRenderer, text, x - StatsScreen.this.fontRenderer.getStringWidth(text), y + 5, highlighted ? 16777215 : 9474192);
            } else {
                String text = "";
                StatsScreen.this.drawString(StatsScreen.this.fontRenderer, text, x - StatsScreen.this.fontRenderer.getStringWidth(text), y + 5, highlighted ? 16777215 : 9474192);
            }
        }

        @Override
        protected void onRelease(int x, int y) {
            // Only pointer positions between the list's top and bottom are considered.
            if (y >= this.top && y <= this.bottom) {
                int slotIndex = this.getSlotAt(x, y);
                // leftEdge is width/2 - 108. With width 320 it is 52, so the row icon zone is x 92
                // to 112.
                int leftEdge = this.width / 2 - 92 - 16;
                if (slotIndex >= 0) {
                    // On a row, only the icon zone (leftEdge+40 to leftEdge+60 inclusive) produces
                    // a tooltip; anywhere else the method returns at once.
                    if (x < leftEdge + 40 || x > leftEdge + 40 + 20) {
                        return;
                    }

                    this.drawEntryTooltip(this.getEntry(slotIndex), x, y);
                } else {
                    // With no row under the pointer, the header cells are tested instead. Each is
                    // 18 pixels wide and ends at leftEdge+115, +165 or +215; outside all three
                    // nothing is drawn.
                    String headerTooltip = "";
                    if (x >= leftEdge + 115 - 18 && x <= leftEdge + 115) {
                        headerTooltip = this.getHeaderTitle(0);
                    } else if (x >= leftEdge + 165 - 18 && x <= leftEdge + 165) {
                        headerTooltip = this.getHeaderTitle(1);
                    } else {
                        if (x < leftEdge + 215 - 18 || x > leftEdge + 215) {
                            return;
                        }

                        headerTooltip = this.getHeaderTitle(2);
                    }

                    // The title string is translated and trimmed, and a blank result draws no box.
                    headerTooltip = (new StringBuilder()).append(Translator.translate(headerTooltip)).toString().trim();
                    if (headerTooltip.length() > 0) {
                        // The box sits 12 pixels right of and above the pointer, padded by 3
                        // pixels around 8-pixel-tall text. -1073741824 is 0xC0000000, mostly
                        // opaque black, used for both gradient ends so the box is flat.
                        int startX = x + 12;
                        int startY = y - 12;
                        int width = StatsScreen.this.fontRenderer.getStringWidth(headerTooltip);
                        StatsScreen.this.drawGradientRect(startX - 3, startY - 3, startX + width + 3, startY + 8 + 3, -1073741824, -1073741824);
                        StatsScreen.this.fontRenderer.drawStringWithShadow(headerTooltip, startX, startY, -1);
                    }
                }
            }
        }

        /**
         * A null entry draws nothing. The key is the item's name followed by LIST_STRINGS[0],
         * translated and trimmed, and the box uses the same layout as the header tooltip.
         */
        protected void drawEntryTooltip(DataEntry entry, int x, int y) {
            if (entry != null) {
                Item2 data = entry.getData();
                String tooltip = Translator.translate(data.getName() + LIST_STRINGS[0]).toString().trim();
                if (tooltip.length() > 0) {
                    int startX = x + 12;
                    int startY = y - 12;
                    int width = StatsScreen.this.fontRenderer.getStringWidth(tooltip);
                    StatsScreen.this.drawGradientRect(startX - 3, startY - 3, startX + width + 3, startY + 8 + 3, -1073741824, -1073741824);
                    StatsScreen.this.fontRenderer.drawStringWithShadow(tooltip, startX, startY, -1);
                }
            }
        }

        /**
         * Repeated clicks cycle a column through three states. The first click sorts it with
         * sortOrder -1, the second sets sortOrder 1, and the third clears the sort (sortDirection
         * -1, sortOrder 0). Clicking a different column always restarts at -1. Three clicks on
         * column 1 give (1, -1), then (1, 1), then (-1, 0).
         */
        protected void sortByColumn(int column) {
            if (column != this.sortDirection) {
                this.sortDirection = column;
                this.sortOrder = -1;
            } else if (this.sortOrder == -1) {
                this.sortOrder = 1;
            } else {
                this.sortDirection = -1;
                this.sortOrder = 0;
            }

            // Re-sorts the whole list with the subclass comparator, which reads sortDirection and
            // sortOrder during comparison, so both must be updated before this call. With no
            // sorted column, the comparator falls back to id order.
            Collections.sort(this.entries, this.comparator);
        }

        static {
            String[] runtimeDecrypted = new String[2];
            String currentString = "";
            int strIndex = 0;

            currentString = "";

            char[] chars = currentString.toCharArray();
            char[] buf = chars;
            // Same per-position XOR pass as the outer table, but with this class's own five keys.
            // The two results become LIST_STRINGS[0], the tooltip key suffix, and LIST_STRINGS[1],
            // the click sound location.
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x78);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x70);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x3b);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x1f);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x75);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x78);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x70);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x3b);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x1f);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x75);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            LIST_STRINGS = runtimeDecrypted;
        }
    }

    /**
     * Item table. Rows are entries from KeyRegistry.itemStats with any positive own, use or craft
     * count. The columns show the craft count, the use count and the entry's own count.
     */
    class ItemStatsList extends StatsListBase {
        private static final String[] ITEM_STRINGS;

        public ItemStatsList() {
            super();
            this.entries = new ArrayList();
            // Before any sort, rows keep the registry's iteration order.
            Iterator<DataEntry> iterator = KeyRegistry.itemStats.iterator();

            while (iterator.hasNext()) {
                DataEntry dataEntry = iterator.next();
                boolean hasStats = false;
                // The item id indexes the per-id arrays useStats, craftStats and breakStats. The
                // code checks those slots for null, since an id may have no stat in a given array.
                int itemID = Item2.getIdFromItem(dataEntry.getData());
                // The tests short-circuit: own count first, then use, then craft. Any positive
                // value keeps the row, so rows whose counts are all zero or missing are dropped.
                if (StatsScreen.this.statsManager.getValue(dataEntry) > 0) {
                    hasStats = true;
                } else if (KeyRegistry.useStats[itemID] != null && StatsScreen.this.statsManager.getValue(KeyRegistry.useStats[itemID]) > 0) {
                    hasStats = true;
                } else if (KeyRegistry.craftStats[itemID] != null && StatsScreen.this.statsManager.getValue(KeyRegistry.craftStats[itemID]) > 0) {
                    hasStats = true;
                }

                if (hasStats) {
                    this.entries.add(dataEntry);
                }
            }

            this.comparator = new Comparator() {
                public int compareEntries(DataEntry first, DataEntry second) {
                    int firstId = Item2.getIdFromItem(first.getData());
                    int secondId = Item2.getIdFromItem(second.getData());
                    GameEntity firstStat = null;
                    GameEntity secondStat = null;
                    // Column 0 compares craftStats, 1 compares useStats and 2 compares breakStats.
                    // With no sorted column both stats stay null and only ids decide.
                    if (ItemStatsList.this.sortDirection == 2) {
                        firstStat = KeyRegistry.breakStats[firstId];
                        secondStat = KeyRegistry.breakStats[secondId];
                    } else if (ItemStatsList.this.sortDirection == 0) {
                        firstStat = KeyRegistry.craftStats[firstId];
                        secondStat = KeyRegistry.craftStats[secondId];
                    } else if (ItemStatsList.this.sortDirection == 1) {
                        firstStat = KeyRegistry.useStats[firstId];
                        secondStat = KeyRegistry.useStats[secondId];
                    }

                    // When exactly one side has a stat, the side without one goes last, regardless
                    // of sortOrder.
                    if (firstStat != null || secondStat != null) {
                        if (firstStat == null) {
                            return 1;
                        }

                        if (secondStat == null) {
                            return -1;
                        }

                        int firstValue = StatsScreen.this.statsManager.getValue(firstStat);
                        int secondValue = StatsScreen.this.statsManager.getValue(secondStat);
                        if (firstValue != secondValue) {
                            // The difference times sortOrder sets the direction. Values 5 and 3
                            // with sortOrder -1 give -2, so 5 comes first; with sortOrder 1 they
                            // give 2, so 3 comes first.
                            return (firstValue - secondValue) * ItemStatsList.this.sortOrder;
                        }
                    }

                    // Ties, and rows where neither side has a stat, fall back to ascending item
                    // id, so the order is fully determined.
                    return firstId - secondId;
                }

                @Override
                public int compare(Object first, Object second) {
                    // Bridges the raw Comparator interface to the typed comparison. It casts
                    // without checks.
                    return this.compareEntries((DataEntry) first, (DataEntry) second);
                }

            };
        }

        @Override
        protected void drawHeaderContents(int x, int y, Tessellator tessellator) {
            // The base draws the frames and the arrow first, then the column icons go on top:
            // texels (18,18), (36,18) and (54,18). While a cell is pressed, its icon shifts one
            // pixel right and down to look pushed in.
            super.drawHeaderContents(x, y, tessellator);
            if (this.sortColumn == 0) {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 18, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18, y + 1, 18, 18);
            }

            if (this.sortColumn == 1) {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 36, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18, y + 1, 36, 18);
            }

            if (this.sortColumn == 2) {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 54, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18, y + 1, 54, 18);
            }

        }

        @Override
        protected void drawItem(int index, int x, int y, int slotHeight, Tessellator tessellator, int mouseX, int mouseY) {
            // Row layout: icon at x+40, craft count ending at x+115, use count at x+165, own count
            // at x+215. Even-indexed rows are drawn highlighted.
            DataEntry entry = this.getEntry(index);
            Item2 item = entry.getData();
            StatsScreen.this.drawItemIcon(x + 40, y, item);
            int itemId = Item2.getIdFromItem(item);
            this.drawStatValue(KeyRegistry.craftStats[itemId], x + 115, y, index % 2 == 0);
            this.drawStatValue(KeyRegistry.useStats[itemId], x + 165, y, index % 2 == 0);
            this.drawStatValue(entry, x + 215, y, index % 2 == 0);
        }

        @Override
        protected String getHeaderTitle(int index) {
            // Maps column 0 to ITEM_STRINGS[0], column 1 to ITEM_STRINGS[2], and column 2 or any
            // other index to ITEM_STRINGS[1]. onRelease translates the result.
            return index == 0 ? ITEM_STRINGS[0] : (index == 1 ? ITEM_STRINGS[2] : ITEM_STRINGS[1]);
        }

        static {
            String[] runtimeDecrypted = new String[3];
            String currentString = "";
            int strIndex = 0;

            currentString = "";

            char[] chars = currentString.toCharArray();
            char[] buf = chars;
            // Same XOR scheme with this class's keys, producing three header title keys in order.
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x45);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x47);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x7c);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x50);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x45);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x47);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x7c);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x50);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x45);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x47);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x7c);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x50);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            ITEM_STRINGS = runtimeDecrypted;
        }
    }

    /**
     * Block table. Rows are entries from KeyRegistry.blockStats with any positive own, mine or
     * craft count. The columns show the mine count, the craft count and the entry's own count.
     */
    class BlockStatsList extends StatsListBase {
        private static final String[] BLOCK_STRINGS;

        public BlockStatsList() {
            super();
            this.entries = new ArrayList();
            Iterator<DataEntry> iterator = KeyRegistry.blockStats.iterator();

            while (iterator.hasNext()) {
                DataEntry dataEntry = iterator.next();
                boolean hasStats = false;
                // The id indexes mineStats and craftStats, whose slots may be null and are checked
                // before use.
                int itemId = Item2.getIdFromItem(dataEntry.getData());
                // The tests short-circuit in the order own, mine, craft. Any positive value keeps
                // the row.
                if (StatsScreen.this.statsManager.getValue(dataEntry) > 0) {
                    hasStats = true;
                } else if (KeyRegistry.mineStats[itemId] != null && StatsScreen.this.statsManager.getValue(KeyRegistry.mineStats[itemId]) > 0) {
                    hasStats = true;
                } else if (KeyRegistry.craftStats[itemId] != null && StatsScreen.this.statsManager.getValue(KeyRegistry.craftStats[itemId]) > 0) {
                    hasStats = true;
                }

                if (hasStats) {
                    this.entries.add(dataEntry);
                }
            }

            this.comparator = new Comparator() {
                public int compareEntries(DataEntry first, DataEntry second) {
                    int firstId = Item2.getIdFromItem(first.getData());
                    int secondId = Item2.getIdFromItem(second.getData());
                    GameEntity firstStat = null;
                    GameEntity secondStat = null;
                    // Column 0 compares mineStats, 1 compares craftStats and 2 compares useStats.
                    // With no sorted column, only ids decide.
                    if (BlockStatsList.this.sortDirection == 0) {
                        firstStat = KeyRegistry.mineStats[firstId];
                        secondStat = KeyRegistry.mineStats[secondId];
                    } else if (BlockStatsList.this.sortDirection == 1) {
                        firstStat = KeyRegistry.craftStats[firstId];
                        secondStat = KeyRegistry.craftStats[secondId];
                    } else if (BlockStatsList.this.sortDirection == 2) {
                        firstStat = KeyRegistry.useStats[firstId];
                        secondStat = KeyRegistry.useStats[secondId];
                    }

                    // As in the item table, a side with no stat sorts last whatever the direction,
                    // and both sides missing falls through to id order.
                    if (firstStat != null || secondStat != null) {
                        if (firstStat == null) {
                            return 1;
                        }

                        if (secondStat == null) {
                            return -1;
                        }

                        int firstValue = StatsScreen.this.statsManager.getValue(firstStat);
                        int secondValue = StatsScreen.this.statsManager.getValue(secondStat);
                        if (firstValue != secondValue) {
                            // Values 5 and 3 with sortOrder -1 give -2, putting 5 first; sortOrder
                            // 1 reverses this.
                            return (firstValue - secondValue) * BlockStatsList.this.sortOrder;
                        }
                    }

                    return firstId - secondId;
                }

                @Override
                public int compare(Object first, Object second) {
                    return this.compareEntries((DataEntry) first, (DataEntry) second);
                }

            };
        }

        @Override
        protected void drawHeaderContents(int x, int y, Tessellator tessellator) {
            // Overlays the column icons at texels (72,18), (18,18) and (36,18), shifting a pressed
            // one by one pixel.
            super.drawHeaderContents(x, y, tessellator);
            if (this.sortColumn == 0) {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 72, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 115 - 18, y + 1, 72, 18);
            }

            if (this.sortColumn == 1) {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 18, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 165 - 18, y + 1, 18, 18);
            }

            if (this.sortColumn == 2) {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 36, 18);
            } else {
                StatsScreen.this.drawTexturedQuad(x + 215 - 18, y + 1, 36, 18);
            }

        }

        @Override
        protected void drawItem(int index, int x, int y, int slotHeight, Tessellator tessellator, int mouseX, int mouseY) {
            DataEntry entry = this.getEntry(index);
            Item2 item = entry.getData();
            StatsScreen.this.drawItemIcon(x + 40, y, item);
            int itemId = Item2.getIdFromItem(item);
            // Mine count ends at x+115, craft count at x+165 and own count at x+215, matching the
            // header columns.
            this.drawStatValue(KeyRegistry.mineStats[itemId], x + 115, y, index % 2 == 0);
            this.drawStatValue(KeyRegistry.craftStats[itemId], x + 165, y, index % 2 == 0);
            this.drawStatValue(entry, x + 215, y, index % 2 == 0);
        }

        @Override
        protected String getHeaderTitle(int index) {
            // Maps column 1 to BLOCK_STRINGS[1], column 2 to BLOCK_STRINGS[0], and column 0 or any
            // other index to BLOCK_STRINGS[2].
            return index == 1 ? BLOCK_STRINGS[1] : (index == 2 ? BLOCK_STRINGS[0] : BLOCK_STRINGS[2]);
        }

        static {
            String[] runtimeDecrypted = new String[3];
            String currentString = "";
            int strIndex = 0;

            currentString = "";

            char[] chars = currentString.toCharArray();
            char[] buf = chars;
            // Same XOR scheme with this class's keys, producing three header title keys.
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x72);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x70);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x42);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x3f);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x72);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x70);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x42);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x3f);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x72);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x70);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x42);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x7a);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x3f);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            BLOCK_STRINGS = runtimeDecrypted;
        }
    }

    /**
     * Per-entity table. There is one row per EggInfo value in EntityRegistry.eggs whose primary or
     * secondary stat is positive. Each row shows the entity name and two count lines, and has no
     * header or sorting.
     */
    class AchievementStatsList extends ScrollableList {
        private final List achievements = new ArrayList();

        private static final String[] ACHIEVEMENT_STRINGS;

        public AchievementStatsList() {
            // The row height is four font heights: three drawn lines plus one line of spacing.
            super(StatsScreen.this.minecraft, StatsScreen.this.width, StatsScreen.this.height, 32, StatsScreen.this.height - 64, StatsScreen.this.fontRenderer.fontHeight * 4);
            this.setShowSelection(false);
            // Rows keep the iteration order of the eggs map's values.
            Iterator iterator = EntityRegistry.eggs.values().iterator();

            while (iterator.hasNext()) {
                EntityRegistry.EggInfo entry = (EntityRegistry.EggInfo) iterator.next();
                if (StatsScreen.this.statsManager.getValue(entry.primaryStat) > 0 || StatsScreen.this.statsManager.getValue(entry.secondaryStat) > 0) {
                    this.achievements.add(entry);
                }
            }

        }

        @Override
        protected int getSize() {
            return this.achievements.size();
        }

        @Override
        protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
        }

        @Override
        protected boolean isSelected(int index) {
            return false;
        }

        @Override
        protected int getContentHeight() {
            // Matches the row height, so the scroll range covers exactly the rows. With fontHeight
            // 9 and 5 rows it is 180.
            return this.getSize() * StatsScreen.this.fontRenderer.fontHeight * 4;
        }

        @Override
        protected void drawBackground() {
            StatsScreen.this.drawDefaultBackground();
        }

        @Override
        protected void drawItem(int index, int x, int y, int slotHeight, Tessellator tessellator, int mouseX, int mouseY) {
            EntityRegistry.EggInfo entry = (EntityRegistry.EggInfo) this.achievements.get(index);
            // The name key is built from two table entries around the entity's registry name and
            // then translated.
            String name = Translator.translate(ACHIEVEMENT_STRINGS[1] + EntityRegistry.getName(entry.entityId) + ACHIEVEMENT_STRINGS[0]);
            int primaryCount = StatsScreen.this.statsManager.getValue(entry.primaryStat);
            int secondaryCount = StatsScreen.this.statsManager.getValue(entry.secondaryStat);
            // Both lines are formatted with their counts. The primary key takes (count, name) and
            // the secondary key takes (name, count), so the argument order must match each key's
            // format.
            String primaryLine = Translator.translate(ACHIEVEMENT_STRINGS[5], Integer.valueOf(primaryCount), name);
            String secondaryLine = Translator.translate(ACHIEVEMENT_STRINGS[2], name, Integer.valueOf(secondaryCount));
            // A zero count replaces its line with a key that takes only the name. Since only rows
            // with at least one positive count exist, at most one line is replaced.
            if (primaryCount == 0) {
                primaryLine = Translator.translate(ACHIEVEMENT_STRINGS[3], name);
            }

            if (secondaryCount == 0) {
                secondaryLine = Translator.translate(ACHIEVEMENT_STRINGS[4], name);
            }

            // The name is drawn in white 8 pixels left of the line start (x + 2 - 10), with the
            // two lines one and two font heights below. Zero-count lines use darker grey 6316128
            // (0x606060), the others 9474192 (0x909090).
            StatsScreen.this.drawString(StatsScreen.this.fontRenderer, name, x + 2 - 10, y + 1, 16777215);
            StatsScreen.this.drawString(StatsScreen.this.fontRenderer, primaryLine, x + 2, y + 1 + StatsScreen.this.fontRenderer.fontHeight, primaryCount == 0 ? 6316128 : 9474192);
            StatsScreen.this.drawString(StatsScreen.this.fontRenderer, secondaryLine, x + 2, y + 1 + StatsScreen.this.fontRenderer.fontHeight * 2, secondaryCount == 0 ? 6316128 : 9474192);
        }

        static {
            String[] runtimeDecrypted = new String[6];
            String currentString = "";
            int strIndex = 0;

            currentString = "";

            char[] chars = currentString.toCharArray();
            char[] buf = chars;
            // Same XOR scheme with this class's keys, producing six entries that the row text
            // reads by index.
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            currentString = "";

            chars = currentString.toCharArray();
            buf = chars;
            for (int i = 0; (buf = chars).length > i; i++) {
                switch (i % 5) {
                    case 0:
                        buf[i] = (char) (buf[i] ^ 0x29);
                        break;
                    case 1:
                        buf[i] = (char) (buf[i] ^ 0x08);
                        break;
                    case 2:
                        buf[i] = (char) (buf[i] ^ 0x67);
                        break;
                    case 3:
                        buf[i] = (char) (buf[i] ^ 0x32);
                        break;
                    default:
                        buf[i] = (char) (buf[i] ^ 0x4c);
                }
            }

            runtimeDecrypted[strIndex++] = new String(buf).intern();

            ACHIEVEMENT_STRINGS = runtimeDecrypted;
        }
    }

    /**
     * General table. There is one 10-pixel row for every entry in KeyRegistry.generalStats, with
     * no filtering, so this tab is never disabled. Each row shows a label on the left and a
     * right-aligned value.
     */
    class GeneralStatsList extends ScrollableList {
        public GeneralStatsList() {
            super(StatsScreen.this.minecraft, StatsScreen.this.width, StatsScreen.this.height, 32, StatsScreen.this.height - 64, 10);
            this.setShowSelection(false);
        }

        @Override
        protected int getSize() {
            // Reads the registry's size on every call instead of keeping a copy.
            return KeyRegistry.generalStats.size();
        }

        @Override
        protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
        }

        @Override
        protected boolean isSelected(int index) {
            return false;
        }

        @Override
        protected int getContentHeight() {
            // Uses the same 10 as the row height given to the constructor, so the scroll range
            // matches the rows.
            return this.getSize() * 10;
        }

        @Override
        protected void drawBackground() {
            StatsScreen.this.drawDefaultBackground();
        }

        @Override
        protected void drawItem(int index, int x, int y, int slotHeight, Tessellator tessellator, int mouseX, int mouseY) {
            // The cast relies on generalStats holding only GameEntity objects.
            GameEntity stat = (GameEntity) KeyRegistry.generalStats.get(index);
            StatsScreen.this.drawString(StatsScreen.this.fontRenderer, stat.getDisplayText().getText(), x + 2, y + 1, index % 2 == 0 ? 16777215 : 9474192);
            String value = stat.formatValue(StatsScreen.this.statsManager.getValue(stat));
            // The value's right edge sits at x+215 (x + 2 + 213); a value 30 pixels wide starts at
            // x+185. Labels and values alternate white and grey by row parity.
            StatsScreen.this.drawString(StatsScreen.this.fontRenderer, value, x + 2 + 213 - StatsScreen.this.fontRenderer.getStringWidth(value), y + 1, index % 2 == 0 ? 16777215 : 9474192);
        }
    }
}
