// Stands in for the teleporting mob's model, posed by whether it carries a block and is angry (nothing is drawn here).
package unnamed;

public class TeleportingMonsterModel extends ModelBase {
    public boolean carrying;
    public boolean angry;
}
