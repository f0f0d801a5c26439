// Stands in for the texture add-on's chunk update choice: the chunk update strategy in use, and finishing the chunk it is compiling.
package unnamed;

public class HandlerRegistry {
    public static GuiController updater;

    public static void onClose() {
        if (updater != null) {
            updater.drainUpdates();
        }
    }
}
