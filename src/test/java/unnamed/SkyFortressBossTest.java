package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end's boss as the world runs it: spawned from the entity list, ticked by the world's tick. */
public class SkyFortressBossTest extends ClientTestBase {
    @Test
    public void bossHealsFromTheCrystalNearItAndTakesTheHitsOfItsParts() {
        SkyFortressBoss boss = (SkyFortressBoss) EntityRegistry.createEntity(63, game.world);
        boss.setPosition(0.0D, 80.0D, 0.0D);
        boss.rand.setSeed(1L);
        game.world.spawnEntity(boss);
        HealTarget crystal = new HealTarget(game.world);
        crystal.setPosition(0.0D, 80.0D, 0.0D);
        game.world.spawnEntity(crystal);
        boss.setHealth(100.0F);
        for (int i = 0; i < 60 && boss.getHealth() <= 100.0F; i++) {
            game.tick();
        }
        assertSame(crystal, boss.healTarget);
        assertEquals(101.0F, boss.getHealth(), 1e-6F);

        // the world answers the parts where they are; a player's hit on the head reaches the boss whole
        assertTrue(game.world.getEntitiesWithinAABBExcludingEntity(null, boss.headPart.boundingBox).contains(boss.headPart));
        boss.headPart.attackEntityFrom(DamageSource.causeMobDamage(game.player), 8.0F);
        assertEquals(93.0F, boss.getHealth(), 1e-6F);

        // the crystal it heals from is destroyed: the explosion hurts its head
        crystal.setDead();
        for (int i = 0; i < 20 && boss.getHealth() >= 93.0F; i++) {
            game.tick();
        }
        assertTrue("the head took the explosion: " + boss.getHealth(), boss.getHealth() < 93.0F);
    }
}
