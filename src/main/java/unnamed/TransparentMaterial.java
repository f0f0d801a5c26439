/*
 * A material that reports itself as air, not collidable and not solid, while the base class
 * setters make it burnable and set it to the first mining tier.
 */
package unnamed;

public class TransparentMaterial extends BlockMaterial {
   public TransparentMaterial(PaletteColor color) {
      super(color);
      this.makeBurnable();
      this.setMineTier1();
   }

   @Override
   public boolean isAir() {
      return true;
   }

   @Override
   public boolean isCollidable() {
      return false;
   }

   @Override
   public boolean isSolid() {
      return false;
   }
}
