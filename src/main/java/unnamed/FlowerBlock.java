/*
 * A crop block with four growth textures, selected from a growth stage of 0 to 7. Seeds and
 * silk-touch drops both use Items.dropItem. Harvesting a mature block outside the remote world
 * adds a 1-in-50 chance of an extra Items.rareItem.
 */
package unnamed;

public class FlowerBlock extends CropBlock
{
    private Icon[] icons;
    
    private static final String iconSuffix;
    
    static{
    	iconSuffix = decrypt("");
    }

    // Strings are stored XOR-ed with a repeating five-value key.
    private static String decrypt(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (chars[i] ^ getDecryptKey(i));
        }
        return new String(chars).intern();
    }

    private static int getDecryptKey(int i)
    {
        switch (i % 5)
        {
            case 0:
                return 76;
            case 1:
                return 77;
            case 2:
                return 75;
            case 3:
                return 102;
            default:
                return 11;
        }
    }

    @Override
    public Icon getIcon(int side, int stage)
    {
        // Stages map to icons as 0–1 → 0, 2–3 → 1, 4–5 → 2 and 6 → 2. Stage 6 becomes 5, which
        // shifts right to 2. Stage 7 and above → 3.
        if (stage < 7)
        {
            if (stage == 6)
            {
                stage = 5;
            }

            return this.icons[stage >> 1];
        }
        else
        {
            return this.icons[3];
        }
    }

    @Override
    protected Item2 getSeedItem()
    {
        return Items.dropItem;         
    }

    @Override
    protected Item2 getSilkTouchDrop()
    {
        return Items.dropItem;     
    }

    @Override
    public void harvestBlock(World world, int x, int y, int z, int stage, float chance, int fortune)
    {        
    	super.harvestBlock(world, x, y, z, stage, chance, fortune);

        // The world.isRemote test keeps the bonus drop off the remote side, and stage 7 or more
        // means full growth.
        if (!world.isRemote && stage >= 7)
        {
            // nextInt(50) equals 0 with probability 1/50, so about 2% of mature harvests give the
            // extra drop.
            if (world.rand.nextInt(50) == 0)
            {
                this.dropBlockAsItem(world, x, y, z, new ItemStack2(Items.rareItem));
            }
        }
      
    }

    @Override
    public void registerIcons(IconRegister register)
    {
        // Builds four icons named by icon name, decoded suffix and index 0 to 3, matching the
        // indices getIcon returns.
        this.icons = new Icon[4];

        for (int index = 0; index < this.icons.length; ++index)
        {
            this.icons[index] = register.registerIcon(this.getIconName() + iconSuffix + index);
        }
    }
}
