/*
 * Provides a FormattedException whose no-argument constructor uses a fixed MESSAGE with no format
 * arguments.
 */
package unnamed;

public class FormattedException2 extends FormattedException
{
    
    private static final String MESSAGE;
    
    public FormattedException2()
    {
        this(FormattedException2.MESSAGE, new Object[0]);
    }
    
    public FormattedException2(final String format, final Object... args)
    {
        super(format, args);
    }
    
    static {
        MESSAGE = "";
    }
}
