package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's entity list: the entity class under each spawn-egg id, filled with this tree's mobs. */
public class EntityRegistry {
    private static final Map<Integer, Class<? extends Entity>> classes = new HashMap<Integer, Class<? extends Entity>>();
    /** The game's names of the ids, as an entity's saved "id" gives them. */
    private static final Map<String, Integer> idsByName = new HashMap<String, Integer>();
    /** The spawn eggs by entity id. */
    public static final Map<Integer, EggInfo> eggs = new java.util.LinkedHashMap<Integer, EggInfo>();

    static {
        classes.put(50, Creeper.class);
        classes.put(92, Cow.class);
        classes.put(93, Chicken.class);
        classes.put(95, TamableWolf.class);
        classes.put(100, Horse.class);
        classes.put(120, TradingVillager.class);
        // the tree's other entities, at the game's ids: drops, orbs, projectiles, hanging things, minecarts, mobs
        add(1, ItemEntity.class, "Item");
        add(2, DriftingMob.class, "XPOrb");
        add(8, PlacedTorchEntity.class, "LeashKnot");
        add(9, PaintingEntity.class, "Painting");
        add(11, ParticleEffectEntity.class, "Snowball");
        add(13, Fireball.class, "SmallFireball");
        add(14, ParticleCaptureEntity.class, "ThrownEnderpearl");
        add(15, TargetedProjectile.class, "EyeOfEnderSignal");
        add(17, ExperienceBottleProjectile.class, "ThrownExpBottle");
        add(18, ItemHoldingEntity.class, "ItemFrame");
        add(19, WitherSkull.class, "WitherSkull");
        add(20, ExplosiveProjectile.class, "PrimedTnt");
        add(21, FallingBlockEntity.class, "FallingSand");
        add(40, DataSyncedEntity.class, "MinecartCommandBlock");
        add(42, ThrownFireball.class, "MinecartRideable");
        add(45, CountdownBlock.class, "MinecartTNT");
        add(46, TimedLatchEntity.class, "MinecartHopper");
        add(47, MinecartChest.class, "MinecartSpawner");
        add(52, SpiderEntity.class, "Spider");
        add(53, HardZombieMob.class, "Giant");
        add(54, Player.class, "Zombie");
        add(55, Slime.class, "Slime");
        add(59, PoisonSpider.class, "CaveSpider");
        add(61, EntityBlaze.class, "Blaze");
        add(63, SkyFortressBoss.class, "EnderDragon");
        add(64, Wither.class, "WitherBoss");
        add(65, HangingBat.class, "Bat");
        add(90, PlayerFood.class, "Pig");
        add(94, Squid.class, "Squid");
        add(96, InteractiveMob.class, "MushroomCow");
        add(98, RabbitMob.class, "Ozelot");
        add(99, Golem.class, "VillagerGolem");
        // the mobs that have a spawn egg (its colours are only drawn, and nothing is drawn here)
        for (int id : new int[] {50, 52, 54, 55, 59, 61, 65, 90, 92, 93, 94, 95, 96, 98, 100, 120}) {
            // Every egg is white on white here; the game gives each kind its own two colours.
            eggs.put(id, new EggInfo(id, 0xFFFFFF, 0xFFFFFF));
        }
    }

    private static void add(int id, Class<? extends Entity> type, String name) {
        classes.put(id, type);
        idsByName.put(name, id);
    }

    public static Class<? extends Entity> getEntityClass(int id) {
        return classes.get(id);
    }


    static {
        idsByName.put("Creeper", 50);
        idsByName.put("Cow", 92);
        idsByName.put("Chicken", 93);
        idsByName.put("Wolf", 95);
        idsByName.put("EntityHorse", 100);
        idsByName.put("Villager", 120);
    }

    /** The names the kinds of entity are saved under. */
    public static java.util.Set<String> getNames() {
        return idsByName.keySet();
    }

    /** The entity saved in the tag, made in the world, or null for a kind not known here. */
    public static Entity createFromNbt(CompoundTag tag, World world) {
        Integer id = idsByName.get(tag.getString("id"));
        Class<? extends Entity> type = id == null ? null : classes.get(id);
        if (type == null) {
            return null;
        }
        try {
            Entity entity = type.getConstructor(World.class).newInstance(world);
            entity.readEntityFromNBT(tag);
            return entity;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The id under which the entity's class stands above, or 0 for a kind not known here. */
    public static int getTypeId(Entity entity) {
        for (Map.Entry<Integer, Class<? extends Entity>> entry : classes.entrySet()) {
            if (entry.getValue() == entity.getClass()) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /** The colours of a spawn egg of an entity kind. */
    public static class EggInfo {
        public final int entityId;
        public final int primaryColor;
        public final int secondaryColor;
        /** The statistics of the kind: how many of it the player killed, and how many of it killed the player. */
        public GameEntity primaryStat;
        public GameEntity secondaryStat;

        public EggInfo(int entityId, int primaryColor, int secondaryColor) {
            this.entityId = entityId;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.primaryStat = new GameEntity("killed " + getName(entityId)).register();
            this.secondaryStat = new GameEntity("killed by " + getName(entityId)).register();
        }
    }


    /** The game's name of the entity kind with the id, or null for a kind not known here. */
    public static String getName(int id) {
        for (Map.Entry<String, Integer> entry : idsByName.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** A new entity of the kind with the id in the world, or null for a kind not known here. */
    public static Entity createEntity(int id, World world) {
        Class<? extends Entity> type = classes.get(id);
        if (type == null) {
            return null;
        }
        try {
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
