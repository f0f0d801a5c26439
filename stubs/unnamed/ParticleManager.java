// Stands in for the game's EffectRenderer: the particles in the world, kept as added (nothing is drawn).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> effects = new ArrayList<Particle>();

    public void addEffect(Particle effect) {
        effects.add(effect);
    }
}
