package unnamed;

public class KeyEntry extends BaseRegistered {

    public KeyEntry(String regName, Expression name, DataOptions otherKeyData) {
        super(regName, name, otherKeyData);

    }

    public KeyEntry(String regName, Expression name) {
        super(regName, name);
    }

    @Override
    public BaseRegistered register() {
        super.register();
        KeyRegistry.registered.add(this);
        return this;
    }
}
