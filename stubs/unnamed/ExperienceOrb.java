// Stands in for the game's silverfish (the name the monster egg block gives it): the mob that comes out of a broken monster egg.
package unnamed;

public class ExperienceOrb extends ArmoredMob {
    public ExperienceOrb(World world) {
        super(world);
    }
}
