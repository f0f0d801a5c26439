/*
 * Directional block that turns a two-high column beneath it into a mob when it is added. On two
 * soul sand blocks it clears the three blocks and spawns a blaze. On two iron blocks with a
 * crossbar at the middle layer along x or z, it clears all five blocks, spawns a charged Golem and
 * notifies the neighbours. onBlockPlacedBy stores a facing taken from the placer's yaw in
 * metadata, and getIcon uses that metadata to choose which side shows the alternate icon.
 */
package unnamed;

public class GolemBlock extends BaseBlock {
	/**
	 * Chooses which suffix registerIcons appends to the alternate icon name.
	 */
	private boolean large;
	private Icon model;
	private Icon altModel;
	private static final String[] texts;

	// XOR-decodes the obfuscated icon suffixes and particle names
	static {
		String[] sources = {"", "", "", "", "", "", ""};
		String[] t = new String[sources.length];
		for (int o = 0; o < sources.length; o++) {
			char[] c = sources[o].toCharArray();
			int n = 0;
			if (c.length > 0) do {
				c[n] = (char) (c[n] ^ (n % 5 == 0 ? 71 : n % 5 == 1 ? 111 : n % 5 == 2 ? 27 : n % 5 == 3 ? 13 : 63));
				n++;
			} while (n < c.length);
			t[o] = new String(c).intern();
		}
		texts = t;
	}

	protected GolemBlock(boolean large) {
		super(BlockMaterial.SAPLING_TYPE);
		setTickRandomly(true);
		this.large = large;
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public Icon getIcon(int side, int metadata) {
		// Sides 0 and 1 show model. The face picked by metadata (2 to side 2, 3 to side 5, 0 to
		// side 3, 1 to side 4) shows altModel, and every other side shows blockIcon.
		return side == 1 ? model
				: (side == 0 ? model : (metadata == 2 && side == 2 ? altModel : (metadata == 3 && side == 5 ? altModel : (metadata == 0 && side == 3 ? altModel : (metadata == 1 && side == 4 ? altModel : blockIcon)))));
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		// This check runs first, so a soul sand column wins even if iron also qualifies.
		if (world.getBlock(x, y - 1, z) == Blocks.SOUL_SAND && world.getBlock(x, y - 2, z) == Blocks.SOUL_SAND) {
			// Only the non-remote world changes blocks and spawns the blaze. The particle loop
			// below runs on both sides.
			if (!world.isRemote) {
				world.setBlock(x, y, z, Block.getBlockById(0), 0, 2);
				world.setBlock(x, y - 1, z, Block.getBlockById(0), 0, 2);
				world.setBlock(x, y - 2, z, Block.getBlockById(0), 0, 2);
				EntityBlaze blaze = new EntityBlaze(world);
				blaze.setLocationAndAngles((double) x + 0.5D, y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
				world.spawnEntity(blaze);
				// Neighbours are notified only after all three removals, so they see the finished
				// gap.
				world.notifyNeighbors(x, y, z, Block.getBlockById(0));
				world.notifyNeighbors(x, y - 1, z, Block.getBlockById(0));
				world.notifyNeighbors(x, y - 2, z, Block.getBlockById(0));
			}

			for (int i = 0; i < 120; ++i) {
				world.spawnParticle(texts[5], (double) x + world.rand.nextDouble(), (double) y - 2.0D + world.rand.nextDouble() * 2.5D, (double) z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
			}

		} else if (world.getBlock(x, y - 1, z) == Blocks.IRON_BLOCK && world.getBlock(x, y - 2, z) == Blocks.IRON_BLOCK) {
			// The arms must sit at y - 1 on both sides. When both axes qualify, alongX wins and
			// the z arms stay in place.
			boolean alongX = world.getBlock(x - 1, y - 1, z) == Blocks.IRON_BLOCK && world.getBlock(x + 1, y - 1, z) == Blocks.IRON_BLOCK;
			boolean alongZ = world.getBlock(x, y - 1, z - 1) == Blocks.IRON_BLOCK && world.getBlock(x, y - 1, z + 1) == Blocks.IRON_BLOCK;
			if (alongX || alongZ) {
				world.setBlock(x, y, z, Block.getBlockById(0), 0, 2);
				world.setBlock(x, y - 1, z, Block.getBlockById(0), 0, 2);
				world.setBlock(x, y - 2, z, Block.getBlockById(0), 0, 2);
				if (alongX) {
					world.setBlock(x - 1, y - 1, z, Block.getBlockById(0), 0, 2);
					world.setBlock(x + 1, y - 1, z, Block.getBlockById(0), 0, 2);
				} else {
					world.setBlock(x, y - 1, z - 1, Block.getBlockById(0), 0, 2);
					world.setBlock(x, y - 1, z + 1, Block.getBlockById(0), 0, 2);
				}

				Golem golem = new Golem(world);
				golem.setCharged(true);
				// Centres the Golem on the block column, 1.95 below the head, at the bottom column
				// block.
				golem.setLocationAndAngles((double) x + 0.5D, y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
				world.spawnEntity(golem);

				for (int i = 0; i < 120; ++i) {
					world.spawnParticle(texts[6], (double) x + world.rand.nextDouble(), (double) y - 2.0D + world.rand.nextDouble() * 3.9D, (double) z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
				}

				world.notifyNeighbors(x, y, z, Block.getBlockById(0));
				world.notifyNeighbors(x, y - 1, z, Block.getBlockById(0));
				world.notifyNeighbors(x, y - 2, z, Block.getBlockById(0));

				if (alongX) {
					world.notifyNeighbors(x - 1, y - 1, z, Block.getBlockById(0));
					world.notifyNeighbors(x + 1, y - 1, z, Block.getBlockById(0));
				} else {
					world.notifyNeighbors(x, y - 1, z - 1, Block.getBlockById(0));
					world.notifyNeighbors(x, y - 1, z + 1, Block.getBlockById(0));
				}

			}
		}
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		// Placement needs a non-solid material at the target and solid ground directly below.
		return !world.getBlock(x, y, z).blockMaterial.isSolid()
				&& World.isSolidGroundAt(world, x, y - 1, z);
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity placer, ItemStack2 stack) {
		// Converts the yaw to quarter turns, adds 2.5, floors it and masks it to 0..3: yaw 0 gives
		// 2, yaw 90 gives 3, and yaw 180 gives 4 & 3 = 0.
		world.setBlockMetadataWithNotify(x, y, z,
				MathHelper.floor((double) ((float) (placer.rotationYaw * 4.0F / 360.0F)) + 2.5D) & 3, 2);
	}

	@Override
	public void registerIcons(IconRegister register) {
		// The three icon fields stay null until this runs, so getIcon depends on it having been
		// called.
		altModel = register.registerIcon(getUnlocalizedName() + texts[4] + (large ? texts[3] : texts[1]));
		model = register.registerIcon(getUnlocalizedName() + texts[2]);
		blockIcon = register.registerIcon(getUnlocalizedName() + texts[0]);
	}
}
