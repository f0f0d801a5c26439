// Stands in for the particles in the world, kept as added (nothing is drawn).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> effects = new ArrayList<Particle>();

    public void addEffect(Particle effect) {
        effects.add(effect);
    }

    /** Makes the tree's particle of the effect's name (the game's names; a name of none makes nothing) and adds it. */
    public void spawnParticle(String name, World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        Particle particle;
        switch (name) {
            case "portal":
                particle = new FlameParticle(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "suspended":
                particle = new ParticleSmoke(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "bubble":
                particle = new SmokeParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "flame":
                particle = new SmokeParticle4(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "heart":
                particle = new SmokeParticle5(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "cloud":
                particle = new FadingParticle(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "enchantmenttable":
                particle = new FadingParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "explode":
                particle = new RisingParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "reddust":
                particle = new ParticleFlame(world, x, y, z, (float) motionX, (float) motionY, (float) motionZ);
                break;
            case "footstep":
                particle = new FadingParticle3(Minecraft.getInstance().getTextureManager(), world, x, y, z);
                break;
            case "largeexplode":
                particle = new SpellParticle(Minecraft.getInstance().getTextureManager(), world, x, y, z, motionX, motionY, motionZ);
                break;
            case "lava":
                particle = new SmokeParticle6(world, x, y, z);
                break;
            case "splash":
                particle = new Boat(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "fireworksSpark":
                particle = new FireworkParticle(world, x, y, z, motionX, motionY, motionZ, this);
                break;
            default:
                return;
        }
        addEffect(particle);
    }
}
