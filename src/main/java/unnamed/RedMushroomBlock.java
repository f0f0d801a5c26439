package unnamed;

import java.util.Random;

public class RedMushroomBlock extends Block {
   public RedMushroomBlock() {
      super(BlockMaterial.PUMPKIN_TYPE);
      this.setCreativeTab(CreativeTabs.BLOCKS);
   }

   @Override
   public Item2 getDrop(int meta, Random random, int fortune) {
      return Items.RED_MUSHROOM_BLOCK_DROP;
   }

   @Override
   public int getQuantity(Random random) {
      return 4;
   }
}
