/*
 * Defines the shared block materials as static instances built at class load. Each instance chains
 * setters on a fresh object, and each setter returns the same object. The flags set this way are
 * read back through the getters. The always-true or always-false answers, such as isSolid and
 * isCollidable, come from methods that subclasses or anonymous bodies override, and they are
 * separate from the stored flags. Several constants use the AirMaterial, SandMaterial,
 * ClayMaterial or TntMaterial subclasses instead of the base class.
 */
package unnamed;

public class BlockMaterial {
	public static final BlockMaterial AIR_TYPE = new AirMaterial(PaletteColor.COLOR_0);
	public static final BlockMaterial PLANT_TYPE = new BlockMaterial(PaletteColor.COLOR_1);
	public static final BlockMaterial WOOD_TYPE = new BlockMaterial(PaletteColor.COLOR_10);
	public static final BlockMaterial ICE_TYPE = new BlockMaterial(PaletteColor.COLOR_13)
			.makeOpaque();
	public static final BlockMaterial GLASS_TYPE = new BlockMaterial(PaletteColor.COLOR_11)
			.makeNonCollidable();
	public static final BlockMaterial STONE_TYPE = new BlockMaterial(PaletteColor.COLOR_6)
			.makeNonCollidable();
	public static final BlockMaterial DIRT_TYPE = new BlockMaterial(PaletteColor.COLOR_6)
			.makeNonCollidable().setMineTier2();
	public static final BlockMaterial SAND_TYPE = new SandMaterial(PaletteColor.COLOR_12).setMineTier1();
	public static final BlockMaterial WATER_TYPE = new SandMaterial(PaletteColor.COLOR_4).setMineTier1();
	public static final BlockMaterial LAVA_TYPE = new BlockMaterial(PaletteColor.COLOR_7)
			.makeOpaque().makeReplaceable().setMineTier1();
	public static final BlockMaterial CLAY_TYPE = new ClayMaterial(PaletteColor.COLOR_7).setMineTier1();
	public static final BlockMaterial METAL_TYPE = new ClayMaterial(PaletteColor.COLOR_7).makeOpaque()
			.setMineTier1().makeBurnable();
	public static final BlockMaterial LEAF_TYPE = new BlockMaterial(PaletteColor.COLOR_3);
	public static final BlockMaterial VINE_TYPE = new BlockMaterial(PaletteColor.COLOR_3)
			.makeOpaque();
	public static final BlockMaterial WEB_TYPE = new AirMaterial(PaletteColor.COLOR_0).setMineTier1();
	public static final BlockMaterial FIRE_TYPE = new BlockMaterial(PaletteColor.COLOR_2);
	public static final BlockMaterial CACTUS_TYPE = new ClayMaterial(PaletteColor.COLOR_0).setMineTier1();
	public static final BlockMaterial MOSS_TYPE = new ClayMaterial(PaletteColor.COLOR_3).makeOpaque();
	public static final BlockMaterial SNOW_TYPE = new BlockMaterial(PaletteColor.COLOR_0)
			.makeReplaceable().makeImmobile();
	public static final BlockMaterial REED_TYPE = new BlockMaterial(PaletteColor.COLOR_0)
			.makeImmobile();
	public static final BlockMaterial CORAL_TYPE = new BlockMaterial(PaletteColor.COLOR_4)
			.makeOpaque().makeReplaceable();
	public static final BlockMaterial ROCK_TYPE = new BlockMaterial(PaletteColor.COLOR_7)
			.setMineTier1();
	public static final BlockMaterial ORE_TYPE = new BlockMaterial(PaletteColor.COLOR_5)
			.makeReplaceable().makeImmobile();
	public static final BlockMaterial GRAVEL_TYPE = new BlockMaterial(PaletteColor.COLOR_5)
			.makeImmobile();
	public static final BlockMaterial PORTAL_TYPE = new ClayMaterial(PaletteColor.COLOR_8).makeBurnable()
			.makeReplaceable().makeNonCollidable().setMineTier1();
	public static final BlockMaterial SPONGE_TYPE = new BlockMaterial(PaletteColor.COLOR_8)
			.makeNonCollidable();
	public static final BlockMaterial CROP_TYPE = new BlockMaterial(PaletteColor.COLOR_7)
			.makeReplaceable().setMineTier1();
	public static final BlockMaterial PUMPKIN_TYPE = new BlockMaterial(PaletteColor.COLOR_9);
	public static final BlockMaterial SAPLING_TYPE = new BlockMaterial(PaletteColor.COLOR_7)
			.setMineTier1();
	public static final BlockMaterial FLOWER_TYPE = new BlockMaterial(PaletteColor.COLOR_7)
			.setMineTier1();
	public static final BlockMaterial TNT_TYPE = new TntMaterial(PaletteColor.COLOR_0).setMineTier2();
	public static final BlockMaterial CARPET_TYPE = new BlockMaterial(PaletteColor.COLOR_0)
			.setMineTier1();
	/**
	 * The anonymous subclass makes isCollidable return false. The chained makeNonCollidable also
	 * clears the stored collidable flag, so both getCollidable and isCollidable report false for
	 * this material.
	 */
	public static final BlockMaterial BARRIER_TYPE = new BlockMaterial(PaletteColor.COLOR_3) {
		@Override
		public boolean isCollidable() {
			return false;
		}
	}.makeNonCollidable().setMineTier1();
	public static final BlockMaterial SLIME_TYPE = new BlockMaterial(PaletteColor.COLOR_11)
			.setMineTier2();
	/**
	 * These flags start false and are only ever set to true, during construction of the constants.
	 */
	private boolean opaque;
	private boolean burnable;
	private boolean replaceable;
	private final PaletteColor material;
	/**
	 * Collision is on unless makeNonCollidable clears it. This field is read only through
	 * getCollidable, not through isCollidable.
	 */
	private boolean collidable = true;
	/**
	 * Stays 0 unless setMineTier1 or setMineTier2 is called; if both are chained, the last call
	 * wins. For example, DIRT_TYPE ends at 2 and SAND_TYPE at 1.
	 */
	private int mineTier;
	private boolean immobile;

	public BlockMaterial(PaletteColor materialMapColor) {
		this.material = materialMapColor;
	}

	public boolean isAir() {
		return false;
	}

	public boolean isSolid() {
		return true;
	}

	public boolean blocksLight() {
		return true;
	}

	public boolean isCollidable() {
		return true;
	}

	/**
	 * Private, so only this class's own initializers, such as LAVA_TYPE and SNOW_TYPE, can mark a
	 * material replaceable.
	 */
	private BlockMaterial makeReplaceable() {
		this.replaceable = true;
		return this;
	}

	protected BlockMaterial makeNonCollidable() {
		this.collidable = false;
		return this;
	}

	protected BlockMaterial makeOpaque() {
		this.opaque = true;
		return this;
	}

	public boolean getOpaque() {
		return this.opaque;
	}

	public BlockMaterial makeBurnable() {
		this.burnable = true;
		return this;
	}

	public boolean getBurnable() {
		return this.burnable;
	}

	/**
	 * A replaceable material never blocks grass. Otherwise the result follows the overridable
	 * isCollidable, not the stored collidable flag, so STONE_TYPE still returns true here.
	 */
	public boolean canBlockGrass() {
		return this.replaceable ? false : isCollidable();
	}

	public boolean getCollidable() {
		return this.collidable;
	}

	public int getMineTier() {
		return this.mineTier;
	}

	protected BlockMaterial setMineTier1() {
		this.mineTier = 1;
		return this;
	}

	protected BlockMaterial setMineTier2() {
		this.mineTier = 2;
		return this;
	}

	protected BlockMaterial makeImmobile() {
		this.immobile = true;
		return this;
	}

	public boolean getImmobile() {
		return this.immobile;
	}

	public PaletteColor getMaterial() {
		return this.material;
	}
}
