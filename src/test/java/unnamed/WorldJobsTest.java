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
    public void theZombiesEggSpawnsAZombie() {
        type("!creative 383 1 54", "!look 0 45", "!use");
        assertNotNull(find(Player.class));
    }

    @Test
    public void aSplashPotionThrownGivesItsEffectWhereItBreaks() {
        // the effects a potion's damage value stands for are hidden formulas (none), so this one lists its own
        CompoundTag effect = new CompoundTag(), tag = new CompoundTag();
        effect.setByte("", (byte) 10);
        ListTag effects = new ListTag();
        effects.appendTag(effect);
        tag.setTag("", effects);
        ItemStack2 potion = new ItemStack2(Item2.byId(373), 1, 16384);
        potion.setTag(tag);
        game.player.inventory.mainInventory[game.player.inventory.currentItem] = potion;
        type("!look 0 60", "!use");
        EntityAIAction thrown = find(EntityAIAction.class);
        assertNotNull(thrown);
        for (int i = 0; i < 40 && !thrown.isDead; i++) {
            game.tick();
        }
        assertTrue(thrown.isDead);
        assertTrue(game.player.isPotionActiveById(10));
    }

    @Test
    public void aBoatPlacedAndUsedCarriesThePlayer() {
        type("!creative 333", "!look 0 45", "!use");
        EntityPlacement boat = find(EntityPlacement.class);
        assertNotNull(boat);
        type("!use");
        assertSame(boat, game.player.ridingEntity);
        boat.setPosition(boat.posX + 3.0D, boat.posY, boat.posZ);
        type("");
        assertEquals(boat.posX, game.player.posX, 1e-6);
        assertTrue(game.player.posY > boat.posY);
    }

    @Test
    public void aMinecartPlacedOnASlopedRailRollsDownIt() {
        type("!creative 66", "!look 0 45", "!use");
        // the slope the rail takes when the rail it joins stands a block higher, to the north
        game.world.setBlockMetadataWithNotify(0, 4, 2, 4, 2);
        type("!creative 328", "!use");
        ThrownFireball cart = find(ThrownFireball.class);
        assertNotNull(cart);
        assertTrue(cart.posY > 4.4D);
        ticks(10);
        assertTrue(cart.posZ > 2.7D);
        assertTrue(cart.posY < 4.3D);
        assertEquals(0.5D, cart.posX, 1e-6);
    }

    @Test
    public void boneMealUsedOnASaplingGrowsItsTree() {
        type("!creative 6", "!look 0 45", "!use");
        assertSame(Blocks.sapling, game.world.getBlock(0, 4, 2));
        type("!creative 351 64 15");
        for (int i = 0; i < 40 && game.world.getBlock(0, 4, 2) == Blocks.sapling; i++) {
            type("!use");
        }
        assertTrue(game.world.getBlock(0, 4, 2) != Blocks.sapling);
        assertTrue(game.world.getBlock(0, 6, 2) != Blocks.air);
    }

    @Test
    public void lightningStrikesInAThunderstormAndChargesACreeperItHits() {
        game.world.raining = true;
        game.world.thunderStrength = 1.0F;
        LightningTrapEntity lightning = null;
        for (int i = 0; i < 20000 && lightning == null; i++) {
            game.tick();
            lightning = find(LightningTrapEntity.class);
        }
        assertNotNull(lightning);
        Creeper creeper = new Creeper(game.world);
        creeper.setLocationAndAngles(lightning.posX + 1.0D, lightning.posY, lightning.posZ, 0.0F, 0.0F);
        game.world.spawnEntity(creeper);
        game.world.raining = false;
        ticks(5);
        assertTrue(creeper.isPowered());
        ticks(60);
        assertNull(find(LightningTrapEntity.class));
    }

    @Test
    public void aBlockBrokenCrumblesIntoItsPieces() {
        type("!look 0 45", "!attack");
        int pieces = 0;
        for (Particle particle : game.effectRenderer.effects) {
            pieces += particle instanceof TintedFlameParticle ? 1 : 0;
        }
        assertEquals(64, pieces);
    }

    @Test
    public void aRocketSetOffRisesAndBursts() {
        type("!creative 401", "!look 0 45", "!use");
        SkyRocketEntity rocket = find(SkyRocketEntity.class);
        assertNotNull(rocket);
        ticks(40);
        assertTrue(rocket.isDead);
        assertTrue(rocket.posY > 6.0D);
        assertTrue(game.effectRenderer.effects.get(game.effectRenderer.effects.size() - 1) instanceof MagicBurst);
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
