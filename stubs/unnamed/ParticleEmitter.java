// Stands in for the burst of crit particles around an entity that was hit hard.
package unnamed;

public class ParticleEmitter extends Particle {
    public final Entity target;
    public final String particleName;

    public ParticleEmitter(World world, Entity target) {
        this(world, target, "crit");
    }

    public ParticleEmitter(World world, Entity target, String particleName) {
        super(world, target.posX, target.boundingBox.minY + (double) (target.height / 2.0F), target.posZ);
        this.target = target;
        this.particleName = particleName;
    }
}
