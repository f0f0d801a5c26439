// Stands in for a screen that waits for the server's data (the statistics), showing a turning marker, and is told when it has come.
package unnamed;

public interface LoadingTips {
    String[] TIPS = {"oooooO", "ooooOo", "oooOoo", "ooOooo", "oOoooo", "Oooooo", "oOoooo", "ooOooo", "oooOoo", "ooooOo"};

    /** The data has come. */
    void initGui();
}
