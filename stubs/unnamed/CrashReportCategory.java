// Stands in for a titled section of a crash report, its details in order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    public final String name;
    public final Map<String, Object> details = new LinkedHashMap<String, Object>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    public void addCrashSection(String key, Object value) {
        details.put(key, value);
    }

    /** A detail whose value the callable gives (its error when it fails). */
    public void addDetail(String key, java.util.concurrent.Callable value) {
        // Only Exceptions are caught here; the game catches every Throwable.
        try {
            details.put(key, value.call());
        } catch (Exception e) {
            details.put(key, e);
        }
    }
}
