/*
 * Contract for holding layout nodes, with add, update, remove and clear operations and a
 * replaceable widget renderer factory.
 */
package unnamed;

public interface RenderListener
{
  public void addNode(LayoutNode node);

  public void removeNode(LayoutNode node);

  public LayoutNode[] getNodes();

  public WidgetRendererFactory getRendererFactory();

  public void updateNode(LayoutNode node);

  public void clearNodes();

  public void setRendererFactory(WidgetRendererFactory factory);

  public void refresh();
}
