// Stands in for the game's chat options screen (not in this tree): a done button back to the options screen.
package unnamed;

public class ChatOptionsScreen extends HostOptionsScreen {
    public ChatOptionsScreen(BaseGui parentScreen, GameSettings settings) {
        super(parentScreen);
    }
}
