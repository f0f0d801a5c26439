/*
 * Called, it returns the name of the section it was built with.
 */
package unnamed;

import java.util.concurrent.Callable;

class RegistryNameCallable implements Callable {
	
	final Registry registry;
	private final Section section;

	RegistryNameCallable(Registry registry, Section section) {
		this.registry = registry;
		this.section = section;
	}

	@Override
	public String call() {
		return section.getName();
	}

}
