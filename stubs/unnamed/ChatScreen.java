// Stands in for the screen the player types chat in.
package unnamed;

public class ChatScreen extends BaseGui {
}
