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
    public void aBlankMapUsedBecomesAMapThatPaintsTheGroundWhileHeld() {
        type("!creative 395", "!use");
        ItemStack2 map = game.player.inventory.getCurrentItem();
        assertSame(Items.FILLED_MAP, map.getType());
        MapData data = Items.FILLED_MAP.createMapData(map, game.world);
        assertEquals(0, data.colors[64 + 64 * 128]);
        ticks(16);
        assertTrue(data.colors[64 + 64 * 128] != 0);
    }

    @Test
    public void aDispenserUsedOpensItsWindowAndWhenPoweredFiresWhatItWasGiven() {
        type("!creative 23", "!look 0 45", "!use", "!use");
        assertTrue(game.currentScreen instanceof StorageScreen);
        type("!creative 262 16", "!click 141 187", "!click 195 62", "!key ESCAPE");
        TileEntityDispenser dispenser = (TileEntityDispenser) game.world.getTileEntity(0, 4, 2);
        assertEquals(16, dispenser.getStackInSlot(0).stackSize);
        game.world.setBlock(1, 4, 2, Blocks.redstoneTorch, 5, 3);
        ticks(5);
        assertEquals(15, dispenser.getStackInSlot(0).stackSize);
        assertSame(Items.arrow, find(ItemEntity.class).getEntityItem().getType());
    }

    @Test
    public void aFurnaceUsedOpensItsWindowAndSmeltsWhatIsPutInWithFuel() {
        type("!creative 61", "!look 0 45", "!use", "!use", "!creative 12", "!click 141 187", "!click 189 62", "!creative 263", "!click 141 187", "!click 189 98");
        ticks(200);
        type("!click 249 80");
        assertSame(Item2.fromBlock(Blocks.glass), game.player.inventory.getItemStack().getType());
    }

    @Test
    public void aBeaconUsedOpensItsWindowWhosePaymentSlotTakesOnlyAPayment() {
        type("!creative 138", "!look 0 45", "!use", "!use", "!creative 3", "!click 142 213", "!click 242 128");
        BeaconTileEntity beacon = (BeaconTileEntity) game.world.getTileEntity(0, 4, 2);
        assertNull(beacon.getStackInSlot(0));
        type("!click 142 213", "!creative 264", "!click 142 213", "!click 242 128");
        assertSame(Items.diamond, beacon.getStackInSlot(0).getType());
    }

    @Test
    public void aRodUsedCastsItsHookAndUsedAgainReelsItInAndTheAutoFisherCastsIt() {
        type("!creative 346", "!look 0 30", "!use");
        EntityFishHook hook = find(EntityFishHook.class);
        assertSame(game.player, hook.angler);
        type("!use");
        assertTrue(hook.isDead);
        assertNull(game.player.fishEntity);
        pressKeyOf(PlayerAlert.class);
        type("");
        assertSame(game.player, find(EntityFishHook.class).angler);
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
    public void twoWornPickaxesClickedIntoAnAnvilsWindowGiveOneRepaired() {
        type("!look 0 45", "!creative 145", "!use", "!use");
        assertTrue(game.currentScreen instanceof AnvilScreen);
        type("!creative 257 1 200", "!click 141 187", "!click 160 92", "!creative 257 1 200", "!click 141 187", "!click 209 92");
        type("!click 267 92", "!click 141 187");
        assertEquals(120, game.player.inventory.mainInventory[0].getDamage());
        assertNull(game.player.openContainer.getSlot(0).getStack());
    }

    @Test
    public void aSwordEnchantedAtAnEnchantingTableComesOutEnchanted() {
        type("!look 0 45", "!creative 116", "!use", "!use");
        assertTrue(game.currentScreen instanceof EnchantingScreen);
        type("!creative 267", "!click 141 187", "!click 158 92", "!click 240 100", "!click 158 92", "!click 141 187");
        assertTrue(game.player.inventory.mainInventory[0].isEnchanted());
    }
}
