package unnamed;

/** Stand-in for the game's render manager: where the camera is in the frame being drawn. */
public class RenderPosition {
    public static double renderPosX, renderPosY, renderPosZ;

    public static RenderPosition instance = new RenderPosition();

    /** The entity renderers, by the entity class each draws: the tree's renderers with the models the game gives them. */
    public final java.util.Map<Class<?>, ChunkRenderer> entityRenderMap = new java.util.HashMap<Class<?>, ChunkRenderer>();

    public RenderPosition() {
        entityRenderMap.put(HangingBat.class, new BobbingEntityRenderer());
        entityRenderMap.put(WitherSkull.class, new CreatureRenderer());
        entityRenderMap.put(Creeper.class, new CreeperPowerLayer());
        entityRenderMap.put(TamableWolf.class, new CreeperRenderer(new WolfModel(), new WolfModel(), 0.5F));
        entityRenderMap.put(Golem.class, new EndermanRenderer());
        entityRenderMap.put(EntityFishHook.class, new FishingHookRenderer());
        entityRenderMap.put(InteractiveMob.class, new ItemModelRenderer(new CowModel(), 0.7F));
        entityRenderMap.put(EntityPlacement.class, new LivingModelRenderer());
        entityRenderMap.put(Cow.class, new LivingRenderer2(new CowModel(), 0.7F));
        entityRenderMap.put(Squid.class, new MobRenderer(new SquidModel(), 0.7F));
        entityRenderMap.put(Chicken.class, new MobRenderer2(new ChickenModel(), 0.3F));
        entityRenderMap.put(TeleportingMonster.class, new RenderBlockCarrier());
        entityRenderMap.put(HousePiece.class, new SkeletonRenderer());
        entityRenderMap.put(Player.class, new ArmoredMobRenderer());
        for (ChunkRenderer renderer : entityRenderMap.values()) {
            renderer.renderManager = this;
        }
    }

    /** The renderer of the entity's class or of its nearest superclass that has one; null if none. */
    public ChunkRenderer getEntityRenderObject(Entity entity) {
        // Each call looks the class up again, while the game's manager stores the renderer it
        // found under the subclass.
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            ChunkRenderer renderer = entityRenderMap.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    /** Has the entity's renderer draw it at a place relative to the camera (its GL calls draw nothing); nothing if it has none. */
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        ChunkRenderer renderer = getEntityRenderObject(entity);
        if (renderer != null) {
            renderer.doRender(entity, x, y, z, yaw, partialTicks);
        }
    }

    /** The direction the camera looks, in degrees. */
    public static class Viewer {
        public float yaw, pitch;
    }

    public static final Viewer viewer = new Viewer();

    /** The entity the camera follows in the frame being drawn. */
    public LivingEntity player;
}
