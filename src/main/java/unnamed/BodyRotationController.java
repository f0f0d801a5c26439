package unnamed;

public class BodyRotationController
{
    private LivingEntity entity;
    private int ticksStill;
    private float lastYaw;

    public BodyRotationController(LivingEntity entity)
    {
        this.entity = entity;
    }

    public void update()
    {
        double d0 = entity.posX - entity.prevPosX;
        double d1 = entity.posZ - entity.prevPosZ;

        if (d0 * d0 + d1 * d1 > 2.500000277905201E-7D)
        {
            entity.renderYawHead = entity.rotationYaw;
            entity.renderBodyYaw = computeTurn(entity.renderYawHead, entity.renderBodyYaw, 75.0F);
            lastYaw = entity.renderBodyYaw;
            ticksStill = 0;
        }
        else
        {
            float f = 75.0F;

            if (Math.abs(entity.renderBodyYaw - lastYaw) > 15.0F)
            {
                ticksStill = 0;
                lastYaw = entity.renderBodyYaw;
            }
            else
            {
                ++ticksStill;

                if (ticksStill > 10)
                {
                    f = Math.max(1.0F - (float)(ticksStill - 10) / 10.0F, 0.0F) * 75.0F;
                }
            }

            entity.renderYawHead = computeTurn(entity.renderBodyYaw, entity.renderYawHead, f);
        }
    }

    private float computeTurn(float target, float current, float maxTurn)
    {
        float f3 = MathHelper.wrapDegrees(target - current);

        if (f3 < -maxTurn)
        {
            f3 = -maxTurn;
        }

        if (f3 >= maxTurn)
        {
            f3 = maxTurn;
        }

        return target - f3;
    }
}
