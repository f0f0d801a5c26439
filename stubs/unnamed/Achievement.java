// Stands in for a statistic that is an achievement, placed on the achievement map at a column and row, with its icon and the achievement that must come first.
package unnamed;

public class Achievement extends GameEntity {
    public final int column;
    public final int row;
    public final ItemStack2 icon;
    public final Achievement parentAchievement;
    private boolean special;

    public Achievement(String name) {
        this(name, 0, 0, null, null);
    }

    public Achievement(String name, int column, int row, ItemStack2 icon, Achievement parentAchievement) {
        super(name);
        this.column = column;
        this.row = row;
        this.icon = icon;
        this.parentAchievement = parentAchievement;
    }

    @Override
    public boolean isAchievement() {
        return true;
    }

    public boolean isSpecial() {
        // Always false here; the game marks some achievements special.
        return special;
    }

    public Expression getStatName() {
        return getDisplayText();
    }

    /** What the achievement asks: no text of its own is kept here, so its name. */
    public String getDescription() {
        return Translator.translate(name);
    }
}
