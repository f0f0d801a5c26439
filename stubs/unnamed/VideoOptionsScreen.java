// Stands in for the game's video options screen (not in this tree): a done button back to the options screen.
package unnamed;

public class VideoOptionsScreen extends HostOptionsScreen {
    public VideoOptionsScreen(BaseGui parentScreen, GameSettings settings, ResourceManager resources) {
        super(parentScreen);
    }
}
