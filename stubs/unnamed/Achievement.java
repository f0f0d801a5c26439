// Stands in for the game's Achievement: a statistic that is an achievement.
package unnamed;

public class Achievement extends GameEntity {
    public Achievement(String name) {
        super(name);
    }

    @Override
    public boolean isAchievement() {
        return true;
    }
}
