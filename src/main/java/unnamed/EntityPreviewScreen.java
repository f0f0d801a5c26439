/*
 * Shows the player's inventory container with a small player model that turns toward the mouse,
 * and switches to a status screen whenever the player is in creative mode. drawScreen records the
 * cursor position, and drawBackground passes it to drawEntityOnScreen as offsets from a point
 * above the model. drawEntityOnScreen overrides the entity's rotation fields for one render, then
 * restores them and resets GL state. Two buttons open the map and stats screens, with this screen
 * as their parent.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class EntityPreviewScreen extends ActiveEffectsScreen {
    /**
     * Last mouse position, used to turn the preview toward the cursor.
     */
    private float mouseX;

    private float mouseY;

    private static final String labelKey;

    public EntityPreviewScreen(Player2 player) {
        super(player.inventoryContainer);
        allowUserInput = true;
    }

    @Override
    public void onUpdate() {
        // The creative check runs on every update as well as in initialize, so a mode change while
        // the screen is open also swaps it.
        if (this.minecraft.playerController.isInCreativeMode()) {
            this.minecraft.displayScreen(new PlayerStatusScreen(this.minecraft.player));
        }
    }

    /**
     * Clears the buttons, then either switches to the status screen or sets the
     * screen up as usual.
     */
    @Override
    public void initialize() {
        // Buttons are cleared before either branch, so a hand-off to the status screen leaves no
        // stale buttons behind.
        this.buttons.clear();

        if (this.minecraft.playerController.isInCreativeMode()) {
            this.minecraft.displayScreen(new PlayerStatusScreen(this.minecraft.player));
        } else {
            super.initialize();
        }
    }

    /**
     * Draws the translated label.
     */
    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        this.fontRenderer.drawString(Translator.translate(labelKey), 86, 16, 4210752);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    /**
     * Draws the background texture and the player preview.
     */
    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiContainerBase.INVENTORY_TEXTURE);
        int left = this.guiLeft;
        int top = this.guiTop;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);

        // The model is drawn at (left+51, top+75) at scale 30, and the offsets are measured from
        // (left+51, top+25). With the cursor 40 pixels right of that point the x offset is -40, so
        // drawEntityOnScreen computes atan(-1) ≈ -0.785, giving body yaw ≈ -31.4 and head yaw ≈
        // -15.7.
        drawEntityOnScreen(left + 51, top + 75, 30, (float) (left + 51) - this.mouseX, (float) (top + 75 - 50) - this.mouseY,
                this.minecraft.player);
    }

    /**
     * Draws an entity on a GUI screen
     */
    public static void drawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        GL11.glEnable(2903 /* GL_COLOR_MATERIAL */);
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, 50.0F);
        // The negative X scale mirrors the model, and the 180-degree turn about Z flips it to
        // match screen coordinates, where y grows downward.
        GL11.glScalef((float) (-scale), (float) scale, (float) scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float savedYawHead = entity.renderYawHead;
        float savedYaw = entity.rotationYaw;
        float savedPitch = entity.rotationPitch;
        float savedPrevBodyYaw = entity.prevRenderBodyYaw;
        float savedBodyYaw = entity.renderBodyYaw;
        // Lighting is enabled while the matrix is turned 135 degrees, and the turn is then undone.
        // The light direction stays fixed in that turned frame and does not follow the model's
        // later rotations.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        // Because the offsets pass through atan, every angle stays bounded however far away the
        // cursor is: pitch and head yaw stay within about ±31.4 degrees and body yaw within about
        // ±62.8.
        GL11.glRotatef(-(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        entity.renderYawHead = (float) Math.atan((double) (mouseX / 40.0F)) * 20.0F;
        entity.rotationYaw = (float) Math.atan((double) (mouseX / 40.0F)) * 40.0F;
        entity.rotationPitch = -(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F;
        entity.renderBodyYaw = entity.rotationYaw;
        entity.prevRenderBodyYaw = entity.rotationYaw;
        GL11.glTranslatef(0.0F, entity.yOffset, 0.0F);
        RenderPosition.viewer.yaw = 180.0F;
        RenderPosition.instance.renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        // The saved angles are written back after rendering, so the preview does not leave the
        // entity's real orientation changed.
        entity.renderYawHead = savedYawHead;
        entity.rotationYaw = savedYaw;
        entity.rotationPitch = savedPitch;
        entity.prevRenderBodyYaw = savedPrevBodyYaw;
        entity.renderBodyYaw = savedBodyYaw;
        GL11.glPopMatrix();
        RenderHelper.disableStandardItemLighting();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        MultiTexture.setActiveTexture(MultiTexture.secondTextureUnit);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        MultiTexture.setActiveTexture(MultiTexture.activeTextureUnit);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            this.minecraft
                    .displayScreen(new MapScreen(this, this.minecraft.player.getStats()));
        }

        if (button.buttonId == 1) {
            this.minecraft.displayScreen(
                    new StatsScreen(this, this.minecraft.player.getStats()));
        }
    }

    static {
        // The label key is unmasked by XOR with a repeating five-value key.
        char[] chars = "".toCharArray();
        int pos = 0;
        if (chars.length > 0) do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        labelKey = new String(chars).intern();
    }
}
