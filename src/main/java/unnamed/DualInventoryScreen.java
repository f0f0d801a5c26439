/*
 * Draws a container screen for two inventories wrapped in a ChestMenu. The second constructor
 * argument decides the number of nine-slot rows. That row count sizes the window, splits the
 * background texture into an upper band and a lower 96-pixel band, and places the first argument's
 * title above the lower band. Each title is drawn as is when its inventory reports isLocked, and
 * translated otherwise.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DualInventoryScreen
extends GuiContainerBase {
    private static final ResourceLocation guiTexture;
    private ItemContainer bottomInventory;
    private ItemContainer topInventory;
    private int rowCount;
    private static final String resourcePath;

    // Decodes the obfuscated texture path.
    static {
        // Each character is XORed with one of five keys picked by its index mod 5. Phase 0
        // transforms one character, and phase 1 checks whether every character is done before the
        // result is stored.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        int limit = length;
        char[] buffer = chars;
        int phase;
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            if (phase == 0) {
                char[] work = buffer;
                int slot = position;
                while (true) {
                    char c = work[slot];
                    int key;
                    switch (position % 5) {
                        case 0:
                            key = 117;
                            break;
                        case 1:
                            key = 56;
                            break;
                        case 2:
                            key = 31;
                            break;
                        case 3:
                            key = 77;
                            break;
                        default:
                            key = 52;
                            break;
                    }
                    work[slot] = (char) (c ^ key);
                    position++;
                    if (limit != 0) {
                        break;
                    }
                    work = buffer;
                    slot = limit;
                }
                phase = 1;
                continue;
            }
            if (limit <= position) {
                String value = new String(buffer).intern();
                resourcePath = value;
                // guiTexture is built only after resourcePath has been assigned, because it reads
                // that field.
                guiTexture = new ResourceLocation(DualInventoryScreen.resourcePath);
                break;
            }
            phase = 0;
        }
    }

    public DualInventoryScreen(ItemContainer top, ItemContainer bottom) {
        super(new ChestMenu(top, bottom));
        this.bottomInventory = top;
        this.topInventory = bottom;
        this.allowUserInput = false;
        // Example: a 27-slot second inventory gives rowCount 3 and ySize 114 + 54 = 168.
        int baseHeight = 222 - 108;
        this.rowCount = bottom.getSize() / 9;
        this.ySize = baseHeight + this.rowCount * 18;
    }

    @Override
    public void onButtonClick(GuiButton buttons) {
        switch (buttons.buttonId) {
            default: {
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    protected void drawForeground(int par1, int par2) {
        this.fontRenderer.drawString(this.topInventory.isLocked() ? this.topInventory.getTitle() : Translator2.translate(this.topInventory.getTitle()), 8, 6, 4210752);
        // With rowCount 3 and ySize 168, the lower title is drawn at y 74.
        this.fontRenderer.drawString(this.bottomInventory.isLocked() ? this.bottomInventory.getTitle() : Translator2.translate(this.bottomInventory.getTitle()), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float par1, int par2, int par3) {
        // Resets the GL colour to opaque white so the bound texture is drawn without a tint.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(guiTexture);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        // The upper band is 17 pixels plus 18 per row, e.g. 71 pixels for 3 rows. The lower band
        // is copied from texture row 126 and placed directly below it.
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.rowCount * 18 + 17);
        this.drawTexturedModalRect(left, top + this.rowCount * 18 + 17, 0, 126, this.xSize, 96);
    }
}
