package unnamed;

public class Boat extends Particle
{
    public Boat(World world, double d, double d1, double d2, double d4, double d5, double d6)
    {
        super(world, d, d1, d2);
        gravity = 0.04F;
        nextColumn();
        if(d5 == 0.0D && (d4 != 0.0D || d6 != 0.0D))
        {
            motionX = d4;
            motionY = d5 + 0.10000000000000001D;
            motionZ = d6;
        }
    }
}
