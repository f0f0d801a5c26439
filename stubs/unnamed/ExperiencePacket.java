// Stands in for a player's experience told to its client.
package unnamed;

public class ExperiencePacket extends Packet2 {
    public final float experience;
    public final int totalExperience;
    public final int level;

    public ExperiencePacket(float experience, int totalExperience, int level) {
        this.experience = experience;
        this.totalExperience = totalExperience;
        this.level = level;
    }
}
