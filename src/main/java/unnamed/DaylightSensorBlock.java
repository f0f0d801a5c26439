/*
 * Defines a block 0.375 high that reports it can provide power and creates a TileEntityTicker for
 * each placed block. updateSunlight turns sky light and the sun's angle into a level from 0 to 15
 * and stores it as the block's metadata, writing only when the level changes. The top face uses
 * one icon and every other face uses the second.
 */
package unnamed;

import java.util.Random;

public class DaylightSensorBlock
  extends BlockContainer
{
  private Icon[] icons = new Icon[2];

  private static final String[] iconSuffixes;

  static{
	  iconSuffixes = new String[2];

	  iconSuffixes[0] = decrypt("");

	  iconSuffixes[1] = decrypt("");
  }

  // Strings are stored XOR-ed with a repeating five-value key.
  private static String decrypt(String text)
  {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++){
      chars[i] = (char) (chars[i] ^ getDecryptKey(i));
    }
    return new String(chars).intern();
  }

  private static int getDecryptKey(int i)
  {
    switch (i % 5){
      case 0:
        return 108;
      case 1:
        return 90;
      case 2:
        return 26;
      case 3:
        return 15;
      default:
        return 119;
    }
  }


  public DaylightSensorBlock()
  {
    super(BlockMaterial.ICE_TYPE);

    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    setCreativeTab(CreativeTabs.REDSTONE);
  }

  @Override
  public void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z)
  {
    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
  }

  @Override
  public int getMetadata(BlockAccess access, int x, int y, int z, int side)
  {
    // The metadata that updateSunlight stores is returned unchanged.
    return access.getBlockMetadata(x, y, z);
  }

  @Override
  public void updateTick(World world, int x, int y, int z, Random random) {}

  @Override
  public void neighborChanged(World world, int x, int y, int z, Block block) {}

  @Override
  public void onBlockAdded(World world, int x, int y, int z)
  {
  }

  public void updateSunlight(World world, int x, int y, int z)
  {

    // Worlds whose provider has no sky are left untouched.
    if (!world.provider.hasNoSky){

      int metadata = world.getBlockMetadata(x, y, z);

      // Starts from the stored sky light minus the world's current skylight reduction.
      int light = world.getSavedLightValue(LightType.Sky, x, y, z) - world.skylightSubtracted;

      float angle = world.getCelestialAngle(1.0F);

      // Pulls the celestial angle 20% toward 0 or 2π, whichever half it lies in. For example,
      // 1.571 becomes 1.257, whose cosine is about 0.309, so a light of 15 rounds to 5.
      if (angle < 3.1415927F){
        angle += (0.0F - angle) * 0.2F;
      }	else{
        angle += (6.2831855F - angle) * 0.2F;
      }

      light = Math.round(light * MathHelper.cos(angle));

      // A negative cosine makes the product negative; clamping keeps the value within metadata's 0
      // to 15.
      if (light < 0){
        light = 0;
      }

      if (light > 15){
        light = 15;
      }
      if (metadata != light){
        // Flag 3 is passed with the new level. Skipping equal values avoids repeated writes.
        world.setBlockMetadataWithNotify(x, y, z, light, 3);
      }
    }
  }

  @Override
  public boolean isFullCube()
  {
    return false;
  }

  @Override
  public boolean renderAsNormalBlock()
  {
    return false;
  }

  @Override
  public boolean canProvidePower()
  {
    return true;
  }

  @Override
  public TileEntity createTileEntity(World world, int metadata)
  {
    return new TileEntityTicker();
  }

  @Override
  public Icon getIcon(int side, int metadata){
    // Side 1 gets icons[0] and all other sides get icons[1].
    return side == 1 ? this.icons[0] : this.icons[1];
  }

  @Override
  public void registerIcons(IconRegister register){
    // The suffixes are crossed: icons[0] uses suffix 1 and icons[1] uses suffix 0.
    this.icons[0] = register.registerIcon(this.getIconName() + iconSuffixes[1]);
    this.icons[1] = register.registerIcon(this.getIconName() + iconSuffixes[0]);
  }
}
