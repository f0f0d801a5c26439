package unnamed;

import java.util.Random;

public class BrownMushroomBlock extends Block {
   public BrownMushroomBlock() {
      super(BlockMaterial.ICE_TYPE);
      this.setCreativeTab(CreativeTabs.BLOCKS);
   }

   @Override
   public Icon getIconForMeta(int side, int meta) {
      return side != 1 && side != 0?super.getIconForMeta(side, meta):Blocks.TOP_TEXTURE_SOURCE.getIconForSide(side);
   }

   @Override
   public int getQuantity(Random random) {
      return 3;
   }

   @Override
   public Item2 getDrop(int meta, Random random, int fortune) {
      return Items.BROWN_MUSHROOM_BLOCK_DROP;
   }
}
