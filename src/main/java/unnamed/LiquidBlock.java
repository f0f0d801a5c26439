/*
 * Shared behaviour for liquid blocks whose flow level is kept in block metadata, where values of 8
 * and above count as level 0. getFlowLevel feeds getFlowVector, which sums level differences with
 * the four horizontal neighbours into a push direction. addVelocityToEntity and getFlowDirection
 * both use that direction. The rest sets face visibility, colour, light and tick rate by material,
 * plays random sounds and particles, and turns WATER_TYPE blocks touching SAND_TYPE into obsidian
 * or cobblestone. registerIcons must run before getIcon or getIconByName, because both read the
 * icons array it fills.
 */
package unnamed;

import java.util.Random;

public abstract class LiquidBlock extends Block
{
	private Icon[] icons;
	private static final String[] strings;
	static
	{
		// the string table is stored XOR-encoded with a five-value key
		String[] table = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		for(int n = 0; n < table.length; n++)
		{
			char[] chars = table[n].toCharArray();
			for(int i = 0; i < chars.length; i++)
			{
				switch(i % 5)
				{
					case 0:
						chars[i] ^= 0x58;
					break;
					case 1:
						chars[i] ^= 0x1e;
					break;
					case 2:
						chars[i] ^= 0x1;
					break;
					case 3:
						chars[i] ^= 0x5f;
					break;
					default:
						chars[i] ^= 0x1c;
					break;
				}
			}
			table[n] = new String(chars).intern();
		}
		strings = table;
	}
	protected LiquidBlock(BlockMaterial material)
	{
		super(material);
		float f = 0.0F;
		float f1 = 0.0F;
		// f and f1 are both zero, so the bounds are the full unit cube.
		setBlockBounds(
				0.0F + f1,
				0.0F + f,
				0.0F + f1,
				1.0F + f1,
				1.0F + f,
				1.0F + f1
	);
		setTickRandomly(true);
	}

	@Override
	public boolean shouldRenderFace(BlockAccess blockAccess, int i, int j, int k)
	{
		return blockMaterial != BlockMaterial.WATER_TYPE;
	}

	@Override
	public int getRenderColor()
	{
		return 16777215;
	}

	@Override
	public int getBlendedColor(BlockAccess blockAccess, int i, int j, int k)
	{
		// Only SAND_TYPE blends; every other material returns plain white.
		if(blockMaterial != BlockMaterial.SAND_TYPE)
			return 16777215;

		// average the colour of the 3x3 area around the block
		int il = 0;
		int i1 = 0;
		int j1 = 0;
		// Each channel is summed over the nine columns around (i, k) and divided by 9. If all nine
		// columns hold 0x336699, the result is 0x336699 again.
		for(int k1 = -1; k1 <= 1; k1++)
		{
			for(int l1 = -1; l1 <= 1; l1++) {
				int i2 = blockAccess.getChunkAt(i + l1, k + k1).colorMultiplier;
				il += (i2 & 16711680) >> 16;
				i1 += (i2 & 65280) >> 8;
				j1 += i2 & 255;
			}
		}

		return (il / 9 & 255) << 16 | (i1 / 9 & 255) << 8 | j1 / 9 & 255;
	}

	public static float getLiquidHeight(int i)
	{
		// Levels 8 and above count as 0, and level n gives (n + 1) / 9. Level 0 gives about 0.111
		// and level 7 gives 8/9.
		if(i >= 8)
			i = 0;
		return (float)(i + 1) / 9F;
	}

	@Override
	public Icon getIcon(int i, int j)
	{
		// Sides 0 and 1 use the first icon; all other sides use the second.
		return i == 0 || i == 1 ? icons[0] : icons[1];
	}

	protected int getFlowLevelIfSame(World world, int i, int j, int k)
	{
		// Unlike getFlowLevel, this returns the raw metadata, including values of 8 and above.
		if(world.getBlock(i, j, k).getMaterial() == blockMaterial)
			return world.getBlockMetadata(i, j, k);
		else
			return -1;
	}

	protected int getFlowLevel(BlockAccess blockAccess, int i, int j, int k)
	{
		// Returns -1 when the block there is not this liquid, so callers can tell "no liquid"
		// apart from level 0.
		if(blockAccess.getBlockState(i, j, k).getMaterial() != blockMaterial)
			return -1;

		int l = blockAccess.getBlockMetadata(i, j, k);
		if(l >= 8)
			l = 0;

		return l;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean isTileEntityProvider()
	{
		return false;
	}

	@Override
	public boolean isFaceSolid(int i, boolean flag)
	{
		// Only side 0 counts as solid, and only when flag is set.
		return flag && i == 0;
	}

	@Override
	public boolean shouldSideBeRendered(BlockAccess blockAccess, int i, int j, int k, int side)
	{
		BlockMaterial blockmaterial = blockAccess.getBlockState(i, j, k).getMaterial();
		// A neighbour of the same liquid hides the shared face. Otherwise the top side (1) is
		// always drawn, an ORE_TYPE neighbour hides the face, and anything else defers to Block.
		if(blockmaterial == blockMaterial)
			return false;
		if(side == 1)
			return true;
		else
			return blockmaterial == BlockMaterial.ORE_TYPE ? false : super.shouldSideBeRendered(blockAccess, i, j, k, side);
	}

	@Override
	public boolean shouldRenderSide(BlockAccess blockAccess, int i, int j, int k, int l)
	{
		if(blockAccess.getBlockState(i, j, k).getMaterial() == blockMaterial)
			return false;
		if(l == 1)
			return true;
		else
			return super.shouldRenderSide(blockAccess, i, j, k, l);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k)
	{
		// Returns a box only while the liquidCollision setting is enabled. For a full block at
		// (10, 64, 5) it spans x 10.2 to 10.8 and z 5.2 to 5.8, with its top at 65, or at 64.3
		// when lowLiquidCollision is on.
		if(Client2.INSTANCE.renderer.liquidCollision.isEnabled()) {
			return AxisAlignedBB.of(i + minX + 0.2D, j + minY, k + minZ + 0.2D, i + maxX - 0.2D, j + maxY - (Client2.INSTANCE.renderer.lowLiquidCollision.isEnabled() ? 0.7D : 0.0D), k + maxZ - 0.2D);
		}

		return null;
	}

	@Override
	public int getRenderType()
	{
		return 4;
	}

	@Override
	public Item2 getItemDropped(int i, Random random, int j)
	{
		return null;
	}

	@Override
	public int quantityDropped(Random random)
	{
		return 0;
	}

	private Vec3 getFlowVector(BlockAccess blockAccess, int i, int j, int k)
	{
		// Starts from a zero vector and adds one unit step per horizontal neighbour, scaled by the
		// level difference.
		Vec3 vec3d = blockAccess.getWorldInfo().create(0D, 0D, 0D);
		int flowLevel = getFlowLevel(blockAccess, i, j, k);
		for(int direction = 0; direction < 4; direction++)
		{
			int i1 = i;
			int k1 = k;

			// Directions 0 to 3 step to -x, -z, +x and +z in turn.
			if(direction == 0)
				i1--;
			if(direction == 1)
				k1--;
			if(direction == 2)
				i1++;
			if(direction == 3)
				k1++;

			int comparedLevel = getFlowLevel(blockAccess, i1, j, k1);

			if(comparedLevel < 0)
			{
				// A non-liquid neighbour only counts when it is non-collidable and has this liquid
				// below it; that lower level is compared against the own level minus 8.
				if(!blockAccess.getBlockState(i1, j, k1).getMaterial().isCollidable())
				{
					comparedLevel = getFlowLevel(blockAccess, i1, j - 1, k1);
					if(comparedLevel >= 0)
					{
						int strength = comparedLevel - (flowLevel - 8);
						vec3d = vec3d.addVector((i1 - i) * strength, (j - j) * strength, (k1 - k) * strength);
					}
				}
			}

			else if(comparedLevel >= 0)
			{
				// If the own level is 2 and the neighbour's level is 5, the strength is 3 and the
				// vector gains 3 in that neighbour's direction. Higher levels therefore pull the
				// flow toward them.
				int strength = comparedLevel - flowLevel;
				vec3d = vec3d.addVector((i1 - i) * strength, (j - j) * strength, (k1 - k) * strength);
			}
		}

		// For metadata of 8 or above, the vector is normalized and pushed 6 downward if any of the
		// eight side faces on this level or the level above would be drawn.
		if(blockAccess.getBlockMetadata(i, j, k) >= 8)
		{
			boolean flag = false;

			if(flag || shouldSideBeRendered(blockAccess, i, j, k - 1, 2))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i, j, k + 1, 3))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i - 1, j, k, 4))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i + 1, j, k, 5))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i, j + 1, k - 1, 2))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i, j + 1, k + 1, 3))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i - 1, j + 1, k, 4))
				flag = true;
			if(flag || shouldSideBeRendered(blockAccess, i + 1, j + 1, k, 5))
				flag = true;
			if(flag)
				vec3d = vec3d.normalize().addVector(0D, -6D, 0D);
		}

		vec3d = vec3d.normalize();
		return vec3d;
	}

	@Override
	public void addVelocityToEntity(World world, int i, int j, int k, Entity entity, Vec3 vec3d)
	{
		// vec3d is an accumulator: the flow direction is added to it in place rather than
		// returned.
		Vec3 flowVector = getFlowVector(world, i, j, k);
		vec3d.x += flowVector.x;
		vec3d.y += flowVector.y;
		vec3d.z += flowVector.z;
	}

	@Override
	public int tickRate(World world)
	{
		// SAND_TYPE ticks every 5, WATER_TYPE every 30 (or every 10 when the provider's isNether
		// flag is set), and anything else returns 0.
		return blockMaterial != BlockMaterial.SAND_TYPE ? blockMaterial != BlockMaterial.WATER_TYPE ? 0 : world.provider.isNether ? 10 : 30 : 5;
	}

	@Override
	public int getPackedLightmapCoords(BlockAccess blockAccess, int i, int j, int k)
	{
		// Takes the larger low byte and the larger bits 16 to 23 of this block and the block
		// above. 0x000A0004 and 0x00050008 give 0x000A0008.
		int l = blockAccess.getLightLevel(i, j, k, 0);
		int i1 = blockAccess.getLightLevel(i, j + 1, k, 0);
		int j1 = l & 255;
		int k1 = i1 & 255;
		int l1 = l >> 16 & 255;
		int i2 = i1 >> 16 & 255;
		return (j1 > k1 ? j1 : k1) | (l1 > i2 ? l1 : i2) << 16;
	}

	@Override
	public int getLightValue()
	{
		return blockMaterial != BlockMaterial.SAND_TYPE ? 0 : 1;
	}

	@Override
	public void randomDisplayTick(World world, int i, int j, int k, Random random)
	{
		if(blockMaterial == BlockMaterial.SAND_TYPE)
		{
			// One tick in 10 spawns a particle, but only at level 0 or at 8 and above.
			if(random.nextInt(10) == 0)
			{
				int level = world.getBlockMetadata(i, j, k);

				if(level <= 0 || level >= 8)
					world.spawnParticle(LiquidBlock.strings[10], i + random.nextFloat(), j + random.nextFloat(), k + random.nextFloat(), 0.0D, 0.0D, 0.0D);
			}

			float d = 0.0625F;

			for(int l = 0; l < 0; l++)
			{
				int direction = random.nextInt(4);
				int i1 = i;
				int k1 = k;

				if(direction == 0)
					i1--;
				if(direction == 1)
					i1++;
				if(direction == 2)
					k1--;
				if(direction == 3)
					k1++;

				if(world.getBlock(i1, j, k1).getMaterial() != BlockMaterial.AIR_TYPE)
					continue;
				if(world.getBlock(i1, j - 1, k1).getMaterial().isCollidable() || world.getBlock(i1, j - 1, k1).getMaterial().isAir())
				{
					double d1 = i + random.nextFloat();
					double d2 = j + random.nextFloat();
					double d3 = k + random.nextFloat();

					if(direction == 0)
						d1 = i - d;
					if(direction == 1)
						d1 = (i + 1) + d;
					if(direction == 2)
						d3 = k - d;
					if(direction == 3)
						d3 = (k + 1) + d;

					double d4 = 0.0D;
					double d5 = 0.0D;

					if(direction == 0)
						d4 = -d;
					if(direction == 1)
						d4 = d;
					if(direction == 2)
						d5 = -d;
					if(direction == 3)
						d5 = d;

					world.spawnParticle(LiquidBlock.strings[9], d1, d2, d3, d4, 0.0D, d5);
				}
			}
		}

		// One tick in 64 plays a sound, but only for levels 1 to 7.
		if(blockMaterial == BlockMaterial.SAND_TYPE && random.nextInt(64) == 0)
		{
			int level = world.getBlockMetadata(i, j, k);
			if(level > 0 && level < 8)
				world.playSound((float)i + 0.5F, (float)j + 0.5F, (float)k + 0.5F, LiquidBlock.strings[8], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
		}

		// Only WATER_TYPE with air above gets surface effects: a particle and sound at the top
		// face (j + maxY) one tick in 100, and a separate sound one tick in 200.
		if(blockMaterial == BlockMaterial.WATER_TYPE && world.getBlock(i, j + 1, k).getMaterial() == BlockMaterial.AIR_TYPE && !world.getBlock(i, j + 1, k).isTileEntityProvider())
		{
			if(random.nextInt(100) == 0)
			{
				double xOffset = i + random.nextFloat();
				double yPos = j + maxY;
				double zOffset = k + random.nextFloat();

				world.spawnParticle(LiquidBlock.strings[13], xOffset, yPos, zOffset, 0.0D, 0.0D, 0.0D);
				world.playSound(xOffset, yPos, zOffset, LiquidBlock.strings[6], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}

			if(random.nextInt(200) == 0)
				world.playSound(i, j, k, LiquidBlock.strings[12], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
		}

		// Applies to any material: one tick in 10, if the block below is solid ground and the one
		// under that is not collidable, a particle is spawned just under the block (j - 1.05).
		// Which particle depends on the material.
		if(random.nextInt(10) == 0 && World.isSolidGroundAt(world, i, j - 1, k) && !world.getBlock(i, j - 2, k).getMaterial().isCollidable())
		{
			double xPos = i + random.nextFloat();
			double yPos = j - 1.05D;
			double zPos = k + random.nextFloat();

			if(blockMaterial == BlockMaterial.SAND_TYPE)
				world.spawnParticle(LiquidBlock.strings[11], xPos, yPos, zPos, 0.0D, 0.0D, 0.0D);
			else
				world.spawnParticle(LiquidBlock.strings[7], xPos, yPos, zPos, 0.0D, 0.0D, 0.0D);
		}
	}

	public static double getFlowDirection(BlockAccess blockAccess, int i, int j, int k, BlockMaterial material)
	{
		Vec3 vec3d = null;

		// material picks which shared block's flow vector is read: SAND_TYPE uses Blocks.lava and
		// WATER_TYPE uses Blocks.water.
		if(material == BlockMaterial.SAND_TYPE)
			vec3d = Blocks.lava.getFlowVector(blockAccess, i, j, k);
		if(material == BlockMaterial.WATER_TYPE)
			vec3d = Blocks.water.getFlowVector(blockAccess, i, j, k);
		// Returns -1000 when there is no horizontal flow. Otherwise it returns the heading in
		// radians shifted by a quarter turn, so flow toward +x gives atan2(0, 1) - π/2 = -π/2.
		if(vec3d.x == 0.0D && vec3d.z == 0.0D)
			return -1000D;
		else
			return Math.atan2(vec3d.z, vec3d.x) - 1.5707963267948966D;
	}

	@Override
	public void onBlockAdded(World world, int i, int j, int k)
	{
		checkForHarden(world, i, j, k);
	}

	@Override
	public void neighborChanged(World world, int i, int j, int k, Block l)
	{
		checkForHarden(world, i, j, k);
	}

	protected void checkForHarden(World world, int i, int j, int k)
	{
		// Stops if the block at this position is no longer this one.
		if(world.getBlock(i, j, k) != this)
			return;

		if(blockMaterial == BlockMaterial.WATER_TYPE)
		{
			boolean flag = false;
			// The flag ends up true if any of the four horizontal neighbours or the block above
			// has SAND_TYPE material.
			if(flag || world.getBlock(i, j, k - 1).getMaterial() == BlockMaterial.SAND_TYPE)
				flag = true;
			if(flag || world.getBlock(i, j, k + 1).getMaterial() == BlockMaterial.SAND_TYPE)
				flag = true;
			if(flag || world.getBlock(i - 1, j, k).getMaterial() == BlockMaterial.SAND_TYPE)
				flag = true;
			if(flag || world.getBlock(i + 1, j, k).getMaterial() == BlockMaterial.SAND_TYPE)
				flag = true;
			if(flag || world.getBlock(i, j + 1, k).getMaterial() == BlockMaterial.SAND_TYPE)
				flag = true;
			if(flag)
			{
				int level = world.getBlockMetadata(i, j, k);

				// Level 0 becomes obsidian and levels 1 to 4 become cobblestone. Higher levels
				// stay unchanged, but the mix effects still play.
				if(level == 0) {
					world.setBlock(i, j, k, Blocks.obsidian);
				} else if(level <= 4) {
					world.setBlock(i, j, k, Blocks.cobblestone);
				}

				triggerMixEffects(world, i, j, k);
			}
		}
	}

	protected void triggerMixEffects(World world, int i, int j, int k)
	{
		// Pitch is 2.6 plus the difference of two random floats times 0.8, so it falls between 1.8
		// and 3.4. Eight particles follow at random spots 1.2 above the block.
		world.playSoundEffect(i + 0.5F, j + 0.5F, k + 0.5F, LiquidBlock.strings[1], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
		for(int l = 0; l < 8; l++)
		{
			world.spawnParticle(LiquidBlock.strings[0], i + Math.random(), j + 1.2D, k + Math.random(), 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public void registerIcons(IconRegister iconRegister)
	{
		// The order in each icon array matters: getIcon uses index 0 for the top and bottom faces
		// and index 1 for the sides.
		if(blockMaterial == BlockMaterial.WATER_TYPE)
		{
			icons = (new Icon[] {
					iconRegister.registerIcon(LiquidBlock.strings[3]),
					iconRegister.registerIcon(LiquidBlock.strings[4])
			});
		} else
		{
			icons = (new Icon[] {
					iconRegister.registerIcon(LiquidBlock.strings[5]),
					iconRegister.registerIcon(LiquidBlock.strings[2])
			});
		}
	}

	public static Icon getIconByName(String s)
	{
		// Compares by reference, so only the interned table strings themselves match. Entries 5
		// and 2 give lava icons 0 and 1, entries 3 and 4 give water icons 0 and 1, and anything
		// else gives null.
		return s != strings[5] ? s != strings[2] ? s != strings[3] ? s != strings[4] ? null : Blocks.water.icons[1] : Blocks.water.icons[0] : Blocks.lava.icons[1] : Blocks.lava.icons[0];
	}
}
