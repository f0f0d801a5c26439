// Stands in for the game's IProgressUpdate: where a long task (saving, converting a world) reports its progress.
package unnamed;

public interface StatusListener {
    /** Shows the text as the task's message (the game's displayProgressMessage). */
    void setTitle(String text);

    /** Shows the text as the task's title, with no working message (the game's resetProgressAndMessage). */
    void setSubtitle(String text);

    /** Shows the text as the working message, with no progress (the game's resetProgresAndWorkingMessage). */
    void setFooter(String text);

    /** Shows the percentage done (the game's setLoadingProgress). */
    void setProgress(int progress);

    /** The task is done (the game's func_146586_a). */
    void finish();
}
