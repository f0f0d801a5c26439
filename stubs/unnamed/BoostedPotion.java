// Stands in for the health boost effect; when it ends, health above the lowered maximum is cut.
package unnamed;

public class BoostedPotion extends Potion {
    public BoostedPotion(int id, boolean bad, int color) {
        super(id, bad, color);
    }

    @Override
    public void addAttributes(LivingEntity entity, AbstractRegistry attributes, int amplifier) {
        super.addAttributes(entity, attributes, amplifier);
        if (entity.getHealth() > entity.getWidth()) {
            entity.setHealth(entity.getWidth());
        }
    }
}
