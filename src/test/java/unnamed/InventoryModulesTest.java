package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class InventoryModulesTest extends ClientTestBase {
    private static final Item2 SOUP = Item2.byId(282);
    private static final Item2 BOWL = Item2.byId(281);

    /** How many of the item the player's inventory holds. */
    private int count(Item2 item) {
        return AutoSoup.SlotUtil.countItems(game.player.inventoryContainer, item);
    }

    @Test
    public void autoSoupTakesTheHotbarSoupAtLowHealthAndStopsWhenDisabled() {
        AutoSoup autoSoup = pressKeyOf(AutoSoup.class);
        game.player.inventory.mainInventory[4] = new ItemStack2(SOUP);
        game.tick();
        assertEquals(0, game.player.inventory.currentItem);

        game.player.setHealth(10.0F);
        game.tick();
        assertEquals(4, game.player.inventory.currentItem);
        assertSame(SOUP, game.getIntegratedServer().getPlayerList().getPlayerByName("Player").getHeldItem().getType());
        assertTrue(Client2.INSTANCE.renderer.autoSneak.enabled);
        // the soup was already in the hotbar: nothing was moved
        assertSame(SOUP, game.player.inventory.mainInventory[4].getType());
        assertEquals(1, count(SOUP));

        game.player.setHealth(20.0F);
        game.tick();
        assertFalse(Client2.INSTANCE.renderer.autoSneak.enabled);

        game.pressKey(autoSoup.getSlot());
        game.player.inventory.currentItem = 0;
        game.player.setHealth(10.0F);
        game.tick();
        assertEquals(0, game.player.inventory.currentItem);

        // disabled right after it took a soup: the use key it held is let go
        game.pressKey(autoSoup.getSlot());
        game.tick();
        assertTrue(Client2.INSTANCE.renderer.autoSneak.enabled);
        game.pressKey(autoSoup.getSlot());
        assertFalse(Client2.INSTANCE.renderer.autoSneak.enabled);
    }

    @Test
    public void autoSoupHoldsTheUseKeyWhileHealthIsLowSoThePickedSoupIsEatenAndABowlLeft() {
        pressKeyOf(AutoSoup.class);
        assertSame(game.gameSettings.useKey, Client2.INSTANCE.renderer.autoSneak);
        game.player.getFoodStats().addExhaustion(-10, 0.0F);
        game.player.inventory.mainInventory[4] = new ItemStack2(SOUP);
        type("");
        game.player.setHealth(10.0F);
        type("", "");
        assertSame(SOUP, game.player.getItemInUse().getType());
        for (int tick = 0; tick < 32; tick++) {
            type("");
        }
        assertEquals(0, AutoSoup.SlotUtil.countItems(game.player.inventoryContainer, SOUP));
        assertEquals(1, AutoSoup.SlotUtil.countItems(game.player.inventoryContainer, BOWL));
        assertEquals(16, game.player.getFoodStats().getFoodLevel());
        assertFalse(game.player.isUsingItem());
    }

    @Test
    public void autoSoupShiftClicksASoupFromTheInventoryIntoTheHotbar() {
        pressKeyOf(AutoSoup.class);
        game.player.inventory.mainInventory[20] = new ItemStack2(SOUP);
        game.tick();
        assertSame(SOUP, game.player.inventory.mainInventory[0].getType());
        assertNull(game.player.inventory.mainInventory[20]);
        assertEquals(1, count(SOUP));
    }

    @Test
    public void autoSoupSwapsAHotbarBowlForAnInventorySoupWhenTheBowlsHaveNoRoom() {
        pressKeyOf(AutoSoup.class);
        for (int slot = 1; slot < 36; slot++) {
            game.player.inventory.mainInventory[slot] = new ItemStack2(Item2.fromBlock(Blocks.STONE));
        }
        game.player.inventory.mainInventory[0] = new ItemStack2(BOWL);
        game.player.inventory.mainInventory[10] = new ItemStack2(BOWL, 64);
        game.player.inventory.mainInventory[20] = new ItemStack2(SOUP);
        game.tick();
        assertSame(SOUP, game.player.inventory.mainInventory[0].getType());
        assertSame(BOWL, game.player.inventory.mainInventory[20].getType());
        assertEquals(64, game.player.inventory.mainInventory[10].stackSize);
    }

    @Test
    public void autoSoupGathersTheHotbarsBowlsIntoOneStack() throws InterruptedException {
        pressKeyOf(AutoSoup.class);
        for (int slot = 1; slot < 36; slot++) {
            game.player.inventory.mainInventory[slot] = new ItemStack2(Item2.fromBlock(Blocks.STONE));
        }
        game.player.inventory.mainInventory[0] = new ItemStack2(BOWL, 3);
        game.player.inventory.mainInventory[4] = new ItemStack2(BOWL, 5);
        Thread.sleep(160);
        game.tick();
        assertEquals(8, game.player.inventory.mainInventory[0].stackSize);
        assertNull(game.player.inventory.mainInventory[4]);
    }

    @Test
    public void autoSoupShiftClicksAnEmptyBowlOutOfTheHotbar() {
        pressKeyOf(AutoSoup.class);
        game.player.inventory.mainInventory[2] = new ItemStack2(BOWL);
        game.tick();
        assertNull(game.player.inventory.mainInventory[2]);
        assertSame(BOWL, game.player.inventory.mainInventory[9].getType());
        assertEquals(1, count(BOWL));
    }

    @Test
    public void timedInventoryActionDropsTheFirstFilledSlotEachDelay() throws InterruptedException {
        TimedInventoryAction action = pressKeyOf(TimedInventoryAction.class);
        game.player.inventory.mainInventory[12] = new ItemStack2(BOWL);
        game.player.inventory.mainInventory[2] = new ItemStack2(SOUP);
        Thread.sleep(130);
        game.tick();
        game.tick();
        assertNull(game.player.inventory.mainInventory[12]);
        assertSame(SOUP, game.player.inventory.mainInventory[2].getType());
        ItemEntity dropped = (ItemEntity) game.world.loadedEntityList.get(game.world.loadedEntityList.size() - 1);
        assertSame(BOWL, dropped.getEntityItem().getType());
        Thread.sleep(130);
        game.tick();
        assertNull(game.player.inventory.mainInventory[2]);
        dropped = (ItemEntity) game.world.loadedEntityList.get(game.world.loadedEntityList.size() - 1);
        assertSame(SOUP, dropped.getEntityItem().getType());

        game.pressKey(action.getSlot());
        game.player.inventory.mainInventory[12] = new ItemStack2(BOWL);
        Thread.sleep(130);
        game.tick();
        assertSame(BOWL, game.player.inventory.mainInventory[12].getType());
    }

    @Test
    public void punchIsRegisteredAndGivenAtItsHighestLevel() {
        game.abilities.creativeMode = true;
        game.sendChatMessage(". e");
        Enchantment punch = Enchantment.registry[49];
        assertTrue(punch instanceof BowSlot);
        assertEquals(Integer.valueOf(2), game.player.enchantments.get(punch));
        assertEquals(32, punch.getMinCost(2));
        assertEquals(57, punch.getMaxCost(2));
    }
}
