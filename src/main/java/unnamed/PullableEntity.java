/*
 * A mob with a signed pull counter, kept in data-watcher slot 12 and saved to NBT, that each
 * server movement update moves one step toward zero. While the counter is negative the entity
 * counts as a child and its size is halved. Using a capture item whose registered class, looked up
 * from the item's damage value, matches this entity spawns a thrown copy with pull -24000 at its
 * position.
 */
package unnamed;

public abstract class PullableEntity extends Mob
{
	
	private float baseWidth = -1F, baseHeight;
	
	public PullableEntity(World w)
	{
		super(w);
	}
	
	public abstract PullableEntity createThrown(PullableEntity original);
	
	@Override
	public boolean tryUse(Player2 player)
	{
		ItemStack2 stack = player.inventory.getCurrentItem();
		if(stack != null && stack.getType() == Items.captureBall)
		{
			// Use a capture item on this entity
			if(!world.isRemote)
			{
				Class entityClass = EntityRegistry.getEntityClass(stack.getDamageValue());
				if(entityClass != null && entityClass.isAssignableFrom(this.getClass()))
				{
					// Throw it out
					PullableEntity entity = createThrown(this);
					if(entity != null)
					{
						// At one step per update, the copy needs 24000 updates to reach zero and
						// grow to full size.
						entity.setPull(-24000);
						entity.setPositionAndRotation(this.posX, posY, posZ, 0F, 0F);
						world.spawnEntity(entity);
						
						// Rename as necessary
						if(stack.hasCustomName())
							entity.setOwnerName(stack.getDisplayName());
						
						// Remove the item as necessary
						if(!player.abilities.creativeMode)
						{
							stack.stackSize -= 1;
							if(stack.stackSize <= 0)
								player.inventory.setStack(player.inventory.currentItem, null);
						}
					}
				}
			}
			// Returns true for any capture item, even on the client or when the class does not
			// match.
			return true;
		}
		return false;
	}
	
	@Override
	protected void entityInit()
	{
		super.entityInit();
		this.dataWatcher.set(12, new Integer(0));
	}
	
	public int getPull()
	{
		return this.dataWatcher.getInt(12);
	}
	
	public void addPull(int amount)
	{
		int i = getPull();
		// The amount is scaled by 20, so addPull(5) on -300 gives -200, and on -60 gives 40, which
		// is capped to 0.
		i += amount * 20;
		
		// the pull value never becomes positive
		if(i > 0)
			i = 0;
		
		setPull(i);
	}
	
	public void setPull(int value)
	{
		this.dataWatcher.update(12, value);
		// The size is recomputed on every set, so the bounding box follows the counter.
		updateSize(isChild());
	}
	
	private static final String dataKey = "";
	
	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		tag.setInteger(dataKey, getPull());
	}
	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		setPull(tag.getInteger(dataKey));
	}
	
	@Override
	public void updateMovementState()
	{
		super.updateMovementState();
		
		if(this.world.isRemote)
		{
			// The client never changes the counter; it only resizes from the synced value.
			updateSize(isChild());
		}
		else
		{
			int i = getPull();
			if(i < 0)
			{
				i += 1;
				setPull(i);
			}
			else if(i > 0)
			{
				i -= 1;
				setPull(i);
			}
		}
	}
	
	@Override
	public boolean isChild()
	{
		return getPull() < 0;
	}
	
	public void updateSize(boolean isPulling)
	{
		float f = !isPulling ? 1F : 0.5F;
		scaleSize(f);
	}
	
	@Override
	protected final void setSize(float width, float height)
	{
		// baseWidth starts at -1, so only the first call also applies scale 1. Later calls just
		// record the base size until scaleSize runs.
		boolean ok = this.baseWidth > 0F;
		this.baseWidth = width;
		this.baseHeight = height;
		if(!ok)
			scaleSize(1F);
	}
	
	protected final void scaleSize(float val)
	{
		// For example, a base width of 0.9 with negative pull gives 0.45.
		super.setSize(baseWidth * val, baseHeight * val);
	}
	
}
