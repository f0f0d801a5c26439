package unnamed;

public class BlockTransparent extends Block {

    private boolean cullsSame;
    private String iconName;

    protected BlockTransparent(String iconName, BlockMaterial material, boolean cullsSame) {
        super(material);
        this.cullsSame = cullsSame;
        this.iconName = iconName;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess worldIn, int x, int y, int z, int side) {
        Block block = worldIn.getBlockState(x, y, z);
        if(this == Blocks.w || this == Blocks.nd) {
            if(worldIn.getBlockMetadata(x, y, z) != worldIn.getBlockMetadata(x -
                    FacingOffsets.offsetX[side], y - FacingOffsets.offsetY[side], z - FacingOffsets.offsetZ[side]))
                return true;

            if(block == this)
                return false;
        }

        if(!cullsSame && block == this)
            return false;
        else
            return super.shouldSideBeRendered(worldIn, x, y, z, side);
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        this.blockIcon = iconRegister.registerIcon(iconName);
    }
}
