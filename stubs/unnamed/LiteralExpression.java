// Stands in for a chat text component holding a plain string.
package unnamed;

public class LiteralExpression extends ChatComponentBase {
    private final String value;

    public LiteralExpression(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return value;
    }

    @Override
    public Expression getParent() {
        return copyInto(new LiteralExpression(value));
    }
}
