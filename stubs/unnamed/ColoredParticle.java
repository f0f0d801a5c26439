// Stands in for the game's firework overlay particle: a flash of one colour where a firework bursts.
package unnamed;

/** A particle at a point, tinted with the colour it is given; it draws nothing here. */
public class ColoredParticle extends Particle {
    public ColoredParticle(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void setRgb(float red, float green, float blue) {
        setColor(red, green, blue);
    }
}
