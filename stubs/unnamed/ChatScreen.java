// Stands in for the game's GuiChat: the screen the player types chat in.
package unnamed;

public class ChatScreen extends BaseGui {
}
