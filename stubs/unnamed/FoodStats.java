// Stands in for a player's food level and saturation.
package unnamed;

public class FoodStats {
    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;
    private float foodExhaustionLevel;

    /** Adds food and saturation, as eating does. */
    public void addExhaustion(int food, float saturation) {
        foodLevel = Math.min(food + foodLevel, 20);
        foodSaturationLevel = Math.min(foodSaturationLevel + (float) food * saturation * 2.0F, (float) foodLevel);
    }

    /** Adds exhaustion; each 4.0 of it takes saturation, or food when no saturation is left. */
    public void addExhaustion(float exhaustion) {
        foodExhaustionLevel = Math.min(foodExhaustionLevel + exhaustion, 40.0F);
    }

    /** The player's tick: while the exhaustion is over 4.0, 4.0 of it takes one of the saturation, or one of the food when no saturation is left. */
    public void update() {
        // Takes every full 4.0 of exhaustion in one tick, unlike the game, which takes one step
        // per tick.
        for (; foodExhaustionLevel > 4.0F; foodExhaustionLevel -= 4.0F) {
            if (foodSaturationLevel > 0.0F) {
                foodSaturationLevel = Math.max(foodSaturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }

    public boolean needFood() {
        return foodLevel < 20;
    }

    public void addStat(ItemFood food, ItemStack2 stack) {
        addExhaustion(food.getHealAmount(stack), food.getSaturationModifier(stack));
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return foodSaturationLevel;
    }

    /** The food level at the last update. */
    private int prevFoodLevel = 20;

    public int getPrevFoodLevel() {
        return prevFoodLevel;
    }
}
