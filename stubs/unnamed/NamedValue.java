// Stands in for a player in the server's player list and the response time (ping) the server reports for it.
package unnamed;

public class NamedValue {
    public String name;
    public int count;

}
