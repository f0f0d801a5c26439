package unnamed;

public class WrappedResultException extends RuntimeException {

    private final CrashReport source;

    /**
     * Creates a new instance of this exception.
     */
    public WrappedResultException(CrashReport source) {
        this.source = source;
    }

    /**
     * Returns the report wrapped by this exception.
     */
    public CrashReport getSource() {
        return source;
    }

    @Override
    public Throwable getCause() {
        return source.getCause();
    }

    @Override
    public String getMessage() {
        return source.getDescription();
    }
}
