package unnamed;

/** A chat command that the command manager runs when a typed line starts with its {@link #getDescription()}. */
public interface CommandHandler {
    void execute(String command, String[] args);

    String getName2();

    String getDescription();

    String getUsage();
}
