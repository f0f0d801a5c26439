// Stands in for the game's firework rocket entity: it rises, faster and faster, from where it was set off and, at the
// end of its flight, bursts: the client's world then adds the tree's burst (MagicBurst) with the rocket item's tag.
package unnamed;

public class SkyRocketEntity extends Entity {
    private final ItemStack2 rocket;
    private final int lifetime;
    private int age;

    public SkyRocketEntity(World world, double x, double y, double z, ItemStack2 rocket) {
        super(world);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        this.rocket = rocket;
        motionX = rand.nextGaussian() * 0.001D;
        motionY = 0.05D;
        motionZ = rand.nextGaussian() * 0.001D;
        // Always one flight level here; the game adds ten ticks per level of the rocket's Flight
        // tag.
        lifetime = 10 + rand.nextInt(6) + rand.nextInt(7);
    }

    @Override
    public void tick() {
        super.tick();
        motionX *= 1.15D;
        motionZ *= 1.15D;
        motionY += 0.04D;
        setPosition(posX + motionX, posY + motionY, posZ + motionZ);
        if (++age > lifetime) {
            if (Minecraft.getInstance() != null && Minecraft.getWorld() == world) {
                ParticleManager effects = Minecraft.getInstance().effectRenderer;
                effects.addEffect(new MagicBurst(world, posX, posY, posZ, motionX, motionY, motionZ, effects, rocket.hasNbt() ? rocket.getNbt() : null));
            }
            setDead();
        }
    }
}
