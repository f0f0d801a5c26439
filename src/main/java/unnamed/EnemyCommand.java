package unnamed;

import java.util.List;

/** Keeps the enemies list as the friend command keeps the friends. */
public class EnemyCommand extends FriendCommand {
    public EnemyCommand() {
        super("enemy");
    }

    /**
     * The inherited add, remove and list commands work on the enemies list through this override.
     */
    @Override
    protected List<String> names() {
        return Client2.INSTANCE.renderer.enemies;
    }
}
