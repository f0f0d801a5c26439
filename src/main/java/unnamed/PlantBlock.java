/*
 * A block drawn with piston models, whose metadata holds a facing in its low three bits and a
 * sticky flag in bit 8. It cannot be placed, drops nothing, and depends on the piston behind it:
 * neighbour changes are forwarded to that piston or remove this block, and breaking it drops and
 * clears an extended piston base. Its collision is a plate a quarter block thick on the facing
 * side plus a thin rod, and picking it yields a piston or a sticky piston according to the flag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PlantBlock extends Block {
	
	/**
	 * When set, overrides the model on the facing face only.
	 */
	private Icon boundState;

	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	public PlantBlock() {
		super(BlockMaterial.SLIME_TYPE);
		setStepSound(BlockSounds.stone);
		setHardness(0.5F);
	}

	// Unmasks a string stored XOR-encoded in the class file.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 126;
				break;
			default:
				key = 31;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Set the custom bound state
	 */
	public void setBoundState(Icon state) {
		this.boundState = state;
	}
	
	/**
	 * Clear the bounding state
	 */
	public void clearBoundState() {
		this.boundState = null;
	}
	
	@Override
	public void onBlockHarvested(World world, int x, int y, int z, int side, Player2 player) {
		// In creative mode the piston one step against the facing is cleared; here the facing
		// comes from the low three bits of the side argument.
		if (player.abilities.creativeMode) {
			int facing = getFacing(side);
			Block attached = world.getBlock(x - FacingOffsets.offsetX[facing], y - FacingOffsets.offsetY[facing], z - FacingOffsets.offsetZ[facing]);

			if (attached == Blocks.PISTON || attached == Blocks.STICKY_PISTON) {
				world.setBlockToAir(x - FacingOffsets.offsetX[facing], y - FacingOffsets.offsetY[facing], z - FacingOffsets.offsetZ[facing]);
			}
		}

		super.onBlockHarvested(world, x, y, z, side, player);
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, Block unsafe, int meta) {
		super.breakBlock(world, x, y, z, unsafe, meta);
		// The base is looked up one step in the direction opposite the facing.
		int facing = getFacing(meta);
		int baseX = x + FacingOffsets.offsetX[FacingOffsets.opposite[facing]];
		int baseY = y + FacingOffsets.offsetY[FacingOffsets.opposite[facing]];
		int baseZ = z + FacingOffsets.offsetZ[FacingOffsets.opposite[facing]];
		Block base = world.getBlock(baseX, baseY, baseZ);

		if (base == Blocks.PISTON || base == Blocks.STICKY_PISTON) {
			int baseMeta = world.getBlockMetadata(baseX, baseY, baseZ);

			// Only an extended piston is dropped and removed; a retracted one is left in place.
			if (PistonBlock.isExtended(baseMeta)) {
				base.dropBlockAsItem(world, baseX, baseY, baseZ, baseMeta, 0);
				world.setBlockToAir(baseX, baseY, baseZ);
			}
		}
	}

	@Override
	public Icon getIcon(int face, int meta) {
		int facing = PlantBlock.getFacing(meta);
		// The facing face shows boundState or, chosen by bit 8, the STRINGS[0] or STRINGS[1]
		// model; the face opposite it shows STRINGS[1], and every other face shows STRINGS[2]. For
		// example, meta 9 has facing 1 with the sticky bit set, so face 1 gets STRINGS[0]. Facings
		// 6 and 7 skip the opposite-face check.
		return face == facing ? (boundState != null ? boundState : ((meta & 8) != 0 ? PistonBlock
				.getModelFor(STRINGS[0]) : PistonBlock
				.getModelFor(STRINGS[1]))) : (facing < 6 && face == FacingOffsets.opposite[facing] ? PistonBlock
				.getModelFor(STRINGS[1]) : PistonBlock.getModelFor(STRINGS[2]));
	}

	/**
	 * Registers nothing, since getIcon takes its models from PistonBlock.
	 */
	@Override
	public void registerIcons(IconRegister iconRegister) {
	}

	@Override
	public int getRenderType() {
		return 17;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * Normal placement is always refused, on any side.
	 */
	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return false;
	}

	@Override
	public boolean canPlaceBlockOnSide(World w, int x, int y, int z, int face) {
		return false;
	}

	/**
	 * Harvesting drops no item of its own.
	 */
	@Override
	public int quantityDropped(Random r) {
		return 0;
	}

	/**
	 * Adds this block's collision boxes to a list if they intersect the input mask.
	 */
	@Override
	public void addCollisionBoxesToList(World w, int x, int y, int z, AxisAlignedBB mask, List list, Entity sender) {
		// Each facing adds two boxes: a plate 0.25 thick against the facing side and a rod through
		// the rest. For facing 0 the plate spans y 0 to 0.25, and the rod spans x and z 0.375 to
		// 0.625 and y 0.25 to 1. Facings 6 and 7 add nothing.
		switch (getFacing(w.getBlockMetadata(x, y, z))) {
		case 0:
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		case 1:
			setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		case 2:
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		case 3:
			setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		case 4:
			setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		case 5:
			setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
			super.addCollisionBoxesToList(w, x, y, z, mask, list, sender);
			break;
		}

		// Bounds are shared block state, so they are reset to a full cube after the temporary
		// boxes.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Sets the block's bounds based on its current state.
	 */
	@Override
	public void setBlockBoundsBasedOnState(BlockAccess w, int x, int y, int z) {
		// Only the plate is kept here; for facings 6 and 7 the bounds are left as they were.
		switch (getFacing(w.getBlockMetadata(x, y, z))) {
		case 0:
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
			break;
		case 1:
			setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
			break;
		case 2:
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
			break;
		case 3:
			setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
			break;
		case 4:
			setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
			break;
		case 5:
			setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block me) {
		int facing = getFacing(world.getBlockMetadata(x, y, z));
		Block id = world.getBlock(x - FacingOffsets.offsetX[facing], y - FacingOffsets.offsetY[facing], z - FacingOffsets.offsetZ[facing]);

		// The block one step against the facing is the piston this one depends on; if it is not a
		// piston, this block removes itself.
		if (id == Blocks.PISTON || id == Blocks.STICKY_PISTON) {
			id.neighborChanged(world, x - FacingOffsets.offsetX[facing], y - FacingOffsets.offsetY[facing], z - FacingOffsets.offsetZ[facing], me);
		} else
			world.setBlockToAir(x, y, z);
	}

	/**
	 * Returns the specified facing direction from the given metadata
	 */
	public static int getFacing(int meta) {
		// Returns 0 to 7; only 0 to 5 have bounds, collision boxes or an opposite-face icon.
		return meta & 7;
	}

	@Override
	public Item2 getPickItem(World w, int x, int y, int z) {
		// Bit 8 selects the sticky piston, matching the model choice in getIcon.
		return (w.getBlockMetadata(x, y, z) & 8) != 0 ? Item2.fromBlock(Blocks.STICKY_PISTON) : Item2.fromBlock(Blocks.PISTON);
	}
}
