/*
 * Implements fire as a non-solid, non-colliding block whose metadata is an age from 0 to 15. Two
 * 256-entry tables, keyed by block id and filled through setFireInfo from registerFireInfos, drive
 * the spread. The encouragement table sets how likely tryCatchFire is to replace a face neighbor,
 * while the flammability table feeds hasNeighborFire, isFlammableAt and getNeighborEncouragement.
 * Each scheduled updateTick ages the fire and reschedules itself. It then removes the fire when
 * rain, missing support or age call for it, and otherwise tries to ignite adjacent blocks and air
 * cells in a box reaching four blocks up. Placement and neighbor changes drop the fire when it has
 * neither solid ground below nor a flammable neighbor.
 */
package unnamed;

import java.util.Random;

public class FireBlock extends Block
{
	/**
	 * Per block id: a value above 0 counts as fuel for hasNeighborFire and isFlammableAt, and the
	 * largest value around an air cell drives spread into it; ids outside 0..255 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] flammability = new int[256];
	/**
	 * Per block id: the weight tryCatchFire compares against its random bound; 0 means the block
	 * never catches.
	 */
	private int[] encouragement = new int[256];
	private Icon[] fireIcons;
	private static final String[] strings;

	protected FireBlock()
	{
		super(BlockMaterial.WEB_TYPE);
		this.setTickRandomly(true);
	}

	/**
	 * Fills the tables on the shared Blocks.fire instance, so it must run after that instance and
	 * every listed block exist; leaves, for example, get 30 and 60, and logs get 5 and 5.
	 */
	public static void registerFireInfos()
	{
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.planks), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.doubleWoodenSlab), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.woodenSlab), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.FENCE), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.oakStairs), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.birchStairs), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.spruceStairs), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.jungleStairs), 5, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.log), 5, 5);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.log2), 5, 5);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.leaves), 30, 60);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.leaves2), 30, 60);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.bookshelf), 30, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.tnt), 15, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.tallGrass), 60, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.clusterBlock), 60, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.yellowFlower), 60, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.RED_FLOWER), 60, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.wool), 30, 60);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.VINE), 15, 100);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.coalBlock), 5, 5);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.HAY_BLOCK), 60, 20);
		Blocks.fire.setFireInfo(Block.getIdFromBlock(Blocks.carpet), 60, 20);
	}

	/**
	 * A later call for the same id overwrites the earlier values.
	 */
	public void setFireInfo(int blockId, int flammabilityValue, int encouragementValue)
	{
		this.flammability[blockId] = flammabilityValue;
		this.encouragement[blockId] = encouragementValue;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		// No collision box, so entities pass through.
		return null;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 3;
	}

	@Override
	public int quantityDropped(Random random)
	{
		return 0;
	}

	@Override
	public int tickRate(World world)
	{
		// Callers add random.nextInt(10), so the real delay is 30..39 ticks.
		return 30;
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random)
	{
		// The whole tick does nothing unless the game rule named by strings[2] is true, and in
		// that case no further tick is scheduled either.
		if (world.getGameRules().getBoolean(strings[2]))
		{
			// Fire on netherrack, or on bedrock in an EndWorldProvider world, counts as infinite:
			// rain, lack of fuel and old age never remove it.
			boolean infiniteBurn = world.getBlock(x, y - 1, z) == Blocks.netherrack;

			if (world.provider instanceof EndWorldProvider && world.getBlock(x, y - 1, z) == Blocks.bedrock)
			{
				infiniteBurn = true;
			}

			if (!this.canPlaceBlockAt(world, x, y, z))
			{
				world.setBlockToAir(x, y, z);
			}

			// Rain at this cell or at any of its four horizontal neighbors puts out fire that is
			// not infinite.
			if (!infiniteBurn && world.isRaining() && (world.isRainingAt(x, y, z) || world.isRainingAt(x - 1, y, z) || world.isRainingAt(x + 1, y, z) || world.isRainingAt(x, y, z - 1) || world.isRainingAt(x, y, z + 1)))
			{
				world.setBlockToAir(x, y, z);
			}
			else
			{
				int ownAge = world.getBlockMetadata(x, y, z);

				// nextInt(3) / 2 is 1 only when nextInt returns 2, so the age rises by one with
				// chance 1/3 and never passes 15.
				if (ownAge < 15)
				{
					world.setBlockMetadataWithNotify(x, y, z, ownAge + random.nextInt(3) / 2, 4);
				}

				world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world) + random.nextInt(10));

				// With no flammable face neighbor, the fire survives only while it stands on solid
				// ground and is at age 3 or less.
				if (!infiniteBurn && !this.hasNeighborFire(world, x, y, z))
				{
					if (!World.isSolidGroundAt(world, x, y - 1, z) || ownAge > 3)
					{
						world.setBlockToAir(x, y, z);
					}
				}
				else if (infiniteBurn || this.isFlammableAt(world, x, y - 1, z) || ownAge != 15 || random.nextInt(4) != 0)
				{
					boolean wet = world.isBlockHighHumidity(x, y, z);
					int extraChance = 0;

					if (wet)
					{
						// High humidity lowers the face bounds from 300/250 to 250/200, making
						// each face catch more easily.
						extraChance = -50;
					}

					// Horizontal faces use bound 300 and the faces above and below use 250; a
					// leaves block beside dry fire catches with chance 60/300 = 1/5.
					this.tryCatchFire(world, x + 1, y, z, 300 + extraChance, random, ownAge);
					this.tryCatchFire(world, x - 1, y, z, 300 + extraChance, random, ownAge);
					this.tryCatchFire(world, x, y - 1, z, 250 + extraChance, random, ownAge);
					this.tryCatchFire(world, x, y + 1, z, 250 + extraChance, random, ownAge);
					this.tryCatchFire(world, x, y, z - 1, 300 + extraChance, random, ownAge);
					this.tryCatchFire(world, x, y, z + 1, 300 + extraChance, random, ownAge);

					// Visits a 3 by 3 column from one below to four above, 54 cells minus the
					// fire's own.
					for (int spreadX = x - 1; spreadX <= x + 1; ++spreadX)
					{
						for (int spreadZ = z - 1; spreadZ <= z + 1; ++spreadZ)
						{
							for (int spreadY = y - 1; spreadY <= y + 4; ++spreadY)
							{
								if (spreadX != x || spreadY != y || spreadZ != z)
								{
									int difficulty = 100;

									// Each cell higher than one above costs an extra 100: y+2
									// gives 200 and y+4 gives 400, so upward spread fades with
									// height.
									if (spreadY > y + 1)
									{
										difficulty += (spreadY - (y + 1)) * 100;
									}

									// Zero unless the cell is air with at least one fuel neighbor.
									int encouragement = this.getNeighborEncouragement(world, spreadX, spreadY, spreadZ);

									if (encouragement > 0)
									{
										// With a planks neighbor (5), the difficulty term at 2 and
										// age 0, this gives (5 + 40 + 14) / 30 = 1, so a
										// same-level cell ignites when nextInt(100) <= 1, a chance
										// of 2/100; older fire divides by more and spreads less.
										int moreTries = (encouragement + 40 + world.difficulty.func_151525_a() * 7) / (ownAge + 30);

										if (wet)
										{
											// Humidity halves the tries, and integer division can
											// drop them to 0, which stops spread into that cell.
											moreTries /= 2;
										}

										// Spread needs the roll to pass and no rain at the target
										// or at its four horizontal neighbors.
										if (moreTries > 0 && random.nextInt(difficulty) <= moreTries && (!world.isRaining() || !world.isRainingAt(spreadX, spreadY, spreadZ)) && !world.isRainingAt(spreadX - 1, spreadY, spreadZ) && !world.isRainingAt(spreadX + 1, spreadY, spreadZ) && !world.isRainingAt(spreadX, spreadY, spreadZ - 1) && !world.isRainingAt(spreadX, spreadY, spreadZ + 1))
										{
											// nextInt(5) / 4 is 1 only for 4, so the new fire is
											// one older than its source with chance 1/5, capped at
											// 15.
											int newAge = ownAge + random.nextInt(5) / 4;

											if (newAge > 15)
											{
												newAge = 15;
											}

											world.setBlock(spreadX, spreadY, spreadZ, this, newAge, 3);
										}
									}
								}
							}
						}
					}
				}
				else
				{
					// Reached only by fire that is not infinite, at age 15, with nothing flammable
					// below, on a 1 in 4 roll.
					world.setBlockToAir(x, y, z);
				}
			}
		}
	}

	@Override
	public boolean isCollidable()
	{
		return false;
	}

	private void tryCatchFire(World world, int x, int y, int z, int randBound, Random random, int ownAge)
	{
		// Reads the encouragement table for the neighbor; blocks never given a value keep 0 and
		// never pass the roll below.
		int neighborFlammability = this.encouragement[Block.getIdFromBlock(world.getBlock(x, y, z))];

		if (random.nextInt(randBound) < neighborFlammability)
		{
			// TNT is checked before replacement because the block at this position is gone
			// afterwards.
			boolean wasTnt = world.getBlock(x, y, z) == Blocks.tnt;

			// At age 0 the neighbor becomes fire with chance 5/10, and at age 15 only with chance
			// 5/25; otherwise it burns away to air.
			if (random.nextInt(ownAge + 10) < 5 && !world.isRainingAt(x, y, z))
			{
				int newAge = ownAge + random.nextInt(5) / 4;

				if (newAge > 15)
				{
					newAge = 15;
				}

				world.setBlock(x, y, z, this, newAge, 3);
			}
			else
			{
				world.setBlockToAir(x, y, z);
			}

			if (wasTnt)
			{
				Blocks.tnt.onBlockRemoved(world, x, y, z, 1);
			}
		}
	}

	private boolean hasNeighborFire(World world, int x, int y, int z)
	{
		// True when any of the six face neighbors has a flammability entry above 0, checked in +x,
		// -x, -y, +y, -z, +z order and stopping at the first hit.
		return this.isFlammableAt(world, x + 1, y, z) ? true : (this.isFlammableAt(world, x - 1, y, z) ? true : (this.isFlammableAt(world, x, y - 1, z) ? true : (this.isFlammableAt(world, x, y + 1, z) ? true : (this.isFlammableAt(world, x, y, z - 1) ? true : this.isFlammableAt(world, x, y, z + 1)))));
	}

	private int getNeighborEncouragement(World world, int x, int y, int z)
	{
		int start = 0;
		// Only air can receive spread; any other block yields 0.
		if (!world.isAirBlock(x, y, z))
		{
			return 0;
		}
		else
		{
			// Folds the six face neighbors into the largest flammability value, starting from 0.
			int maxChance = this.getMaxEncouragement(world, x + 1, y, z, start);
			maxChance = this.getMaxEncouragement(world, x - 1, y, z, maxChance);
			maxChance = this.getMaxEncouragement(world, x, y - 1, z, maxChance);
			maxChance = this.getMaxEncouragement(world, x, y + 1, z, maxChance);
			maxChance = this.getMaxEncouragement(world, x, y, z - 1, maxChance);
			maxChance = this.getMaxEncouragement(world, x, y, z + 1, maxChance);
			return maxChance;
		}
	}

	@Override
	public boolean isSolidBlock()
	{
		return false;
	}

	public boolean isFlammableAt(BlockAccess world, int x, int y, int z)
	{
		return this.flammability[Block.getIdFromBlock(world.getBlockState(x, y, z))] > 0;
	}

	public int getMaxEncouragement(World world, int x, int y, int z, int better)
	{
		int value = this.flammability[Block.getIdFromBlock(world.getBlock(x, y, z))];
		// Returns the larger of the block's flammability and better, so chained calls keep a
		// running maximum.
		return value > better ? value : better;
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		// Fire may stand on solid ground or, without it, next to any fuel.
		return World.isSolidGroundAt(world, x, y - 1, z) ? true : this.hasNeighborFire(world, x, y, z);
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block neighbor)
	{
		// Applies the same rule as canPlaceBlockAt whenever a neighbor changes.
		if (!World.isSolidGroundAt(world, x, y - 1, z) && !this.hasNeighborFire(world, x, y, z))
		{
			world.setBlockToAir(x, y, z);
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		// In dimensions numbered 0 or below, a portal is tried first; when one forms, the fire is
		// left without a scheduled tick.
		if (world.provider.dimension > 0 || !Blocks.portal.tryToCreatePortal(world, x, y, z))
		{
			if (World.isSolidGroundAt(world, x, y - 1, z) || this.hasNeighborFire(world, x, y, z))
			{
				// The first tick, 30..39 ticks later, starts the updateTick cycle.
				world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world) + world.rand.nextInt(10));
			}
			else
			{
				world.setBlockToAir(x, y, z);
			}
		}
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random)
	{
		// Plays strings[4] with chance 1/24 per display tick, at volume 1..2 and pitch 0.3..1.0.
		if (random.nextInt(24) == 0)
		{
			world.playSound(x + 0.5F, y + 0.5F, z + 0.5F, strings[4], 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
		}

		int count;
		float particleX;
		float particleY;
		float particleZ;

		// Fire resting on neither solid ground nor fuel draws two particles on each fuel face,
		// within 0.1 of that face; otherwise three particles fill the upper half of the cell.
		if (!World.isSolidGroundAt(world, x, y - 1, z) && !Blocks.fire.isFlammableAt(world, x, y - 1, z))
		{
			if (Blocks.fire.isFlammableAt(world, x - 1, y, z))
			{
				for (count = 0; count < 2; ++count)
				{
					particleX = x + random.nextFloat() * 0.1F;
					particleY = y + random.nextFloat();
					particleZ = z + random.nextFloat();
					world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, x + 1, y, z))
			{
				for (count = 0; count < 2; ++count)
				{
					particleX = x + 1 - random.nextFloat() * 0.1F;
					particleY = y + random.nextFloat();
					particleZ = z + random.nextFloat();
					world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, x, y, z - 1))
			{
				for (count = 0; count < 2; ++count)
				{
					particleX = x + random.nextFloat();
					particleY = y + random.nextFloat();
					particleZ = z + random.nextFloat() * 0.1F;
					world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, x, y, z + 1))
			{
				for (count = 0; count < 2; ++count)
				{
					particleX = x + random.nextFloat();
					particleY = y + random.nextFloat();
					particleZ = z + 1 - random.nextFloat() * 0.1F;
					world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}
			}

			if (Blocks.fire.isFlammableAt(world, x, y + 1, z))
			{
				for (count = 0; count < 2; ++count)
				{
					particleX = x + random.nextFloat();
					particleY = y + 1 - random.nextFloat() * 0.1F;
					particleZ = z + random.nextFloat();
					world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				}
			}
		}
		else
		{
			for (count = 0; count < 3; ++count)
			{
				particleX = x + random.nextFloat();
				particleY = y + random.nextFloat() * 0.5F + 0.5F;
				particleZ = z + random.nextFloat();
				world.spawnParticle(strings[3], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	public void registerIcons(IconRegister iconRegister)
	{
		// Two layer icons, the base name plus strings[0] and plus strings[1]; getFireIcon accepts
		// layer 0 or 1 only after this runs.
		this.fireIcons = new Icon[] { iconRegister.registerIcon(this.getIconName() + strings[0]), iconRegister.registerIcon(this.getIconName() + strings[1]) };
	}

	public Icon getFireIcon(int layer)
	{
		return this.fireIcons[layer];
	}

	@Override
	public Icon getIcon(int side, int metadata)
	{
		// Always returns the first layer, whatever the side or metadata.
		return this.fireIcons[0];
	}

	@Override
	public PaletteColor getMapColor(int meta)
	{
		return PaletteColor.COLOR_4;
	}

	static
	{
		String[] encoded = new String[] { "", "", "", "", "" };
		strings = new String[encoded.length];

		// each character is XORed with a key that repeats every five characters
		for (int entry = 0; entry < encoded.length; ++entry)
		{
			char[] chars = encoded[entry].toCharArray();

			for (int index = 0; index < chars.length; ++index)
			{
				int enc;
				switch (index % 5)
				{
				case 0:
					enc = 66;
					break;
				case 1:
					enc = 109;
					break;
				case 2:
					enc = 19;
					break;
				case 3:
					enc = 71;
					break;
				default:
					enc = 83;
				}

				chars[index] = (char) (chars[index] ^ enc);
			}

			strings[entry] = (new String(chars)).intern();
		}
	}
}
