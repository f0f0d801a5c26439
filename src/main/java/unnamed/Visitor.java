/*
 * Callback contract that receives a ResourceManager through its visit method.
 */
package unnamed;

public interface Visitor
{
	void visit(final ResourceManager resourceManager);
}
