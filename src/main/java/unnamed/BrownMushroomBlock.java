/*
 * A building block that draws its top and bottom faces (sides 1 and 0) with the planks icon and
 * its other faces with its own icon, and drops three books.
 */
package unnamed;

import java.util.Random;

public class BrownMushroomBlock extends Block {
   public BrownMushroomBlock() {
      super(BlockMaterial.ICE_TYPE);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public Icon getIcon(int side, int meta) {
      return side != 1 && side != 0?super.getIcon(side, meta):Blocks.planks.getIcon(side);
   }

   @Override
   public int quantityDropped(Random random) {
      return 3;
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return Items.book;
   }
}
