package unnamed;

import java.util.Random;

public class SlipperyBlock extends Block {
    public SlipperyBlock() {
        super(BlockMaterial.GRAVEL_TYPE);
        this.slipperiness = 0.98F;
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }
}
