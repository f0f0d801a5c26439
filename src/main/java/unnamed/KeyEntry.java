/*
 * Game entity whose registration runs the base registration and then also adds the entry to
 * KeyRegistry.generalStats.
 */
package unnamed;

public class KeyEntry extends GameEntity {

    public KeyEntry(String regName, Expression name, DataOptions otherKeyData) {
        super(regName, name, otherKeyData);

    }

    public KeyEntry(String regName, Expression name) {
        super(regName, name);
    }

    @Override
    public GameEntity register() {
        super.register();
        KeyRegistry.generalStats.add(this);
        return this;
    }
}
