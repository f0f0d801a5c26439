// Stands in for the online hosting service's entry of a hosted world: its id and name.
package unnamed;

public class OnlineWorldInfo {
    public long id;
    public String name;

    public OnlineWorldInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
