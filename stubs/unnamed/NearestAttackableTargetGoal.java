package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in for the game's nearest-attackable-target task: now and then picks the nearest suitable entity of a class around the mob as its attack target. */
public class NearestAttackableTargetGoal extends TargetGoal {
    private final Class targetClass;
    private final int targetChance;
    private final EntityFilter targetEntitySelector;
    private LivingEntity targetEntity;

    public NearestAttackableTargetGoal(Mob owner, Class targetClass, int chance, boolean checkSight) {
        this(owner, targetClass, chance, checkSight, false);
    }

    public NearestAttackableTargetGoal(Mob owner, Class targetClass, int chance, boolean checkSight, boolean nearbyOnly) {
        this(owner, targetClass, chance, checkSight, nearbyOnly, null);
    }

    public NearestAttackableTargetGoal(Mob owner, Class targetClass, int chance, boolean checkSight, boolean nearbyOnly, final EntityFilter selector) {
        super(owner, checkSight, nearbyOnly);
        this.targetClass = targetClass;
        this.targetChance = chance;
        this.setMutexBits(1);
        this.targetEntitySelector = new EntityFilter() {
            @Override
            public boolean matches(Entity entity) {
                if (!(entity instanceof LivingEntity)) {
                    return false;
                }
                if (selector != null && !selector.matches(entity)) {
                    return false;
                }
                return NearestAttackableTargetGoal.this.isValidTarget((LivingEntity) entity, false);
            }
        };
    }

    @Override
    public boolean shouldExecute() {
        if (this.targetChance > 0 && this.mob.getRandom().nextInt(this.targetChance) != 0) {
            return false;
        }
        double range = this.getFollowRange();
        List<Entity> list = this.mob.world.selectEntitiesWithinAABB(this.targetClass, this.mob.boundingBox.grow(range, 4.0D, range), this.targetEntitySelector);
        Collections.sort(list, new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) {
                return Double.compare(mob.getDistanceSqToEntity(a), mob.getDistanceSqToEntity(b));
            }
        });
        if (list.isEmpty()) {
            return false;
        }
        this.targetEntity = (LivingEntity) list.get(0);
        return true;
    }

    @Override
    public void startExecuting() {
        this.mob.setAttackTarget(this.targetEntity);
        super.startExecuting();
    }
}
