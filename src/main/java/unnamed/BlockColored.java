package unnamed;

import java.util.List;

public class BlockColored extends Block {
    private Icon[] icons;

    public BlockColored(BlockMaterial material) {
        super(material);
        setCreativeTab(CreativeTabs.b);
    }

    @Override
    public Icon getIcon(int side, int meta) {
        return icons[meta % icons.length];
    }

    @Override
    public int damageDropped(int meta) { return meta; }

    public static int invertColorIndex(int color) {
        return invertMetaBits(color);
    }

    public static int invertMetaBits(int value) {
        return ~value & 15;
    }

    @Override
    public void getSubItems(Item2 item, CreativeTabs tab, List list) {
        for(int meta = 0; meta < 16; ++meta)
            list.add(new ItemStack2(item, 1, meta));
    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
        this.icons = new Icon[16];

        for(int i = 0; i < this.icons.length; ++i)
            this.icons[i] = iconRegister.registerIcon(new StringBuilder(String.valueOf(getUnlocalizedName())).append("_").append(ItemIdMap.names[invertMetaBits(i)]).toString());
    }

    @Override
    public PaletteColor getMapColor(int meta) {
        return PaletteColor.byIndex(meta);
    }
}
