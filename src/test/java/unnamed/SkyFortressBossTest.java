/*
 * Tests the boss entity inside a running client world. Each test spawns it through the entity
 * registry at a fixed spot with a seeded random. It then advances the game with game.tick(), so
 * the world's own update runs the boss. One test checks healing from a nearby HealTarget, damage
 * passed on from the head part, and the harm when that target is removed. The other fills a cube
 * of alternating block kinds around the boss and checks which kind its body breaks, then that a
 * dropped item never becomes its movement target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end's boss as the world runs it: spawned from the entity list, ticked by the world's tick. */
public class SkyFortressBossTest extends ClientTestBase {
    private SkyFortressBoss spawnBoss() {
        // The registry builds the entity from a numeric id; the cast throws ClassCastException if
        // that id gives another class.
        SkyFortressBoss boss = (SkyFortressBoss) EntityRegistry.createEntity(63, game.world);
        boss.setPosition(0.0D, 80.0D, 0.0D);
        // Reseeding the boss's own random after construction makes its choices repeat on every
        // run.
        boss.rand.setSeed(1L);
        game.world.spawnEntity(boss);
        return boss;
    }

    @Test
    public void bossHealsFromTheCrystalNearItAndTakesTheHitsOfItsParts() {
        SkyFortressBoss boss = spawnBoss();
        HealTarget crystal = new HealTarget(game.world);
        crystal.setPosition(0.0D, 80.0D, 0.0D);
        game.world.spawnEntity(crystal);
        boss.setHealth(100.0F);
        // The loop stops once health rises above 100 or after 60 ticks; the assertions below tell
        // which of the two stopped it.
        for (int i = 0; i < 60 && boss.getHealth() <= 100.0F; i++) {
            game.tick();
        }
        assertSame(crystal, boss.healTarget);
        assertEquals(101.0F, boss.getHealth(), 1e-6F);

        // the world answers the parts where they are; a player's hit on the head reaches the boss whole
        assertTrue(game.world.getEntitiesWithinAABBExcludingEntity(null, boss.headPart.boundingBox).contains(boss.headPart));
        boss.headPart.attackEntityFrom(DamageSource.causeMobDamage(game.player), 8.0F);
        // Health was 101 after the healing; taking away the 8 dealt to the head leaves 93.
        assertEquals(93.0F, boss.getHealth(), 1e-6F);

        // the crystal it heals from is destroyed: the explosion hurts its head
        crystal.setDead();
        for (int i = 0; i < 20 && boss.getHealth() >= 93.0F; i++) {
            game.tick();
        }
        assertTrue("the head took the explosion: " + boss.getHealth(), boss.getHealth() < 93.0F);
    }

    private int count(Block block) {
        int found = 0;
        for (int x = -6; x <= 6; x++) {
            for (int y = 74; y <= 86; y++) {
                for (int z = -6; z <= 6; z++) {
                    found += game.world.getBlock(x, y, z) == block ? 1 : 0;
                }
            }
        }
        return found;
    }

    @Test
    public void bossChasesOnlyPlayersAndBreaksThroughAllButItsDimensionsStone() {
        SkyFortressBoss boss = spawnBoss();
        for (int x = -6; x <= 6; x++) {
            for (int y = 74; y <= 86; y++) {
                for (int z = -6; z <= 6; z++) {
                    // Since + binds tighter than &, this is ((x + y + z) & 1), so the two kinds
                    // alternate in all three axes: (0, 74, 0) is end stone and (1, 74, 0) is
                    // stone.
                    game.world.setBlock(x, y, z, (x + y + z & 1) == 0 ? Blocks.END_STONE : Blocks.STONE, 0);
                }
            }
        }
        int endStone = count(Blocks.END_STONE), stone = count(Blocks.STONE);
        game.tick();
        assertEquals(endStone, count(Blocks.END_STONE));
        assertTrue(count(Blocks.STONE) < stone);

        ItemEntity item = new ItemEntity(game.world, 40.5D, 4.0D, 40.5D, new ItemStack2(Items.stick));
        game.world.spawnEntity(item);
        for (int i = 0; i < 40; i++) {
            // Forcing a retarget before each of the 40 ticks gives the boss 40 chances to choose
            // the item's position.
            boss.needsRetarget = true;
            game.tick();
            assertFalse("the boss makes for a dropped item", boss.targetX == item.posX && boss.targetZ == item.posZ);
        }
    }
}
