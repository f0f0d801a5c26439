/*
 * Draws the block held by a moving piston tile entity at its interpolated offset, using a
 * RenderContext built for the current world. renderTileEntityAt casts each entity to
 * PistonTileEntity and forwards it to renderShadow. onWorldChanged has to run first, or
 * renderContext is still null.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityRenderer extends Renderer
{
  private RenderContext renderContext;

  public void renderShadow(PistonTileEntity par1Entity, double par2, double par4, double par6, float par8)
  {
    Block block = par1Entity.getStoredBlock();
    // Air blocks and finished moves (progress of 1.0 or more) draw nothing.
    if ((block.getMaterial() != BlockMaterial.AIR_TYPE) && (par1Entity.getProgress(par8) < 1.0F)) {
      Tessellator tessellator = Tessellator.instance;
      bindTexture(Registry.blocksTexture);
      RenderHelper.disableStandardItemLighting();
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_CULL_FACE);
      if (Minecraft.isAmbientOcclusionEnabled())
        GL11.glShadeModel(GL11.GL_SMOOTH);
      else {
        GL11.glShadeModel(GL11.GL_FLAT);
      }
      tessellator.beginQuads();
      // The translation is camera-relative position minus block position plus the partial-tick
      // piston offset; par2, par4 and par6 are narrowed to float first.
      tessellator.setOffset((double)((float)par2 - par1Entity.x + par1Entity.getOffsetX(par8)), (double)((float)par4 - par1Entity.y + par1Entity.getOffsetY(par8)), (double)((float)par6 - par1Entity.z + par1Entity.getOffsetZ(par8)));
      tessellator.setColorChecked(1.0F, 1.0F, 1.0F);
      // A piston head in the first half of its move is drawn on its own.
      if ((block == Blocks.pistonHead) && (par1Entity.getProgress(par8) < 0.5F))
      {
        renderContext.renderHead(block, par1Entity.x, par1Entity.y, par1Entity.z, false);
      }
      else if ((par1Entity.shouldRenderHead()) && (!par1Entity.isExtending()))
      {
        // The head's bounds come from the stored piston's head model and are cleared afterwards,
        // so later draws of the shared pistonHead block are unaffected.
        Blocks.pistonHead.setBoundState(((PistonBlock)block).getHeadModel());
        renderContext.renderHead(Blocks.pistonHead, par1Entity.x, par1Entity.y, par1Entity.z, par1Entity.getProgress(par8) < 0.5F);
        Blocks.pistonHead.clearBoundState();

        // The base is drawn without the move offset, so it stays in place while the head moves.
        tessellator.setOffset((double)((float)par2 - par1Entity.x), (double)((float)par4 - par1Entity.y), (double)((float)par6 - par1Entity.z));
        renderContext.renderBase(block, par1Entity.x, par1Entity.y, par1Entity.z);
      }
      else
      {
        renderContext.renderBlock(block, par1Entity.x, par1Entity.y, par1Entity.z);
      }tessellator.setOffset(0.0D, 0.0D, 0.0D);
      tessellator.flush();
      RenderHelper.enableStandardItemLighting();
    }
  }

  @Override
  public void onWorldChanged(World par1)
  {
    renderContext = new RenderContext(par1);
  }

  @Override
  public void renderTileEntityAt(TileEntity entity, double x, double y, double z, float deltaT) { renderShadow((PistonTileEntity)entity, x, y, z, deltaT); }
}
