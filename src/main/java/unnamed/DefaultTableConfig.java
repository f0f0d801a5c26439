/*
 * A table configuration that starts empty or is loaded from a source.
 */
package unnamed;

public class DefaultTableConfig
  extends AbstractTableConfig
  implements TableConfigNode
{
  public DefaultTableConfig() {}

  public DefaultTableConfig(TableSource source) {
    load(source);
  }
}
