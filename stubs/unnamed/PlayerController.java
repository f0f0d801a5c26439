// Stands in for the game's PlayerControllerMP: the local player's game mode, as the HUD asks it what to show.
package unnamed;

public class PlayerController {
    /** Whether the player plays in survival or adventure mode (creative mode otherwise). */
    public boolean survivalOrAdventure = true;

    /** The game's enableEverythingIsScrewedUpMode: hides the hotbar; the game never turns it on. */
    public boolean shouldDrawHUD() {
        return false;
    }

    /** Whether the health, armour, food and air bars show (the game's shouldDrawHUD). */
    public boolean showExperienceBar() {
        return survivalOrAdventure;
    }

    /** Whether the experience bar shows (the game's gameIsSurvivalOrAdventure). */
    public boolean showStatusBars() {
        return survivalOrAdventure;
    }
}
