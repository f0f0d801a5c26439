package unnamed;

public class ContainerMob extends Block {
	private final PaletteColor container;

	public ContainerMob(PaletteColor container) {
		super(BlockMaterial.STONE_TYPE);
		this.container = container;
		setCreativeTab(CreativeTabs.BLOCKS);
	}

	@Override
	public PaletteColor createTileEntity(int metadata) {
		return container;
	}
}
