// Stands in for where a long task (saving, converting a world) reports its progress.
package unnamed;

public interface StatusListener {
    /** Shows the text as the task's message. */
    void setTitle(String text);

    /** Shows the text as the task's title, with no working message. */
    void setSubtitle(String text);

    /** Shows the text as the working message, with no progress. */
    void setFooter(String text);

    /** Shows the percentage done. */
    void setProgress(int progress);

    /** The task is done. */
    void finish();
}
