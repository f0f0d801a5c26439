// Stands in for the renderer that draws items in screens (nothing is drawn).
package unnamed;

public class ItemRenderer {
    public float zLevel;

    /** Whether items are drawn shaded (an achievement not yet open is drawn dark). */
    public boolean shadeEnabled = true;

    /** Draws the item in a GUI slot (nothing is drawn). */
    public void renderItemInGui(BaseTextRenderer font, RenderContext2 textures, ItemStack2 stack, int x, int y) {
    }

    /** Draws the stack's count and damage bar over the slot (nothing is drawn). */
    public void renderItemOverlays(BaseTextRenderer font, RenderContext2 textures, ItemStack2 stack, int x, int y) {
    }

    /** Draws the outline of the box (nothing is drawn). */
    public static void renderBox(AxisAlignedBB box) {
    }
}
