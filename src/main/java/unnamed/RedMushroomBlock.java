/*
 * A building block with no icon override that drops four Items.RED_MUSHROOM_BLOCK_DROP each time.
 */
package unnamed;

import java.util.Random;

public class RedMushroomBlock extends Block {
   public RedMushroomBlock() {
      super(BlockMaterial.PUMPKIN_TYPE);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return Items.RED_MUSHROOM_BLOCK_DROP;
   }

   @Override
   public int quantityDropped(Random random) {
      return 4;
   }
}
