package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModulesTest extends ClientTestBase {

    @Test
    public void moduleKeyTogglesItAndTheActiveList() {
        NoFallModule module = pressKeyOf(NoFallModule.class);
        assertTrue(module.isEnabled());
        assertTrue(Client2.INSTANCE.renderer.activeModules.contains(module));
        game.pressKey(module.getSlot());
        assertFalse(module.isEnabled());
        assertFalse(Client2.INSTANCE.renderer.activeModules.contains(module));
    }

    @Test
    public void noFallLandsAFallingPlayerAtOnceUnlessInputIsActive() {
        pressKeyOf(NoFallModule.class);
        double ground = game.player.posY;
        fallFrom(ground + 20);
        assertEquals(ground, game.player.posY, 1e-6);
        game.inputState.active = true;
        fallFrom(ground + 20);
        assertTrue(game.player.posY > ground + 19);
        game.inputState.active = false;
        game.pressKey(module(NoFallModule.class).getSlot());
        fallFrom(ground + 20);
        assertTrue(game.player.posY > ground + 19);
    }

    @Test
    public void secondNoFallSlowsTheFallOutsideCreative() {
        pressKeyOf(NoFallModule2.class);
        double ground = game.player.posY;
        fallFrom(ground + 20);
        assertTrue(game.player.posY > ground + 19.9);
        game.player.abilities.creativeMode = true;
        fallFrom(ground + 20);
        assertTrue(game.player.posY < ground + 19.6);
    }

    /** The player in the air, falling half a block a tick, for one tick. */
    private void fallFrom(double y) {
        game.player.setPosition(game.player.posX, y, game.player.posZ);
        game.player.onGround = false;
        game.player.motionY = -0.5;
        game.tick();
    }

    @Test
    public void stepRaisesStepHeightOrStepsUpALedgeWithTheStepOption() {
        StepModule step = pressKeyOf(StepModule.class);
        type("");
        assertEquals(5, game.player.stepHeight, 0);
        type(".toggle step option");
        double feet = game.player.boundingBox.minY;
        game.player.isCollidedHorizontally = true;
        game.player.onGround = true;
        game.tick();
        assertEquals(0.5, game.player.stepHeight, 0);
        assertTrue(game.player.boundingBox.minY > feet + 0.9);
        game.pressKey(step.getSlot());
        assertEquals(0.5, game.player.stepHeight, 0);
    }

    @Test
    public void aHeldKeyWalksThePlayerWhoStepsUpABlockWithStepOn() {
        for (int z = 3; z < 12; z++) {
            game.world.setBlock(0, 4, z, Blocks.STONE, 0);
        }
        type("!hold W 30");
        assertEquals(2.7, game.player.posZ, 0.01);
        assertEquals(4, game.player.boundingBox.minY, 1e-6);
        pressKeyOf(StepModule.class);
        type("!hold W 25");
        assertTrue(game.player.posZ > 7.5);
        assertEquals(5, game.player.boundingBox.minY, 1e-6);
    }

    @Test
    public void hoverDipsThePlayerForThePositionItReportsEveryFortyTicks() {
        pressKeyOf(Hover.class);
        type("");
        double y = game.player.posY;
        final java.util.List<Double> reported = new java.util.ArrayList<Double>();
        Client2.INSTANCE.world.register(new Object() {
            @EventHandler(priority = displayedOptions.LAST)
            public void onPre(BooleanFlag event) {
                reported.add(event.getPlayer().posY);
            }
        });
        for (int i = 0; i < 40; i++) {
            game.tick();
        }
        assertEquals(y, reported.get(0), 1e-6);
        assertEquals(y - 0.1, java.util.Collections.min(reported), 1e-6);
        assertEquals(39, reported.stream().filter(seen -> Math.abs(seen - y) < 1e-6).count());
    }

    @Test
    public void spinTurnsThePlayerOnlyBetweenPreAndPostMotion() {
        pressKeyOf(Spin.class);
        game.player.rotationYaw = 10;
        final float[] reported = new float[1];
        Client2.INSTANCE.world.register(new Object() {
            @EventHandler
            public void onPre(BooleanFlag event) {
                reported[0] = event.getPlayer().rotationYaw;
            }
        });
        game.tick();
        assertEquals(40, reported[0], 0);
        assertEquals(10, game.player.rotationYaw, 0);
    }

    @Test
    public void worldModuleCapsTheDetailLevel() {
        pressKeyOf(WorldModule.class);
        game.detailLevel = 4;
        type("");
        assertEquals(2, game.detailLevel);
    }

    @Test
    public void movementSpeedsUpOnSoulSandAndIce() {
        pressKeyOf(MovementModule.class);
        Block soulSand = Block.registry[88], ice = Block.registry[79];
        try {
            Block.registry[88] = new Block(BlockMaterial.SAND_TYPE);
            Block.registry[79] = new Block(BlockMaterial.ICE_TYPE);
            game.player.setPosition(5, 64, 5);
            game.world.setBlock(4, 62, 5, Block.registry[88], 0);
            type("");
            assertEquals(0.02F * 2.2F, game.player.flyingSpeed, 1e-6);
            game.world.setBlock(4, 61, 5, Block.registry[79], 0);
            type("");
            assertEquals(0.02F * 2.2F * 2.2F * 2.2F, game.player.flyingSpeed, 1e-6);
        } finally {
            Block.registry[88] = soulSand;
            Block.registry[79] = ice;
        }
    }

    @Test
    public void trailRecordsWherePlayerMoves() throws Exception {
        TrailModule trail = pressKeyOf(TrailModule.class);
        game.player.setPosition(1, 70, 2);
        type("");
        type("!hold W 1");
        java.lang.reflect.Field points = TrailModule.class.getDeclaredField("trailPoints");
        points.setAccessible(true);
        java.util.List<?> list = (java.util.List<?>) points.get(trail);
        assertEquals(1, list.size());
        double[] point = (double[]) list.get(0);
        assertEquals(1, point[0], 1e-6);
        assertTrue(point[2] > 2.0);
    }

    @Test
    public void hudListsTheEnabledModulesThatAreShown() {
        TestModule alpha = addModule("Alpha");
        alpha.setEnabled(true);
        Client2.INSTANCE.renderer.chatStyle.setEnabled(true);
        type("");
        assertEquals(java.util.Arrays.asList("Alpha"), Client2.INSTANCE.renderer.hudLines);
        alpha.setEnabled(false);
        type("");
        assertTrue(Client2.INSTANCE.renderer.hudLines.isEmpty());
    }

    @Test
    public void noSlowKeepsFullSpeedWhileAnItemIsUsed() {
        ItemStack2 food = new ItemStack2(Item2.byId(260));
        game.player.inventory.mainInventory[0] = food;
        game.player.setItemInUse(food, 32);
        game.gameSettings.useKey.pressed = true;
        game.gameSettings.forwardKey.pressed = true;
        game.tick();
        assertEquals(0.2, game.player.input.offsetY, 1e-6);
        type(".toggle no slow");
        game.tick();
        assertEquals(1, game.player.input.offsetY, 1e-6);
    }

    @Test
    public void antiNauseaKeepsThePortalWobbleAway() {
        game.player.addPotionEffect(new ItemStack(Potion.POTION_9.id, 200));
        game.tick();
        assertTrue(game.player.portalProgress > 0);
        game.player.portalProgress = 0;
        type(".toggle anti nausea", "");
        assertEquals(0, game.player.portalProgress, 0);
    }

    @Test
    public void liquidCollisionLetsThePlayerStandOnWater() {
        game.world.setBlock(0, 70, 0, Blocks.water, 0);
        type(".toggle liquid collision");
        fallOnto(72);
        assertEquals(71, game.player.boundingBox.minY, 1e-6);
        type(".toggle liquid collision");
        fallOnto(72);
        assertTrue(game.player.boundingBox.minY < 71);
    }

    private void fallOnto(double feet) {
        game.player.setPosition(0.5, feet + game.player.yOffset, 0.5);
        game.player.motionY = -0.5;
        for (int i = 0; i < 10; i++) {
            game.tick();
        }
    }

    @Test
    public void chatStyleDrawsTheChatInTheClientsOwnFont() {
        final java.util.List<String> drawnByGame = new java.util.ArrayList<String>();
        game.fontRenderer = new BaseTextRenderer() {
            @Override
            public int drawString(String text, int x, int y, int color) {
                drawnByGame.add(text);
                return 0;
            }
        };
        game.netHandler.receivePacket(new ChatComponentPacket(new LiteralExpression("hi all")));
        game.render();
        assertTrue(drawnByGame.toString().contains("hi all"));
        drawnByGame.clear();
        DisplayModule style = module(DisplayModule.class);
        style.setSlot(org.lwjgl.input.Keyboard.getKeyIndex("C"));
        game.pressKey(style.getSlot());
        game.render();
        assertFalse(drawnByGame.toString().contains("hi all"));
    }
}
