/*
 * Scrollable list over ClientState.accounts in which each row has two lines: the first string as
 * is, and the second with its characters masked. The selected index is kept locally. A double
 * click on a row passes the selected pair to parent.openUrl, through both drawHeader and drawSlot.
 */
package unnamed;

public class WorldSelectionList extends ScrollableList {
   private int selectedIndex3;
   private final StatusScreen parent;

   public WorldSelectionList(StatusScreen parent) {
      // Top = 4 + fontHeight, bottom = height - 32 - fontHeight, slot height = 2 * fontHeight + 6.
      // For example, a font height of 9 gives top 13 and 24 px rows.
      super(Minecraft.getInstance(), parent.width, parent.height, 4 + Minecraft.getInstance().fontRenderer.fontHeight, parent.height - 20 - 8 - 4 - Minecraft.getInstance().fontRenderer.fontHeight, Minecraft.getInstance().fontRenderer.fontHeight * 2 + 2 + 4);
      this.selectedIndex3 = 0;
      this.parent = parent;
   }

   @Override
   protected void drawBackground() {
      this.parent.drawDefaultBackground();
   }

   @Override
   protected void drawItem(int index, int x, int y, int slotHeight, Tessellator tessellator, int mouseX, int mouseY) {
      // Skips drawing when there are no accounts.
      if (ClientState.accounts.size() < 1) {
         return;
      }

      StringPair entry = (StringPair)ClientState.accounts.get(index);
      Minecraft.getInstance().fontRenderer.drawString(entry.first, x + 2, y + 1, -1);
      // The regex "." matches every character except line terminators, so the masked text keeps
      // the original length.
      Minecraft.getInstance().fontRenderer.drawString(entry.second.replaceAll(".", "*"), x + 2, y + Minecraft.getInstance().fontRenderer.fontHeight + 2, -5592406);
   }

   @Override
   protected void drawHeader(int index, boolean doubleClick) {
      // Records the clicked index and on a double click forwards the selected pair, as drawSlot
      // does.
      this.selectedIndex3 = index;
      if (doubleClick) {
         this.parent.openUrl(this.getSelectedEntry().first, this.getSelectedEntry().second);
      }

   }

   public StringPair getSelectedEntry() {
      // Returns null when the index is negative or past the end. With 3 accounts, index 3 fails 3
      // < 4 and yields null.
      return ClientState.accounts.size() < this.selectedIndex3 + 1 ? null : (this.selectedIndex3 < 0 ? null : (StringPair)ClientState.accounts.get(this.selectedIndex3));
   }

   @Override
   protected int getSize() {
      return ClientState.accounts.size();
   }

   @Override
   protected boolean isSelected(int index) {
      return index == this.selectedIndex3;
   }

   @Override
   protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selectedIndex3 = index;
      if (doubleClick) {
         this.parent.openUrl(this.getSelectedEntry().first, this.getSelectedEntry().second);
      }

   }
}
