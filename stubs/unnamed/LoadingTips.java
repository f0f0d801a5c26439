// Stands in for a screen that waits for the server's data (the statistics), showing a turning marker, and is told when it has come.
package unnamed;

public interface LoadingTips {
    String[] TIPS = {"|", "/", "-", "\\"};

    /** The data has come. */
    void initGui();
}
