/*
 * Extends Visitor with one method that accepts a Container.
 */
package unnamed;

public interface TableVisitor
  extends Visitor
{
  void accept(Container container);
}
