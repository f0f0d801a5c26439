// Stands in for the table-config library's base of a configuration: its values by key, filled from a source.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractTableConfig {
    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void load(TableSource source) {
        values.putAll(source.read());
    }
}
