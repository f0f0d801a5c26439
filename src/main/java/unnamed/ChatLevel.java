package unnamed;

/** How a client message is shown in chat: the colour code it starts with. */
public enum ChatLevel {
    INFO("\u00a77"), ERROR("\u00a7c");

    public final String prefix;

    ChatLevel(String prefix) {
        this.prefix = prefix;
    }
}
