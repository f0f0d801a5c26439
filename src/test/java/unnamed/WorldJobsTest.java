/*
 * Drives a client game from its first world through scripted input lines passed to type(), direct
 * game.tick() calls and direct world edits, then checks the blocks, entities, screens, inventories
 * and particles that result. Every test starts in creative mode because of the @Before method.
 * Most tests place things by looking at pitch 45 and using, which the asserts show lands at block
 * (0, 4, 2) on a floor whose top is at y 4. The helpers find and ticks read loadedEntityList and
 * advance the world. Some tests edit the world or static flags directly to set up a case that
 * input alone cannot reach.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The world's blocks, items and mobs as the player uses them from the start: the '!' lines, the world's tick. */
public class WorldJobsTest extends ClientTestBase {
    /**
     * Runs before each test, so the tests' '!creative' lines and instant block breaks work in
     * creative mode unless a test switches to survival itself.
     */
    @Before
    public void creative() {
        game.playerController.setGameType(GameModes.GameType.CREATIVE, game.player);
    }

    /**
     * Returns the first entity in loadedEntityList that is an instance of type, so subclasses
     * match too, or null if none is loaded. With several matches, the list's order decides which
     * one is returned.
     */
    private <T extends Entity> T find(Class<T> type) {
        for (Entity entity : game.world.loadedEntityList) {
            if (type.isInstance(entity)) {
                return type.cast(entity);
            }
        }
        return null;
    }

    /**
     * Advances the game count times. A count of zero or less runs no tick.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            game.tick();
        }
    }

    /**
     * The egg's mob stands at y 4.0, on the floor's top. The test waits up to 20000 ticks for it
     * to move on x or z, and it must still be at 4.0 afterwards, so it walked rather than fell.
     */
    @Test
    public void spawnEggUsedOnTheFloorSpawnsItsMobWhichThenWalks() {
        type("!creative 383 1 92", "!look 0 45", "!use");
        Cow cow = find(Cow.class);
        assertNotNull(cow);
        assertEquals(4.0D, cow.posY, 1e-6);
        // Start position kept so the loop below can stop at the first tick that changes x or z.
        double x = cow.posX, z = cow.posZ;
        for (int i = 0; i < 20000 && cow.posX == x && cow.posZ == z; i++) {
            game.tick();
        }
        assertTrue(cow.posX != x || cow.posZ != z);
        assertEquals(4.0D, cow.posY, 1e-6);
    }

    @Test
    public void saddleUsedOnAPigSaddlesItOnce() {
        type("!creative 383 1 90", "!look 0 45", "!use");
        // The spawned mob is looked up by the type PlayerFood, and then the item is used on it
        // with the camera lowered to 35.
        PlayerFood pig = find(PlayerFood.class);
        assertNotNull(pig);
        type("!creative 329", "!look 0 35", "!use");
        assertTrue(pig.isOnFire());
        // A null current item counts as a stack of 0, so the check passes whether the slot was
        // emptied or the stack size reached 0.
        assertEquals(0, game.player.inventory.getCurrentItem() == null ? 0 : game.player.inventory.getCurrentItem().stackSize);
    }

    @Test
    public void theZombiesEggSpawnsAZombie() {
        type("!creative 383 1 54", "!look 0 45", "!use");
        // Passes if the egg left any Player entity in the loaded list.
        assertNotNull(find(Player.class));
    }

    /** A potion of that damage value held: the effects a damage value stands for are hidden formulas (none), so it lists its own (10). */
    private void holdPotionListingItsEffect(int damage) {
        // Builds one compound holding the byte 10, wraps it in a list, and stores the list in the
        // item's tag, so the potion carries effect 10 in its tag.
        CompoundTag effect = new CompoundTag(), tag = new CompoundTag();
        effect.setByte("", (byte) 10);
        ListTag effects = new ListTag();
        effects.appendTag(effect);
        tag.setTag("", effects);
        ItemStack2 potion = new ItemStack2(Item2.byId(373), 1, damage);
        potion.setTag(tag);
        // Writes the stack straight into the selected hotbar slot. This skips any '!creative' line
        // and replaces whatever was held.
        game.player.inventory.mainInventory[game.player.inventory.currentItem] = potion;
    }

    @Test
    public void aSplashPotionThrownGivesItsEffectWhereItBreaks() {
        // With damage 16384 the use throws the potion, as the EntityAIAction found below shows.
        holdPotionListingItsEffect(16384);
        type("!look 0 60", "!use");
        EntityAIAction thrown = find(EntityAIAction.class);
        assertNotNull(thrown);
        // Waits at most 40 ticks for the thrown potion to break, then requires that it did and
        // that effect 10 reached the player.
        for (int i = 0; i < 40 && !thrown.isDead; i++) {
            game.tick();
        }
        assertTrue(thrown.isDead);
        assertTrue(game.player.isPotionActiveById(10));
    }

    @Test
    public void aPearlThrownInCreativeModeFliesAndIsNotUsedUp() {
        // The '!creative' line asks for 4. After the throw a pearl entity exists and the held
        // stack is still 4.
        type("!creative 368 4", "!look 0 -30", "!use");
        assertNotNull(find(ParticleCaptureEntity.class));
        assertEquals(4, game.player.inventory.getCurrentItem().stackSize);
    }

    @Test
    public void aPotionDrunkWithTheUseButtonHeldGivesItsEffect() {
        // With damage 0 the potion is drunk. Holding the button for 31 steps is not enough. After
        // a further hold of 33, effect 10 is active.
        holdPotionListingItsEffect(0);
        type("!hold BUTTON1 31");
        assertFalse(game.player.isPotionActiveById(10));
        type("!hold BUTTON1 33");
        assertTrue(game.player.isPotionActiveById(10));
    }

    @Test
    public void aBoatPlacedAndUsedCarriesThePlayer() {
        type("!creative 333", "!look 0 45", "!use");
        // The first use places the boat and the second, aimed at it, makes the player ride it.
        EntityPlacement boat = find(EntityPlacement.class);
        assertNotNull(boat);
        type("!use");
        assertSame(boat, game.player.ridingEntity);
        // The boat is moved 3 blocks along x by hand. After one more typed line, the rider's x
        // must equal the boat's x, and the rider must be higher, which shows the rider follows the
        // boat's position.
        boat.setPosition(boat.posX + 3.0D, boat.posY, boat.posZ);
        type("");
        assertEquals(boat.posX, game.player.posX, 1e-6);
        assertTrue(game.player.posY > boat.posY);
    }

    @Test
    public void aMinecartPlacedOnARailThatJoinsAHigherRailRollsDownItAndOnToTheFloor() {
        // Places a rail at (0, 4, 2) and a stone beside it, then a second rail on that stone at
        // (1, 5, 2). The lower rail then takes metadata 2, as the next asserts check.
        type("!creative 66", "!look 0 45", "!use", "!creative 1", "!look -26.6 35.9", "!use", "!creative 66", "!look -26.6 15.5", "!use");
        assertSame(Blocks.rail, game.world.getBlock(1, 5, 2));
        assertEquals(2, game.world.getBlockMetadata(0, 4, 2));
        type("!creative 328", "!look 0 45", "!use");
        // The cart placed on the slope is looked up as ThrownFireball.
        ThrownFireball cart = find(ThrownFireball.class);
        assertNotNull(cart);
        // Starts above 4.4 on the raised rail. After 30 ticks it has rolled past x -0.5 onto the
        // floor at y 4.0, staying on the rail's line at z 2.5.
        assertTrue(cart.posY > 4.4D);
        ticks(30);
        assertTrue(cart.posX < -0.5D);
        assertEquals(4.0D, cart.posY, 1e-6);
        assertEquals(2.5D, cart.posZ, 1e-6);

        // A CountdownBlock moving at 0.3 per tick along x is spawned on the floor. It must survive
        // its first 3 ticks.
        CountdownBlock tntCart = new CountdownBlock(game.world, 3.5D, 4.0D, 3.5D);
        tntCart.motionX = 0.3D;
        game.world.spawnEntity(tntCart);
        ticks(3);
        assertFalse(tntCart.isDead);
    }

    @Test
    public void boneMealUsedOnASaplingGrowsItsTree() {
        type("!creative 6", "!look 0 45", "!use");
        assertSame(Blocks.sapling, game.world.getBlock(0, 4, 2));
        type("!creative 351 64 15");
        // Uses the held stack of 64 up to 40 times, stopping once the sapling block changes. The
        // block two above, at y 6, must then be filled, so a tree grew rather than the sapling
        // merely vanishing.
        for (int i = 0; i < 40 && game.world.getBlock(0, 4, 2) == Blocks.sapling; i++) {
            type("!use");
        }
        assertTrue(game.world.getBlock(0, 4, 2) != Blocks.sapling);
        assertTrue(game.world.getBlock(0, 6, 2) != Blocks.air);
    }

    @Test
    public void lightningStrikesInAThunderstormAndChargesACreeperItHits() {
        // Raining and thunder strength 1.0 are set directly, then the test ticks up to 20000 times
        // until a LightningTrapEntity appears.
        game.world.raining = true;
        game.world.thunderStrength = 1.0F;
        LightningTrapEntity lightning = null;
        for (int i = 0; i < 20000 && lightning == null; i++) {
            game.tick();
            lightning = find(LightningTrapEntity.class);
        }
        assertNotNull(lightning);
        Creeper creeper = new Creeper(game.world);
        // The creeper is put one block along x from the bolt, at its height, so the strike reaches
        // it.
        creeper.setLocationAndAngles(lightning.posX + 1.0D, lightning.posY, lightning.posZ, 0.0F, 0.0F);
        game.world.spawnEntity(creeper);
        // Rain is switched off before waiting, so the last check, that no bolt is left after 60
        // more ticks, is not met by a fresh strike.
        game.world.raining = false;
        ticks(5);
        assertTrue(creeper.isPowered());
        ticks(60);
        assertNull(find(LightningTrapEntity.class));
    }

    @Test
    public void aBlockBrokenCrumblesIntoItsPieces() {
        // Breaks the floor block at pitch 45 and counts only the TintedFlameParticle effects,
        // which must number exactly 64.
        type("!look 0 45", "!attack");
        int pieces = 0;
        for (Particle particle : game.effectRenderer.effects) {
            pieces += particle instanceof TintedFlameParticle ? 1 : 0;
        }
        assertEquals(64, pieces);
    }

    @Test
    public void tallGrassBrokenCrumblesIntoItsPiecesWhichTakeTheSpriteItRegisteredOnTheBlockSheet() {
        // Damage value 1 is passed when the grass is placed. Breaking it must leave air, and the
        // newest particle must be a TintedFlameParticle.
        type("!creative 31 1 1", "!look 0 45", "!use");
        assertSame(Blocks.tallGrass, game.world.getBlock(0, 4, 2));
        type("!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        assertTrue(game.effectRenderer.effects.get(game.effectRenderer.effects.size() - 1) instanceof TintedFlameParticle);
    }

    @Test
    public void aRocketSetOffRisesAndBursts() {
        type("!creative 401", "!look 0 45", "!use");
        SkyRocketEntity rocket = find(SkyRocketEntity.class);
        assertNotNull(rocket);
        // After 40 ticks the rocket is dead above y 6.0, and the last particle added is a
        // MagicBurst.
        ticks(40);
        assertTrue(rocket.isDead);
        assertTrue(rocket.posY > 6.0D);
        assertTrue(game.effectRenderer.effects.get(game.effectRenderer.effects.size() - 1) instanceof MagicBurst);
    }

    @Test
    public void tntLitByFlintAndSteelExplodesAFewTicksLater() {
        type("!creative 46", "!look 0 45", "!use");
        assertSame(Blocks.tnt, game.world.getBlock(0, 4, 2));
        // Using the held item on the placed block turns it to air and leaves an
        // ExplosiveProjectile.
        type("!creative 259", "!use");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        ExplosiveProjectile primed = find(ExplosiveProjectile.class);
        assertNotNull(primed);
        ticks(20);
        // After 20 ticks the floor block under it is still grass, so nothing has exploded yet.
        // After 80 more, the projectile is gone and that floor block is air.
        assertSame(Blocks.GRASS, game.world.getBlock(0, 3, 2));
        ticks(80);
        assertNull(find(ExplosiveProjectile.class));
        assertSame(Blocks.air, game.world.getBlock(0, 3, 2));
    }

    @Test
    public void aBlankMapUsedBecomesAMapThatPaintsTheGroundWhileHeld() {
        // The use turns the held blank map into Items.FILLED_MAP, and createMapData returns its
        // data.
        type("!creative 395", "!use");
        ItemStack2 map = game.player.inventory.getCurrentItem();
        assertSame(Items.FILLED_MAP, map.getType());
        MapData data = Items.FILLED_MAP.createMapData(map, game.world);
        // Pixel at column 64, row 64 of the 128-wide colour array: index 64 + 64 * 128 = 8256. It
        // starts as 0 and is painted within 16 ticks.
        assertEquals(0, data.colors[64 + 64 * 128]);
        ticks(16);
        assertTrue(data.colors[64 + 64 * 128] != 0);

        // a deep pool over the pixel's 8 by 8 blocks: deep water is painted in a darker shade
        for (int x = 0; x < 8; x++) {
            for (int z = 0; z < 8; z++) {
                // Fills x and z 0..7 from y 1 to 6 with water, 8 * 8 * 6 = 384 blocks. The pixel
                // must then hold shade 1 of COLOR_12, that is index * 4 + 1.
                for (int y = 1; y <= 6; y++) {
                    game.world.setBlock(x, y, z, Blocks.water, 0);
                }
            }
        }
        ticks(16);
        assertEquals(PaletteColor.COLOR_12.index * 4 + 1, data.colors[64 + 64 * 128]);

        // A second blank map made after moving the spawn point to (1000, 4, 1000) must report
        // offsets of 1024 on both axes.
        game.world.setSpawnPoint(1000, 4, 1000);
        type("!creative 395", "!use");
        data = Items.FILLED_MAP.createMapData(game.player.inventory.getCurrentItem(), game.world);
        assertEquals(1024, data.offsetX);
        assertEquals(1024, data.offsetZ);
    }

    @Test
    public void aDispenserUsedOpensItsWindowAndPoweredByARedstoneTorchPlacedBesideItFiresWhatItWasGivenWhichThePlayerPicksUp() {
        // The first use places the block and the second opens its screen, which must be a
        // StorageScreen.
        type("!creative 23", "!look 0 45", "!use", "!use");
        assertTrue(game.currentScreen instanceof StorageScreen);
        // Clicks move the 16 held items into the dispenser's slot 0, then ESCAPE closes the
        // screen.
        type("!creative 262 16", "!click 141 187", "!click 195 62", "!key ESCAPE");
        TileEntityDispenser dispenser = (TileEntityDispenser) game.world.getTileEntity(0, 4, 2);
        assertEquals(16, dispenser.getStackInSlot(0).stackSize);
        // the world's random spreads what is fired; a fixed seed keeps the arrow where the player walks back to
        game.world.rand.setSeed(0L);
        // The torch is placed beside the dispenser at (1, 4, 2). Within 5 ticks one item leaves
        // slot 0 (16 to 15), and the dropped ItemEntity holds an arrow the player does not yet
        // have.
        type("!creative 76", "!look -26.6 35.9", "!use");
        assertSame(Blocks.redstoneTorch, game.world.getBlock(1, 4, 2));
        ticks(5);
        assertEquals(15, dispenser.getStackInSlot(0).stackSize);
        assertSame(Items.arrow, find(ItemEntity.class).getEntityItem().getType());
        assertFalse(game.player.inventory.hasItem(new ItemStack2(Items.arrow)));
        // Walking back for 10 steps must pick the arrow up: the ItemEntity is gone and the
        // inventory has an arrow.
        type("!look 0 45", "!hold S 10");
        assertNull(find(ItemEntity.class));
        assertTrue(game.player.inventory.hasItem(new ItemStack2(Items.arrow)));
    }

    @Test
    public void aFurnaceUsedOpensItsWindowAndSmeltsWhatIsPutInWithFuel() {
        // Opens the furnace and clicks a held stack into one slot and a second held stack into
        // another. After 200 ticks, clicking the output puts glass on the cursor, which
        // getItemStack returns.
        type("!creative 61", "!look 0 45", "!use", "!use", "!creative 12", "!click 141 187", "!click 189 62", "!creative 263", "!click 141 187", "!click 189 98");
        ticks(200);
        type("!click 249 80");
        assertSame(Item2.fromBlock(Blocks.glass), game.player.inventory.getItemStack().getType());
    }

    @Test
    public void aBeaconUsedOpensItsWindowWhosePaymentSlotTakesOnlyAPayment() {
        // First an item is clicked at the payment slot, and the slot stays empty. That item is
        // clicked back, and a diamond put in the same way is then accepted.
        type("!creative 138", "!look 0 45", "!use", "!use", "!creative 3", "!click 142 213", "!click 242 128");
        BeaconTileEntity beacon = (BeaconTileEntity) game.world.getTileEntity(0, 4, 2);
        assertNull(beacon.getStackInSlot(0));
        type("!click 142 213", "!creative 264", "!click 142 213", "!click 242 128");
        assertSame(Items.diamond, beacon.getStackInSlot(0).getType());
    }

    @Test
    public void aRodUsedCastsItsHookAndUsedAgainReelsItInAndTheAutoFisherCastsIt() {
        // Casting makes a hook whose angler is the player. Using again kills it and clears
        // fishEntity.
        type("!creative 346", "!look 0 30", "!use");
        EntityFishHook hook = find(EntityFishHook.class);
        assertSame(game.player, hook.angler);
        type("!use");
        assertTrue(hook.isDead);
        assertNull(game.player.fishEntity);
        // After pressing the key bound to PlayerAlert and one more typed line, a new hook with the
        // player as angler is loaded.
        pressKeyOf(PlayerAlert.class);
        type("");
        assertSame(game.player, find(EntityFishHook.class).angler);
    }

    @Test
    public void sandPlacedOverAirFallsAndLands() {
        // Three placements build a block at (0, 4, 2), sand on top at (0, 5, 2), and sand at (0,
        // 5, 1) with only air below it.
        type("!creative 12", "!look 0 45", "!use", "!look 0 20", "!use", "!look 0 0", "!use");
        assertSame(Blocks.SAND, game.world.getBlock(0, 5, 2));
        // Within 2 ticks the unsupported sand has become a FallingBlockEntity, leaving air. Within
        // 20 more it lands at (0, 4, 1). The supported sand at (0, 5, 2) never moves.
        ticks(2);
        assertNotNull(find(FallingBlockEntity.class));
        assertSame(Blocks.air, game.world.getBlock(0, 5, 1));
        ticks(20);
        assertNull(find(FallingBlockEntity.class));
        assertSame(Blocks.SAND, game.world.getBlock(0, 4, 1));
        assertSame(Blocks.SAND, game.world.getBlock(0, 5, 2));

        // instantFall is a static flag, so the finally block resets it even if updateTick throws.
        // This keeps it from leaking into later tests.
        GravityBlock2.instantFall = true;
        try {
            game.world.setBlock(5, 9, 5, Blocks.SAND);
            Blocks.SAND.updateTick(game.world, 5, 9, 5, new java.util.Random());
        } finally {
            GravityBlock2.instantFall = false;
        }
        // With the flag on, one updateTick moves sand at y 9 straight to y 4, the first free cell
        // above the floor, with no falling entity.
        assertSame(Blocks.air, game.world.getBlock(5, 9, 5));
        assertSame(Blocks.SAND, game.world.getBlock(5, 4, 5));
    }

    @Test
    public void aSlabPlacedOnASlabOfItsKindMakesTheDoubleSlab() {
        type("!look 0 45", "!creative 44", "!use");
        assertSame(Blocks.stoneSlab, game.world.getBlock(0, 4, 2));
        // The second slab is aimed at the first one's top from a lower pitch. The two merge into
        // doubleStoneSlab at the same block.
        type("!look 0 18", "!creative 44", "!use");
        assertSame(Blocks.doubleStoneSlab, game.world.getBlock(0, 4, 2));
    }

    @Test
    public void leavesPlacedByThePlayerKeepTheirKindAndAreMarkedAsPlaced() {
        type("!look 0 45", "!creative 18 1 2", "!use");
        assertSame(Blocks.leaves, game.world.getBlock(0, 4, 2));
        // Placed with damage 2, the block gets metadata 6, which is the kind 2 plus bit 4.
        assertEquals(6, game.world.getBlockMetadata(0, 4, 2));
    }

    @Test
    public void aFenceGateOpensAndClosesWhenUsed() {
        type("!look 0 45", "!creative 107", "!use", "!use");
        // The first use places the gate and the second opens it. An open gate has no collision
        // box. A third use closes it.
        assertTrue(BlockTrapdoor.isOpen(game.world.getBlockMetadata(0, 4, 2)));
        assertNull(Blocks.fenceGate.getCollisionBoundingBox(game.world, 0, 4, 2));
        type("!use");
        assertFalse(BlockTrapdoor.isOpen(game.world.getBlockMetadata(0, 4, 2)));
    }

    @Test
    public void aFenceJoinsTheBlockBesideIt() {
        // Stone goes at (0, 4, 2) and the fence in front at (0, 4, 1). The query box covers the
        // fence cell.
        type("!look 0 45", "!creative 1", "!use", "!look 0 37", "!creative 85", "!use");
        assertSame(Blocks.FENCE, game.world.getBlock(0, 4, 1));
        java.util.List<AxisAlignedBB> boxes = new java.util.ArrayList<AxisAlignedBB>();
        Blocks.FENCE.addCollisionBoxesToList(game.world, 0, 4, 1, AxisAlignedBB.of(-1, 3, 0, 2, 6, 3), boxes, null);
        // The first collision box reaches maxZ 2.0, the face of the stone, so the fence joins it.
        assertEquals(2.0D, boxes.get(0).maxZ, 1e-6);
    }

    @Test
    public void seedsUsedOnFarmlandPlantACropThatGrowsOnItsTicksAndBareFarmlandDriesToDirt() {
        // The second use, aimed at the top of the farmland at (0, 4, 2), plants the crop at (0, 5,
        // 2).
        type("!look 0 45", "!creative 60", "!use", "!look 0 18", "!creative 295", "!use");
        assertSame(Blocks.wheat, game.world.getBlock(0, 5, 2));
        // 100 random ticks are given directly, which takes the crop to metadata 7.
        for (int i = 0; i < 100; i++) {
            Blocks.wheat.updateTick(game.world, 0, 5, 2, game.world.rand);
        }
        assertEquals(7, game.world.getBlockMetadata(0, 5, 2));
        // With the crop on it, the farmland stays after a tick. Once the crop is removed, one tick
        // turns it to dirt.
        Blocks.FARMLAND.updateTick(game.world, 0, 4, 2, game.world.rand);
        assertSame(Blocks.FARMLAND, game.world.getBlock(0, 4, 2));
        game.world.setBlockToAir(0, 5, 2);
        Blocks.FARMLAND.updateTick(game.world, 0, 4, 2, game.world.rand);
        assertSame(Blocks.dirt, game.world.getBlock(0, 4, 2));
    }

    @Test
    public void aPumpkinOnATOfIronBlocksMakesAnIronGolem() {
        // Iron blocks at z 3 form a T: a stem at (0, 3) and (0, 4) with arms at (-1, 4) and (1,
        // 4), in (x, y). The pumpkin then goes on top at (0, 5, 3).
        for (int[] at : new int[][] {{0, 3}, {0, 4}, {-1, 4}, {1, 4}}) {
            game.world.setBlock(at[0], at[1], 3, Blocks.IRON_BLOCK);
        }
        type("!look 0 12", "!creative 86", "!use");
        assertNotNull(find(Golem.class));
        // The golem is spawned and the structure is used up: the T's centre is air.
        assertSame(Blocks.air, game.world.getBlock(0, 4, 3));
    }

    @Test
    public void anEnderChestAndACommandBlockUsedOpenTheirScreens() {
        // The ender chest opens a DualInventoryScreen. After ESCAPE, a block at yaw 90 lands at
        // (-2, 4, 0).
        type("!look 0 45", "!creative 130", "!use", "!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        type("!key ESCAPE", "!look 90 45", "!creative 137", "!use", "!use");
        // The command block's screen must show the same logic object that the tile entity holds.
        assertSame(((SensorTileEntity) game.world.getTileEntity(-2, 4, 0)).getLogic(), ((CommandBlockScreen) game.currentScreen).logic);
    }

    @Test
    public void myceliumSpreadsOntoDirtAndAMushroomOnItSpreadsOnItsTicks() {
        // A 5 by 4 patch of dirt, x -2..2 and z 1..4, 20 blocks, is laid at y 3, the floor's top
        // layer.
        for (int x = -2; x <= 2; x++) {
            for (int z = 1; z <= 4; z++) {
                game.world.setBlock(x, 3, z, Blocks.dirt);
            }
        }
        type("!look 0 45", "!creative 110", "!use");
        // 400 direct ticks on the mycelium at (0, 4, 2) must turn the dirt at (1, 3, 3) into
        // mycelium.
        for (int i = 0; i < 400; i++) {
            Blocks.MYCELIUM.updateTick(game.world, 0, 4, 2, game.world.rand);
        }
        assertSame(Blocks.MYCELIUM, game.world.getBlock(1, 3, 3));
        type("!look 0 18", "!creative 39", "!use");
        assertSame(Blocks.brownMushroom, game.world.getBlock(0, 5, 2));
        int mushrooms = 0;
        // 2000 direct ticks on the mushroom, then a count of mushrooms at y 4 over the same 20
        // cells. At least one must be found.
        for (int i = 0; i < 2000; i++) {
            Blocks.brownMushroom.updateTick(game.world, 0, 5, 2, game.world.rand);
        }
        for (int x = -2; x <= 2; x++) {
            for (int z = 1; z <= 4; z++) {
                mushrooms += game.world.getBlock(x, 4, z) == Blocks.brownMushroom ? 1 : 0;
            }
        }
        assertTrue(mushrooms > 0);
    }

    @Test
    public void flowingWaterPlacedSpreadsOverTheFloor() {
        // After 20 ticks the source stays at (0, 4, 2), and the flow's metadata rises by one per
        // block along x: 1 at x 1, 3 at x 3.
        type("!look 0 45", "!creative 8", "!use");
        ticks(20);
        assertSame(Blocks.water, game.world.getBlock(0, 4, 2));
        assertSame(Blocks.water, game.world.getBlock(1, 4, 2));
        assertEquals(1, game.world.getBlockMetadata(1, 4, 2));
        assertEquals(3, game.world.getBlockMetadata(3, 4, 2));
    }

    @Test
    public void aRailPlacedJoinsTheRailBesideIt() {
        // A rail set directly at (1, 4, 2) makes the new rail at (0, 4, 2) take metadata 1 rather
        // than the value it gets alone.
        game.world.setBlock(1, 4, 2, Blocks.rail);
        type("!look 0 45", "!creative 66", "!use");
        assertSame(Blocks.rail, game.world.getBlock(0, 4, 2));
        assertEquals(1, game.world.getBlockMetadata(0, 4, 2));
    }

    @Test
    public void aStoneWithAMobInItBrokenLetsTheMobOut() {
        // Placing then attacking in creative must leave air and load an ExperienceOrb.
        type("!look 0 45", "!creative 97", "!use", "!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        assertNotNull(find(ExperienceOrb.class));
    }

    @Test
    public void aCocoaPodOnAJungleLogGrowsOnItsTicks() {
        // A log with metadata 3 is set at (0, 4, 2) with flag 2. The pod is placed on its near
        // face at (0, 4, 1).
        game.world.setBlock(0, 4, 2, Blocks.log, 3, 2);
        type("!look 0 37", "!creative 127", "!use");
        assertSame(Blocks.cocoaPod, game.world.getBlock(0, 4, 1));
        // 100 direct ticks bring the pod's age, read from its metadata by CropBlock2.getAge, to 2.
        for (int i = 0; i < 100; i++) {
            Blocks.cocoaPod.updateTick(game.world, 0, 4, 1, game.world.rand);
        }
        assertEquals(2, CropBlock2.getAge(game.world.getBlockMetadata(0, 4, 1)));
    }

    @Test
    public void theThirdWitherSkullOnATOfSoulSandMakesAWither() {
        // The same T as the golem test, in soul sand. Two head blocks with metadata 1 go at (-1,
        // 5, 3) and (1, 5, 3), each set up through its tile entity.
        for (int[] at : new int[][] {{0, 3}, {0, 4}, {-1, 4}, {1, 4}}) {
            game.world.setBlock(at[0], at[1], 3, Blocks.SOUL_SAND);
        }
        for (int x = -1; x <= 1; x += 2) {
            game.world.setBlock(x, 5, 3, Blocks.headBlock, 1, 2);
            ((BookTileEntity) game.world.getTileEntity(x, 5, 3)).setPageAndTitle(1, "");
        }
        // The third head goes on the middle at (0, 5, 3). A Wither must appear, and both the T's
        // centre and a head become air.
        type("!look 0 12", "!creative 397 1 1", "!use");
        assertNotNull(find(Wither.class));
        assertSame(Blocks.air, game.world.getBlock(0, 4, 3));
        assertSame(Blocks.air, game.world.getBlock(1, 5, 3));
    }

    @Test
    public void aClayBlockAndAWoodenSlabBrokenInSurvivalDropBallsOfClayAndTheSlab() {
        // In survival, the clay block breaks into one ItemEntity holding 4 of
        // RED_MUSHROOM_BLOCK_DROP. That drop is killed so the next find sees only the slab's drop.
        game.world.setBlock(0, 4, 2, Blocks.CLAY);
        game.playerController.setGameType(GameModes.GameType.SURVIVAL, game.player);
        type("!look 0 45", "!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        ItemEntity dropped = find(ItemEntity.class);
        assertSame(Items.RED_MUSHROOM_BLOCK_DROP, dropped.getEntityItem().getType());
        assertEquals(4, dropped.getEntityItem().stackSize);
        dropped.setDead();
        game.world.setBlock(0, 4, 2, Blocks.woodenSlab, 3, 3);
        type("");
        // Survival breaking can take several attacks, so the test attacks up to 20 times until a
        // drop appears.
        for (int i = 0; i < 20 && find(ItemEntity.class) == null; i++) {
            type("!attack");
        }
        ItemStack2 slab = find(ItemEntity.class).getEntityItem();
        assertSame(Item2.fromBlock(Blocks.woodenSlab), slab.getType());
        // The slab was set with metadata 3, and its drop keeps damage 3.
        assertEquals(3, slab.getDamageValue());
    }

    @Test
    public void aMobOnSoulSandSinksInAndIsSlowed() {
        type("!look 0 45", "!creative 88", "!use");
        Cow cow = new Cow(game.world);
        // The block at (0, 4, 2) has its top at 5.0. The cow starts at 5.5 and moves down 1.
        cow.setLocationAndAngles(0.5D, 5.5D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        cow.motionX = 0.5D;
        cow.moveEntity(0.0D, -1.0D, 0.0D);
        // It stops at 4.875, 0.125 below the block's top, and its motionX is cut from 0.5 to 0.2
        // by the move.
        assertEquals(4.875D, cow.posY, 1e-6);
        assertEquals(0.2D, cow.motionX, 1e-6);
    }

    @Test
    public void aPoweredRailIsSwitchedOnByARedstoneTorchBesideIt() {
        type("!look 0 45", "!creative 27", "!use");
        // Bit 8 of the rail's metadata is clear when placed, and it is set after a torch is put
        // beside it with flag 3.
        assertEquals(0, game.world.getBlockMetadata(0, 4, 2) & 8);
        game.world.setBlock(1, 4, 2, Blocks.redstoneTorch, 5, 3);
        assertEquals(8, game.world.getBlockMetadata(0, 4, 2) & 8);
    }

    @Test
    public void aPistonPoweredByATorchPushesTheBlockInFrontOfItAndUnpoweredPullsBack() {
        game.world.setBlock(0, 4, 1, Blocks.tallGrass, 1, 3); // as generation put it in front of the player in the start's world
        // The stone replaces the grass at (0, 4, 1), and the piston goes at (-1, 4, 1) with
        // metadata 5.
        type("!look 0 45", "!creative 1", "!use", "!look 60 45", "!creative 33", "!use");
        assertEquals(5, game.world.getBlockMetadata(-1, 4, 1));
        // The torch is placed and two more lines typed. The stone is then pushed to (1, 4, 1), and
        // the piston head fills (0, 4, 1).
        type("!look 90 49.2", "!creative 76", "!use", "", "");
        assertSame(Blocks.STONE, game.world.getBlock(1, 4, 1));
        assertSame(Blocks.pistonHead, game.world.getBlock(0, 4, 1));
        // The attack removes the torch's power. The head's cell becomes air, the piston keeps
        // metadata 5, and the stone stays where it was pushed.
        type("!attack", "", "");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 1));
        assertEquals(5, game.world.getBlockMetadata(-1, 4, 1));
        assertSame(Blocks.STONE, game.world.getBlock(1, 4, 1));
    }

    @Test
    public void sandAndTntAreNotPlacedIntoThePlayersOwnFeet() {
        // Looking straight down, sand and then tnt are used at the player's own column. That y 4
        // cell must stay air both times.
        type("!creative 12", "!look 0 90", "!use");
        assertSame(Blocks.air, game.world.getBlock(MathHelper.floor(game.player.posX), 4, MathHelper.floor(game.player.posZ)));
        type("!creative 46", "!use");
        assertSame(Blocks.air, game.world.getBlock(MathHelper.floor(game.player.posX), 4, MathHelper.floor(game.player.posZ)));
    }

    @Test
    public void thePlayerWalksThroughAFlowerAndAnOpenFenceGateAndIsStoppedByAClosedOne() {
        game.world.setBlock(0, 4, 1, Blocks.tallGrass, 1, 3); // as generation put it in front of the player in the start's world
        // The gate replaces the grass at (0, 4, 1). Walking 10 steps stops the player at about z
        // 1.075 while the gate is closed.
        type("!look 0 45", "!creative 107", "!use", "!look 0 0", "!hold W 10");
        assertEquals(1.075D, game.player.posZ, 0.01D);
        // After the gate is opened, the same walk carries the player past z 2.0.
        type("!look 0 45", "!use", "!look 0 0", "!hold W 10");
        assertTrue(game.player.posZ > 2.0D);
        double beforeFlower = game.player.posZ;
        type("!look 0 45", "!creative 38", "!use");
        // The flower's cell is found by adding 1.62 to the z where the walk stopped. It must be a
        // RED_FLOWER, and the next walk passes it by more than 2 blocks.
        assertSame(Blocks.RED_FLOWER, game.world.getBlock(0, 4, MathHelper.floor(beforeFlower + 1.62D)));
        type("!look 0 0", "!hold W 10");
        assertTrue(game.player.posZ > beforeFlower + 2.0D);
    }

    @Test
    public void aFlowerOverADirtBlockBrokenDropsAsItsItem() {
        // as generation put the tall grass at the player's feet and in front in the start's world
        game.world.setBlock(0, 4, 0, Blocks.tallGrass, 1, 3);
        game.world.setBlock(0, 4, 1, Blocks.tallGrass, 1, 3);
        type("!look 0 45", "!creative 3", "!use", "!look 0 30", "!creative 38", "!use");
        assertSame(Blocks.RED_FLOWER, game.world.getBlock(0, 5, 1));
        assertNull(find(ItemEntity.class));
        // Aims at the dirt under the flower and attacks twice, with empty lines between. Breaking
        // the dirt at (0, 4, 1) also takes the flower away, and the drop is the flower's item.
        type("!look 0 66", "!attack", "", "", "", "", "", "!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 1));
        assertSame(Blocks.air, game.world.getBlock(0, 5, 1));
        assertSame(Item2.fromBlock(Blocks.RED_FLOWER), find(ItemEntity.class).getEntityItem().getType());
    }

    @Test
    public void aPaintingHangsOnTheFaceOfTheBlockItIsPlacedOn() {
        type("!creative 1", "!look 0 45", "!use", "!creative 321", "!look 0 30", "!use");
        // Stone is at (0, 4, 2), so its near face is at z 2.0. The painting must sit within 0.1 of
        // it.
        assertEquals(2.0D, find(PaintingEntity.class).posZ, 0.1D);
    }

    @Test
    public void chestUsedOpensTheChestScreenAndSignPlacedOpensItsEditor() {
        // Placing does not open a screen. The second use opens the chest, and a third use leaves a
        // DualInventoryScreen still open.
        type("!creative 54", "!look 0 45", "!use");
        assertNull(game.currentScreen);
        type("!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        type("!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        // After ESCAPE, the sign placed at yaw 90 opens SignEditScreen, and its tile entity at
        // (-2, 4, 0) is a FourLineTextState.
        type("!key ESCAPE", "!look 90 45", "!creative 323", "!use");
        assertTrue(game.currentScreen instanceof SignEditScreen);
        assertTrue(game.world.getTileEntity(-2, 4, 0) instanceof FourLineTextState);
    }

    @Test
    public void attackHitsTheMobLookedAtAndBreaksTheBlockInCreativeMode() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        // At pitch 30 the cow at (0.5, 4, 2.5) is the pointed entity, so the attack hits it rather
        // than a block.
        type("!look 0 30");
        assertSame(cow, game.pointedEntity);
        float health = cow.getHealth();
        type("!attack");
        assertTrue(cow.getHealth() < health);
        cow.setDead();
        // Once the cow is dead and a line has been typed, the attack at pitch 45 breaks the floor
        // block (0, 3, 2) in one hit.
        type("", "!look 0 45", "!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 3, 2));
    }

    @Test
    public void aCowKilledByThePlayersHitDropsWhatItGives() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        // Health 1 means a single hit kills it: health becomes exactly 0 and a drop is loaded.
        cow.setHealth(1.0F);
        type("!look 0 30", "!attack");
        assertEquals(0.0F, cow.getHealth(), 0.0F);
        assertNotNull(find(ItemEntity.class));
    }

    @Test
    public void aCowHitUntilItDiesLeavesTheWorld() {
        Cow cow = new Cow(game.world);
        game.world.spawnEntity(cow);
        // Up to 30 rounds of moving the cow back in front, hitting it and waiting 11 ticks, until
        // its health is 0.
        for (int hits = 0; hits < 30 && cow.getHealth() > 0.0F; hits++) {
            cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
            type("!look 0 30", "!attack");
            ticks(11);
        }
        assertEquals(0.0F, cow.getHealth(), 0.0F);
        // 20 ticks after dying, the cow must be out of loadedEntityList.
        ticks(20);
        assertFalse(game.world.loadedEntityList.contains(cow));
    }

    @Test
    public void aCowUnderARoofWalksOutFromUnderIt() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        // Stone two blocks above the cow's feet. The test waits up to 2000 ticks for its x or z to
        // change.
        game.world.setBlock(0, 6, 2, Blocks.STONE, 0);
        for (int i = 0; i < 2000 && cow.posX == 0.5D && cow.posZ == 2.5D; i++) {
            game.tick();
        }
        assertTrue(cow.posX != 0.5D || cow.posZ != 2.5D);
    }

    @Test
    public void aBlockPlacedOnTallGrassTakesItsPlace() {
        game.world.setBlock(0, 4, 2, Blocks.tallGrass);
        // Tall grass set directly at the aimed cell is replaced by the stone rather than the stone
        // going beside it.
        type("!look 0 45", "!creative 1", "!use");
        assertSame(Blocks.STONE, game.world.getBlock(0, 4, 2));
    }

    @Test
    public void aRedstoneTorchIsPlacedOnTheFloor() {
        type("!creative 76", "!look 0 45", "!use");
        assertTrue(game.world.getBlock(0, 4, 2) instanceof RedstoneTorch);
    }

    @Test
    public void anIdThatIsNoItemGivesNothingFromTheCreativeInventory() {
        // Asking for id 19 leaves the hand empty, and using it places nothing.
        type("!creative 19", "!look 0 45", "!use");
        assertNull(game.player.inventory.getCurrentItem());
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
    }

    @Test
    public void dirtBrokenByHandInSurvivalDropsDirtWhichFallsAndIsPickedUp() {
        game.playerController.setGameType(GameModes.GameType.SURVIVAL, game.player);
        // Dirt under the player's feet at (0, 3, 0), broken looking straight down with up to 20
        // attacks.
        game.world.setBlock(0, 3, 0, Blocks.dirt, 0);
        type("!look 0 90");
        for (int i = 0; i < 20 && find(ItemEntity.class) == null; i++) {
            type("!attack");
        }
        ItemEntity drop = find(ItemEntity.class);
        // The drop's height right after breaking. It must fall within 3 ticks and be picked up
        // within 20 more into inventory slot 0.
        double top = drop.posY;
        ticks(3);
        assertTrue(drop.posY < top);
        ticks(20);
        assertNull(find(ItemEntity.class));
        assertSame(Item2.fromBlock(Blocks.dirt), game.player.inventory.mainInventory[0].getType());
    }

    @Test
    public void aSwordsHitDealsTheSwordsDamage() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        float health = cow.getHealth();
        // The hit must take exactly 8.0 health from the cow's starting value.
        type("!creative 276", "!look 0 30", "!attack");
        assertEquals(health - 8.0F, cow.getHealth(), 1e-6);
    }

    @Test
    public void aRecipesIngredientsClickedIntoACraftingTablesGridGiveItsResult() {
        type("!look 0 45", "!creative 58", "!use", "!use");
        assertTrue(game.currentScreen instanceof CraftingScreen);
        // Two of one item and one of another are clicked into two grid cells. Clicking the result
        // then puts flint and steel into slot 0, one item stays in grid cell 0, and container slot
        // 0 is empty.
        type("!creative 265 2", "!click 141 187", "!click 164 63", "!creative 318", "!click 141 187", "!click 182 63");
        type("!click 258 81", "!click 141 187");
        assertSame(Items.flintAndSteel, game.player.inventory.mainInventory[0].getType());
        assertEquals(1, ((PlayerInventoryWindow) game.player.openContainer).craftMatrix.getStackInSlot(0).stackSize);
        assertNull(game.player.openContainer.getSlot(0).getStack());
    }

    @Test
    public void anItemClickedIntoAHoppersWindowGoesIntoTheHopper() {
        // The click pair carries the held diamond from inventory slot 0 into the hopper's slot 0
        // and leaves the inventory slot empty.
        type("!look 0 45", "!creative 154", "!use", "!use", "!creative 264", "!click 141 154", "!click 177 65");
        HopperTileEntity hopper = (HopperTileEntity) game.world.getTileEntity(0, 4, 2);
        assertSame(Items.diamond, hopper.getStackInSlot(0).getType());
        assertNull(game.player.inventory.mainInventory[0]);
    }

    @Test
    public void aStackClickedIntoAChestIsStillThereWhenTheChestIsOpenedAgain() {
        // Five diamonds go into the chest's first slot. After ESCAPE and a reopen, container slot
        // 0 still holds 5 and the player's slot 0 is empty.
        type("!look 0 45", "!creative 54", "!use", "!use", "!creative 264 5", "!click 141 187", "!click 141 62", "!key ESCAPE", "!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        assertEquals(5, game.player.openContainer.getSlot(0).getStack().stackSize);
        assertNull(game.player.inventory.mainInventory[0]);
    }

    @Test
    public void aHopperOrChestBrokenDropsWhatItHeld() {
        // The hopper's slot 0 is given 3 diamonds directly. Breaking it drops a stack of 3.
        type("!look 0 45", "!creative 154", "!use");
        ((HopperTileEntity) game.world.getTileEntity(0, 4, 2)).setStack(0, new ItemStack2(Items.diamond, 3));
        type("!attack");
        assertEquals(3, find(ItemEntity.class).getEntityItem().stackSize);
        // The drop is taken out of the list by hand, so the next find returns only the chest's
        // drop.
        game.world.loadedEntityList.remove(find(ItemEntity.class));
        // A chest is placed in the same cell and its slot 5 given 2 diamonds. Breaking it drops a
        // stack of 2.
        type("!creative 54", "!use");
        ((ChestBlockEntity) game.world.getTileEntity(0, 4, 2)).setStack(5, new ItemStack2(Items.diamond, 2));
        type("!attack");
        assertEquals(2, find(ItemEntity.class).getEntityItem().stackSize);
    }

    @Test
    public void twoWornPickaxesClickedIntoAnAnvilsWindowGiveOneRepaired() {
        type("!look 0 45", "!creative 145", "!use", "!use");
        assertTrue(game.currentScreen instanceof AnvilScreen);
        // Two items with damage 200 each are clicked into the two input slots. Taking the output
        // must give damage 120, and container slot 0 must be left empty.
        type("!creative 257 1 200", "!click 141 187", "!click 160 92", "!creative 257 1 200", "!click 141 187", "!click 209 92");
        type("!click 267 92", "!click 141 187");
        assertEquals(120, game.player.inventory.mainInventory[0].getDamage());
        assertNull(game.player.openContainer.getSlot(0).getStack());
    }

    @Test
    public void aDiamondPickaxePutOnAnEnchantingTableGetsOffers() {
        // The pickaxe in the table's slot gives three offers above 0, and the window still allows
        // the player to use it.
        type("!look 0 45", "!creative 116", "!use", "!use", "!creative 278", "!click 141 187", "!click 158 92");
        int[] offers = ((EnchantmentContainer) game.player.openContainer).enchantLevels;
        assertTrue(offers[0] > 0 && offers[1] > 0 && offers[2] > 0);
        assertTrue(game.player.openContainer.canInteractWith(game.player));
    }

    @Test
    public void aSwordEnchantedAtAnEnchantingTableComesOutEnchanted() {
        // bookshelves around the table (the player's place left free) raise its offers to where an enchantment always fits
        for (int x = -2; x <= 2; x++) {
            for (int z = 0; z <= 4; z++) {
                if ((Math.abs(x) == 2 || z == 0 || z == 4) && !(x == 0 && z == 0)) {
                    game.world.setBlock(x, 4, z, Blocks.bookshelf);
                    game.world.setBlock(x, 5, z, Blocks.bookshelf);
                }
            }
        }
        type("!look 0 45", "!creative 116", "!use", "!use");
        assertTrue(game.currentScreen instanceof EnchantingScreen);
        // Puts the sword in, clicks an offer, then takes the sword back into slot 0, where it must
        // be enchanted.
        type("!creative 267", "!click 141 187", "!click 158 92", "!click 240 100", "!click 158 92", "!click 141 187");
        assertTrue(game.player.inventory.mainInventory[0].isEnchanted());
    }
}
