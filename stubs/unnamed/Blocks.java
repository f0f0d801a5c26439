package unnamed;

/** Stand-in for the game's named blocks, each registered under its id. */
public class Blocks {
    public static final Block tallGrass = Block.register(31, new Block(BlockMaterial.VINE_TYPE));
    public static final Block deadBush = Block.register(32, new Block(BlockMaterial.VINE_TYPE));
    public static final Block STONE = Block.register(1, new Block(BlockMaterial.ROCK_TYPE).setHardness(1.5F));
    public static final Block GRASS = Block.register(2, new Block(BlockMaterial.DIRT_TYPE));
    public static final Block LADDER = Block.register(65, new Block(BlockMaterial.SAND_TYPE));
    public static final Block VINE = Block.register(106, new Block(BlockMaterial.VINE_TYPE));
    public static final Block PUMPKIN = Block.register(144, new Block(BlockMaterial.CROP_TYPE));

    public static final Block flowingWater = Block.register(8, new Block(BlockMaterial.SAND_TYPE));

    public static final LiquidBlock water = (LiquidBlock) Block.register(9, new StaticLiquid(BlockMaterial.SAND_TYPE));
    public static final LiquidBlock lava = (LiquidBlock) Block.register(11, new StaticLiquid(BlockMaterial.WATER_TYPE));
    public static final Block cobblestone = Block.register(4, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block obsidian = Block.register(49, new Block(BlockMaterial.ROCK_TYPE));

    public static final Block CHEST = Block.register(54, new ChestBlock(0));

    public static final Block woodenDoor = Block.register(64, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block trapdoor = Block.register(96, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block fenceGate = Block.register(107, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block web = Block.register(30, new Block(BlockMaterial.WEB_TYPE));

    public static final Block air = Block.getBlockById(0);

    // the blocks that the mobs trade, eat, step on, light and drop
    public static final Block gravel = Block.register(13, new Block(BlockMaterial.GRAVEL_TYPE));
    public static final Block glass = Block.register(20, new Block(BlockMaterial.GLASS_TYPE));
    public static final Block wool = Block.register(35, new Block(BlockMaterial.CARPET_TYPE));
    public static final Block RED_FLOWER = Block.register(38, new Block(BlockMaterial.FLOWER_TYPE));
    public static final Block bookshelf = Block.register(47, new Block(BlockMaterial.WOOD_TYPE));
    public static final Block fire = Block.register(51, new Block(BlockMaterial.FIRE_TYPE));
    /** The bed (the name its one caller, the cat's sit goal, gives it). */
    public static final Block WHEAT = Block.register(26, new Block(BlockMaterial.CARPET_TYPE));
    public static final Block SNOW_LAYER = Block.register(78, new Block(BlockMaterial.SNOW_TYPE));
    public static final Block glowstone = Block.register(89, new Block(BlockMaterial.GLASS_TYPE));
    /** The lit furnace (the name its one caller, the cat's sit goal, gives it). */
    public static final Block CARROT = Block.register(62, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block HAY_BLOCK = Block.register(170, new Block(BlockMaterial.PLANT_TYPE));

    public static final Block standingSign = Block.register(63, new Block(BlockMaterial.WOOD_TYPE));

    /** The hopper. */
    public static final BlockCrate crate = (BlockCrate) Block.register(154, new BlockCrate());

    public static final Block portal = Block.register(90, new Block(BlockMaterial.PORTAL_TYPE));

    public static final Block waterlily = Block.register(111, new Block(BlockMaterial.PLANT_TYPE));
    public static final Block tripwireHook = Block.register(131, new Block(BlockMaterial.FLOWER_TYPE));

    public static final Block diamondOre = Block.register(56, new Block(BlockMaterial.ROCK_TYPE));
}
