/*
 * Spawns one entity of each listed kind at the same spot and checks that the render dispatcher
 * gives each kind the expected renderer class. It then renders one frame and uses a registered
 * recorder to check that the before and after draw events fire for living entities only, and that
 * the local player gets no before event.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Each frame the game looks up each loaded entity's renderer by its class and has it draw the entity. */
public class EntityRenderersTest extends ClientTestBase {
    /**
     * Collects the entity of each before event and each after event, in the order they fire.
     */
    public static class Recorder {
        final List<Entity> before = new ArrayList<Entity>();
        final List<Entity> after = new ArrayList<Entity>();

        @EventHandler
        public void onBefore(EntityHolder event) {
            before.add(event.entity);
        }

        @EventHandler
        public void onAfter(EntityHolder2 event) {
            after.add(event.entity);
        }
    }

    @Test
    public void eachEntityKindIsDrawnByItsRenderer() {
        Map<Entity, Class<?>> kinds = new LinkedHashMap<Entity, Class<?>>();
        // A linked map keeps the spawn order as listed; each value is the renderer class the
        // dispatcher is expected to pick for that entity.
        kinds.put(new HangingBat(game.world), BobbingEntityRenderer.class);
        kinds.put(new WitherSkull(game.world), CreatureRenderer.class);
        kinds.put(new Creeper(game.world), CreeperPowerLayer.class);
        kinds.put(new TamableWolf(game.world), CreeperRenderer.class);
        kinds.put(new Golem(game.world), EndermanRenderer.class);
        kinds.put(new EntityFishHook(game.world), FishingHookRenderer.class);
        kinds.put(new InteractiveMob(game.world), ItemModelRenderer.class);
        kinds.put(new EntityPlacement(game.world), LivingModelRenderer.class);
        kinds.put(new Cow(game.world), LivingRenderer2.class);
        kinds.put(new Squid(game.world), MobRenderer.class);
        kinds.put(new Chicken(game.world), MobRenderer2.class);
        kinds.put(new TeleportingMonster(game.world), RenderBlockCarrier.class);
        kinds.put(new HousePiece(game.world), SkeletonRenderer.class);
        // Two different kinds are expected to share the same renderer class.
        kinds.put(new Player(game.world), ArmoredMobRenderer.class);
        kinds.put(new TowerPiece(game.world), ArmoredMobRenderer.class);
        Recorder recorder = new Recorder();
        Client2.INSTANCE.world.register(recorder);
        for (Map.Entry<Entity, Class<?>> kind : kinds.entrySet()) {
            // Every entity is spawned at this same point.
            kind.getKey().setPosition(2.5D, 64.0D, 2.5D);
            game.world.spawnEntity(kind.getKey());
            // Exact class equality, so a subclass of the expected renderer fails the check.
            assertSame(kind.getValue(), RenderPosition.instance.getEntityRenderObject(kind.getKey()).getClass());
        }
        game.render();
        for (Entity entity : kinds.keySet()) {
            // Each entity must be in both lists exactly when it is a LivingEntity.
            assertEquals(entity instanceof LivingEntity, recorder.before.contains(entity));
            assertEquals(entity instanceof LivingEntity, recorder.after.contains(entity));
        }
        assertFalse(recorder.before.contains(game.player));
        // Unregistering stops the recorder from collecting during later frames.
        Client2.INSTANCE.world.unregister(recorder);
    }
}
