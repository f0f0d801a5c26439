/*
 * Spawns two particles by name through game.world and checks that game.effectRenderer holds one of
 * each kind, in spawn order, and that neither an empty name nor a separate World adds anything.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParticlesTest extends ClientTestBase {
    @Test
    public void theClientWorldHandsEffectsToTheEffectRendererByName() {
        game.world.spawnParticle("SmokeParticle4", 0.5D, 65.0D, 0.5D, 0.0D, 0.0D, 0.0D);
        game.world.spawnParticle("SmokeParticle5", 0.5D, 65.0D, 0.5D, 0.0D, 0.0D, 0.0D);
        assertEquals(2, game.effectRenderer.effects.size());
        assertTrue(game.effectRenderer.effects.get(0) instanceof SmokeParticle4);
        assertTrue(game.effectRenderer.effects.get(1) instanceof SmokeParticle5);
        game.world.spawnParticle("", 0.5D, 65.0D, 0.5D, 0.0D, 0.0D, 0.0D);
        new World().spawnParticle("SmokeParticle4", 0.5D, 65.0D, 0.5D, 0.0D, 0.0D, 0.0D);
        // The count is still two: neither the empty name nor the new World, which is not
        // game.world, put an effect into game.effectRenderer.
        assertEquals(2, game.effectRenderer.effects.size());
    }
}
