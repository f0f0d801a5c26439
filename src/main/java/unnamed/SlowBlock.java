/*
 * A block with fire material whose collision box stops 0.125 below its top. Entities colliding
 * with it have their horizontal motion cut to 40% on each collision call.
 */
package unnamed;

public class SlowBlock extends Block {
	public SlowBlock() {
		super(BlockMaterial.FIRE_TYPE);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int i, int j, int k) {
		// The full block width with its top at j + 0.875, so entities rest slightly inside the
		// block and keep triggering collisions.
		return AxisAlignedBB.getPool().of(i, j, k,
				i + 1, j + 1 - 0.125f,
				k + 1);
	}

	@Override
	public void onEntityCollidedWithBlock(World world, int i, int j, int k,
			Entity entity) {
		// Only horizontal speed is scaled, and it compounds per call: 1.0 becomes 0.4, then 0.16.
		entity.motionX *= 0.4;
		entity.motionZ *= 0.4;
	}
}
