// Stands in for what went wrong (a description) and the error that caused it.
package unnamed;

public class CrashReport {
    private final String description;
    private final Throwable cause;

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    public String getDescription() {
        return description;
    }

    public Throwable getCause() {
        return cause;
    }

    private final java.util.List<CrashReportCategory> categories = new java.util.ArrayList<CrashReportCategory>();

    public static CrashReport makeCrashReport(Throwable cause, String description) {
        // Always a new report; the game reuses the report a wrapped exception carries.
        return new CrashReport(description, cause);
    }

    /** The section of details about the system the game runs on. */
    private final CrashReportCategory systemDetails = new CrashReportCategory("System Details");

    public CrashReportCategory getCategory() {
        return systemDetails;
    }

    public CrashReportCategory makeCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }
}
