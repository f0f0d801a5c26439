// Stands in for the table-config library's source: where a table's entries are read from.
package unnamed;

import java.util.Map;

public interface TableSource {
    Map<String, Object> read();
}
