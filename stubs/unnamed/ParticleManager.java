// Stands in for the particles in the world, kept as added (nothing is drawn).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> effects = new ArrayList<Particle>();

    /**
     * Kept without limit here, while the game drops a layer's oldest particle once it holds 4000.
     */
    public void addEffect(Particle effect) {
        effects.add(effect);
    }

    /** The pieces of a broken block: four by four by four of them, flying out from its middle, tinted as the block is there. */
    public void addBlockDestroyEffects(World world, int x, int y, int z, Block block, int meta) {
        if (block.getMaterial() == BlockMaterial.AIR_TYPE) {
            return;
        }
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                for (int k = 0; k < 4; ++k) {
                    double px = x + (i + 0.5D) / 4.0D, py = y + (j + 0.5D) / 4.0D, pz = z + (k + 0.5D) / 4.0D;
                    addEffect(new TintedFlameParticle(world, px, py, pz, px - x - 0.5D, py - y - 0.5D, pz - z - 0.5D, block, meta).tintByPos(x, y, z));
                }
            }
        }
    }

    /** Makes the tree's particle that the effect's name names (its class's simple name; a name of none makes nothing) and adds it. */
    public void spawnParticle(String name, World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        Particle particle;
        switch (name) {
            case "FlameParticle":
                particle = new FlameParticle(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "ParticleSmoke":
                particle = new ParticleSmoke(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "SmokeParticle2":
                particle = new SmokeParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "SmokeParticle4":
                particle = new SmokeParticle4(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "SmokeParticle5":
                particle = new SmokeParticle5(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "FadingParticle":
                particle = new FadingParticle(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "FadingParticle2":
                particle = new FadingParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "RisingParticle2":
                particle = new RisingParticle2(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "ParticleFlame":
                particle = new ParticleFlame(world, x, y, z, (float) motionX, (float) motionY, (float) motionZ);
                break;
            case "FadingParticle3":
                particle = new FadingParticle3(Minecraft.getInstance().getTextureManager(), world, x, y, z);
                break;
            case "SpellParticle":
                particle = new SpellParticle(Minecraft.getInstance().getTextureManager(), world, x, y, z, motionX, motionY, motionZ);
                break;
            case "SmokeParticle6":
                particle = new SmokeParticle6(world, x, y, z);
                break;
            case "Boat":
                particle = new Boat(world, x, y, z, motionX, motionY, motionZ);
                break;
            case "FireworkParticle":
                particle = new FireworkParticle(world, x, y, z, motionX, motionY, motionZ, this);
                break;
            default:
                // a block's pieces and its dust: the name, then the block's id and metadata, each after an underscore
                String[] parts = name.split("_");
                if (parts.length != 3 || !parts[0].equals("TintedFlameParticle") && !parts[0].equals("ArrowProjectile")) {
                    return;
                }
                Block block = Block.getBlockById(Integer.parseInt(parts[1]));
                int meta = Integer.parseInt(parts[2]);
                if (block == null) {
                    return;
                }
                particle = parts[0].equals("ArrowProjectile") ? new ArrowProjectile(world, x, y, z, motionX, motionY, motionZ, block, meta)
                        : new TintedFlameParticle(world, x, y, z, motionX, motionY, motionZ, block, meta).tintByLight(meta);
        }
        addEffect(particle);
    }
}
