/*
 * Stone-type block in the building tab whose map colour is the PaletteColor given at construction,
 * for every metadata value.
 */
package unnamed;

public class ContainerMob extends Block {
	private final PaletteColor container;

	public ContainerMob(PaletteColor container) {
		super(BlockMaterial.STONE_TYPE);
		this.container = container;
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public PaletteColor getMapColor(int metadata) {
		return container;
	}
}
