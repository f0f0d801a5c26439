/*
 * Declares a named widget whose listeners and listener-registry model can be swapped.
 */
package unnamed;

public interface Container extends Widget, Named {
	void addListener(TableVisitor listener);

	void removeListener(TableVisitor listener);

	void reset2();

	ListenerRegistry getModel();

	void setModel(ListenerRegistry model);
}
