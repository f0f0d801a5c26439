// Stands in for the game's sound options screen (not in this tree): a done button back to the options screen.
package unnamed;

public class SoundOptionsScreen extends HostOptionsScreen {
    public SoundOptionsScreen(BaseGui parentScreen, GameSettings settings) {
        super(parentScreen);
    }
}
