package unnamed;

import java.util.Random;

public class SlipperyBlock extends Block {
    public SlipperyBlock() {
        super(BlockMaterial.GRAVEL_TYPE);
        this.slipperiness = 0.98F;
        setCreativeTab(CreativeTabs.blocksTab);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }
}
