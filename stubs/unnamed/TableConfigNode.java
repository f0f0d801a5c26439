// Stands in for the table-config library's type of a node of a configuration tree.
package unnamed;

public interface TableConfigNode {
}
