// Stands in for the game's skin options screen (not in this tree): a done button back to the options screen.
package unnamed;

public class SkinOptionsScreen extends HostOptionsScreen {
    public SkinOptionsScreen(BaseGui parentScreen, GameSettings settings) {
        super(parentScreen);
    }
}
