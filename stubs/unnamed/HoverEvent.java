// Stands in for what a chat component shows when the pointer is over it.
package unnamed;

public class HoverEvent {
    private final Action action;
    private final Expression value;

    public HoverEvent(Action action, Expression value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public Expression getValue() {
        return value;
    }

    public enum Action {
        SHOW_TEXT, SHOW_ACHIEVEMENT, SHOW_ITEM
    }
}
