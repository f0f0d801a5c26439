/*
 * Sets blocks and entities near the player's start, advances the game with tick or with type (each
 * type string counts as one tick in the loops here), then reads state back from the world,
 * entities, inventories or the server side. The helper drops counts every ItemEntity in the world,
 * so later counts in a test include items dropped earlier in the same test. The helper mine holds
 * the attack button on a block until it is air or a tick cap runs out. Most loops that wait for a
 * result have a cap, so a broken rule fails an assertion instead of hanging the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the world's jobs rest on: mobs' goals and paths, tools, fire, the furnace, the repeater, recipes. */
public class WorldRulesTest extends ClientTestBase {
    private int drops() {
        int count = 0;
        for (Entity entity : game.world.loadedEntityList) {
            if (entity instanceof ItemEntity) {
                count++;
            }
        }
        return count;
    }

    /** Holds the attack button on the block looked at until it breaks (at most the given ticks). */
    private void mine(int x, int y, int z, int ticks) {
        // The tick cap ends the loop when a block never breaks, and the caller's air assertion
        // then reports it.
        for (int i = 0; i < ticks && game.world.getBlock(x, y, z) != Blocks.air; i++) {
            type("!attack");
        }
    }

    @Test
    public void thePickaxesHarvestLevelDecidesWhatDrops() {
        game.world.setBlock(0, 4, 2, Blocks.diamondOre, 0);
        game.player.inventory.mainInventory[0] = new ItemStack2(Item2.byId(274));
        // This look stays in place for the second mining below, which aims at the same spot.
        type("!look 0 30");
        mine(0, 4, 2, 200);
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        // The first tool breaks the ore but leaves no drop.
        assertEquals(0, drops());

        game.world.setBlock(0, 4, 2, Blocks.diamondOre, 0);
        game.player.inventory.mainInventory[0] = new ItemStack2(Item2.byId(257));
        mine(0, 4, 2, 200);
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        // The count covers the whole world, so 1 means the second tool dropped exactly one item
        // and the first still dropped none.
        assertEquals(1, drops());
    }

    /** A book's stored enchantment is written under the tree's own keys, so the tree reads its level back. */
    @Test
    public void theHeldToolsSpeedDecidesHowSoonABlockBreaks() {
        game.world.setBlock(0, 4, 2, Blocks.STONE, 0);
        game.player.inventory.mainInventory[0] = new ItemStack2(Item2.byId(278));
        type("!look 0 30");
        // Breaking the stone within 10 ticks shows that this tool's speed applies.
        mine(0, 4, 2, 10);
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
    }

    @Test
    public void aFallCostsTheHealthTheServerTellsAndADeadPlayerRespawns() {
        game.player.setPosition(0.5D, game.player.posY + 10.0D, 0.5D);
        for (int tick = 0; tick < 40; tick++) {
            type("");
        }
        // From full health of 20, the 10-block drop leaves 13, so the fall costs 7. The 40 ticks
        // give the player time to land.
        assertEquals(13.0F, game.player.getHealth(), 0.0F);
        game.player.setPosition(0.5D, game.player.posY + 20.0D, 0.5D);
        for (int tick = 0; tick < 60; tick++) {
            type("");
        }
        // A 20-block drop kills a player on 13 health.
        assertEquals(0.0F, game.player.getHealth(), 0.0F);
        ServerPlayer dead = game.player;
        game.player.setPosition(9.5D, game.player.posY, 9.5D);
        type("!respawn");
        assertNotSame(dead, game.player);
        assertEquals(20.0F, game.player.getHealth(), 0.0F);
        assertEquals(0.5D, game.player.posX, 1e-6);
        // The respawned player is a new object, added as the last entry of the loaded entity list.
        assertSame(game.player, game.world.loadedEntityList.get(game.world.loadedEntityList.size() - 1));
    }

    @Test
    public void aCreepersTargetGoalPicksThePlayerItSees() {
        Creeper creeper = new Creeper(game.world);
        creeper.setLocationAndAngles(4.5D, 4.0D, 4.5D, 0.0F, 0.0F);
        game.world.spawnEntity(creeper);
        // The loop stops as soon as a target is set, with a cap of 20 ticks.
        for (int i = 0; i < 20 && creeper.getAttackTarget() == null; i++) {
            game.tick();
        }
        assertSame(game.player, creeper.getAttackTarget());
    }

    @Test
    public void aMeleeMobNextToItsTargetStrikesOnceAndThenWaitsItsCooldown() {
        final int[] hits = new int[1];
        Cow cow = new Cow(game.world) {
            @Override
            public boolean attackEntityFrom(DamageSource source, float amount) {
                hits[0]++;
                // Returning false counts the hit without the cow taking damage.
                return false;
            }
        };
        // The cow stands 2 blocks along x from the golem, close enough that the golem needs no
        // walking before it strikes.
        cow.setLocationAndAngles(8.5D, 4.0D, 6.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        Golem golem = new Golem(game.world);
        golem.setLocationAndAngles(6.5D, 4.0D, 6.5D, 0.0F, 0.0F);
        game.world.spawnEntity(golem);
        golem.setAttackTarget(cow);
        for (int i = 0; i < 15; i++) {
            game.tick();
        }
        // Within 15 ticks the golem hits exactly once, so its cooldown outlasts the rest of the
        // run.
        assertEquals(1, hits[0]);
    }

    /** The wither's side heads sit to its left and right: one aims straight ahead at a mob in front of it. */
    @Test
    public void aWithersSideHeadAimsFromItsSide() {
        Wither wither = new Wither(game.world);
        wither.setLocationAndAngles(0.5D, 10.0D, 0.5D, 0.0F, 0.0F);
        game.world.spawnEntity(wither);
        Cow cow = new Cow(game.world);
        // The cow is 1.3 to the side along x and 10 ahead along z.
        cow.setLocationAndAngles(1.8D, 10.0D, 10.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        wither.setHeadTarget(1, cow.getEntityId());
        // A single onLivingUpdate call, without ticking the world, must turn the head to within
        // 0.5 of yaw 0.
        wither.onLivingUpdate();
        assertEquals(0.0F, wither.getHeadYaw(0), 0.5F);
    }

    @Test
    public void anEnchantedBookGivesBackTheLevelItStores() {
        ItemStack2 book = new ItemStack2(Items.enchantedBook);
        java.util.Map<Integer, Integer> unbreaking = new java.util.HashMap<Integer, Integer>();
        unbreaking.put(Enchantment.unbreaking.id, 3);
        EnchantmentHelper.setEnchantments(unbreaking, book);
        // Reading the enchantments back gives exactly one value, the stored level 3.
        assertEquals(java.util.Collections.singletonList(3), new java.util.ArrayList<Object>(EnchantmentHelper.getEnchantments(book).values()));
    }

    /** A dyed leather piece keeps its colour under the tree's own keys, so its advanced tooltip shows it. */
    @Test
    public void aDyedLeatherPiecesTooltipShowsItsColour() {
        ItemStack2 helmet = new ItemStack2(Item2.byId(298));
        ((ArmorItem2) helmet.getType()).setColor(helmet, 0x123456);
        // The advanced tooltip must contain the colour's hex digits.
        assertTrue(helmet.getTooltip(game.player, true).contains("123456"));
    }

    @Test
    public void thePathFinderGoesRoundAWallAndNotThroughOne() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        // The two-high wall spans x = −3 to 3 on z = 3. A path to z = 6 must go round it, so no
        // path point may fall inside it.
        for (int x = -3; x <= 3; x++) {
            game.world.setBlock(x, 4, 3, Blocks.STONE, 0);
            game.world.setBlock(x, 5, 3, Blocks.STONE, 0);
        }
        PathEntity around = game.world.findPathToPosition(cow, 0, 4, 6, 16.0F, true, false, false, true);
        assertNotNull(around);
        PathPoint end = around.getFinalPathPoint();
        assertEquals(6, end.blockZ);
        for (int i = 0; i < around.getCurrentPathLength(); i++) {
            assertFalse(around.getPathPointFromIndex(i).blockZ == 3 && Math.abs(around.getPathPointFromIndex(i).blockX) <= 3);
        }

        // Widened to x = ±24, the wall has no way round within the 16-block search range. The
        // search must then fail or stop short of z = 3.
        for (int x = -24; x <= 24; x++) {
            game.world.setBlock(x, 4, 3, Blocks.STONE, 0);
            game.world.setBlock(x, 5, 3, Blocks.STONE, 0);
        }
        PathEntity blocked = game.world.findPathToPosition(cow, 0, 4, 6, 16.0F, true, false, false, true);
        assertTrue(blocked == null || blocked.getFinalPathPoint().blockZ < 3);

        // a gap one block wide lets the cow, less than a block wide, through
        game.world.setBlock(0, 4, 3, Blocks.air, 0);
        game.world.setBlock(0, 5, 3, Blocks.air, 0);
        PathEntity gap = game.world.findPathToPosition(cow, 0, 4, 6, 16.0F, true, false, false, true);
        assertNotNull(gap);
        assertEquals(6, gap.getFinalPathPoint().blockZ);
    }

    @Test
    public void theFurnaceSmeltsOnlyWhatHasASmeltingResult() {
        // Creative mode lets the "!creative 61" input provide the block. The first use places it,
        // and the second opens its screen.
        game.playerController.setGameType(GameModes.GameType.CREATIVE, game.player);
        type("!creative 61", "!look 0 45", "!use", "!use");
        assertTrue(game.currentScreen instanceof FurnaceScreen);
        FurnaceTileEntity furnace = ((FurnaceScreen) game.currentScreen).furnace;
        furnace.setStack(0, new ItemStack2(Item2.fromBlock(Blocks.DIRT), 2));
        furnace.setStack(1, new ItemStack2(Items.coal, 1));
        // Dirt has no smelting result, so after 210 ticks there is no output and the coal is still
        // there.
        for (int i = 0; i < 210; i++) {
            game.tick();
        }
        assertNull(furnace.getStackInSlot(2));
        assertEquals(1, furnace.getStackInSlot(1).stackSize);

        // Cobblestone smelts. After 210 ticks one of the two has become stone and the coal has
        // been burnt.
        furnace.setStack(0, new ItemStack2(Item2.fromBlock(Blocks.cobblestone), 2));
        for (int i = 0; i < 210; i++) {
            game.tick();
        }
        assertSame(Item2.fromBlock(Blocks.STONE), furnace.getStackInSlot(2).getType());
        assertEquals(1, furnace.getStackInSlot(2).stackSize);
        assertEquals(1, furnace.getStackInSlot(0).stackSize);
        assertNull(furnace.getStackInSlot(1));
    }

    @Test
    public void fireSpreadsOnlyToWhatBurns() {
        // Seeding the world's random makes the spread repeatable from run to run.
        game.world.rand.setSeed(11);
        for (int x = 1; x <= 5; x++) {
            game.world.setBlock(x, 4, 0, Blocks.wool, 0);
        }
        game.world.setBlock(-1, 4, 0, Blocks.cobblestone, 0);
        game.world.setBlock(0, 4, 0, Blocks.fire);
        // Fire may spread only into the wool row at x > 0 within one block of z = 0. The
        // cobblestone at x = −1 must never catch. The loop ends once the wool at x = 2 changes,
        // with a cap of 3000 ticks.
        for (int i = 0; i < 3000 && game.world.getBlock(2, 4, 0) == Blocks.wool; i++) {
            game.tick();
            for (int x = -8; x < 8; x++) {
                for (int z = -8; z < 8; z++) {
                    if (game.world.getBlock(x, 4, z) == Blocks.fire) {
                        // The failure message gives the coordinates of the misplaced fire.
                        assertTrue(x + "," + z, x == 0 && z == 0 || x > 0 && Math.abs(z) <= 1);
                    }
                }
            }
        }
        assertTrue(game.world.getBlock(2, 4, 0) != Blocks.wool);
        assertSame(Blocks.cobblestone, game.world.getBlock(-1, 4, 0));
    }

    /** The ticks a repeater of the setting, facing the player with a lit torch behind it, takes to turn on. */
    private int repeaterDelay(int setting) {
        // Clearing the torch spot first stops the previous call's torch from powering the new
        // repeater straight away.
        game.world.setBlock(0, 4, 3, Blocks.air);
        // The setting is stored in the upper metadata bits, so setting 3 gives metadata 12.
        game.world.setBlock(0, 4, 2, Blocks.REPEATER, setting << 2, 3);
        game.world.setBlock(0, 4, 3, Blocks.redstoneTorch, 5, 3);
        int ticks = 0;
        // The cap of 20 ticks stops the loop if the repeater never turns on.
        while (game.world.getBlock(0, 4, 2) != Blocks.POWERED_REPEATER && ticks < 20) {
            game.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    public void theRepeaterDelaysByItsSettingWhichUseTurns() {
        // Setting 0 takes 2 ticks and setting 3 takes 8, which is 2 × (setting + 1).
        assertEquals(2, repeaterDelay(0));
        assertEquals(15, game.world.getRedstonePower(0, 4, 2, 3));
        assertEquals(8, repeaterDelay(3));
        type("!look 0 45", "!use");
        // Using the repeater turns its setting from 3 back to 0.
        assertEquals(0, game.world.getBlockMetadata(0, 4, 2) >> 2);
    }

    @Test
    public void aRecipeMatchesMirroredButNotWithAnExtraItem() {
        RecipeManager recipes = RecipeManager.getInstance();
        // The pattern reads emerald and diamond on top, emerald and blank below. After mirror(),
        // the left-right flipped pattern matches too.
        recipes.addShapedRecipe(new ItemStack2(Items.netherStar), "ab", "a ", 'a', Items.emerald, 'b', Items.diamond).mirror();
        PlayerInventoryWindow container = (PlayerInventoryWindow) game.player.inventoryContainer;
        Inventory3 grid = container.craftMatrix;
        // Slots 0 to 3 fill the 2×2 grid row by row: emerald and diamond on top, emerald below
        // left.
        grid.setStack(0, new ItemStack2(Items.emerald));
        grid.setStack(1, new ItemStack2(Items.diamond));
        grid.setStack(2, new ItemStack2(Items.emerald));
        assertSame(Items.netherStar, recipes.getCraftingResult(grid, game.world).getType());
        // This layout is the mirrored pattern: diamond and emerald on top, blank and emerald
        // below.
        grid.setStack(0, new ItemStack2(Items.diamond));
        grid.setStack(1, new ItemStack2(Items.emerald));
        grid.setStack(2, null);
        grid.setStack(3, new ItemStack2(Items.emerald));
        assertSame(Items.netherStar, recipes.getCraftingResult(grid, game.world).getType());
        // Filling the blank slot with an extra emerald means no recipe matches.
        grid.setStack(2, new ItemStack2(Items.emerald));
        assertNull(recipes.getCraftingResult(grid, game.world));

        for (int slot = 0; slot < 4; slot++) {
            grid.setStack(slot, new ItemStack2(Items.paper));
        }
        // Three papers and one leather give a book, and four papers give nothing.
        grid.setStack(3, new ItemStack2(Items.leather));
        assertSame(Items.book, recipes.getCraftingResult(grid, game.world).getType());
        grid.setStack(3, new ItemStack2(Items.paper));
        assertNull(recipes.getCraftingResult(grid, game.world));
    }

    @Test
    public void theHungerEffectTakesTheSaturationFirstThenTheFood() {
        game.player.addPotionEffect(new ItemStack(Potion.POTION_17.id, 1200));
        FoodStats food = game.player.getFoodStats();
        for (int tick = 0; tick < 1000; tick++) {
            type("");
            // At tick 800 the food level is still a full 20.
            if (tick == 800) {
                assertEquals(20, food.getFoodLevel());
            }
        }
        // After 1000 ticks the saturation is used up and the food level has dropped by one, to 19.
        assertEquals(0.0F, food.getSaturationLevel(), 0.0F);
        assertEquals(19, food.getFoodLevel());
    }
}
