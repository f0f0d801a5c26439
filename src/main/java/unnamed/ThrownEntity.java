package unnamed;

public class ThrownEntity extends NearestTargetGoal
{
    public ThrownEntity(ArmoredMob armoredMob, Class targetClass, float maxDistance, float chance)
    {
        super(armoredMob, targetClass, maxDistance, chance);
        setMutexBits(3);
    }
}
