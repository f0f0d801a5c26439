// Stands in for a chat component of a translation key and its arguments.
package unnamed;

/** No language table is here: the component's own text is its key. */
public class FormattedMessage2 extends ChatComponentBase {
    private final String format;
    private final Object[] args;

    public FormattedMessage2(String format, Object... args) {
        this.format = format;
        this.args = args;
    }

    public String getFormat() {
        return format;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getLabel() {
        return format;
    }

    @Override
    public Expression getParent() {
        Object[] copies = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            copies[i] = args[i] instanceof Expression ? ((Expression) args[i]).getParent() : args[i];
        }
        return copyInto(new FormattedMessage2(format, copies));
    }
}
