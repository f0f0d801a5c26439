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
    @Before
    public void creative() {
        game.playerController.setGameType(GameModes.GameType.CREATIVE, game.player);
    }

    private <T extends Entity> T find(Class<T> type) {
        for (Entity entity : game.world.loadedEntityList) {
            if (type.isInstance(entity)) {
                return type.cast(entity);
            }
        }
        return null;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            game.tick();
        }
    }

    @Test
    public void spawnEggUsedOnTheFloorSpawnsItsMobWhichThenWalks() {
        type("!creative 383 1 92", "!look 0 45", "!use");
        Cow cow = find(Cow.class);
        assertNotNull(cow);
        assertEquals(4.0D, cow.posY, 1e-6);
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
        PlayerFood pig = find(PlayerFood.class);
        assertNotNull(pig);
        type("!creative 329", "!look 0 35", "!use");
        assertTrue(pig.isOnFire());
        assertEquals(0, game.player.inventory.getCurrentItem() == null ? 0 : game.player.inventory.getCurrentItem().stackSize);
    }

    @Test
    public void tntLitByFlintAndSteelExplodesAFewTicksLater() {
        type("!creative 46", "!look 0 45", "!use");
        assertSame(Blocks.tnt, game.world.getBlock(0, 4, 2));
        type("!creative 259", "!use");
        assertSame(Blocks.air, game.world.getBlock(0, 4, 2));
        ExplosiveProjectile primed = find(ExplosiveProjectile.class);
        assertNotNull(primed);
        ticks(20);
        assertSame(Blocks.GRASS, game.world.getBlock(0, 3, 2));
        ticks(80);
        assertNull(find(ExplosiveProjectile.class));
        assertSame(Blocks.air, game.world.getBlock(0, 3, 2));
    }

    @Test
    public void sandPlacedOverAirFallsAndLands() {
        type("!creative 12", "!look 0 45", "!use", "!look 0 20", "!use", "!look 0 0", "!use");
        assertSame(Blocks.SAND, game.world.getBlock(0, 5, 2));
        ticks(2);
        assertNotNull(find(FallingBlockEntity.class));
        assertSame(Blocks.air, game.world.getBlock(0, 5, 1));
        ticks(20);
        assertNull(find(FallingBlockEntity.class));
        assertSame(Blocks.SAND, game.world.getBlock(0, 4, 1));
        assertSame(Blocks.SAND, game.world.getBlock(0, 5, 2));
    }

    @Test
    public void sandIsNotPlacedIntoThePlayersOwnFeet() {
        type("!creative 12", "!look 0 90", "!use");
        assertSame(Blocks.air, game.world.getBlock(MathHelper.floor(game.player.posX), 4, MathHelper.floor(game.player.posZ)));
    }

    @Test
    public void aPaintingHangsOnTheFaceOfTheBlockItIsPlacedOn() {
        type("!creative 1", "!look 0 45", "!use", "!creative 321", "!look 0 30", "!use");
        assertEquals(2.0D, find(PaintingEntity.class).posZ, 0.1D);
    }

    @Test
    public void chestUsedOpensTheChestScreenAndSignPlacedOpensItsEditor() {
        type("!creative 54", "!look 0 45", "!use");
        assertNull(game.currentScreen);
        type("!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        type("!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        type("!key ESCAPE", "!look 90 45", "!creative 323", "!use");
        assertTrue(game.currentScreen instanceof SignEditScreen);
        assertTrue(game.world.getTileEntity(-2, 4, 0) instanceof FourLineTextState);
    }

    @Test
    public void attackHitsTheMobLookedAtAndBreaksTheBlockInCreativeMode() {
        Cow cow = new Cow(game.world);
        cow.setLocationAndAngles(0.5D, 4.0D, 2.5D, 0.0F, 0.0F);
        game.world.spawnEntity(cow);
        type("!look 0 30");
        assertSame(cow, game.pointedEntity);
        float health = cow.getHealth();
        type("!attack");
        assertTrue(cow.getHealth() < health);
        cow.setDead();
        type("", "!look 0 45", "!attack");
        assertSame(Blocks.air, game.world.getBlock(0, 3, 2));
    }

    @Test
    public void dirtBrokenByHandInSurvivalDropsDirtWhichFallsAndIsPickedUp() {
        game.playerController.setGameType(GameModes.GameType.SURVIVAL, game.player);
        game.world.setBlock(0, 3, 0, Blocks.dirt, 0);
        type("!look 0 90");
        for (int i = 0; i < 20 && find(ItemEntity.class) == null; i++) {
            type("!attack");
        }
        ItemEntity drop = find(ItemEntity.class);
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
        type("!creative 276", "!look 0 30", "!attack");
        assertEquals(health - 8.0F, cow.getHealth(), 1e-6);
    }

    @Test
    public void aRecipesIngredientsClickedIntoACraftingTablesGridGiveItsResult() {
        type("!look 0 45", "!creative 58", "!use", "!use");
        assertTrue(game.currentScreen instanceof CraftingScreen);
        type("!creative 265 2", "!click 141 187", "!click 164 63", "!creative 318", "!click 141 187", "!click 182 63");
        type("!click 258 81", "!click 141 187");
        assertSame(Items.flintAndSteel, game.player.inventory.mainInventory[0].getType());
        assertEquals(1, ((PlayerContainer) game.player.openContainer).craftMatrix.getStackInSlot(0).stackSize);
        assertNull(game.player.openContainer.getSlot(0).getStack());
    }

    @Test
    public void anItemClickedIntoAHoppersWindowGoesIntoTheHopper() {
        type("!look 0 45", "!creative 154", "!use", "!use", "!creative 264", "!click 141 154", "!click 177 65");
        HopperTileEntity hopper = (HopperTileEntity) game.world.getTileEntity(0, 4, 2);
        assertSame(Items.diamond, hopper.getStackInSlot(0).getType());
        assertNull(game.player.inventory.mainInventory[0]);
    }

    @Test
    public void aStackClickedIntoAChestIsStillThereWhenTheChestIsOpenedAgain() {
        type("!look 0 45", "!creative 54", "!use", "!use", "!creative 264 5", "!click 141 187", "!click 141 62", "!key ESCAPE", "!use");
        assertTrue(game.currentScreen instanceof DualInventoryScreen);
        assertEquals(5, game.player.openContainer.getSlot(0).getStack().stackSize);
        assertNull(game.player.inventory.mainInventory[0]);
    }

    @Test
    public void aHopperOrChestBrokenDropsWhatItHeld() {
        type("!look 0 45", "!creative 154", "!use");
        ((HopperTileEntity) game.world.getTileEntity(0, 4, 2)).setStack(0, new ItemStack2(Items.diamond, 3));
        type("!attack");
        assertEquals(3, find(ItemEntity.class).getEntityItem().stackSize);
        game.world.loadedEntityList.remove(find(ItemEntity.class));
        type("!creative 54", "!use");
        ((ChestBlockEntity) game.world.getTileEntity(0, 4, 2)).setStack(5, new ItemStack2(Items.diamond, 2));
        type("!attack");
        assertEquals(2, find(ItemEntity.class).getEntityItem().stackSize);
    }

    @Test
    public void twoWornPickaxesClickedIntoAnAnvilsWindowGiveOneRepaired() {
        type("!look 0 45", "!creative 145", "!use", "!use");
        assertTrue(game.currentScreen instanceof AnvilScreen);
        type("!creative 257 1 200", "!click 141 187", "!click 160 92", "!creative 257 1 200", "!click 141 187", "!click 209 92");
        type("!click 267 92", "!click 141 187");
        assertEquals(120, game.player.inventory.mainInventory[0].getDamage());
        assertNull(game.player.openContainer.getSlot(0).getStack());
    }

    @Test
    public void aDiamondPickaxePutOnAnEnchantingTableGetsOffers() {
        type("!look 0 45", "!creative 116", "!use", "!use", "!creative 278", "!click 141 187", "!click 158 92");
        int[] offers = ((EnchantmentContainer) game.player.openContainer).enchantLevels;
        assertTrue(offers[0] > 0 && offers[1] > 0 && offers[2] > 0);
    }

    @Test
    public void aSwordEnchantedAtAnEnchantingTableComesOutEnchanted() {
        type("!look 0 45", "!creative 116", "!use", "!use");
        assertTrue(game.currentScreen instanceof EnchantingScreen);
        type("!creative 267", "!click 141 187", "!click 158 92", "!click 240 100", "!click 158 92", "!click 141 187");
        assertTrue(game.player.inventory.mainInventory[0].isEnchanted());
    }
}
