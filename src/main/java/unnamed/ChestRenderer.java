/*
 * Draws a chest block entity with OpenGL, choosing a single or double model and texture, turning
 * it to face the way its metadata says, and animating the lid. renderTileEntityAt is the entry
 * point: it casts the entity and hands it to renderChest. The Christmas textures depend on a flag
 * fixed once, when the renderer is built. The static initializer fills the six texture locations
 * before any instance exists.
 */
package unnamed;

import java.util.Calendar;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ChestRenderer extends Renderer {

    private static final ResourceLocation TEXTURE_DOUBLE_ALT;
    private static final ResourceLocation TEXTURE_DOUBLE_CHRISTMAS;
    private static final ResourceLocation TEXTURE_DOUBLE;
    private static final ResourceLocation TEXTURE_SINGLE_ALT;
    private static final ResourceLocation TEXTURE_SINGLE_CHRISTMAS;
    private static final ResourceLocation TEXTURE_SINGLE;
    /**
     * Six entries, built by the static initializer and each turned into one of the texture
     * locations.
     */
    private static final String[] STRINGS;
    /**
     * Used for a chest with no east or south neighbour.
     */
    private ModelHead normalModel;
    /**
     * Used when an east or south neighbour makes this a double chest.
     */
    private ModelHead enderModel;
    /**
     * Read on every frame but set only in the constructor, so the season is not checked again
     * while a renderer lives.
     */
    private boolean christmasPeriod;

    public ChestRenderer() {
        normalModel = new ModelHead();
        enderModel = new EnderChestModel();
        Calendar calendar = Calendar.getInstance();
        // Calendar field 2 is the zero-based month and field 5 the day of month, so this is true
        // only from 24 to 26 December.
        if (calendar.get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
            christmasPeriod = true;
        }
    }

    public void renderChest(ChestBlockEntity chestTile, double x, double y, double z, float partialTicks) {
        int meta;
        label0:
        {
            // With no world there is nothing to read metadata from, so the chest is drawn with
            // facing 0.
            if (!chestTile.hasWorld()) {
                meta = 0;
            } else {
                Block chestBlock = chestTile.getBlockType();
                meta = chestTile.getMetadata();
                // A metadata of 0 is taken to mean the facing has not been set; the block is asked
                // to work it out and the value is read again.
                if (chestBlock instanceof ChestBlock && meta == 0) {
                    ((ChestBlock) chestBlock).updateChestState(chestTile.getWorld(), chestTile.x, chestTile.y, chestTile.z);
                    meta = chestTile.getMetadata();
                }
                chestTile.updateNeighbors();
            }
            // A chest with a north or west neighbour draws nothing here, so the pair is drawn only
            // once, from its other half.
            if (chestTile.northChest != null || chestTile.westChest != null) {
                break label0;
            }
            ModelHead chestModel;
            if (chestTile.eastChest != null || chestTile.southChest != null) {
                chestModel = enderModel;
                // Chest type 1 takes precedence over the Christmas texture.
                if (chestTile.getChestType() == 1)
                    bindTexture(TEXTURE_DOUBLE_ALT);
                else if (christmasPeriod)
                    bindTexture(TEXTURE_DOUBLE_CHRISTMAS);
                else
                    bindTexture(TEXTURE_DOUBLE);
            } else {
                chestModel = normalModel;
                if (chestTile.getChestType() == 1)
                    bindTexture(TEXTURE_SINGLE_ALT);
                else if (christmasPeriod)
                    bindTexture(TEXTURE_SINGLE_CHRISTMAS);
                else
                    bindTexture(TEXTURE_SINGLE);
            }
            GL11.glPushMatrix();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Moves to the block's far corner and flips Y and Z, so the model's own axes map onto
            // world space.
            GL11.glTranslatef((float) x, (float) y + 1.0F, (float) z + 1.0F);
            GL11.glScalef(1.0F, -1F, -1F);
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);
            // Metadata 2 to 5 picks a turn about Y; any other value leaves it at 0.
            int rotation = 0;
            if (meta == 2)
                rotation = 180;
            if (meta == 3)
                rotation = 0;
            if (meta == 4)
                rotation = 90;
            if (meta == 5)
                rotation = -90;
            // Moves the pivot one block along the neighbour's axis before the turn, so a double
            // chest facing 2 or 5 still covers both blocks.
            if (meta == 2 && chestTile.eastChest != null)
                GL11.glTranslatef(1.0F, 0.0F, 0.0F);
            if (meta == 5 && chestTile.southChest != null)
                GL11.glTranslatef(0.0F, 0.0F, -1F);
            // The turn is about the block centre, because the translate by 0.5 comes before it and
            // the translate by -0.5 after it.
            GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
            // Blends the last and current lid angle by the partial tick to smooth motion between
            // ticks.
            float angle = chestTile.prevLidAngle + (chestTile.lidAngle - chestTile.prevLidAngle) * partialTicks;
            if (chestTile.northChest != null) {
                float prevAngle = chestTile.northChest.prevLidAngle + (chestTile.northChest.lidAngle - chestTile.northChest.prevLidAngle) * partialTicks;
                if (prevAngle > angle)
                    angle = prevAngle;
            }
            if (chestTile.westChest != null) {
                float prevAngle = chestTile.westChest.prevLidAngle + (chestTile.westChest.lidAngle - chestTile.westChest.prevLidAngle) * partialTicks;
                if (prevAngle > angle)
                    angle = prevAngle;
            }
            // Eases the lid as 1 - (1 - a)^3: a = 0.5 gives 1 - 0.125 = 0.875, so the lid rises
            // fast and slows near fully open.
            angle = 1.0F - angle;
            angle = 1.0F - angle * angle * angle;
            // Maps 0..1 onto 0 to -π/2 radians; 0.875 gives about -1.374.
            chestModel.head.rotateAngleX = -(angle * 3.1415927F / 2.0F);
            chestModel.renderModel();
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glPopMatrix();
            // Resets the colour after the pop, so later drawing does not inherit the state.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
        // Throws ClassCastException for any entity that is not a ChestBlockEntity.
        renderChest((ChestBlockEntity) tileEntity, x, y, z, partialTicks);
    }

    static {
        // Decodes the obfuscated string table
        String[] strings = new String[6];
        String[] encoded = { "", "", "", "", "", "" };
        // Each char is XORed with one of five keys chosen by its position modulo 5, then the
        // result is interned.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 75;
                        break;
                    case 3:
                        key = 90;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
        // The table is not read in order: entries 3, 0, 1, 5, 4 and 2 go to these six fields in
        // turn.
        TEXTURE_DOUBLE_ALT = new ResourceLocation(STRINGS[3]);
        TEXTURE_DOUBLE_CHRISTMAS = new ResourceLocation(STRINGS[0]);
        TEXTURE_DOUBLE = new ResourceLocation(STRINGS[1]);
        TEXTURE_SINGLE_ALT = new ResourceLocation(STRINGS[5]);
        TEXTURE_SINGLE_CHRISTMAS = new ResourceLocation(STRINGS[4]);
        TEXTURE_SINGLE = new ResourceLocation(STRINGS[2]);
    }
}
