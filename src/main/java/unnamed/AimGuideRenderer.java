/*
 * Draws the predicted flight path of a projectile from the held bow or throwable item on every
 * tick while the module is enabled. The path is a line strip that ends in a small cross.
 * renderTrajectory steps a simulated position from near the player's eye along the look direction,
 * applying drag and gravity, and stops at the first block or entity hit or after 1000 steps.
 * getCollisionBoxes supplies the nearby objects tested at each step, and hasBlockInBox decides
 * when the stronger drag applies. Depth, texture and blend state is read before drawing and
 * restored afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class AimGuideRenderer extends ToggleModule implements LegacyMarker{
	
	
	/**
	 * Shared by every method to reach the world and the local player.
	 */
	private Minecraft game = Minecraft.getInstance();
	
	private static final String name;
	
	static{
		// Decoded once at class load and passed to the superclass as the module's name.
		name = decrypt("");
	}

	// Strings are stored XOR-ed with a repeating five-value key.
	private static String decrypt(String text) {
		// Each character is XOR-ed with the key for its index, and the result is interned. Because
		// XOR undoes itself, the same routine encodes and decodes.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ getDecryptKey(i));
		}
		return new String(chars).intern();
	}

	private static int getDecryptKey(int i) {
		// The key repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses 26.
		switch (i % 5) {
		case 0:
			return 94;
		case 1:
			return 117;
		case 2:
			return 26;
		case 3:
			return 76;
		default:
			return 88;
		}
	}

	
	public AimGuideRenderer() {
		
		super(name, Category.DISPLAY);
	}
	
	@Override
	public void onEnable() {
		super.onEnable();
		// Registering is what lets the @EventHandler onTick receive tick events. onDisable
		// unregisters to stop them.
		Client2.INSTANCE.world.register(this);
			
		
	}
	
	@Override
	public void onDisable() {
			 
		super.onDisable();
		Client2.INSTANCE.world.unregister(this);
			 
	}
	
	
	/**
	 * Collects the objects in all loaded chunks that touch the box and appends them to one list,
	 * which renderTrajectory casts to Entity. The box is widened by 2 blocks and converted to
	 * chunk indices. For example, minX 30 gives floor(28/16) = 1 and maxX 40 gives floor(42/16) =
	 * 2, so chunk columns 1 to 2 are scanned. Unloaded chunks are skipped, not loaded.
	 */
	public List getCollisionBoxes(AxisAlignedBB box)
	{
			
	        ArrayList result = new ArrayList();
	        int minChunkX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
	        int maxChunkX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
	        int minChunkZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
	        int maxChunkZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);

	        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX)
	        {
	            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ)
	            {
	                if (game.world.chunkExists(chunkX, chunkZ))
	                {
	                    game.world.getChunkFromChunkCoords(chunkX, chunkZ).addCollisionBoxes(game.player, box, result, null);
	                }
	            }
	        }

	        return result;
	    }
	
	
	/**
	 * Returns true if any block cell overlapping the box has the given material and its liquid
	 * surface is not above the box's top cell bound. If any part of the area is unloaded, it
	 * returns false without scanning.
	 */
	public boolean hasBlockInBox(AxisAlignedBB box, BlockMaterial material)
	{
			
        int minX = MathHelper.floor(box.minX);
        // The upper bounds are floor(max + 1) and the loops use them exclusively, so the cell that
        // holds the max coordinate is still scanned.
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);

        if (!game.world.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ))
        {
            return false;
        }
        boolean found = false;
        game.world.getVec3Pool().create(0.0D, 0.0D, 0.0D);

        for (int x = minX; x < maxX; ++x)
        {
            for (int y = minY; y < maxY; ++y)
            {
                for (int z = minZ; z < maxZ; ++z)
                {
                    Block block = game.world.getBlock(x, y, z);

                    if (block != null && block.blockMaterial == material)
                    {
                        
                            // The block's filled top is y + 1 minus the liquid height taken from
                            // its metadata. The cell counts only if maxY reaches that level.
                            if (maxY >= y + 1 - LiquidBlock.getLiquidHeight(game.world.getBlockMetadata(x, y, z)))
                            {
                                found = true;
                            }
                    }
                }
            }
        }

        return found;
    }
	
	
	
	
	@EventHandler
	public void onTick(TickEvent event) {
		if(!this.isEnabled())
	    	   return;
		this.renderTrajectory();
	}
	
	
	public void renderTrajectory() {
		
		
		
		
		// Bow shots use a different speed, gravity, hit-box size and charge check than thrown
		// items.
		boolean isBow = false;
		
		ServerPlayer player = game.player;
		
		if(player.getHeldItem() == null) {
			return;
		
			
		} else {
			Item2 heldItem = player.getHeldItem().getType();		
			
			// Only these four item kinds get a path; any other held item draws nothing.
			if(!(heldItem instanceof DrawnBowItem) && !(heldItem instanceof ItemThrowable) && !(heldItem instanceof ItemThrowable2 ) && !(heldItem instanceof ThrowableItem )) {
				
				return;
			}
			 	
			isBow = heldItem instanceof DrawnBowItem;
			
		}
		
		
		// The start is shifted 0.16 sideways from the render position and sits 0.1 below eye
		// height. At yaw 0, cos is 1 and sin is 0, so only X moves, by -0.16.
		double posX = RenderPosition.renderPosX - MathHelper.cos(player.rotationYaw / 180.0F * 3.1415927F) * 0.16F;//POS X START 
		double posY = RenderPosition.renderPosY + player.getEyeHeight() - 0.10000000149011612D;	//POS Y START
		double posZ = RenderPosition.renderPosZ - MathHelper.sin(player.rotationYaw / 180.0F * 3.1415927F) * 0.16F;	 //POS Z start
	
		// Unit look direction from yaw and pitch; yaw 0 and pitch 0 give (0, 0, 1). The 1.0 or 0.4
		// factor is cancelled by the normalization below, so only the direction carries through.
		double motionX = -MathHelper.sin(player.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(player.rotationPitch / 180.0F * 3.1415927F) * (isBow ? 1.0D : 0.4D);
		double motionY = -MathHelper.sin(player.rotationPitch / 180.0F * 3.1415927F) * (isBow ? 1.0D : 0.4D);
		double motionZ = MathHelper.cos(player.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(player.rotationPitch / 180.0F * 3.1415927F) * (isBow ? 1.0D : 0.4D);
		
		
		// A bow that is not being drawn shows no path.
		if(player.getItemInUseCount() <= 0 && isBow) {
			return;
		}
		
		
		
		// 72000 minus the remaining use count is the number of ticks the item has been used;
		// dividing by 20 gives seconds.
		float power = (72000 - player.getItemInUseCount()) / 20.0F;		
		
		
	
		
		// Eases the charge. 10 ticks gives 0.5 and then (0.25 + 1) / 3 ≈ 0.417; 20 ticks gives
		// exactly 1.0.
		power = (power * power + power * 2.0F) / 3.0F;
		
		
		// This check also runs for thrown items, but their velocity below ignores power. It
		// returns before any GL state has been touched.
		if (power < 0.1D)
		{
		     return;
		}
		
		
		
		if (power > 1.0F)
		{
			power = 1.0F;
		}
		
		GL11.glColor3f(0, 0.5F, 0);
		
		GL11.glPushMatrix();	
		
		GL11.glIsEnabled(GL11.GL_LINE_SMOOTH);
		
		// Saved so that the matching states can be re-enabled after drawing.
		boolean depthTest = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
		
		boolean texture2d = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		
		boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
		
		
		if (depthTest){
			GL11.glDisable(GL11.GL_DEPTH_TEST);
		}
		
		
		
		if (texture2d){
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}
			
	
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		
		if (!blend){
			GL11.glEnable(GL11.GL_BLEND);
		}
		
		
		GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
	
		float length = MathHelper.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
		
		motionX /= length;
		motionY /= length;
		motionZ /= length;
		
		// A full bow charge gives 2 × 1.5 = 3 blocks per step; thrown items always start at 1.5.
		float velocity = isBow ? power *2.0F : 1.0F;
		
		motionX *= velocity * 1.5D;
		motionY *= velocity * 1.5D;
		motionZ *= velocity * 1.5D;
		
		GL11.glLineWidth(2.0F);
		
		
		
		
		Tessellator tessellator = Tessellator.instance;
		
		// Mode 3 matches the OpenGL line-strip constant, so consecutive vertices form one
		// connected path.
		tessellator.begin(3);
		
		boolean hit = false;
		boolean hitEntity = false;
		
		HitResult collision = null;
		
		// Half-width of the projectile's box, used for the object search and the drag test.
		float size = isBow ? 0.3F : 0.25F;
		 
		// At most 1000 steps. The loop ends after the step in which anything is hit.
		for (int step = 0; (step <= 999 && !hit); step++){
		    Vec3 start = game.world.getVec3Pool().create(posX, posY, posZ);
		    Vec3 end = game.world.getVec3Pool().create(posX + motionX, posY + motionY, posZ + motionZ);
		 	
		    // Traces the straight segment this step covers against blocks.
		    HitResult blockHit = game.world.rayTraceBlocks(start, end, false, true, false);
		    
		        start = game.world.getVec3Pool().create(posX, posY, posZ);
		        end = game.world.getVec3Pool().create(posX + motionX, posY + motionY, posZ + motionZ);
	
	       
	        if (blockHit != null){
	          hit = true;
	          collision = blockHit;
	        }
	        // The search box is the projectile box stretched by this step's motion and grown by
	        // one block on every side, so objects the segment passes near are included.
	        List entities = this.getCollisionBoxes(new AxisAlignedBB(posX - size, posY - size, posZ - size, posX + size, posY + size, posZ + size).expand(motionX, motionY, motionZ).grow(1.0D, 1.0D, 1.0D));
	         
	        for (int index = 0; index < entities.size(); index++){
	        	Entity entity = (Entity)entities.get(index);
	        	
	        	   // The shooter is skipped so the path never stops on the player.
	        	   if ((entity.canBeCollidedWith()) && ((entity != player))){
	        	          
		            float border = 0.3F;
		         
		            // Each target's box is grown by 0.3 before tracing the same segment, which
		            // makes near misses count as hits.
		            HitResult entityHit = entity.boundingBox.grow(border, border, border).rayTrace(start, end);
		         
		            if (entityHit != null){
		              hit = true;
		              hitEntity = true;
		              collision = entityHit;
		            }
	          }
	        }
	        
	        // Once an entity is hit, the line colour switches to red.
	        if (hitEntity){
	          GL11.glColor3f(1.0F, 0.0F, 0.0F);
	        }
	      
	        // The position is advanced even on a hit step, so the last vertex lies at the end of
	        // the hitting segment.
	        posX += motionX;
	        posY += motionY;
	        posZ += motionZ;
	        
	        // stronger drag while inside the checked material
	        float drag = 0.99F;
	       
	        // Drag is 0.99 per step, or 0.8 when the projectile box overlaps a block of the
	        // checked material.
	        if (this.hasBlockInBox(new AxisAlignedBB(posX - size, posY - size, posZ - size, posX + size, posY + size, posZ + size), BlockMaterial.SAND_TYPE)){
	          drag = 0.8F;
	        }
	     
	        motionX *= drag;
	        motionY *= drag;
	        motionZ *= drag;
	        
	        
	        
	        // Gravity is applied after drag: 0.05 per step for bows and 0.03 for thrown items.
	        motionY -= (isBow ? 0.05D : 0.03D);
	        
	        
	        
	        // Vertices are relative to the render position, so the path lines up with the
	        // camera-relative scene.
	        tessellator.emitVertex(posX - RenderPosition.renderPosX, posY - RenderPosition.renderPosY, posZ - RenderPosition.renderPosZ);
	   
		}
	
		tessellator.flush();
	 
	 
	    GL11.glDisable(GL11.GL_DEPTH_TEST);
	    
	    GL11.glDisable(GL11.GL_LIGHTING);
	    
	    GL11.glDisable(GL11.GL_BLEND);
	    
	    
	    // Moves the origin to the final position so the crosshair is drawn at the landing point.
	    GL11.glTranslated(posX - RenderPosition.renderPosX, posY - RenderPosition.renderPosY, posZ
	      - RenderPosition.renderPosZ);
	    
	    
	    if (collision != null){
	    	
	    	
	    	// The cross lies flat in the XZ plane. Sides 2 and 3 rotate it about X and sides 4 and
	    	// 5 about Z, so it faces the surface that was hit; other sides keep it flat.
	    	switch (collision.sideHit){
	    	
	    	case 2: 
	    		GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
	    		break;
	    	case 3:
	    		GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
	    		break;
	    	case 4:
		        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
		        break;
	    	case 5:
		        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
		        break;
	    	default:
	    		break;
	    	}
 
	    	if (hitEntity){
	    		GL11.glColor3f(1.0F, 0.0F, 0.0F);
	    	}
	    	
	    }
	    	 // Drawn even when nothing was hit, at the point where the step limit ran out.
	    	 this.renderCrosshair();
	    	
	    	 if (depthTest){
	    		 GL11.glEnable(GL11.GL_DEPTH_TEST);
	    	 }
	    			
	 	    if (texture2d){
	 	    	GL11.glEnable(GL11.GL_TEXTURE_2D);
	 	    }
	 	    
	 	    if (blend){
	 	    	GL11.glEnable(GL11.GL_BLEND);
	 	    }

	    	 // Pops the matrix pushed at the start, undoing the translation and rotation.
	    	 GL11.glPopMatrix();
		
	}
	
	
	/**
	 * Draws four 0.25-long arms out from the origin in the XZ plane, relying on the caller's
	 * translation and rotation. Mode 1 takes vertices in pairs, and each pair is a separate
	 * segment.
	 */
	public void renderCrosshair() {
		
		Tessellator tessellator = Tessellator.instance;
 
		
		tessellator.begin(1);
	    
		tessellator.emitVertex(-0.25D, 0.0D, 0.0D);
		tessellator.emitVertex(0.0D, 0.0D, 0.0D);
	    
		tessellator.emitVertex(0.0D, 0.0D, -0.25D);
		tessellator.emitVertex(0.0D, 0.0D, 0.0D);
		
		tessellator.emitVertex(0.25D, 0.0D, 0.0D);
		tessellator.emitVertex(0.0D, 0.0D, 0.0D);
	    
	    tessellator.emitVertex(0.0D, 0.0D, 0.25D);
	    tessellator.emitVertex(0.0D, 0.0D, 0.0D);
	    
	    tessellator.flush();
	}
	
}
