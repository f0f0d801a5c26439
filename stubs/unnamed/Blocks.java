/*
 * Creates the block objects as public static constants when the class is first initialized, in the
 * order the fields are written, passing each one with a numeric id to Block.register. Several
 * constants are aliases that name the same object as another constant, such as chest, dirt,
 * flower, CARROT and REPEATER. air and AIR are read back through Block.getBlockById(0) instead of
 * being created here, and DOOR is built without being registered. The casts to types such as
 * LiquidBlock, FireBlock and PistonBlock throw during class initialization if register returns an
 * object of another type, and that failure leaves the class unusable. The static block comes after
 * all the fields, so FireBlock.registerFireInfos runs only once every constant above it has been
 * set.
 */
package unnamed;

/** Stand-in for the game's named blocks, each registered under its id. */
public class Blocks {
    public static final Block tallGrass = Block.register(31, new MushroomBlock2());
    public static final Block deadBush = Block.register(32, new Block2(BlockMaterial.VINE_TYPE));
    public static final Block STONE = Block.register(1, new SimpleDropBlock().setHardness(1.5F));
    public static final Block GRASS = Block.register(2, new Block(BlockMaterial.DIRT_TYPE).setHardness(0.6F));
    public static final Block LADDER = Block.register(65, new Block(BlockMaterial.SAND_TYPE));
    public static final Block VINE = Block.register(106, new Block(BlockMaterial.VINE_TYPE));
    public static final Block PUMPKIN = Block.register(86, new GolemBlock(false));

    public static final Block flowingWater = Block.register(8, new FlowingLiquid(BlockMaterial.SAND_TYPE));

    public static final LiquidBlock water = (LiquidBlock) Block.register(9, new StaticLiquid(BlockMaterial.SAND_TYPE));
    public static final LiquidBlock lava = (LiquidBlock) Block.register(11, new StaticLiquid(BlockMaterial.WATER_TYPE));
    public static final Block cobblestone = Block.register(4, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block obsidian = Block.register(49, new DefaultDropBlock().setHardness(50.0F));

    public static final Block CHEST = Block.register(54, new ChestBlock(0));
    public static final Block chest = CHEST;
    public static final Block craftingTable = Block.register(58, new WorkbenchBlock());

    public static final Block woodenDoor = Block.register(64, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block trapdoor = Block.register(96, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block fenceGate = Block.register(107, new BlockTrapdoor());

    public static final Block web = Block.register(30, new Block(BlockMaterial.WEB_TYPE));

    public static final Block air = Block.getBlockById(0);

    // the blocks that the mobs trade, eat, step on, light and drop
    public static final Block gravel = Block.register(13, new GravityBlock2());
    public static final Block glass = Block.register(20, new PassiveMob(BlockMaterial.SNOW_TYPE, false));
    public static final Block wool = Block.register(35, new BlockColored(BlockMaterial.VINE_TYPE));
    public static final Block RED_FLOWER = Block.register(38, new Block2(BlockMaterial.FLOWER_TYPE));
    public static final Block bookshelf = Block.register(47, new BrownMushroomBlock());
    public static final FireBlock fire = (FireBlock) Block.register(51, new FireBlock());
    /** The bed (the name its one caller, the cat's sit goal, gives it). */
    public static final Block WHEAT = Block.register(26, new Block(BlockMaterial.CARPET_TYPE));
    public static final Block SNOW_LAYER = Block.register(78, new Block(BlockMaterial.SNOW_TYPE));
    public static final Block glowstone = Block.register(89, new Block(BlockMaterial.GLASS_TYPE));
    /** The furnace, and the lit furnace (that the cat's sit goal calls CARROT). */
    public static final Block FURNACE = Block.register(61, new FurnaceBlock(false)), LIT_FURNACE = Block.register(62, new FurnaceBlock(true)), CARROT = LIT_FURNACE;
    public static final Block HAY_BLOCK = Block.register(170, new Block(BlockMaterial.PLANT_TYPE));

    public static final Block standingSign = Block.register(63, new SignBlock(true)), wallSign = Block.register(68, new SignBlock(false));

    /** The hopper. */
    public static final BlockCrate crate = (BlockCrate) Block.register(154, new BlockCrate());

    public static final PortalBlock portal = (PortalBlock) Block.register(90, new PortalBlock());

    public static final Block waterlily = Block.register(111, new Block(BlockMaterial.PLANT_TYPE));
    public static final Block tripwireHook = Block.register(131, new Block(BlockMaterial.FLOWER_TYPE));

    public static final Block diamondOre = Block.register(56, new Block(BlockMaterial.GLASS_TYPE).setHardness(3.0F));

    public static final Block DIRT = Block.register(3, new Block(BlockMaterial.WOOD_TYPE).setHardness(0.5F));
    public static final Block SAND = Block.register(12, new GravityBlock2());
    public static final Block FARMLAND = Block.register(60, new GrassBlock());
    public static final Block SNOW = Block.register(80, new Block(BlockMaterial.SNOW_TYPE));
    public static final Block CLAY = Block.register(82, new RedMushroomBlock());
    public static final Block SOUL_SAND = Block.register(88, new SlowBlock());
    public static final Block MYCELIUM = Block.register(110, new BlockMushroom());

    // the blocks the world generator's features read and place (material: the game's, in this tree's scrambled names)
    public static final Block sapling = Block.register(6, new SaplingBlock());
    public static final Block dirt = DIRT;
    public static final Block log = Block.register(17, new ConnectingBlock(BlockMaterial.ICE_TYPE));
    public static final Block leaves = Block.register(18, new VariantBlock() {
        public String[] getVariants() {
            return new String[] {"", "", "", ""};
        }
    });
    public static final Block ironDoor = Block.register(71, new Block(BlockMaterial.STONE_TYPE));
    public static final Block ice = Block.register(79, new Block(BlockMaterial.ORE_TYPE));
    public static final Block snow = Block.register(80, new Block(BlockMaterial.SPONGE_TYPE));
    public static final Block cactus = Block.register(81, new Block(BlockMaterial.CROP_TYPE));
    public static final Block netherrack = Block.register(87, new Block(BlockMaterial.GLASS_TYPE));
    /** The melon. */
    public static final Block surfacePlant = Block.register(103, new SaplingBlock2());
    public static final Block log2 = Block.register(162, new Block(BlockMaterial.ICE_TYPE));
    public static final Block packedIce = Block.register(174, new SlipperyBlock());
    /** The two-block-high plants. */
    public static final DoublePlantBlock clusterBlock = (DoublePlantBlock) Block.register(175, new DoublePlantBlock(BlockMaterial.METAL_TYPE));

    // stained glass and its pane, under the names that BlockTransparent reads
    public static final Block w = Block.register(95, new BlockTransparent("", BlockMaterial.SNOW_TYPE, false));
    public static final Block nd = Block.register(160, new DyedBlock());

    /** The jukebox. */
    public static final Block cauldron = Block.register(84, new FillableBlock());

    public static final Block planks = Block.register(5, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block enderChest = Block.register(130, new LecternBlock());
    public static final Block trappedChest = Block.register(146, new ChestBlock(1));

    public static final Block doubleStoneSlab = Block.register(43, new SlabBlock(true));

    public static final Block FENCE = Block.register(85, new FenceBlock("", BlockMaterial.ICE_TYPE));
    public static final Block NETHER_BRICK_FENCE = Block.register(113, new FenceBlock("", BlockMaterial.GLASS_TYPE));

    public static final Block stoneSlab = Block.register(44, new SlabBlock(false));

    public static final Block RED_MUSHROOM = Block.register(40, new MushroomBlock());

    public static final Block mobSpawner = Block.register(52, new Block(BlockMaterial.ROCK_TYPE));

    public static final Block brownMushroom = Block.register(39, new MushroomBlock());
    /** The huge mushroom blocks, brown and red (ids 99 and 100, in that order). */
    public static final Block HUGE_BROWN_MUSHROOM = Block.register(99, new Block(BlockMaterial.WOOD_TYPE)),
            HUGE_RED_MUSHROOM = Block.register(100, new Block(BlockMaterial.WOOD_TYPE));

    public static final Block anvil = Block.register(145, new AnvilBlock());
    public static final Block movingPiston = Block.register(36, new MovingPistonBlock());

    // the rails (material: the game's circuits, here CACTUS_TYPE)
    public static final Block rail = Block.register(66, new DoorBlock());
    public static final Block poweredRail = Block.register(27, new BlockRedstoneWire());
    public static final Block detectorRail = Block.register(28, new Block(BlockMaterial.CACTUS_TYPE));
    public static final Block activatorRail = Block.register(157, new BlockRedstoneWire());

    /** TNT (material: the game's tnt, here CORAL_TYPE). */
    public static final Block tnt = Block.register(46, new TntBlock());

    public static final Block sandstone = Block.register(24, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block brick = Block.register(45, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block stoneBrick = Block.register(98, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block netherBrick = Block.register(112, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block quartzBlock = Block.register(155, new Block(BlockMaterial.ROCK_TYPE));

    // the crops that stand on farmland (material: the plants', here CLAY_TYPE, which is not solid, so the farmland under them stays)
    public static final Block wheat = Block.register(59, new CropBlock());
    public static final Block pumpkinStem = Block.register(104, new Block2(BlockMaterial.CLAY_TYPE));
    public static final Block melonStem = Block.register(105, new Block2(BlockMaterial.CLAY_TYPE));
    public static final Block carrots = Block.register(141, new MultiIconBlock());
    public static final Block potatoes = Block.register(142, new FlowerBlock());

    public static final Block bedrock = Block.register(7, new Block(BlockMaterial.ROCK_TYPE).setUnbreakable());
    /** The end's stone, and its egg (the tree's GravityBlock: it falls, and moves away when hit or used). */
    public static final Block END_STONE = Block.register(121, new Block(BlockMaterial.ROCK_TYPE)), DRAGON_EGG = Block.register(122, new GravityBlock());

    public static final Block endPortal = Block.register(119, new Block(BlockMaterial.PORTAL_TYPE));

    public static final Block endPortalFrame = Block.register(120, new Block(BlockMaterial.ROCK_TYPE));

    public static final Block commandBlock = Block.register(137, new SensorBlock());

    public static final Block COBBLESTONE_WALL = Block.register(139, new Block(BlockMaterial.ROCK_TYPE));

    public static final Block unlitRedstoneTorch = Block.register(75, new RedstoneTorch(false).setStepSound(Block.SOUND_WOOD));
    public static final Block redstoneTorch = Block.register(76, new RedstoneTorch(true).setStepSound(Block.SOUND_WOOD));

    public static final Block IRON_BLOCK = Block.register(42, new ContainerMob(PaletteColor.COLOR_6));

    /** The bed block (not put in the id registry: its usual id is taken by another stand-in entry). */
    public static final Block DOOR = new DoorBlock2();

    public static final PistonBlock PISTON = (PistonBlock) Block.register(33, new PistonBlock(false));
    public static final PistonBlock STICKY_PISTON = (PistonBlock) Block.register(29, new PistonBlock(true));
    public static final PlantBlock pistonHead = (PlantBlock) Block.register(34, new PlantBlock());

    public static final RedstoneWire REDSTONE_WIRE = (RedstoneWire) Block.register(55, new RedstoneWire());
    /** The repeater, unpowered and powered (the tree's RedstoneWireBlock; the wire and the repeater itself name them as torches). */
    public static final BaseRedstoneBlock redstoneTorchOff = (BaseRedstoneBlock) Block.register(93, new RedstoneWireBlock(false)),
            redstoneTorchOn = (BaseRedstoneBlock) Block.register(94, new RedstoneWireBlock(true)), REPEATER = redstoneTorchOff, POWERED_REPEATER = redstoneTorchOn;

    public static final Block doubleWoodenSlab = Block.register(125, new BlockStoneSlab(true));
    public static final Block woodenSlab = Block.register(126, new BlockStoneSlab(false));
    public static final Block oakStairs = Block.register(53, new Block(BlockMaterial.WOOD_TYPE));
    public static final Block spruceStairs = Block.register(134, new Block(BlockMaterial.WOOD_TYPE));
    public static final Block birchStairs = Block.register(135, new Block(BlockMaterial.WOOD_TYPE));
    public static final Block jungleStairs = Block.register(136, new Block(BlockMaterial.WOOD_TYPE));
    public static final Block leaves2 = Block.register(161, new VariantBlock() {
        public String[] getVariants() {
            return new String[] {"", ""};
        }
    });
    public static final Block yellowFlower = Block.register(37, new Block2(BlockMaterial.FLOWER_TYPE));
    /** The sugar cane the decorator puts beside water. */
    public static final Block reeds = Block.register(83, new Block(BlockMaterial.PLANT_TYPE));
    /** The nether's quartz ore, which the biome decorator scatters too. */
    public static final Block quartzOre = Block.register(153, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block flower = yellowFlower, mushroom = brownMushroom, topSurfaceBlock = MYCELIUM;
    public static final Block AIR = Block.getBlockById(0);
    /** The flowing water and lava of the decorator's springs. */
    public static final Block springSource = flowingWater, deepSpringSource = Block.register(10, new FlowingLiquid(BlockMaterial.WATER_TYPE));
    public static final Block coalBlock = Block.register(173, new Block(BlockMaterial.ROCK_TYPE));
    public static final Block carpet = Block.register(171, new Block(BlockMaterial.CARPET_TYPE));

    // the ores and the blocks of their metals and gems, that a pickaxe of a high enough level harvests (material: the game's rock, here GLASS_TYPE)
    public static final Block goldOre = Block.register(14, new Block(BlockMaterial.GLASS_TYPE)), ironOre = Block.register(15, new Block(BlockMaterial.GLASS_TYPE)),
            coalOre = Block.register(16, new Block(BlockMaterial.GLASS_TYPE)), lapisOre = Block.register(21, new Block(BlockMaterial.GLASS_TYPE)),
            lapisBlock = Block.register(22, new Block(BlockMaterial.GLASS_TYPE)), goldBlock = Block.register(41, new ContainerMob(PaletteColor.COLOR_30)),
            mossyCobblestone = Block.register(48, new Block(BlockMaterial.GLASS_TYPE)), diamondBlock = Block.register(57, new ContainerMob(PaletteColor.COLOR_31)),
            redstoneOre = Block.register(73, new Block(BlockMaterial.GLASS_TYPE)), litRedstoneOre = Block.register(74, new Block(BlockMaterial.GLASS_TYPE)),
            emeraldOre = Block.register(129, new Block(BlockMaterial.GLASS_TYPE)), emeraldBlock = Block.register(133, new ContainerMob(PaletteColor.COLOR_33));

    // the blocks the recipes make and take (the tree's class where it holds one; material: wood, or rock as GLASS_TYPE)
    public static final Block torch = Block.register(50, new TorchBlock()), dispenser = Block.register(23, new ItemContainerBlock()),
            daylightDetector = Block.register(151, new DaylightSensorBlock()), stonePressurePlate = Block.register(70, new BlockPressurePlate());
    public static final Block noteBlock = Block.register(25, new Block(BlockMaterial.WOOD_TYPE)), stoneStairs = Block.register(67, new Block(BlockMaterial.GLASS_TYPE)),
            lever = Block.register(69, new Block(BlockMaterial.CACTUS_TYPE)), woodenPressurePlate = Block.register(72, new Block(BlockMaterial.WOOD_TYPE)),
            stoneButton = Block.register(77, new Block(BlockMaterial.CACTUS_TYPE)), litPumpkin = Block.register(91, new GolemBlock(true)),
            brickStairs = Block.register(108, new Block(BlockMaterial.GLASS_TYPE)), stoneBrickStairs = Block.register(109, new Block(BlockMaterial.GLASS_TYPE)),
            netherBrickStairs = Block.register(114, new Block(BlockMaterial.GLASS_TYPE)), enchantingTable = Block.register(116, new EnchantingTableBlock()),
            sandstoneStairs = Block.register(128, new Block(BlockMaterial.GLASS_TYPE)), woodenButton = Block.register(143, new Block(BlockMaterial.CACTUS_TYPE)),
            lightPressurePlate = Block.register(147, new Block(BlockMaterial.METAL_TYPE)), heavyPressurePlate = Block.register(148, new Block(BlockMaterial.METAL_TYPE)),
            quartzStairs = Block.register(156, new Block(BlockMaterial.GLASS_TYPE)), dropper = Block.register(158, new Block(BlockMaterial.GLASS_TYPE)),
            STAINED_HARDENED_CLAY = Block.register(159, new BlockColored(BlockMaterial.GLASS_TYPE)), acaciaStairs = Block.register(163, new Block(BlockMaterial.WOOD_TYPE)),
            darkOakStairs = Block.register(164, new Block(BlockMaterial.WOOD_TYPE)), HARDENED_CLAY = Block.register(172, new Block(BlockMaterial.GLASS_TYPE));

    /** The head (its kind kept by its block entity), the stone a hidden mob comes out of when broken, the pod that grows on a jungle log. */
    public static final Block headBlock = Block.register(144, new SkullBlock()), mobHidingStone = Block.register(97, new NetherWartBlock()),
            cocoaPod = Block.register(127, new CropBlock2());
    public static final Block beacon = Block.register(138, new BeaconBlock());

    static {
        FireBlock.registerFireInfos();
    }
}
