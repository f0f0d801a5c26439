/*
 * Tracks one server player's block breaking and item use in a world under the current game type.
 * startDestroyBlock begins a dig and records the target and the current tick. tickDestruction runs
 * once per tick, advances the counter and recomputes progress as hardness times (elapsed ticks +
 * 1), sending updates only when the tenths value changes. stopDestroyBlock either breaks the block
 * or moves it into a delayed slot, which tickDestruction then finishes on its own. breakBlock and
 * removeBlock do the removal, tool wear and drops. The player field must be set before setGameType
 * or initGameType, since both use it.
 */
package unnamed;

import unnamed.GameModes.GameType;

public class InteractionManager {
	public World world;
	public ServerPlayer2 player;
	private GameType gameType;
	/**
	 * True while a dig begun by startDestroyBlock is active at destroyX/Y/Z. It is cleared by
	 * stopDestroyBlock or abortDestroyBlock, or by tickDestruction when the block turns to air.
	 */
	private boolean isDestroying;
	private int destroyStartTick;
	private int destroyX;
	private int destroyY;
	private int destroyZ;
	/**
	 * Advanced only by tickDestruction; start ticks are snapshots of it, so elapsed time is always
	 * a difference of two values.
	 */
	private int tickCount;
	/**
	 * Set by stopDestroyBlock when the player releases a block too early. tickDestruction keeps
	 * advancing its progress from delayedStartTick and breaks the block once progress reaches 1.
	 */
	private boolean hasDelayedDestroy;
	private int delayedX;
	private int delayedY;
	private int delayedZ;
	private int delayedStartTick;
	/**
	 * Last progress stage sent, in tenths; -1 means no crack overlay is shown. Comparing against
	 * it suppresses repeated sends of the same stage.
	 */
	private int lastDestroyProgress;

	public InteractionManager(World world) {
		this.gameType = GameType.NOT_SET;
		this.lastDestroyProgress = -1;
		this.world = world;
	}

	/**
	 * Copies the mode's capabilities into the player's abilities and pushes them to the client, so
	 * player must be non-null.
	 */
	public void setGameType(GameType gameType) {
		this.gameType = gameType;
		gameType.configurePlayerCapabilities(this.player.abilities);
		this.player.sendPlayerAbilities();
	}

	public GameType getGameType() {
		return this.gameType;
	}

	public boolean isCreative() {
		return this.gameType.isCreative();
	}

	/**
	 * Takes the argument only while no mode is chosen; an existing mode is kept. Either way the
	 * mode is re-applied through setGameType.
	 */
	public void initGameType(GameType gameType) {
		if (this.gameType == GameType.NOT_SET) {
			this.gameType = gameType;
		}
		this.setGameType(this.gameType);
	}

	public void tickDestruction() {
		++this.tickCount;
		if (this.hasDelayedDestroy) {
			// Elapsed time counts from the original dig start, not from the release.
			int readInt2 = this.tickCount - this.delayedStartTick;
			Block block3 = this.world.getBlock(this.delayedX, this.delayedY,
					this.delayedZ);
			if (block3.getMaterial() == BlockMaterial.AIR_TYPE) {
				this.hasDelayedDestroy = false;
			} else {
				float readFloat4 = block3.getPlayerRelativeBlockHardness(this.player,
						this.player.world, this.delayedX, this.delayedY,
						this.delayedZ);

				// Worked example: hardness 0.15 after 5 ticks gives 0.15 × 6 = 0.9, stage 9; one
				// tick later 0.15 × 7 = 1.05 breaks the block.
				float n = readInt2 + 1;
				readFloat4 *= n;

				int readInt5 = (int) (readFloat4 * 10.0f);
				if (readInt5 != this.lastDestroyProgress) {
					this.world.sendBlockBreakProgress(this.player.getEntityId(),
							this.delayedX, this.delayedY, this.delayedZ, readInt5);
					this.lastDestroyProgress = readInt5;
				}
				// Only the delayed path breaks a block here; the active dig below just reports
				// progress and waits for stopDestroyBlock.
				if (readFloat4 >= 1.0f) {
					this.hasDelayedDestroy = false;
					this.breakBlock(this.delayedX, this.delayedY, this.delayedZ);
				}
			}
		} else if (this.isDestroying) {
			Block readBlock1 = this.world.getBlock(this.destroyX, this.destroyY,
					this.destroyZ);
			if (readBlock1.getMaterial() == BlockMaterial.AIR_TYPE) {
				// Stage -1 clears the overlay once the block has vanished.
				this.world.sendBlockBreakProgress(this.player.getEntityId(),
						this.destroyX, this.destroyY, this.destroyZ, -1);
				this.lastDestroyProgress = -1;
				this.isDestroying = false;
			} else {
				int readInt6 = this.tickCount - this.destroyStartTick;

				float readFloat6 = readBlock1.getPlayerRelativeBlockHardness(
						this.player, this.player.world, this.destroyX,
						this.destroyY, this.destroyZ);

				float n = readInt6 + 1;
				float multipl = readFloat6 * n;

				float n2 = 10.0f;
				int readInt6New = (int) (multipl * n2);
				if (readInt6New != this.lastDestroyProgress) {
					this.world.sendBlockBreakProgress(this.player.getEntityId(),
							this.destroyX, this.destroyY, this.destroyZ, readInt6New);
					this.lastDestroyProgress = readInt6New;
				}
			}
		}
	}

	public void startDestroyBlock(int x, int y, int z, int hitSide) {
		// Adventure players may not dig positions they cannot edit.
		if (this.gameType.isAdventure() && !this.player.canPlayerEdit(x, y, z)) {
			return;
		}
		// Creative breaks instantly unless activating the block reports that it handled the click.
		if (this.isCreative()) {
			if (!this.world.activateBlock(null, x, y, z, hitSide)) {
				this.breakBlock(x, y, z);
			}
		} else {
			this.world.activateBlock(null, x, y, z, hitSide);
			// Survival ignores activateBlock's result. The start tick is recorded before hardness
			// is read.
			this.destroyStartTick = this.tickCount;
			// Stays 1.0 unless a non-air block supplies its relative hardness.
			float n = 1.0f;
			Block block9 = this.world.getBlock(x, y, z);
			if (block9.getMaterial() != BlockMaterial.AIR_TYPE) {
				block9.onBlockClicked(this.world, x, y, z, this.player);
				n = block9.getPlayerRelativeBlockHardness(this.player,
						this.player.world, x, y, z);
			}
			// Relative hardness of 1 or more breaks in a single hit.
			if (block9.getMaterial() != BlockMaterial.AIR_TYPE && n >= 1.0f) {
				this.breakBlock(x, y, z);
			} else {
				this.isDestroying = true;
				this.destroyX = x;
				this.destroyY = y;
				this.destroyZ = z;
				// Initial stage in tenths, e.g. hardness 0.25 gives stage 2.
				int n2 = (int) (n * 10.0f);
				this.world.sendBlockBreakProgress(this.player.getEntityId(), x, y,
						z, n2);
				this.lastDestroyProgress = n2;
			}
		}
	}

	public void stopDestroyBlock(int x, int y, int z) {
		// A release at any position other than the current dig is ignored.
		if (x == this.destroyX && y == this.destroyY && z == this.destroyZ) {
			int n = this.tickCount - this.destroyStartTick;
			Block block6 = this.world.getBlock(x, y, z);
			if (block6.getMaterial() != BlockMaterial.AIR_TYPE) {

				float multipl = n + 1;
				float readFloat6 = block6.getPlayerRelativeBlockHardness(this.player,
						this.player.world, x, y, z) * multipl;
				// Releasing at 70% or more counts as finished, e.g. hardness 0.2 held 3 ticks
				// gives 0.2 × 4 = 0.8 and breaks.
				if (readFloat6 >= 0.7f) {
					this.isDestroying = false;
					this.world.sendBlockBreakProgress(this.player.getEntityId(),
							x, y, z, -1);
					this.breakBlock(x, y, z);
				} else if (!this.hasDelayedDestroy) {
					this.isDestroying = false;
					this.hasDelayedDestroy = true;
					this.delayedX = x;
					this.delayedY = y;
					this.delayedZ = z;
					this.delayedStartTick = this.destroyStartTick;
				}
			}
		}
	}

	public void abortDestroyBlock(int x, int y, int z) {
		// Clears the overlay at the position recorded by startDestroyBlock.
		this.isDestroying = false;
		this.world.sendBlockBreakProgress(this.player.getEntityId(),
				this.destroyX, this.destroyY, this.destroyZ, -1);
	}

	private boolean removeBlock(int x, int y, int z) {
		Block block4 = this.world.getBlock(x, y, z);
		// Metadata is read before removal so both hooks receive the block's values from before it
		// became air. onBlockRemoved runs only when setBlockToAir succeeds.
		int readBlockMetadata5 = this.world.getBlockMetadata(x, y, z);
		block4.onBlockHarvested(this.world, x, y, z, readBlockMetadata5,
				this.player);
		boolean blockToAir6 = this.world.setBlockToAir(x, y, z);
		if (blockToAir6) {
			block4.onBlockRemoved(this.world, x, y, z, readBlockMetadata5);
		}
		return blockToAir6;
	}

	public boolean breakBlock(int x, int y, int z) {
		if (this.gameType.isAdventure() && !this.player.canPlayerEdit(x, y, z)) {
			return false;
		}

		// In creative, holding a sword prevents breaking.
		if (this.gameType.isCreative() && this.player.getHeldItem() != null
				&& this.player.getHeldItem().getType() instanceof ItemSword) {
			return false;
		}

		Block block5 = this.world.getBlock(x, y, z);
		int readBlockMetadata6 = this.world.getBlockMetadata(x, y, z);
		// Event 2001 carries the block id plus the metadata shifted to bit 12 and above, e.g. id 1
		// with metadata 2 gives 1 + 8192 = 8193.
		this.world.playEvent(this.player, 2001, x, y, z,
				Block.getIdFromBlock(block5)
						+ (this.world.getBlockMetadata(x, y, z) << 12));
		boolean removeBlock7 = this.removeBlock(x, y, z);

		if (this.isCreative()) {
			// Creative resends the block state to the client and skips tool wear and drops.
			this.player.connection.sendPacket(new BlockChangePacket(x, y, z, this.world));
		} else {
			ItemStack2 getHeldItem8 = this.player.getCurrentEquippedItem();
			// Harvestability is checked before the tool is used, because the tool may be destroyed
			// just after.
			boolean canHarvestBlock9 = this.player.canHarvestBlock(block5);
			if (getHeldItem8 != null) {
				getHeldItem8.onBlockDestroyed(this.world, block5, x, y, z, this.player);
				if (getHeldItem8.stackSize == 0) {
					this.player.destroyCurrentItem();
				}
			}
			// Drops happen only if the block was actually removed and the player can harvest it.
			if (removeBlock7 && canHarvestBlock9) {
				block5.harvestBlock(this.world, this.player, x, y, z,
						readBlockMetadata6);
			}
		}
		return removeBlock7;
	}

	public boolean useItem(Player2 player, World world,
			ItemStack2 itemStack3) {
		// Size and damage are captured before use so any change made by use can be detected.
		int readInt4 = itemStack3.stackSize;
		int itemDamage5 = itemStack3.getDamageValue();
		ItemStack2 onItemRightClick6 = itemStack3.use(world, player);
		// Counts as used when use returned a different stack, or one whose size or damage changed,
		// or whose enchantability is above 0.
		if (onItemRightClick6 != itemStack3
				|| (onItemRightClick6 != null && (onItemRightClick6.stackSize != readInt4
						|| onItemRightClick6.getEnchantability() > 0 || onItemRightClick6
						.getDamageValue() != itemDamage5))) {

			player.inventory.mainInventory[player.inventory.currentItem] = onItemRightClick6;
			if (this.isCreative()) {
				// Creative keeps the original count, and keeps the original damage only when the
				// stack has a tag.
				onItemRightClick6.stackSize = readInt4;
				if (onItemRightClick6.hasTag()) {
					onItemRightClick6.setDamage(itemDamage5);
				}
			}

			// An emptied stack clears the selected slot.
			if (onItemRightClick6.stackSize == 0) {
				player.inventory.mainInventory[player.inventory.currentItem] = null;
			}

			// Non-creative players get their inventory resent so the client matches the server.
			if (!player.abilities.creativeMode) {
				((ServerPlayer2) player)
						.sendContainerToPlayer(player.inventoryContainer);
			}
			return true;
		}
		return false;
	}

	public boolean useItemOnBlock(Player2 player, World world,
			ItemStack2 itemStack3, int x, int y, int z, int hitSide,
			float hitOffsetX, float hitOffsetY, float hitOffsetZ) {
		// Activating the block takes priority unless the player is sneaking while holding
		// something.
		if ((!player.isSneaking() || player.getHeldItem() == null)
				&& world
				.getBlock(x, y, z)
				.onBlockActivated(world, x, y, z, player, hitSide, hitOffsetX,
						hitOffsetY, hitOffsetZ)) {
			return true;
		}

		if (itemStack3 == null) {
			return false;
		}

		if (this.isCreative()) {
			// Creative uses the item but then restores its damage and count, so nothing is
			// consumed.
			int readInt11 = itemStack3.getDamageValue();
			int readInt12 = itemStack3.stackSize;
			boolean onItemUse13 = itemStack3.useOn(player, world, x, y, z,
					hitSide, hitOffsetX, hitOffsetY, hitOffsetZ);
			itemStack3.setDamage(readInt11);
			itemStack3.stackSize = readInt12;
			return onItemUse13;
		}
		return itemStack3.useOn(player, world, x, y, z, hitSide, hitOffsetX,
				hitOffsetY, hitOffsetZ);
	}

	public void setWorld(ServerWorld newWorld) {
		this.world = newWorld;
	}
}
