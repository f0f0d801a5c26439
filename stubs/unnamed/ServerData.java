package unnamed;

/** Stand-in for the game's entry of the server it is connected to: the address typed for it. */
public class ServerData {
    public String text;

}
