// Stands in for a statistic counted per item (crafted, used, mined, broken).
package unnamed;

public class DataEntry extends GameEntity {
    private final Item2 item;

    public DataEntry(String name, Item2 item) {
        super(name);
        this.item = item;
    }

    public Item2 getData() {
        return item;
    }
}
